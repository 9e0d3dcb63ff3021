/*
 * Static JNI entry points into the native library xnod, loaded when the class first initializes;
 * HevTunnelService polls nativeIsRunning while stopping.
 */
package dev.elberex.core;

public final class TProxyService {
    public static final TProxyService INSTANCE = new TProxyService();

    private TProxyService() {
    }

    public static final native long[] nativeGetStats();

    public static final native boolean nativeIsRunning();

    public static final native boolean nativeStartService(String config, int tunFd);

    public static final native boolean nativeStopService();

    static {
        System.loadLibrary("xnod");
    }
}
