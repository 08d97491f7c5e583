/*
 * Tests the connect and disconnect flow under Robolectric. Each connecting test starts the app and
 * has `backend` grant the device a VPN. It then posts an InfoChangedEvent, presses the home
 * button, accepts the VPN permission request and runs the service the activity asked to start by
 * hand, because Robolectric only records started services. Results are read from RyanService's
 * static state and the on-screen state text. The last test instead calls RyanService.configure
 * directly with a Builder subclass that records the app filter.
 */
package com.dalranix.eniacsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.net.VpnService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalranix.eniacsd.utils.models.VPN;

import com.dalranix.eniacsd.vpn.VpnCommand;
import com.dalranix.eniacsd.vpn.VpnStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.vpn.core.VpnAccountManager;

/** Connecting: HomeFragment's button, the base activity and RyanService against the SSH stand-in. */
public class VpnTest extends AppTest {

    /**
     * One controller per test: the first started intent creates it, and later start commands reuse
     * it so that the disconnect command reaches the same RyanService instance.
     */
    private ServiceController<RyanService> service;

    @After
    public void disconnect() {
        // Null when a test failed, or never got as far as a started service.
        if (service != null) {
            service.destroy();
        }
    }

    private static void showVpn(MainActivity2 activity) {
        // Each test calls this after grantVpn; it waits for the account manager's login, then
        // posts InfoChangedEvent to MainActivity2.
        AccountTest.waitForLogin(VpnAccountManager.getInstance(activity));
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainActivity2.InfoChangedEvent());
    }

    /** The host's part: runs the service that the activity started. */
    private void runStartedService(MainActivity2 activity) {
        // This takes one queued intent off the list, so there must be one call per startService
        // the activity made; assertNotNull fails if the activity started nothing.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertNotNull(started);
        if (service == null) {
            service = Robolectric.buildService(RyanService.class, started).create();
        }
        // Delivers the intent to onStartCommand with flags 0 and startId 1, the same for every
        // command.
        service.withIntent(started).startCommand(0, 1);
    }

    /** Presses the home button, and the host asks for the VPN permission, which the user gives. */
    private void connect(MainActivity2 activity) {
        click(activity, R.id.loading_animation);
        permit(activity);
    }

    private void permit(MainActivity2 activity) {
        // The permission request is expected as an activity started for result; answering
        // RESULT_OK plays the user allowing it, after which the activity starts the service.
        ShadowActivity.IntentForResult permission = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(permission);
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null);
        runStartedService(activity);
    }

    @Test
    public void homeButtonConnectsThroughTheTunnelAndDisconnects() throws Exception {
        MainActivity2 activity = startApp();
        backend.grantVpn(deviceId(activity), 3, false, null);
        showVpn(activity);
        connect(activity);
        // The tests treat state 4 as connected and 0 as disconnected; this waits for both the
        // service state and the state text.
        waitFor(() -> RyanService.getState() == 4 && "وصل است".equals(text(activity, R.id.state_text)));

        // The request goes through the SOCKS port at PingUtils.socksPort to the backend's
        // /primary, whose JSON answer holds a "host" key, so reading it proves traffic passes
        // through the tunnel.
        HttpURLConnection through = (HttpURLConnection) new URL("http://127.0.0.1:8085/primary").openConnection(
                new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", PingUtils.socksPort)));
        assertTrue(new String(through.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"host\""));

        click(activity, R.id.state_text);
        // Clicking the state text ends in a toast such as "123ms"; String.valueOf turns a missing
        // toast into "null", which fails the match instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("\\d+ms"));

        click(activity, R.id.loading_animation);
        // Disconnecting asks for no permission, so only the new start command is run, on the same
        // controller.
        runStartedService(activity);
        waitFor(() -> RyanService.getState() == 0 && "قطع است".equals(text(activity, R.id.state_text)));
        // A negative result from PingUtils.ping counts as a failure here.
        assertTrue(PingUtils.ping("http://127.0.0.1:8085/primary", 1) < 0);
    }

    @Test
    public void wrongPasswordFailsBackToDisconnectedAndSaysSo() {
        MainActivity2 activity = startApp();
        Map<String, Object> vpn = backend.grantVpn(deviceId(activity), 3, false, null);
        // addUser replaces the password of the granted login, so the password the app sends is
        // refused.
        ssh.addUser((String) vpn.get("user_name"), "another password");
        showVpn(activity);
        connect(activity);
        // Matches by prefix over the whole window, because the error text may carry more after it.
        waitFor(() -> RyanService.getState() == 0 && find(activity.getWindow().getDecorView(), "اتصال برقرار نشد"));
        assertEquals("قطع است", text(activity, R.id.state_text));
    }

    @Test
    public void keepAliveReconnectsAfterTooManyFailedPings() throws Exception {
        // Set before startApp so the config the app loads asks for a ping every second and bears
        // one failure.
        backend.checkPing = 1;
        backend.allowedPingFails = 1;
        MainActivity2 activity = startApp();
        backend.grantVpn(deviceId(activity), 3, false, null);
        showVpn(activity);
        connect(activity);
        waitFor(() -> RyanService.getState() == 4);
        // Registered only after the connection so that it records just the states that follow the
        // lost backend.
        StateRecorder recorder = new StateRecorder();
        EventBus.getDefault().register(recorder);
        stopBackend();
        try {
            // The list must equal exactly [2, 4], a state 2 and then connected again; any extra
            // event keeps this waiting.
            waitFor(() -> recorder.states.equals(Arrays.asList(2, 4)));
            assertEquals(0, RyanService.keepAliveCounter);
        } finally {
            // EventBus.getDefault() is shared by all tests, so the recorder must not stay
            // registered.
            EventBus.getDefault().unregister(recorder);
        }
    }

    @Test
    public void aVpnWhoseTimeIsOverIsNotConnectedAndNotKeptAlive() {
        MainActivity2 activity = startApp();
        VpnAccountManager manager = VpnAccountManager.getInstance(activity);
        // Zero days gives an end_date of now, so the VPN has run out by the time it is connected.
        backend.grantVpn(deviceId(activity), 0, false, null);
        showVpn(activity);
        manager.setSelectedVpn(manager.getActiveVpn(true));
        EventBus.getDefault().post(new VpnCommand(null));
        permit(activity);
        // Waits for either end state and then asserts, so a wrong connection fails here instead of
        // timing out.
        waitFor(() -> RyanService.getState() == 0 || RyanService.getState() == 4);
        assertEquals(0, RyanService.getState());
        assertTrue(PingUtils.ping("http://127.0.0.1:8085/primary", 1) < 0);

        // grantVpn returns the map it keeps in the device's list, so this put changes the end date
        // that the next login sends: the VPN ends in about 8 seconds.
        backend.grantVpn(deviceId(activity), 5, false, null).put("end_date", new Date(System.currentTimeMillis() + 8000));
        showVpn(activity);
        for (VPN vpn : manager.getVpnList(true)) {
            // Picks the VPN that still has time; of the two granted here that is only the 8-second
            // one.
            if (vpn.getRemainingTimeInMillis() > 0) {
                manager.setSelectedVpn(vpn);
            }
        }
        EventBus.getDefault().post(new VpnCommand(null));
        permit(activity);
        waitFor(() -> RyanService.getState() == 4);
        // Connected first, then back to 0 once the 8 seconds have run out.
        waitFor(() -> RyanService.getState() == 0);
    }

    public static class StateRecorder {
        /**
         * A copy-on-write list, because events may be delivered on the posting thread while the
         * test thread reads the list.
         */
        final List<Integer> states = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(VpnStatusEvent event) {
            states.add(event.status);
        }
    }

    /**
     * Depth-first over the view tree; it returns at the first TextView whose text starts with the
     * prefix.
     */
    private static boolean find(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The host's builder, which Robolectric can't run for app filters: it records what the app asks of it. */
    private static class Builder {
        /**
         * Package names in the order the app added them.
         */
        final List<String> allowed = new ArrayList<>();
        final List<String> disallowed = new ArrayList<>();

        VpnService.Builder of(RyanService service) {
            // VpnService.Builder is an inner class of VpnService, so it needs a service instance;
            // only the two app methods are overridden, and every other call goes to the real
            // builder.
            return service.new Builder() {
                @Override
                public VpnService.Builder addAllowedApplication(String packageName) {
                    allowed.add(packageName);
                    return this;
                }

                @Override
                public VpnService.Builder addDisallowedApplication(String packageName) {
                    disallowed.add(packageName);
                    return this;
                }
            };
        }
    }

    @Test
    public void appFilterDecidesWhichAppsTheTunnelTakes() throws Exception {
        MainActivity2 activity = startApp();
        VpnAccountManager manager = VpnAccountManager.getInstance(activity);
        manager.setSelectedApps(Arrays.asList("org.telegram.messenger"));
        // A separate service, built and created without an intent; it is not held in the service
        // field.
        RyanService ryan = Robolectric.buildService(RyanService.class).create().get();
        VPN vpn = new VPN();

        // With "oth", only the selected apps are allowed.
        manager.setAppFilter("oth");
        Builder onlySelected = new Builder();
        ryan.configure(onlySelected.of(ryan), vpn, manager);
        assertEquals(Arrays.asList("org.telegram.messenger"), onlySelected.allowed);
        assertTrue(onlySelected.disallowed.isEmpty());

        // With "exc", the selected apps are disallowed and the app's own package is added after
        // them.
        manager.setAppFilter("exc");
        Builder leftOut = new Builder();
        ryan.configure(leftOut.of(ryan), vpn, manager);
        assertTrue(leftOut.allowed.isEmpty());
        assertEquals(Arrays.asList("org.telegram.messenger", activity.getPackageName()), leftOut.disallowed);
    }
}
