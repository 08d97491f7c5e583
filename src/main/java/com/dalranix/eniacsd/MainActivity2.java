/*
 * Main screen activity that hosts a navigation drawer and a nav host, and reacts to EventBus
 * events posted by other screens. onCreate builds the views, sets up navigation, checks the
 * account (fetching primary configs, then checking for an update), handles the launch intent,
 * loads the message count and registers a connectivity receiver. The nested event classes carry
 * plain fields that the subscriber methods below read directly to navigate, show dialogs, toggle
 * the loading overlay or refresh the header. The shared state is the view binding, the app bar
 * config and two timestamps that throttle network checks.
 */
package com.dalranix.eniacsd;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.dalranix.eniacsd.ui.orderProduct.OrderProductFragment;
import com.dalranix.eniacsd.utils.models.VPN;
import com.shashank.sony.fancyfacebookbadgelib.FacebookNotificationBadge;

import core.AppInitializer;
import app.vpn.core.NetworkUtils;
import app.vpn.core.VpnAccountManager;

import app.databinding.ActivityMain2Binding;

import events.ActionEvent;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The nested event types are read by subscriber methods in this class. Every view-touching handler
 * relies on binding having been set in onCreate.
 */
public class MainActivity2 extends BaseActivity {

    /**
     * visible true shows the support button and badge; false hides both.
     */
    public static class ProgressEvent {
        boolean visible;

        public ProgressEvent(boolean visible) {
            this.visible = visible;
        }
    }
    /**
     * The message is shown as a long snackbar anchored to the support button.
     */
    public static class SnackbarEvent {
        String message;

        public SnackbarEvent(String msg) {
            message = msg;
        }
    }
    /**
     * Built in onCreate with nav_home as the only top-level destination, and reused by
     * onSupportNavigateUp.
     */
    private AppBarConfiguration appBarConfiguration;
    private ActivityMain2Binding binding;
    /**
     * Registered in onCreate and unregistered in onDestroy. If registration threw, the later
     * unregister failure is caught and logged.
     */
    private NetworkChangeReceiver networkReceiver;

    /**
     * A null message keeps the current overlay text. visible false also resets the text to the
     * default string resource.
     */
    public static class LoadingEvent {
        String message;
        boolean visible;

        public LoadingEvent(String msg, boolean visible) {
            this.message = msg;
            this.visible = visible;
        }
    }

    /**
     * refresh true bypasses the two-minute throttle in loadMessageCount.
     */
    public static class RefreshCountEvent {
        boolean refresh;

        public RefreshCountEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }
    /**
     * Posted after a successful payment or restore so that updateHeaderInfo reloads the drawer
     * header.
     */
    public static class InfoChangedEvent {
    }

    /**
     * Handled by signupAction, which shows the referral prompt.
     */
    public static class SignupEvent {

    }

    /**
     * Handled by updateOperatorRequest, which asks the user to pick the network type.
     */
    public static class OperatorRequestEvent {
    }

    /**
     * Millisecond timestamps. Starting at 0 means the first check always passes, because the
     * current time minus 0 exceeds both thresholds.
     */
    long lastUpdateCheckTime = 0;
    /**
     * onBackPressed resets this to 0, so the next count load after returning fetches again.
     */
    long lastMessageCheckTime = 0;

    /**
     * Navigates the nav host to the destination id of the event's action type. The bundle may be
     * null; signupAction posts one with null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        Navigation.findNavController(this, R.id.nav_host_fragment_content_main)
                .navigate(event.actionType.getDestinationId(), event.bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SnackbarEvent event) {
        // Needs binding to be non-null, so this works only after onCreate has inflated the layout.
        Snackbar.make(binding.appBar.supportFab, event.message, Snackbar.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressEvent event) {
        if (event.visible) {
            binding.appBar.supportFab.show();
            binding.appBar.badge.setVisibility(View.VISIBLE);
        } else {
            binding.appBar.supportFab.hide();
            binding.appBar.badge.setVisibility(View.GONE);
        }
    }

    private void setupPlaceholder(){
    }

    /**
     * Refreshes login info at most once per 60000 ms, but fetches secondary configs on every call.
     * Example: calls at t=0 and t=30000 refresh only once; a call at t=61000 refreshes again.
     */
    private void checkForUpdate() {
        VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
       if(System.currentTimeMillis() - lastUpdateCheckTime > 60000) {
            lastUpdateCheckTime = System.currentTimeMillis();
            accountManager.refreshLoginInfo();
        }
        accountManager.fetchSecondaryConfigs(new VpnAccountManager.CompletionCallback() {

            @Override
            public void onResult(boolean success) {
                // The success flag is ignored. Whether to continue depends only on secondary
                // configs having been loaded.
                if (accountManager.getSecondaryConfigs() == null) return;

                // The callback thread isn't fixed here, so the dialog is posted to the main
                // looper. The loop re-posts while post returns false, and its body is empty.
                Handler handler = new Handler(Looper.getMainLooper());
                while (!handler.post(new Runnable() {
                    public void run() {
                        // Nothing is shown unless the manager reports a newer version.
                        if (accountManager.hasNewVersion()) {
                            View customTitleView = getLayoutInflater()
                                    .inflate(R.layout.custom_dialog_title, null);

                            TextView mGoldMemberText = customTitleView.findViewById(R.id.dialog_title);
                            mGoldMemberText.setText("نسخه ی جدید اپ منتشر شده است");

                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(MainActivity2.this);
                            builder.setCustomTitle(customTitleView);
                            builder.setMessage(accountManager.getUpdateMessage());
                            // The listener is left null here and replaced in onShow. With the
                            // default listener, any click would dismiss the dialog, which must not
                            // happen for a forced update.
                            builder.setPositiveButton("دانلود", null);
                            // A forced update gets no cancel button and can't be cancelled, so the
                            // dialog stays until the app is updated.
                            if(accountManager.isForceUpdate()){
                                builder.setCancelable(false);
                            }else{
                                builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            final AlertDialog dialog = builder.create();
                            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(DialogInterface dialogInterface) {
                                    // getButton returns the button only after the dialog is shown,
                                    // hence the show listener.
                                    Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                    b.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            // For a forced update the dialog stays open after the
                                            // link is opened, so the user can't get past it.
                                            if(!accountManager.isForceUpdate()){
                                                dialogInterface.dismiss();
                                            }
                                            accountManager.openUpdateLink();
                                        }
                                    });
                                }
                            });
                            dialog.show();
                        }
                    }
                })) {
                }
            }
        });
    }

    /**
     * Called from onCreate and onNewIntent. VIEW intents with the custom scheme are consumed and
     * return early. Every other intent falls through to the pending-order check at the end.
     */
    private void handleIntent(Intent intent) {

        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();

            if (data!=null && "raymanapp".equals(data.getScheme())){

                NavController navController =
                        Navigation.findNavController(this,
                                R.id.nav_host_fragment_content_main);
                NavDestination currentDest = navController.getCurrentDestination();

                // While the order screen is showing, the URI is handed to OrderProductFragment as
                // a UrlEvent. Otherwise it is treated here as a payment return.
                if(currentDest!=null &&
                        currentDest.getId() == R.id.nav_order) {
                    EventBus.getDefault().post(new OrderProductFragment.UrlEvent(data));
                }
                else {
                    // Three query parameters are read. error and ok are checked independently, so
                    // a URI with both runs both branches.
                    String ok = data.getQueryParameter("ok");
                    String message = data.getQueryParameter("message");
                    String errorType = data.getQueryParameter("error");

                    if (errorType != null) {
                        // The value "wasPaid" means payment went through but VPN creation failed.
                        // Any other error value gets the generic payment-failed message.
                        if (errorType.equals("wasPaid")){
                            showPaymentResult(false, "پرداخت شما موفقیت آمیز بود اما ساخت وی پی ان با مشکل مواجه شد،لطفا با پشتیبانی تماس بگیرید");
                        }else{
                            showPaymentResult(false,
                                    "پرداخت موفقیت آمیز نبود،اگر مبلغی از حسابتان کسر شده مبلغ کمتر از ۴۸ ساعت به حساب شما برگشت داده می شود\n لطفا دوباره تلاش کنید");
                        }
                    }


                    if (ok!=null) {

                        // Only onResult is acted on; the redirect and confirm callbacks do nothing
                        // here. The result dialog comes from showPaymentResult, which posts to the
                        // main thread itself.
                        VpnAccountManager.getInstance(getApplicationContext())
                                .applyLoginInfo(ok, message, new VpnAccountManager.PaymentCallback() {
                                    @Override
                                    public void onResult(boolean success, String message, boolean stars) {
                                       showPaymentResult(success, message);
                                    }
                                    @Override
                                    public void onRedirect(String url, String refid, String amount, boolean proxy) {
                                    }
                                    @Override
                                    public void onConfirm(String refid, String amount, VpnAccountManager.ConfirmCallback callback) {
                                    }
                                });
                    }
                }

                // Skips the pending-order relogin below for any URI with the custom scheme.
                return;
            }
        }

        // If an order was marked available, relogs with the operator and then clears the flag, so
        // this runs once per order.
        VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
        if (accountManager.isOrderAvailable()) {
            accountManager.reloginWithOperator();
            accountManager.setOrderNotAvailable();
        }
    }


    /**
     * The email field is pre-filled from the active VPN. If there is none (getActiveVpn can return
     * null, as updateHeaderInfo checks), reading its email throws, the error is swallowed and the
     * field stays empty.
     */
    private void showBugReportDialog() {
        // Inflate the custom dialog layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.dialog_email_input, null);
        EditText editTextEmail = dialogLayout.findViewById(R.id.edit_text_email);
        try {
            VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
            VPN vpn = accountManager.getActiveVpn(false);
            editTextEmail.setText(vpn.email);
        }catch (Throwable ignored){}

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);

        builder.setPositiveButton("ارسال", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String email = editTextEmail.getText().toString();

                VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
                // onStart shows the loading overlay and onDone hides it and toasts the returned
                // message. showLoading is called directly here, not through the bus.
                accountManager.sendLog(email, new VpnAccountManager.LogSendCallback() {
                    @Override
                    public void onDone(boolean success, String msg) {
                        showLoading(new LoadingEvent(null, false));
                        Toast.makeText(MainActivity2.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onStart() {
                        showLoading(new LoadingEvent(null, true));

                    }
                });
            }
        });

        builder.setNegativeButton("لغو", null);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Both buttons start with null listeners and are replaced after show(), because getButton is
     * non-null only once the dialog is shown.
     */
    private void showConnectionError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("به نظر میرسد مشکلی وجود دارد");
        builder.setMessage("لطفا اینترنت خود را چک کنید، و سپس دوباره تلاش کنید،اگر مشکل رفع نشد با ما تماس بگیرید");
        builder.setPositiveButton("Retry", null);
        builder.setNegativeButton("تماس با پشتیبانی", null);
        AlertDialog dialog = builder.create();
        dialog.show();


        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry runs checkAccount again. On another failure that opens a fresh error
                // dialog, and this one is dismissed.
                checkAccount();
                dialog.dismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mailto data limits the chooser to email apps. The body carries the device
                // code, or "CodeNotFound" when it is null, plus the current network info.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
                String[] addresses = {accountManager.getSupportEmail()};
                emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "مشکل در وی پی ان");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "سلام وی پی ان مشکل دارد:\n" +
                        "پیغام از دستگاه:\n" + (accountManager.getDCode() == null ? "CodeNotFound" :
                        accountManager.getDCode()) + "\n" +
                        "شبکه:\n" + NetworkUtils.getNetworkInfo(
                        MainActivity2.this) + "\n" +
                        "شرح مشکل....");
                // If no app can handle the intent, the click does nothing.
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(emailIntent);
                }
            }
        });
    }

    /**
     * Sets the number, then uses reflection to reach the badge's private emojiView and swap its
     * image. If the field lookup fails, the error is logged and the number still shows.
     */
    private void setNotificationCount(int count) {
        FacebookNotificationBadge badge = binding.appBar.badge;
        badge.setNumber(count);
        try{
            Field emojiField = FacebookNotificationBadge.class.getDeclaredField("emojiView");
            emojiField.setAccessible(true);
            ImageView img = (ImageView) emojiField.get(badge);
            img.setImageResource(R.drawable.comments);
        }catch (Throwable ignore) { ignore.printStackTrace();}
    }

    /**
     * Fills the email and name in the first drawer header view. With no active VPN the header is
     * left unchanged, and any exception is logged.
     */
    private void  updateHeaderInfo() {
        try {
            VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
            VPN vpn = accountManager.getActiveVpn(false);
            if (vpn != null) {
                View headerView = binding.navView.getHeaderView(0);

                TextView email = headerView.findViewById(R.id.email);
                email.setText(vpn.email);
                TextView name = headerView.findViewById(R.id.username);
                name.setText(vpn.name);
            }
        }
        catch (Throwable ignore) { ignore.printStackTrace();}
    }

    /**
     * Without primary configs, shows the overlay and fetches them; the true flag is passed through
     * as is. The result is handled on the UI thread, where the overlay is hidden and then either
     * the update check or the connection error dialog runs. When configs already exist, it goes
     * straight to the update check.
     */
    private void checkAccount(){
        if(!VpnAccountManager.
                getInstance(getApplicationContext()).hasPrimaryConfigs()) {
            binding.appBar.loadingOverlay.setVisibility(View.VISIBLE);
            VpnAccountManager.getInstance(getApplicationContext()).fetchPrimaryConfigs(new VpnAccountManager.CompletionCallback() {
                @Override
                public void onResult(boolean success) {
                    MainActivity2.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.appBar.loadingOverlay.setVisibility(View.GONE);
                            if (success) {
                                checkForUpdate();
                            } else {
                                showConnectionError();
                            }
                        }
                    });
                }
            }, true);
        }else{
            checkForUpdate();
        }
    }

    /**
     * May be called from any thread, because the dialog is posted to the main looper, retrying
     * while post returns false. The dialog can't be cancelled, so the user must press its button.
     */
    public void showPaymentResult(boolean success, final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        while (!handler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
                if(success){
                    builder.setMessage(message)
                            .setPositiveButton("بسیار خوب", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The bundle key "successMessgage" is used exactly as written,
                                    // so any reader must use the same spelling. InfoChangedEvent
                                    // is posted so the header shows the new account.
                                    Bundle b = new Bundle();
                                    b.putString("successMessgage",
                                            "با زدن کمه ی اتصال از وی پی ان خود لذت ببرید");
                                    EventBus.getDefault().post(new ActionEvent(
                                            ActionEvent.ActionType.home, b));
                                    EventBus.getDefault().post(
                                            new MainActivity2.InfoChangedEvent());
                                }
                            });

                }else{

                    builder.setMessage(message);
                    builder.setPositiveButton("بسیار خوب", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                }
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        })) ;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InfoChanged(InfoChangedEvent event){
        // Triggered by InfoChangedEvent after payment or restore succeeds.
        updateHeaderInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController =
                Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // With the drawer set as the openable layout, navigateUp on the top-level destination
        // opens the drawer. If it returns false, this falls back to the default behaviour.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void loadMessageCount(RefreshCountEvent event){
        // Example: after a fetch at t=0, a non-refresh event at t=100000 only redisplays the
        // cached count, while one at t=130000 fetches. A refresh event always fetches.
        if (!event.refresh && (System.currentTimeMillis() - lastMessageCheckTime
                <= 120000)) {
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                while (!handler.post(new Runnable() {
                    public void run() {
                       setNotificationCount(VpnAccountManager
                                .getInstance(getApplicationContext()).getMessageCount());
                    }
                })) ;

            } catch (Throwable ignore) {

            }
            return;
        }
        // The timestamp is set before the result arrives, so a failed fetch still suppresses
        // non-refresh fetches for the next 120000 ms.
        lastMessageCheckTime = System.currentTimeMillis();
        VpnAccountManager.getInstance(getApplicationContext())
                .fetchMessageCount(new VpnAccountManager.ResultCallback() {
                    @Override
                    public void onComplete(boolean success, String result) {
                        // On failure the badge keeps its current number. On success the result is
                        // parsed as a decimal integer on the main thread.
                        if (success) {
                            try {
                                Handler handler = new Handler(Looper.getMainLooper());
                                while (!handler.post(new Runnable() {
                                    public void run() {
                                        setNotificationCount(Integer.parseInt(result));
                                    }
                                })) ;

                            } catch (Throwable ignore) {

                            }
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        NavController navController =
                Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavDestination currentDest = navController.getCurrentDestination();
        // On the home destination, the task moves to the back instead of the activity finishing.
        // lastMessageCheckTime is reset so the next count load fetches fresh data.
        if (currentDest!=null &&
                currentDest.getId() == R.id.nav_home){
            moveTaskToBack(true);
            lastMessageCheckTime = 0;
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppInitializer.setup runs before start. The binding must be inflated before any handler
        // or helper below touches views.
        super.onCreate(savedInstanceState);


        AppInitializer.setup();
        AppInitializer.start();

        binding = ActivityMain2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBar.toolbar);

        DrawerLayout drawerLayout = binding.drawerLayout;
        NavigationView navigationView = binding.navView;


        // Only nav_home is top-level, so every other destination shows an up arrow instead of the
        // drawer toggle.
        appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home ).setOpenableLayout(drawerLayout).build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // This listener replaces the one installed by setupWithNavController, so each item's
        // navigation is done by hand. Returning false leaves the item unchecked. The settings
        // branch falls through to the final return false.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.share) {
                    VpnAccountManager accountManager = VpnAccountManager.getInstance(getApplicationContext());
                    accountManager.shareAppLink();

                    if (drawerLayout.isOpen()) {
                        drawerLayout.close();
                    }

                    return false;
                }
                if (item.getItemId() == R.id.settings) {
                    navController.navigate(R.id.nav_settings);
                    if (drawerLayout.isOpen()) {
                        drawerLayout.close();
                    }
                } else if (item.getItemId() == R.id.support) {
                    navController.navigate(R.id.nav_support);
                    if (drawerLayout.isOpen()) {
                        drawerLayout.close();
                    }
                    return false;

                } else if (item.getItemId() == R.id.bugreport) {
                    showBugReportDialog();
                    if (drawerLayout.isOpen()) {
                        drawerLayout.close();
                    }
                    return false;
                } else if (item.getItemId() == R.id.failed_payment || item.getItemId() ==R.id.restore_vpn) {
                    showLoading(new LoadingEvent(null, true));
                    VpnAccountManager.getInstance(MainActivity2.this.getApplicationContext()).checkPayment(new VpnAccountManager.CompletionCallback() {
                        @Override
                        public void onResult(boolean success) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            while (!handler.post(new Runnable() {
                                public void run() {
                                    try {
                                        showLoading(new LoadingEvent(null, false));
                                        Toast.makeText(MainActivity2.this, success ?
                                                "خرید شما با موفقیت بازیابی شد و وی پی ان برای شما فعال شد"
                                                :
                                                "متاسفانه خرید موفقی پیدا نشد،لطفا با پشتیبانی تماس بگیرید", Toast.LENGTH_LONG).show();
                                        if (success) {
                                            EventBus.getDefault().post(
                                                    new InfoChangedEvent());

                                        }
                                    }catch (Throwable ignore){ignore.printStackTrace();}

                                }
                            })) ;
                        }
                    });
                    if (drawerLayout.isOpen()) {
                        drawerLayout.close();
                    }
                    return false;

                } else if (item.getItemId() == R.id.nav_home) {
                    try {
                        // Home and app list re-show the support button and badge before
                        // navigating. If navigation throws, it is logged and the method falls
                        // through to return false.
                        binding.appBar.supportFab.show();
                        binding.appBar.badge.setVisibility(View.VISIBLE);

                        navController.navigate(R.id.nav_home);
                        if (drawerLayout.isOpen()) {
                            drawerLayout.close();
                        }
                        return true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (item.getItemId() == R.id.app_selectiom) {
                    try {
                        binding.appBar.supportFab.show();
                        binding.appBar.badge.setVisibility(View.VISIBLE);

                        navController.navigate(R.id.nav_app_list);
                        if (drawerLayout.isOpen()) {
                            drawerLayout.close();
                        }
                        return true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else if (item.getItemId() == R.id.introdus) {
                    try {
                        navController.navigate(R.id.nav_share_us);
                        if (drawerLayout.isOpen()) {
                            drawerLayout.close();
                        }
                        return true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });


        binding.appBar.supportFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button always opens the support destination.
                navController.navigate(R.id.nav_support);
            }
        });
        // Runs after navigation is set up, because a failed config fetch opens a dialog whose
        // retry calls this again.
        checkAccount();

        initBaseActivity();


        updateHeaderInfo();

        handleIntent(getIntent());
        // The cached count appears at once. Since lastMessageCheckTime starts at 0, the following
        // load fetches a fresh count on first creation.
        setNotificationCount(VpnAccountManager
                .getInstance(getApplicationContext()).getMessageCount());
        loadMessageCount(new RefreshCountEvent(false));
        setupPlaceholder();
        try {
            // Initialize the receiver
            networkReceiver = new NetworkChangeReceiver();

            // Register the receiver
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // Listens for the legacy CONNECTIVITY_ACTION broadcast. A registration failure is
            // logged and creation carries on.
            registerReceiver(networkReceiver, filter);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any failure here, such as a receiver that was never registered, is logged rather
            // than thrown.
            unregisterReceiver(networkReceiver);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu is empty.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an existing instance, such as later payment return URIs, go through
        // the same handling as the launch intent.
        handleIntent(intent);
    }

    /**
     * Also called directly from callbacks in this class, not only through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(LoadingEvent event){
        if (event.visible){
            binding.appBar.loadingOverlay.setVisibility(View.VISIBLE);
            if (event.message!=null) {
                binding.appBar.loadingText.setText(event.message);
            }
        }else{
            binding.appBar.loadingOverlay.setVisibility(View.GONE);
            binding.appBar.loadingText.setText(R.string.loading_please_wait);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  signupAction(SignupEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(
                        "اگر معرف دارید می توانید کد او را ثبت کنید و جایزه بگیرید")
                .setPositiveButton(
                        "ثبت معرف", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d,
                                                int id) {
                                d.dismiss();
                                EventBus.getDefault().post(
                                        new ActionEvent(
                                                ActionEvent.ActionType.shareUS, null));
                            }
                        })
                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d,
                                        int id) {
                        d.dismiss();
                    }
                });
        builder.setCancelable(false);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Cancelling saves the network type and toasts a hint. Choosing opens the operator picker,
     * which saves the type only when it reports success and otherwise toasts a failure message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOperatorRequest(OperatorRequestEvent event) {
        AlertDialog.Builder b = new AlertDialog.Builder(MainActivity2.this);
        b
                .setMessage(
                        "ظاهرا شبکه شما تغییر کرده است،لطفا نوع شبکه را انتخاب کنید")
                .setPositiveButton(
                        "انتخاب شبکه", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d,
                                                int id) {
                                VpnAccountManager.getInstance(getApplicationContext())
                                        .showOperatorPicker(MainActivity2.this,
                                                new VpnAccountManager.CompletionCallback() {
                                                    @Override
                                                    public void onResult(boolean result) {
                                                        if (result) {
                                                            VpnAccountManager.getInstance(getApplicationContext()).saveNetworkType();
                                                        } else {
                                                            Toast.makeText(MainActivity2.this,
                                                                    "ناموفق",
                                                                    Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });
                            }
                        })
                .setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d,
                                        int id) {
                        VpnAccountManager.getInstance(getApplicationContext())
                                .saveNetworkType();
                        Toast.makeText(MainActivity2.this,
                                "هر زمان خواستید میتوانید از طریق دکمه نارنجی نوع شبکه را انتخاب کنید",
                                Toast.LENGTH_LONG).show();
                    }
                });

        b.create().show();
    }

}
