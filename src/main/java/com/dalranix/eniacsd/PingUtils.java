package com.dalranix.eniacsd;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/** Measures the tunnel: requests that go through the SOCKS port that RyanService serves. */
public final class PingUtils {

    /** The port of the SOCKS proxy that the connected tunnel serves. */
    public static int socksPort = 10808;

    /** The mean time in ms of count requests to url through the tunnel, or -1 when one fails. */
    public static long ping(String url, int count) {
        // Time is summed in whole milliseconds per request, so each request's fraction is dropped:
        // 12.9 ms and 8.4 ms add up to 20.
        long total = 0;
        try {
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(
                        new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", socksPort)));
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // Only the response's status is waited for. The body is never read.
                connection.getResponseCode();
                connection.disconnect();
                total += (System.nanoTime() - start) / 1000000;
            }
            // A count of zero or less sends nothing and gives -1, the same as a failure.
            return count > 0 ? total / count : -1;
        } catch (Throwable t) {
            t.printStackTrace();
            return -1;
        }
    }
}
