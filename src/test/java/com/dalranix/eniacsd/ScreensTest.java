/*
 * Drives several screens of MainActivity2 end to end against the shared backend server. Each test
 * starts the app through AppTest and moves by tapping views or drawer menu items. It then runs the
 * main looper until the wanted destination shows and its loading overlay is gone. Last, it checks
 * navigation arguments, choices saved in VpnAccountManager, screen texts or started intents. Some
 * tests first change backend state, by granting VPNs, adding messages or stopping it, so that the
 * app's network calls meet that state. Packages installed in the shadow package manager fill the
 * app list screen.
 */
package com.dalranix.eniacsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalranix.eniacsd.utils.models.VPN;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.vpn.core.VpnAccountManager;
import core.IpAddressHelper;

/** The get-a-VPN, app list, VPN list, support and share screens. */
public class ScreensTest extends AppTest {

    /**
     * Returns only after the get-a-VPN destination is current and its loading overlay is GONE, so
     * callers tap buttons on a screen that has finished loading.
     */
    private static MainActivity2 openGetVpn() {
        MainActivity2 activity = startApp();
        click(activity, R.id.btn_go_to_buy);
        waitFor(() -> destination(activity) == R.id.nav_slideshow
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void getVpnScreenOpensTheOrderScreenToBuyOrToTest() {
        MainActivity2 activity = openGetVpn();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_test).getVisibility());
        click(activity, R.id.btn_test);
        // The order screen's arguments carry the test flag and the fetched config JSON, which must
        // contain a "plans" key.
        Bundle test = screen(activity).getArguments();
        assertTrue(test.getBoolean("isTestRequested"));
        assertTrue(test.getString("config").contains("\"plans\""));
        // In test mode the order screen hides its plan-change button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_chane_plan).getVisibility());

        // Going back makes the get-a-VPN screen load again, so the wait for its overlay repeats
        // before buy is tapped.
        activity.onBackPressed();
        waitFor(() -> destination(activity) == R.id.nav_slideshow
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        click(activity, R.id.btn_buy);
        assertFalse(screen(activity).getArguments().getBoolean("isTestRequested"));
        assertEquals(R.id.nav_order, destination(activity));
    }

    /**
     * Sets the label both as name and as nonLocalizedLabel; the app list rows are expected to show
     * that label as their checkbox text.
     */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void appListSavesTicksAndTheFilterAndSearchesByName() {
        // Installed before startApp, and the list must then hold exactly these two packages.
        install("org.telegram.messenger", "Telegram");
        install("com.example.browser", "Browser");
        MainActivity2 activity = startApp();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.app_selectiom, 0);
        waitFor(() -> destination(activity) == R.id.nav_app_list
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        RecyclerView list = activity.findViewById(R.id.messages);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are sorted by name in descending order, so the label starting with T (84) comes
        // before the one starting with B (66) and sits in row 0.
        CheckBox telegram = (CheckBox) row(activity, list, 0);
        assertEquals("Telegram", telegram.getText().toString());
        telegram.performClick();
        activity.findViewById(R.id.radio_just_selected).performClick();
        VpnAccountManager manager = VpnAccountManager.getInstance(activity);
        // Ticking and choosing the just-selected filter are saved at once, with no wait: the
        // ticked package list and the filter code "oth".
        assertEquals(Collections.singletonList("org.telegram.messenger"), manager.getSelectedApps());
        assertEquals("oth", manager.getAppFilter());

        ((SearchView) activity.findViewById(R.id.search)).setQuery("brow", false);
        assertEquals(1, list.getAdapter().getItemCount());
        CheckBox browser = (CheckBox) row(activity, list, 0);
        assertEquals("Browser", browser.getText().toString());
        // Ticking the row found by search adds a second package to the saved selection.
        browser.performClick();

        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        waitFor(() -> destination(activity) == R.id.nav_home);
        TextView count = activity.findViewById(R.id.apps_warning).findViewById(R.id.badge_text);
        // The home screen's apps warning badge counts the ticked packages: one before the search
        // plus one after gives 2.
        waitFor(() -> "2".equals(count.getText().toString()));

        // Among ticked apps too, the names go in descending order.
        nav.getMenu().performIdentifierAction(R.id.app_selectiom, 0);
        waitFor(() -> destination(activity) == R.id.nav_app_list
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        // The list is looked up again after navigating rather than reusing the earlier reference.
        RecyclerView ticked = activity.findViewById(R.id.messages);
        assertEquals("Telegram", ((CheckBox) row(activity, ticked, 0)).getText().toString());
        assertEquals("Browser", ((CheckBox) row(activity, ticked, 1)).getText().toString());
    }

    @Test
    public void vpnListDialogSelectsAVpnAndHomeShowsItsTimeLeft() {
        MainActivity2 activity = startApp();
        VpnAccountManager manager = VpnAccountManager.getInstance(activity);
        // Grants this device two VPNs, of 5 and 0 days; waitForLogin then lets the manager pick
        // them up.
        backend.grantVpn(deviceId(activity), 5, false, null);
        backend.grantVpn(deviceId(activity), 0, false, null);
        AccountTest.waitForLogin(manager);
        // Posting InfoChangedEvent makes the home screen refresh from the new account data.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainActivity2.InfoChangedEvent());
        // The day count shown is 4, not 5, because some time has passed since the 5-day grant,
        // leaving 4 days and some hours.
        waitFor(() -> text(activity, R.id.txt_time_remaining).startsWith("زمان باقی مانده: 4 روز"));
        click(activity, R.id.location_p);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewVpnList);
        // Row 1 of the dialog should match index 1 of getVpnList(true), the 0-day VPN.
        VPN second = manager.getVpnList(true).get(1);
        View row = row(activity, list, 1);
        assertTrue(((TextView) row.findViewById(R.id.vpn_location)).getText().toString().contains("0 روزه"));
        row.performClick();
        // A row click makes that VPN active, after which home shows all zeros and the dialog
        // closes.
        assertEquals(second, manager.getActiveVpn(false));
        waitFor(() -> text(activity, R.id.txt_time_remaining).equals("زمان باقی مانده: 0 روز و 0 ساعت و 0 دقیقه"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void supportShowsTheMessagesNewestFirstAndCountsTheNewOnes() {
        // Added before the app starts, so the first message fetch already includes it; its date of
        // now makes it the newest.
        backend.addMessage(2, "پیام تازه", "https://example.com/offer", new Date());
        MainActivity2 activity = startApp();
        TextView badge = activity.findViewById(R.id.badge).findViewById(R.id.badge_text);
        // The badge shows the backend's message count as text, e.g. "3" for three stored messages.
        waitFor(() -> String.valueOf(backend.messages.size()).equals(badge.getText().toString()));

        click(activity, R.id.fab);
        RecyclerView list = activity.findViewById(R.id.messages);
        waitFor(() -> destination(activity) == R.id.nav_support && list.getAdapter().getItemCount() == backend.messages.size()
                && activity.findViewById(R.id.loading_prent).getVisibility() == View.GONE);
        // Newest first: the message just added sits in row 0.
        View newest = row(activity, list, 0);
        assertEquals("پیام تازه", ((TextView) newest).getText().toString());
        newest.performClick();
        // A message link opens through a chooser, so the view intent is inside EXTRA_INTENT.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/offer", view.getDataString());

        click(activity, R.id.btn_email);
        // The email button also goes through a chooser; the first address of its EXTRA_EMAIL is
        // checked.
        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@localhost", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareScreenShowsItsExplanationAndRetriesAFailedLoad() throws Exception {
        MainActivity2 activity = startApp();
        // With the backend stopped, the share page's load fails and the retry dialog appears.
        stopBackend();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.introdus, 0);
        Dialog retry = dialogWith("لطفا اینترنت خود را چک کنید و دوباره تلاش کنید");
        // Restarted before the retry is pressed, so the second load succeeds.
        restartBackend();
        press(retry, DialogInterface.BUTTON_POSITIVE);
        WebView page = activity.findViewById(R.id.webview);
        // The page is filled through loadDataWithBaseURL, so the shadow's last call holds the
        // HTML.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("اپ را به دوستانتان معرفی کنید"));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_prent).getVisibility());
    }

    @Test
    public void settingsOpensTheContactLinksKeepsTheLocalIpChoiceAndSharesTheProxy() {
        MainActivity2 activity = startApp();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        waitFor(() -> destination(activity) == R.id.nav_settings);
        click(activity, R.id.btn_tg);
        // These links start plain view intents, not choosers, so getDataString is read directly.
        assertEquals("https://t.me/support_stand_in", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        click(activity, R.id.btn_tg_channel);
        assertEquals("https://t.me/channel_stand_in", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.allow_local).performClick();
        assertTrue(VpnAccountManager.getInstance(activity).isLocalIpAllowed());

        // Which views show depends on whether IpAddressHelper finds any local address on the
        // machine running the test.
        List<String> ips = IpAddressHelper.getLocalIps();
        if (ips.isEmpty()) {
            assertEquals(View.VISIBLE, activity.findViewById(R.id.share_vpn_negative).getVisibility());
        } else {
            // The socks link is built from the first local address and PingUtils.socksPort.
            assertTrue(text(activity, R.id.ip_socks_link).startsWith("socks://Og==@" + ips.get(0) + ":" + PingUtils.socksPort));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ip_qr).getVisibility());
        }
        click(activity, R.id.btn_app_selection);
        assertEquals(R.id.nav_app_list, destination(activity));
    }
}
