package vpnhost;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host stand-in for tests: Robolectric has no shadow for VpnService.Builder.establish. This one
 * plays the kernel's tun device: establish hands back one end of a packet socket pair
 * (stubs/native/vpnhost.c) as the tun descriptor, and the test holds the other end, the network
 * side: {@link #writePacket} puts a packet into the tun, {@link #closePeer} takes the network
 * side away. The descriptor handed back keeps its raw number itself, since Robolectric's
 * ParcelFileDescriptor cannot detach a raw descriptor. The address forms taking text parse it
 * with the JDK (the framework's parser is Android's own) and go on to the InetAddress forms.
 * Enable it with {@code @Config(shadows = ShadowVpnServiceBuilder.class)}.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    /** The network side of the last tun handed out; -1 when there is none. */
    private static volatile int peer = -1;

    static {
        System.loadLibrary("vpnhost");
    }

    @RealObject
    private VpnService.Builder builder;

    static native int[] socketPair();

    static native int send(int fd, byte[] packet);

    static native void closeFd(int fd);

    /** Writes one packet into the last tun; returns the bytes written, or -1. */
    public static int writePacket(byte[] packet) {
        return send(peer, packet);
    }

    /** Closes the network side of the last tun, so its reader sees end of file. */
    public static void closePeer() {
        int fd = peer;
        peer = -1;
        if (fd >= 0) {
            closeFd(fd);
        }
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
        return builder.addAddress(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
        return builder.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws UnknownHostException {
        return builder.addDnsServer(InetAddress.getByName(address));
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        int[] fds = socketPair();
        if (fds == null) {
            return null;
        }
        closePeer();
        peer = fds[1];
        return new TunDescriptor(fds[0]);
    }

    /** A raw descriptor: getFd, detachFd and close work on the number it holds. */
    static final class TunDescriptor extends ParcelFileDescriptor {
        private int fd;

        TunDescriptor(int fd) {
            super((ParcelFileDescriptor) null);
            this.fd = fd;
        }

        @Override
        public synchronized int getFd() {
            if (fd < 0) {
                throw new IllegalStateException("Already closed");
            }
            return fd;
        }

        @Override
        public synchronized int detachFd() {
            int detached = getFd();
            fd = -1;
            return detached;
        }

        @Override
        public synchronized void close() {
            if (fd >= 0) {
                closeFd(fd);
                fd = -1;
            }
        }
    }
}
