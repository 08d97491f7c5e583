/*
 * Runs the tunnel on a worker thread that onStartCommand starts. run checks the account's active
 * VPN. connect opens the SSH session and its SOCKS forward, then hands a TUN to Tun2Socks.
 * keepAlive loops until the state leaves 4 or the worker changes. The static state, connectedVpn
 * and keepAliveCounter are shared by the worker, the service callbacks and any screen that reads
 * getState. Only stopTunnel returns the state to 0, and it clears worker first, so a stopped
 * thread's loop ends at its next check and its run does not stop a newer tunnel.
 */
package com.dalranix.eniacsd;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.dalranix.eniacsd.utils.models.Configs;
import com.dalranix.eniacsd.utils.models.SecondaryConfigs;
import com.dalranix.eniacsd.utils.models.VPN;
import com.dalranix.eniacsd.vpn.VpnStatusEvent;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.compression.BuiltinCompressions;
import org.apache.sshd.common.util.net.SshdSocketAddress;
import org.greenrobot.eventbus.EventBus;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.vpn.core.VpnAccountManager;
import tun2socks.Tun2Socks;

/**
 * The VPN: an SSH session to the active VPN's server with dynamic (SOCKS) port forwarding on
 * PingUtils.socksPort, compressed when the VPN says so, and the TUN device that the app filter
 * shapes. States: 0 disconnected, 1 preparing, 2 connecting, 4 connected; each change is posted as
 * a VpnStatusEvent. While connected, a keep-alive pings through the tunnel every check_ping
 * seconds and reconnects after allowed_ping_faild_times failures in a row, and the tunnel ends when
 * the VPN's time is over.
 */
public class RyanService extends VpnService {

    /**
     * Intent action that makes onStartCommand stop the tunnel instead of starting it.
     */
    public static final String ACTION_STOP = "com.dalranix.eniacsd.STOP";

    /**
     * Only setState writes this, so each change is also posted. It is volatile because the worker
     * thread writes it while the main thread and the keep-alive loop read it.
     */
    private static volatile int state = 0;
    public static volatile VPN connectedVpn;
    /**
     * Failed keep-alive pings in a row. It is reset to 0 on any successful ping, after connecting
     * and before each reconnect.
     */
    public static volatile int keepAliveCounter = 0;
    /**
     * Time of the last keep-alive check or resetIdleTimer call; the next ping waits checkPing
     * seconds from it.
     */
    private static volatile long lastActivity = System.currentTimeMillis();

    private SshClient client;
    private ClientSession session;
    /**
     * The thread whose run owns the current tunnel. stopTunnel sets it to null, which tells an
     * older worker to stop.
     */
    private Thread worker;

    public static int getState() {
        return state;
    }

    /** Starts the keep-alive's wait for its next check again. */
    public static void resetIdleTimer() {
        lastActivity = System.currentTimeMillis();
    }

    private static void setState(int newState) {
        state = newState;
        // The post comes after the write, so a subscriber that calls getState sees the new value.
        EventBus.getDefault().post(new VpnStatusEvent(newState));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A stop intent is handled even while a start is in progress. stopTunnel clears worker, so
        // that worker's run ends without stopping a later tunnel.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            stopTunnel();
            stopSelf();
        } else if (state == 0) {
            setState(1);
            worker = new Thread(this::run, "RyanService");
            worker.start();
        }
        // Not sticky: if the process is killed, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onRevoke() {
        stopTunnel();
        stopSelf();
    }

    @Override
    public void onDestroy() {
        stopTunnel();
        super.onDestroy();
    }

    /**
     * Any failure in the checks, connect or the keep-alive lands in the catch. Afterwards the
     * tunnel is stopped, unless a stop has already replaced this worker.
     */
    private void run() {
        VpnAccountManager manager = VpnAccountManager.getInstance(getApplicationContext());
        try {
            VPN vpn = manager.getActiveVpn(true);
            // A missing or expired VPN is thrown here so it takes the same snackbar-and-stop path
            // as a failed connection.
            if (vpn == null || !manager.isVpnActive() || vpn.getRemainingTimeInMillis() <= 0) {
                throw new IllegalStateException("وی پی ان فعالی ندارید");
            }
            setState(2);
            connect(vpn, manager);
            connectedVpn = vpn;
            keepAliveCounter = 0;
            setState(4);
            keepAlive(vpn, manager);
        } catch (Throwable t) {
            t.printStackTrace();
            // When the state is already 0, the failure came from a stop in progress that closed
            // the session under the worker, so no error is shown.
            if (state != 0) {
                EventBus.getDefault().post(new MainActivity2.SnackbarEvent("اتصال برقرار نشد: " + t.getMessage()));
            }
        }
        // Only the worker that still owns the tunnel stops it. After ACTION_STOP, worker is null
        // and this is skipped.
        if (Thread.currentThread() == worker) {
            stopTunnel();
        }
    }

    /**
     * A fresh client is built on each call, so reconnect can call this after closeSession. The
     * order matters: connect and password auth each wait at most 15 s, and the SOCKS forward must
     * be listening before Tun2Socks points the TUN at it.
     */
    private void connect(VPN vpn, VpnAccountManager manager) throws Exception {
        client = SshClient.setUpDefaultClient();
        client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
        // When the VPN asks for compression, the zlib variants are offered first and none stays as
        // a fallback the server can pick. Otherwise only none is offered.
        client.setCompressionFactories(vpn.compress
                ? Arrays.asList(BuiltinCompressions.zlib, BuiltinCompressions.delayedZlib, BuiltinCompressions.none)
                : Collections.singletonList(BuiltinCompressions.none));
        client.start();
        session = client.connect(vpn.userName, vpn.serverAddress, vpn.port).verify(15, TimeUnit.SECONDS).getSession();
        session.addPasswordIdentity(vpn.password);
        session.auth().verify(15, TimeUnit.SECONDS);
        // With local IPs allowed, the SOCKS port listens on every interface, so other devices on
        // the network (see IpAddressHelper) can reach it. Otherwise only this device can.
        String bind = manager.isLocalIpAllowed() ? "0.0.0.0" : "127.0.0.1";
        session.startDynamicPortForwarding(new SshdSocketAddress(bind, PingUtils.socksPort));

        ParcelFileDescriptor tun = null;
        try {
            // A failed or null establish is logged and Tun2Socks is not started, so only the SSH
            // forward on the SOCKS port remains.
            tun = configure(new Builder(), vpn, manager).establish();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (tun != null) {
            Tun2Socks.start(tun, "127.0.0.1", PingUtils.socksPort);
        }
    }

    /** The TUN's settings: the VPN's DNS servers and the app filter. */
    Builder configure(Builder builder, VPN vpn, VpnAccountManager manager) throws UnknownHostException {
        builder.setSession(vpn.location == null ? "VPN" : vpn.location)
                .addAddress(InetAddress.getByName("10.10.10.2"), 32)
                .addRoute(InetAddress.getByName("0.0.0.0"), 0);
        // Each DNS server is added in its own try, so one that does not parse is skipped instead
        // of failing the whole TUN.
        for (String dns : vpn.getDns_servers()) {
            try {
                builder.addDnsServer(InetAddress.getByName(dns));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // "oth" means only the selected apps use the tunnel; any other value keeps the selected
        // apps out of it. The Android builder refuses to mix allowed and disallowed apps, so only
        // one kind is added.
        boolean onlySelected = "oth".equals(manager.getAppFilter());
        List<String> apps = manager.getSelectedApps();
        // A package that is not installed makes the builder throw. The error is logged and the
        // remaining apps are still applied.
        for (String app : apps) {
            try {
                if (onlySelected) {
                    builder.addAllowedApplication(app);
                } else {
                    builder.addDisallowedApplication(app);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // With a non-empty allow list, this app is already outside the tunnel, and a disallowed
        // entry could not be mixed with the allowed ones. In every other case it is excluded
        // explicitly.
        if (!onlySelected || apps.isEmpty()) {
            try {
                // The tunnel's own SSH connection must not go into the tunnel.
                builder.addDisallowedApplication(getPackageName());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Ticks once per second. Without secondary configs, or with checkPing at 0 or below, no ping
     * is made. Example: with checkPing 30 and allowedPingFaildTimes 2, a ping goes out about every
     * 30 s, and the third failure in a row (counter 3 > 2) reconnects.
     */
    private void keepAlive(VPN vpn, VpnAccountManager manager) throws InterruptedException {
        resetIdleTimer();
        // The loop ends when the state leaves 4, when stopTunnel clears worker, or when the VPN's
        // time runs out. run then stops the tunnel.
        while (state == 4 && Thread.currentThread() == worker && vpn.getRemainingTimeInMillis() > 0) {
            Thread.sleep(1000);
            SecondaryConfigs configs = manager.getSecondaryConfigs();
            Configs config = configs == null ? null : configs.config;
            if (config == null || config.checkPing <= 0
                    || System.currentTimeMillis() - lastActivity < config.checkPing * 1000L) {
                continue;
            }
            // The timer restarts before the ping, so the next check waits a full checkPing even if
            // this ping takes up to its timeouts.
            resetIdleTimer();
            // This is a single request; a negative result means it failed or timed out.
            if (PingUtils.ping(config.getPingIp(-1), 1) < 0) {
                keepAliveCounter++;
            } else {
                keepAliveCounter = 0;
            }
            // Checking the state again keeps a tunnel that was stopped during the ping from being
            // reconnected.
            if (keepAliveCounter > config.allowedPingFaildTimes && state == 4) {
                keepAliveCounter = 0;
                reconnect(manager);
            }
        }
    }

    /**
     * Runs on the worker thread. The state shows 2 during the attempt and returns to 4 on success,
     * so keepAlive's loop continues. On failure the tunnel is stopped, which ends that loop.
     */
    private void reconnect(VpnAccountManager manager) {
        closeSession();
        setState(2);
        try {
            // A VPN whose time has run out is treated as a failed reconnect.
            if (connectedVpn.getRemainingTimeInMillis() <= 0) {
                throw new IllegalStateException("وی پی ان شما به پایان رسیده است");
            }
            connect(connectedVpn, manager);
            setState(4);
        } catch (Throwable t) {
            t.printStackTrace();
            EventBus.getDefault().post(new MainActivity2.SnackbarEvent("اتصال قطع شد"));
            stopTunnel();
        }
    }

    /**
     * Tun2Socks stops first, so it no longer forwards to the SOCKS port that closing the session
     * removes. Errors while closing are logged, and the fields are cleared anyway, so a later
     * connect starts from null.
     */
    private void closeSession() {
        Tun2Socks.stop();
        try {
            if (session != null) {
                session.close(true);
            }
            if (client != null) {
                client.stop();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        session = null;
        client = null;
    }

    /**
     * Synchronized because it is reached from the main thread (stop intent, revoke, destroy) and
     * from the worker. It may run more than once and posts state 0 only when the state was not 0
     * already.
     */
    private synchronized void stopTunnel() {
        worker = null;
        closeSession();
        connectedVpn = null;
        if (state != 0) {
            setState(0);
        }
    }
}
