package com.dalranix.eniacsd;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.Navigation;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import sshserver.SshServerStub;

/** The stand-ins every test talks to, started once on this machine, and the waits for the app's threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static SshServerStub ssh;
    static BackendServer backend;

    @BeforeClass
    public static void startStandIns() throws Exception {
        if (backend == null) {
            ssh = new SshServerStub(0);
            backend = new BackendServer(8085, ssh);
        }
        backend.versionCode = 1;
        backend.forceUpdate = false;
    }

    /** Runs the main looper until the condition holds, while the app's worker threads do their part. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    static MainActivity2 startApp() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        MainActivity2 activity = controller.get();
        waitFor(() -> app.vpn.core.VpnAccountManager.getInstance(activity).getSecondaryConfigs() != null);
        return activity;
    }

    static int destination(MainActivity2 activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).getCurrentDestination().getId();
    }
}
