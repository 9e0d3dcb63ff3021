// Stands in for the Runnable kotlinx.coroutines posts to a Handler to resume a delayed
// continuation.
package jobs;

public interface ResumeTask extends Runnable {
}
