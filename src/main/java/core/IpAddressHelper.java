/*
 * Walks every network interface that is up and not loopback and collects its IPv4 site-local
 * addresses (10/8, 172.16/12, 192.168/16) as text. An error while listing is logged, and the
 * addresses gathered so far are returned, which may be an empty list.
 */
package core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** This device's addresses on its local networks, where others on them can reach its proxy. */
public final class IpAddressHelper {

    public static List<String> getLocalIps() {
        List<String> ips = new ArrayList<>();
        try {
            for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nic.isUp() || nic.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nic.getInetAddresses())) {
                    // IPv6 and public addresses are left out.
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        ips.add(address.getHostAddress());
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return ips;
    }
}
