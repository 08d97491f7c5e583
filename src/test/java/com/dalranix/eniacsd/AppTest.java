package com.dalranix.eniacsd;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
        // Only the first class starts the servers. The SSH stub gets any free port (0), while the
        // backend always listens on 8085.
        if (backend == null) {
            ssh = new SshServerStub(0);
            backend = new BackendServer(8085, ssh);
        }
        // Reset for each class, because tests may change these fields on the shared backend.
        backend.versionCode = 1;
        backend.forceUpdate = false;
        backend.checkPing = 30;
        backend.allowedPingFails = 2;
    }

    private static boolean backendDown;

    /** Takes the backend stand-in off the network until restartBackend or the test's end. */
    static void stopBackend() {
        backend.stop();
        backendDown = true;
    }

    static void restartBackend() throws IOException {
        // A fresh backend on the same port, wired to the same SSH stub; the stopped instance is
        // not reused.
        backend = new BackendServer(8085, ssh);
        backendDown = false;
    }

    @After
    public void backendBackUp() throws IOException {
        if (backendDown) {
            restartBackend();
        }
    }

    /** Runs the main looper until the condition holds, while the app's worker threads do their part. */
    static void waitFor(BooleanSupplier condition) {
        // Gives up after 20 seconds. Each round idles the looper 20 ms, checks, then sleeps 20 ms
        // so worker threads can run.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Also lets the main looper's delayed tasks come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after idling, so results the workers posted to the main looper are already
            // applied.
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

    /**
     * Every controller made by startApp, ended and cleared after each test.
     */
    static final List<ActivityController<MainActivity2>> started = new ArrayList<>();

    /** Ends the test's activities, so that no stale one stays on EventBus for the next test. */
    @After
    public void finishActivities() {
        for (ActivityController<MainActivity2> controller : started) {
            // Follows the lifecycle order, so the activity's teardown (such as leaving EventBus)
            // runs as on a device.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    static MainActivity2 startApp() {
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        started.add(controller);
        MainActivity2 activity = controller.get();
        // Returns only after the secondary configs have arrived from the backend, that is, once
        // they are non-null.
        waitFor(() -> app.vpn.core.VpnAccountManager.getInstance(activity).getSecondaryConfigs() != null);
        return activity;
    }

    static String deviceId(Context context) {
        // Null until the app has stored a device id.
        return context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("device", null);
    }

    static Fragment screen(MainActivity2 activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void click(MainActivity2 activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog with this text in its message and returns it. */
    static Dialog dialogWith(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Empty when the dialog has no standard message view, so a waiting contains() check simply
        // keeps waiting.
        return message == null ? "" : message.getText().toString();
    }

    static void press(Dialog dialog, int which) {
        // Handles both the platform and the AppCompat AlertDialog; any other dialog type throws
        // ClassCastException.
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(MainActivity2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that it makes its rows, and returns row i. */
    static View row(MainActivity2 activity, RecyclerView list, int i) {
        // A fixed 1000x4000 exact size makes the RecyclerView create rows. Rows past that height
        // are not made, and getChildAt then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(i);
    }

    /** Goes back at once: the screen is gone before the main looper runs what was posted for it. */
    static void leave(MainActivity2 activity) {
        activity.onBackPressed();
        // Runs the pending back transaction now instead of through the looper.
        screen(activity).getParentFragmentManager().executePendingTransactions();
    }

    static int destination(MainActivity2 activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).getCurrentDestination().getId();
    }
}
