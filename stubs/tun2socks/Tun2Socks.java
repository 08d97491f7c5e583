package tun2socks;

import android.os.ParcelFileDescriptor;

/**
 * STAND-IN for the native tun2socks bridge, which moves the packets of the VPN's TUN device into
 * the tunnel's SOCKS port. That is device-level native code that no served package gives, so this
 * stand-in only holds the TUN device while the tunnel runs and closes it when the tunnel stops; no
 * packet moves. Apps reach the tunnel through the SOCKS port itself.
 */
public final class Tun2Socks {

    private static ParcelFileDescriptor tun;

    public static synchronized void start(ParcelFileDescriptor device, String socksHost, int socksPort) {
        stop();
        tun = device;
        System.out.println("tun2socks stand-in: TUN held, apps use socks://" + socksHost + ":" + socksPort);
    }

    public static synchronized void stop() {
        try {
            if (tun != null) {
                tun.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        tun = null;
    }
}
