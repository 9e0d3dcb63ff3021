// Stand-in for Compose UI's AndroidContentCaptureManager as TunnelTask names it: the owner whose
// semantics nodes take view translation responses.
package capture;

public class ContentCaptureManager extends s0.d_2 {
}
