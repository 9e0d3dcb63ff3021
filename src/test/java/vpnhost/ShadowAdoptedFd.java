package vpnhost;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/**
 * Host stand-in for tests: ParcelFileDescriptor.adoptFd takes ownership of a raw descriptor, so
 * that closing what it returns closes the descriptor, as on a device (Robolectric's own
 * ParcelFileDescriptor keeps no raw descriptor, and the service's tun would stay open). Everything
 * else is Robolectric's shadow. Registered for all tests in src/test/resources/robolectric.properties.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowAdoptedFd extends ShadowParcelFileDescriptor {
    @Implementation
    protected static ParcelFileDescriptor adoptFd(int fd) {
        return new ShadowVpnServiceBuilder.TunDescriptor(fd);
    }
}
