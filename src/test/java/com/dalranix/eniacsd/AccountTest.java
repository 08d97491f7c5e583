/*
 * Drives the app end to end through MainActivity2 against the server in backend. The tests set and
 * read its fields (versionCode, forceUpdate, orders, devices, logs) to shape its answers and check
 * what was sent. Each test starts the app, acts through clicks, menu items, intents or posted
 * events, and checks dialogs, toasts, the navigation destination and VpnAccountManager's state.
 * Payment, waitForLogin and holdWorker call the manager directly. holdWorker blocks the manager's
 * worker so a reply can be made to arrive after the screen is left.
 */
package com.dalranix.eniacsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import com.dalranix.eniacsd.utils.models.Plans;

import org.junit.Test;

import app.vpn.core.VpnAccountManager;

/** The account's jobs, each through the screen that offers it, against the backend stand-in. */
public class AccountTest extends AppTest {

    /**
     * The free test ordered from the order screen shows on home with under a day left. The
     * get-a-VPN screen then hides the test button because the test is used up.
     */
    @Test
    public void freeVpnFromTheOrderScreenShowsOnHomeOnce() {
        MainActivity2 activity = startApp();
        click(activity, R.id.btn_go_to_buy);
        // The test button appears only after the config fetch ends, so the test waits for the
        // spinner to hide before tapping it.
        waitFor(() -> destination(activity) == R.id.nav_slideshow
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        click(activity, R.id.btn_test);
        assertEquals(R.id.nav_order, destination(activity));
        ((EditText) activity.findViewById(R.id.editTextEmail)).setText("user@example.com");
        click(activity, R.id.btn_order);
        press(dialogWith("وی پی ان رایگان شما فعال شد"), DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> destination(activity) == R.id.nav_home);
        assertEquals("Germany", text(activity, R.id.txt_country));
        // Follows VpnCountdownTimer's format. 0 days and 23 hours means minutes / 1440 = 0 and
        // minutes / 60 % 24 = 23, that is 1380 to 1439 minutes left.
        assertTrue(text(activity, R.id.txt_time_remaining).startsWith("زمان باقی مانده: 0 روز و 23 ساعت"));

        click(activity, R.id.btn_go_to_buy);
        waitFor(() -> destination(activity) == R.id.nav_slideshow
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        // On the second visit the test is no longer offered.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_test).getVisibility());
    }

    /** What the backend answers to an order of the first plan. */
    static class Payment implements VpnAccountManager.PaymentCallback {
        /**
         * Written by the manager's callback and read by the test thread, hence volatile.
         */
        volatile String result;
        volatile String url;

        /**
         * Orders plan id 1 with only the email set and the final flag false. The backend's answer
         * arrives through the callbacks below.
         */
        static Payment order(VpnAccountManager manager) {
            Plans plan = new Plans();
            plan.id = 1;
            Payment payment = new Payment();
            manager.purchasePlan(plan, "", "user@example.com", "", false, payment);
            return payment;
        }

        /**
         * Keeps only the message; success and allowRetry are not checked.
         */
        public void onResult(boolean success, String message, boolean allowRetry) {
            result = message;
        }

        public void onRedirect(String title, String message, String url, boolean inApp) {
            this.url = url;
        }

        /**
         * Confirmations are never answered, so an order that needs one does not continue.
         */
        public void onConfirm(String title, String message, VpnAccountManager.ConfirmCallback callback) {
        }
    }

    /**
     * With the backend reporting version 5, the update dialog appears. A forced update shows no
     * negative button, so it cannot be declined. At version 1, hasNewVersion is false.
     */
    @Test
    public void newerVersionAsksForTheUpdateAndAForcedOneCantBeDismissed() {
        backend.versionCode = 5;
        backend.forceUpdate = true;
        startApp();
        Dialog forced = dialogWith("نسخه 5 آماده است");
        assertFalse(((AlertDialog) forced).getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        forced.dismiss();

        backend.forceUpdate = false;
        startApp();
        Dialog optional = dialogWith("نسخه 5 آماده است");
        assertTrue(((AlertDialog) optional).getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        optional.dismiss();

        backend.versionCode = 1;
        MainActivity2 same = startApp();
        assertFalse(VpnAccountManager.getInstance(same).hasNewVersion());
    }

    @Test
    public void paidOrderEndsUnpaidOffersRetryAndIsRestoredOnceTheBackendHasItPaid() throws Exception {
        MainActivity2 activity = startApp();
        click(activity, R.id.btn_go_to_buy);
        waitFor(() -> destination(activity) == R.id.nav_slideshow
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        click(activity, R.id.btn_buy);
        // Picks the second plan in the list dialog, whose explanation names 90 days.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("وی پی ان 90 روزه", text(activity, R.id.txt_explain));
        click(activity, R.id.btn_order);
        press(dialogWith("برای پرداخت به صفحه پرداخت بروید"), DialogInterface.BUTTON_POSITIVE);

        // The host's part: the browser loads the payment page and follows where it sends it.
        WebView page = activity.findViewById(R.id.paymet_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        String url = shadowOf(page).getLastLoadedUrl();
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher back = Pattern.compile("raymanapp://[^']*").matcher(html);
        assertTrue(back.find());
        page.getWebViewClient().shouldOverrideUrlLoading(page, request(back.group()));
        // The order is still unpaid, so the return is refused and the payment page is hidden.
        Dialog unpaid = dialogWith("پرداخت موفقیت آمیز نبود");
        assertEquals(View.GONE, page.getVisibility());
        // Retrying, then leaving before the answer comes: the screen must not crash when it comes.
        int sent = backend.orders.size();
        CountDownLatch held = holdWorker(VpnAccountManager.getInstance(activity));
        press(unpaid, DialogInterface.BUTTON_POSITIVE);
        held.countDown();
        // Polls for the retried order for up to 2000 × 10 ms = 20 s.
        for (int i = 0; i < 2000 && backend.orders.size() == sent; i++) {
            Thread.sleep(10); // the main looper waits too: the answer is posted, not run
        }
        // The screen is left while the retry's answer is still queued.
        leave(activity);
        waitForLogin(VpnAccountManager.getInstance(activity));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Restoring with nothing paid reports no purchase and leaves the account without a VPN.
        nav.getMenu().performIdentifierAction(R.id.restore_vpn, 0);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("متاسفانه خرید موفقی پیدا نشد"));
        assertFalse(VpnAccountManager.getInstance(activity).hasActiveVpn());

        // Marks every order of this device as paid, including the retry, so the next restore finds
        // one.
        for (BackendServer.Order order : backend.orders.values()) {
            if (order.device.equals(deviceId(activity))) {
                backend.markPaid(order.id);
            }
        }
        nav.getMenu().performIdentifierAction(R.id.restore_vpn, 0);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("خرید شما با موفقیت بازیابی شد"));
        assertTrue(VpnAccountManager.getInstance(activity).isVpnActive());
    }

    /**
     * A minimal request: only getUrl carries data, and it reports a main-frame GET with no gesture
     * and no redirect.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /**
     * The VPN granted below is held by the account (hasActiveVpn) but not usable (isVpnActive).
     * Home shows it as ended, and tapping connect opens the get-a-VPN screen without starting the
     * service.
     */
    @Test
    public void expiredVpnIsNotActiveAndConnectingLeadsToTheGetVpnScreen() {
        MainActivity2 activity = startApp();
        VpnAccountManager manager = VpnAccountManager.getInstance(activity);
        backend.grantVpn(deviceId(activity), -2, true, null);
        waitForLogin(manager);
        assertTrue(manager.hasActiveVpn());
        assertFalse(manager.isVpnActive());
        // The event makes home redraw from the refreshed account; idling the main looper runs the
        // posted work.
        EventBus.getDefault().post(new MainActivity2.InfoChangedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity, R.id.txt_time_remaining).startsWith("مهلت استفاده از وی پی ان شما به پایان رسیده است"));

        click(activity, R.id.loading_animation);
        assertEquals(R.id.nav_slideshow, destination(activity));
        // The service stays in state 0, so no tunnel was started.
        assertEquals(0, RyanService.getState());
    }

    static void waitForLogin(VpnAccountManager manager) {
        // A one-element array lets the lambda record the result for waitFor to read.
        boolean[] done = new boolean[1];
        manager.loginWithSelectedOperator(true, success -> done[0] = success);
        waitFor(() -> done[0]);
    }

    /** Keeps the account's worker thread busy until the latch opens, so that what is asked of it waits. */
    static CountDownLatch holdWorker(VpnAccountManager manager) {
        CountDownLatch held = new CountDownLatch(1);
        // The callback blocks on the latch, so whatever the manager is asked next waits behind it
        // until the test counts down.
        manager.loginWithSelectedOperator(false, success -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return held;
    }

    /**
     * A code from another device that holds a VPN is accepted, and the introducer button is then
     * hidden. An unknown code is refused and the button stays. A reply that arrives after leaving
     * the screen must not crash it.
     */
    @Test
    public void introducerCodeIsAcceptedOnceAndUnknownOnesAreRefused() {
        MainActivity2 activity = startApp();
        backend.grantVpn("introducing-device", 1, true, null);
        String code = backend.devices.get("introducing-device").dcode;
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.introdus, 0);
        waitFor(() -> destination(activity) == R.id.nav_share_us);

        submitCode(activity, "NO-SUCH-CODE");
        press(dialogWith("این کد معرف وجود ندارد"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_introdus).getVisibility());

        // Leaving before the answer comes: the screen must not crash when it comes.
        CountDownLatch held = holdWorker(VpnAccountManager.getInstance(activity));
        // The submission is queued behind the held worker. The screen is left before the latch
        // opens, so the reply arrives with the screen gone.
        submitCode(activity, "NO-SUCH-CODE");
        leave(activity);
        held.countDown();
        // Waits for the queued work to finish before going back to the share screen.
        waitForLogin(VpnAccountManager.getInstance(activity));
        nav.getMenu().performIdentifierAction(R.id.introdus, 0);
        waitFor(() -> destination(activity) == R.id.nav_share_us);

        submitCode(activity, code);
        press(dialogWith("کد معرف ثبت شد"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_introdus).getVisibility());
    }

    /**
     * Types the code into the input dialog's dialog_title field and presses its positive button.
     */
    private static void submitCode(MainActivity2 activity, String code) {
        click(activity, R.id.btn_introdus);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_title)).setText(code);
        press(input, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The text sent through the share chooser carries both the landing page address and this
     * device's dcode from the backend.
     */
    @Test
    public void shareLinkCarriesTheLandingPageAndTheUsersCode() {
        MainActivity2 activity = startApp();
        waitForLogin(VpnAccountManager.getInstance(activity));
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("http://127.0.0.1:8085/app"));
        assertTrue(text, text.contains(backend.devices.get(deviceId(activity)).dcode));
    }

    /**
     * The printed line goes through the System.out capture of AppInitializer into the log that the
     * bug report uploads with the typed email.
     */
    @Test
    public void bugReportUploadsTheLogWithTheEmail() {
        MainActivity2 activity = startApp();
        System.out.println("a line of the app's log");
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.bugreport, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_email)).setText("me@example.com");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "گزارش ارسال شد، ممنون".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The newest upload.
        Map<String, String> log = backend.logs.get(backend.logs.size() - 1);
        assertEquals("me@example.com", log.get("email"));
        assertTrue(log.get("log").contains("a line of the app's log"));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_prent).getVisibility());
    }

    /**
     * With the backend down, the first start shows the connection error. Pressing retry after the
     * restart loads the secondary configs.
     */
    @Test
    public void backendDownAtFirstStartShowsTheConnectionErrorAndRetryRecovers() throws Exception {
        stopBackend();
        started.add(Robolectric.buildActivity(MainActivity2.class).setup());
        Dialog error = dialogWith("لطفا اینترنت خود را چک کنید");
        restartBackend();
        press(error, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> VpnAccountManager.getInstance(RuntimeEnvironment.getApplication()).getSecondaryConfigs() != null);
    }

    @Test
    public void operatorPickerSavesTheChosenNetworkAndHomeShowsIt() {
        MainActivity2 activity = startApp();
        EventBus.getDefault().post(new MainActivity2.InfoChangedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.operators).getVisibility());
        click(activity, R.id.operators);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third item, at index 2, is the operator this test picks.
        assertEquals("ایرانسل", picker.getListView().getAdapter().getItem(2));
        // Clicks position 2 with id 2. Home then shows the operator's name, and the manager stores
        // its code.
        picker.getListView().performItemClick(null, 2, 2);
        waitFor(() -> "ایرانسل".equals(text(activity, R.id.operator_desc)));
        assertEquals("mtn", VpnAccountManager.getInstance(activity).getSelectedOperator());
    }

    /**
     * A return link whose ok parameter carries the order is refused while the backend has it
     * unpaid. After markPaid, the same intent activates the VPN, shows the link's message and
     * opens home.
     */
    @Test
    public void paymentReturnLinkFinishesAPaidOrderAndRefusesAnUnpaidOne() {
        MainActivity2 activity = startApp();
        VpnAccountManager manager = VpnAccountManager.getInstance(activity);
        Payment payment = Payment.order(manager);
        waitFor(() -> payment.url != null);
        String order = Uri.parse(payment.url).getQueryParameter("order");
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("raymanapp://payment?ok=" + order + "&message=thanks"));

        activity.onNewIntent(back);
        press(dialogWith("پرداخت این سفارش انجام نشده است"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(manager.hasActiveVpn());

        backend.markPaid(order);
        activity.onNewIntent(back);
        press(dialogWith("thanks"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(manager.isVpnActive());
        waitFor(() -> destination(activity) == R.id.nav_home && "Germany".equals(text(activity, R.id.txt_country)));
    }

    /**
     * The first sign-up through reload_data offers the introducer, and accepting opens the share
     * screen. Going back then shows the battery warning, whose accept button opens the battery
     * optimization request.
     */
    @Test
    public void firstSignUpOffersTheIntroducerAndHomeThenTheBatteryWarning() {
        MainActivity2 activity = startApp();
        click(activity, R.id.reload_data);
        waitFor(() -> "انجام شد".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        press(dialogWith("اگر معرف دارید"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> destination(activity) == R.id.nav_share_us);
        assertTrue(VpnAccountManager.getInstance(activity).wasSignedUp());

        activity.onBackPressed();
        press(dialogWith("گوشی شما برای صرفه جویی در باتری"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        assertTrue(VpnAccountManager.getInstance(activity).isBatteryOptimizationShown());
    }

    /**
     * A switch to Wi-Fi asks for the operator again. Declining shows a toast, and a second
     * broadcast on the same network does not ask again.
     */
    @Test
    public void anotherNetworkAsksForTheOperatorAgain() {
        MainActivity2 activity = startApp();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        press(dialogWith("ظاهرا شبکه شما تغییر کرده است"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("هر زمان خواستید"));

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(message(ShadowDialog.getLatestDialog()).startsWith("ظاهرا") && ShadowDialog.getLatestDialog().isShowing());
    }
}
