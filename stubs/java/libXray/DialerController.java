package libXray;

/**
 * Stand-in for libXray's DialerController callback (the Go core's mobile binding): the core
 * hands each socket it opens to protectFd so that the VPN excludes it.
 */
public interface DialerController {
    boolean protectFd(long fd);
}
