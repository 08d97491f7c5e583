/*
 * Drives the home screen of a VPN client: the connection state animation and text, the selected
 * location and flag, the operator icon, a countdown of remaining time, two warning badges and a
 * top info panel shown in a WebView. Every value is read from the VpnAccountManager singleton and
 * from RyanService's static state. The screen redraws on EventBus events (InfoChangedEvent,
 * VpnStatusEvent, LowNetworkEvent), which it receives only while registered between onStart and
 * onStop. User actions are mostly turned into posted events (VpnCommand, ActionEvent,
 * LoadingEvent, SnackbarEvent). The two longer flows, connectVpn and reconnectVpn, do their
 * waiting on a worker thread and then post back to the main looper to touch views. InfoChanged
 * serves as an event handler and is also called directly whenever a local change needs a full
 * redraw.
 */
package com.dalranix.eniacsd.ui.home;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.dalranix.eniacsd.MainActivity2;
import com.dalranix.eniacsd.PingUtils;
import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.RyanService;
import com.dalranix.eniacsd.utils.models.SecondaryConfigs;
import com.dalranix.eniacsd.utils.models.VPN;
import com.dalranix.eniacsd.vpn.VpnAction;
import com.dalranix.eniacsd.vpn.VpnCommand;
import com.dalranix.eniacsd.vpn.VpnStatusEvent;
import com.shashank.sony.fancyfacebookbadgelib.FacebookNotificationBadge;

import app.vpn.core.NetworkUtils;
import app.vpn.core.PermissionUtils;
import app.vpn.core.VpnAccountManager;
import app.databinding.FragmentHomeBinding;
import events.ActionEvent;
import timer.VpnCountdownTimer;
import viewmodel.HomeViewModel;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {


    /**
     * Holds the last topInfo string that updateTopInfo loaded into the WebView, so a later status
     * event with the same text skips the reload. It stays null until the first non-empty value
     * arrives.
     */
    String lastTopInfo=null;
    /**
     * Assigned in onCreateView and set to null in onDestroyView; the task posted by updateTopInfo
     * checks it because that task can run after the view is gone.
     */
    private FragmentHomeBinding binding;
    /**
     * Glide target of the current flag image, kept so the next redraw can clear the previous
     * request before it starts a new load into the same ImageView.
     */
    private ViewTarget imageTarget;
    /**
     * Countdown that writes into txtTimeRemaining; InfoChanged calls onFinish on the old one and
     * builds a new one each time it sees an active VPN.
     */
    VpnCountdownTimer countDownTimer;



    /**
     * Runs on a new thread because it sleeps. If the service is in any state other than 0, it
     * shows loading, posts a disconnect, waits 2000 ms and hides loading again. It then opens the
     * operator picker on the main looper. On success it saves the network type, redraws and shows
     * a toast; on failure it offers a retry dialog. Started by the operators button.
     */
    private void reconnectVpn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // State 0 is the one refresh_status_img draws as disconnected, so only the other
                // states need a disconnect first. The fixed 2000 ms sleep is the only wait;
                // nothing confirms that the disconnect finished.
                if (RyanService.getState() != 0) {
                    EventBus.getDefault().post(new MainActivity2.LoadingEvent(null,true));
                    EventBus.getDefault().post(new VpnCommand(VpnAction.disconnect));
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ee) {
                        ee.printStackTrace();
                    }
                    // Loading is switched off only in the branch that switched it on, so the
                    // picker stage always runs with loading off.
                    EventBus.getDefault().post(new MainActivity2.LoadingEvent(null,false));
                }

                Handler mainHandler = new Handler(Looper.getMainLooper());
                // keep posting until the main handler accepts the task
                while (!mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The singleton is fetched with the application context, but the picker is
                        // given the fragment's own context to build its UI.
                        VpnAccountManager.getInstance(getContext().getApplicationContext()).showOperatorPicker(getContext(), new VpnAccountManager.CompletionCallback() {
                            @Override
                            public void onResult(boolean success) {
                                try {

                                    // The picker's callback is not assumed to be on the main
                                    // thread, so the result handling is posted to the main looper
                                    // again before it touches views or toasts.
                                    while (!mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (success) {
                                                    VpnAccountManager.getInstance(getContext().getApplicationContext()).saveNetworkType();
                                                    InfoChanged(new MainActivity2.InfoChangedEvent());
                                                    Toast.makeText(getContext(), "انجام شد", Toast.LENGTH_LONG).show();
                                                } else {
                                                    showRetryDialog(new RetryCallback() {
                                                        @Override
                                                        public void onRetry() {
                                                            // Retry works by clicking the operators button in
                                                            // code, which resets the keep-alive counter and idle
                                                            // timer and runs reconnectVpn again from the start.
                                                            binding.operators.performClick();
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }

                                                    });
                                                }
                                            } catch (Throwable ee) {
                                                ee.printStackTrace();
                                            }
                                        }
                                    })) {}

                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                }
                            }
                        });
                    }
                })) {}
            }
        }).start();



    }



    /**
     * Started by the reload button. It shows loading, requests a count refresh and disconnects
     * with a 2000 ms wait when the state is not 0. It then chains three steps, each started only
     * from the previous callback: primary configs, secondary configs, then login with the selected
     * operator. The first two results are ignored, so only the login result decides between the
     * success toast, the retry dialog and the failure toast.
     */
    private void connectVpn() {
        new Thread(new Runnable() {

            @Override
            public void run() {

                EventBus.getDefault().post(new MainActivity2.LoadingEvent(null,true));
                EventBus.getDefault().post(new MainActivity2.RefreshCountEvent(true));
                if (RyanService.getState() != 0) {
                    EventBus.getDefault().post(new VpnCommand(VpnAction.disconnect));
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ee) {
                        ee.printStackTrace();
                    }
                }
                VpnAccountManager manager = VpnAccountManager.getInstance(getContext().getApplicationContext());
                manager.fetchPrimaryConfigs(new VpnAccountManager.CompletionCallback() {
                    @Override
                    public void onResult(boolean result) {
                        manager.fetchSecondaryConfigs(new VpnAccountManager.CompletionCallback() {
                            @Override
                            public void onResult(boolean result) {

                                manager.loginWithSelectedOperator(true, new VpnAccountManager.CompletionCallback() {
                                    @Override
                                    public void onResult(boolean result) {
                                        try {

                                            // Loading is hidden before the result is handled, so
                                            // it clears on both success and failure.
                                            EventBus.getDefault().post(new MainActivity2.LoadingEvent(null,false));

                                            Handler mainHandler = new Handler(Looper.getMainLooper());
                                            while (!mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The redraw happens before the toast in every
                                                    // outcome, because the fetches may have changed the
                                                    // configs even when login failed.
                                                    InfoChanged(new MainActivity2.InfoChangedEvent());
                                                    try {
                                                    if (result) {
                                                        Toast.makeText(getContext(), "انجام شد", Toast.LENGTH_LONG).show();
                                                    } else
                                                        if (manager.hasActiveVpn()) {

                                                            showRetryDialog(new RetryCallback() {
                                                                @Override
                                                                public void onRetry() {
                                                                    binding.reloadData.performClick();
                                                                }

                                                                @Override
                                                                public void onCancel() {

                                                                }
                                                            });


                                                        }
                                                        else{
                                                            Toast.makeText(getContext(), "انجام نشد", Toast.LENGTH_LONG).show();

                                                        }

                                                    }catch (Throwable ee){
                                                        ee.printStackTrace();
                                                    }
                                        }
                                            })) {}

                                        } catch (Throwable ee) {
                                            ee.printStackTrace();
                                        }
                                    }
                                });

                            }
                        });

                    }
                }, true);
            }
        }).start();


    }


    /**
     * Resets the keep-alive counter and idle timer, then shows a dialog whose RecyclerView lists
     * the given VPNs through VpnAdapter. The click listener is attached after show(); a click
     * stores the selection, closes the dialog and redraws the screen.
     */
    private void showVpnListDialog(List<VPN> vpnList) {
        RyanService.keepAliveCounter=0;
        RyanService.resetIdleTimer();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_vpn_list, null);
        builder.setView(dialogView);


        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerViewVpnList);

        VpnAdapter adapter = new VpnAdapter(vpnList);
        recyclerView.setAdapter(adapter);

        final AlertDialog dialog = builder.create();
        dialog.show();


        adapter.setOnItemClickListener(new VpnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VPN vpn) {
                VpnAccountManager.getInstance(getContext().getApplicationContext()).setSelectedVpn(vpn);
                dialog.dismiss();
                InfoChanged(new MainActivity2.InfoChangedEvent());

                // Picking the VPN that equals RyanService.connectedVpn, or picking while the state
                // is 0, only changes the stored selection. Otherwise VpnCommand(null) is posted
                // once at once and once more 1000 ms later on the main looper.
                if (!vpn.equals(RyanService.connectedVpn)) {
                    if (RyanService.getState() != 0) {

                        EventBus.getDefault().post(new VpnCommand(null));
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        while (!mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new VpnCommand(null));
                            }
                        }, 1000)) {}
                    }
                }
            }
        });
    }

   


    /**
     * Posts its work to the main looper, so it can be called from any thread; refresh_status_img
     * calls it at the end of every status update.
     */
    private void updateTopInfo() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        while (!mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (binding == null) return; // the view was destroyed before this ran
                // Any null link in configs, config or topInfo, or an empty topInfo, falls through
                // the nested checks to the final line, which hides the panel.
                SecondaryConfigs configs=VpnAccountManager.getInstance(getContext().getApplicationContext()).getSecondaryConfigs();
                if (configs!=null){
                    if (configs.config!=null){
                        if (configs.config.topInfo!=null){
                            if (configs.config.topInfo.length()>0){
                                // An unchanged string returns before visibility is set or the page
                                // is reloaded, which keeps an open page from being reset on every
                                // status event.
                                if (configs.config.topInfo.equals(lastTopInfo)){
                                    return;
                                }
                                lastTopInfo=configs.config.topInfo;
                                binding.info.setVisibility(View.VISIBLE);
                                // a valid URL is loaded directly, anything else is shown as HTML
                                try {
                                    // The URL object is built only as a parse check. A string with
                                    // a protocol such as https is loaded as a page. Text without a
                                    // protocol, for example "<b>hi</b>", throws
                                    // MalformedURLException and goes to the HTML branch.
                                    URL url = new URL(configs.config.topInfo);
                                    binding.info.loadUrl(configs.config.topInfo);

                                } catch (Throwable e) {
                                    // Both the base URL and the history URL are null here, and the
                                    // text is treated as UTF-8 HTML.
                                    binding.info.loadDataWithBaseURL(null, configs.config.topInfo, "text/html", StandardCharsets.UTF_8.name(), null);
                                }

                                return;

                            }
                        }
                    }
                }
                binding.info.setVisibility(View.GONE);
            }
        })) {}
    }


    /**
     * Shows the number of apps in the selected-apps list on appsWarning, for example 3 apps gives
     * a badge of 3. A null or empty list hides the badge. It is called from onResume.
     */
    private void updateVpnCountBadge() {

        List<String> packages=VpnAccountManager.getInstance(getContext().getApplicationContext()).getSelectedApps();

        if (packages!=null){
            if (!packages.isEmpty()){
                binding.appsWarning.setNumber(packages.size());

                try {
                    // Reflection reads the badge library's private emojiView field so its image
                    // can be replaced. If the field is missing or is not an ImageView, the
                    // Throwable is only printed and the badge keeps its number with the default
                    // image.
                    Field emojiField = FacebookNotificationBadge.class.getDeclaredField("emojiView"); //NoSuchFieldException
                    // make it accessible
                    emojiField.setAccessible(true);
                    ImageView imageView = (ImageView) emojiField.get(binding.appsWarning);

                    imageView.setImageResource(R.drawable.androd);

                }catch (Throwable e){
                    e.printStackTrace();
                }

                // Returning here keeps hideBadge below from undoing the badge that was just set.
                return;
            }
        }

        binding.appsWarning.hideBadge();



    }


    /**
     * Called from onResume and on each LowNetworkEvent. It shows or hides networkWarning according
     * to NetworkUtils.isLowNetwork.
     */
    private void updateLowNetworkBadge() {
        if (NetworkUtils.isLowNetwork(getContext())){

            // The badge gets four spaces as its text instead of a label, and the warning drawable
            // is then placed in its emoji view by the same reflection as in updateVpnCountBadge.
            binding.networkWarning.setText("    ");

            try {
                Field emojiField = FacebookNotificationBadge.class.getDeclaredField("emojiView"); //NoSuchFieldException
                // make it accessible
                emojiField.setAccessible(true);
                ImageView imageView = (ImageView) emojiField.get(binding.networkWarning);

                imageView.setImageResource(R.drawable.warning);

            }catch (Throwable e){
                e.printStackTrace();
            }

        }
        else
            binding.networkWarning.hideBadge();


    }



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        // binding must be set before refresh_status_img and InfoChanged run below, because both
        // use it without a null check.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Draws the current service state at once, because the VpnStatusEvent subscription only
        // begins in onStart.
        refresh_status_img(new VpnStatusEvent(RyanService.getState()));


        // A tap posts VpnCommand(null) only when the manager reports an active VPN with more than
        // 0 ms left. For example, a VPN with 0 ms remaining gets the snackbar and a getVpn
        // ActionEvent instead.
        binding.loadingAnimation.setOnClickListener(v -> {
            RyanService.keepAliveCounter=0;
            RyanService.resetIdleTimer();
            VPN vpn=VpnAccountManager.getInstance(getContext().getApplicationContext()).getActiveVpn(false);
            if (VpnAccountManager.getInstance(getContext().getApplicationContext()).isVpnActive()&&vpn.getRemainingTimeInMillis()>0)
                EventBus.getDefault().post(new VpnCommand(null));
            else{
                EventBus.getDefault().post(new MainActivity2.SnackbarEvent("شما تنظیمات وی پی ان ندارید،باید تنظیمات را دریافت کنید"));
                EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.getVpn,null));
            }

        });

        // Only in state 4, which is drawn as connected, and with loaded configs, a tap pings the
        // first ping IP on a worker thread and shows the result in a bottom toast. Taps in other
        // states do nothing.
        binding.stateText.setOnClickListener(v -> {


            SecondaryConfigs configs=VpnAccountManager.getInstance(getContext().getApplicationContext()).getSecondaryConfigs();

            if (RyanService.getState() == 4)
            {

                    if (configs!=null) {
                        if (configs.config!=null) {

                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        long pingResult = PingUtils.ping(configs.config.getPingIp(0), 1);

                                        Handler mainHandler = new Handler(Looper.getMainLooper());
                                        while (!mainHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // A negative ping result is shown as "unReachable";
                                                    // any other value is shown as milliseconds, for
                                                    // example 85 becomes "85ms".
                                                    Toast toast = Toast.makeText(getContext(), pingResult < 0 ? "unReachable" : pingResult + "ms", Toast.LENGTH_LONG);
                                                    toast.setGravity(Gravity.BOTTOM, 0, 0);
                                                    toast.show();
                                                }catch (Throwable ee){
                                                    ee.printStackTrace();
                                                }
                                            }
                                        })) {}
                                    }catch (Throwable e){
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                    }
                }
            }

        });

        binding.btnGoToBuy.setOnClickListener(view -> {
            EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.getVpn,null));
        });

        VpnAccountManager.getInstance(getContext().getApplicationContext());

        // An optional "errorMessage" argument is passed on as a snackbar each time the view is
        // created.
        Bundle bundle=getArguments();

        if (bundle!=null) {
            if (bundle.getString("errorMessage", null)!=null){
                EventBus.getDefault().post(new MainActivity2.SnackbarEvent(bundle.getString("errorMessage", null)));
            }
        }
        // Like the other user actions here, it first resets the keep-alive counter and idle timer.
        binding.reloadData.setOnClickListener(e -> {
            RyanService.keepAliveCounter=0;
            RyanService.resetIdleTimer();
            connectVpn();
        });


         binding.operators.setOnClickListener(e -> {
            RyanService.keepAliveCounter=0;
            RyanService.resetIdleTimer();
             reconnectVpn();
         });

        // The dCode row, the country code text and the prize image all post the same shareUS
        // action.
        binding.dCodeParent.setOnClickListener(e -> {

            EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.shareUS,null));
        });
        binding.txtCountryCode.setOnClickListener(e -> {

            EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.shareUS,null));
        });

        // The top info panel runs JavaScript. With a plain WebViewClient set, links clicked inside
        // the page load in the same WebView.
        binding.info.getSettings().setJavaScriptEnabled(true); // enable javascript
        binding.info.setWebChromeClient(new WebChromeClient());
        binding.info.setWebViewClient(new WebViewClient());

        binding.imgPrize.setOnClickListener(e -> {

            EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.shareUS,null));
        });


        // First full redraw of the screen; later redraws come from InfoChangedEvent or from direct
        // calls.
        InfoChanged(new MainActivity2.InfoChangedEvent());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing binding lets tasks that are posted late see that the view is gone; only
        // updateTopInfo checks for this.
        binding = null;
    }








    /**
     * Rebuilds the operator button, the location dropdown, the dCode row, the operator icon and
     * text, the location and flag, and the countdown from the manager. The whole block is inside
     * one Throwable catch, so an error part way leaves the earlier views updated and the later
     * ones unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InfoChanged(MainActivity2.InfoChangedEvent event){

        try {

            VpnAccountManager manager = VpnAccountManager.getInstance(getContext().getApplicationContext());


            SecondaryConfigs configs=manager.getSecondaryConfigs();

            // The operator button is shown only when the secondary configs have a non-empty
            // operators map.
            binding.operators.setVisibility(configs!=null&&configs.operators!=null&&!configs.operators.isEmpty()?View.VISIBLE:View.GONE);


            String selectedOperator = manager.getSelectedOperator();

            List<VPN> vpns = manager.getVpnList(true);
            // The dropdown arrow and the location click listener are set only when the list holds
            // more than one VPN.
            binding.imgDropDown.setVisibility(vpns != null && vpns.size() > 1 ? View.VISIBLE : View.GONE);
            if (vpns != null && vpns.size() > 1) {
                binding.locationParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showVpnListDialog(vpns);
                    }
                });
            }

            // When there is no dCode, the row is hidden and a fetch is started in the manager.
            if (manager.getDCode()!=null) {
                binding.dCodeParent.setVisibility(View.VISIBLE);
                binding.txtCountryCode.setText(manager.getDCode());
            }
            else {
                binding.dCodeParent.setVisibility(View.GONE);
                manager.startDCodeFetch();
            }

            // The literal "auto" shows the bot drawable and the automatic string. Any other code
            // is upper-cased and drawn as white text at size 40, for example "abc" is shown as
            // ABC.
            if ("auto".equals(selectedOperator)) {

                binding.operators.setImageResource(R.drawable.bot);
                binding.operatorDesc.setText(R.string.automatic);
            } else {


                binding.operators.setImageBitmap(VpnAccountManager.renderTextBitmap(selectedOperator.toUpperCase(),40,Color.WHITE));
                try {
                    // The description is looked up in the operators map by code; if configs or the
                    // map is null, the catch shows the raw code instead.
                    binding.operatorDesc.setText(configs.operators.get(selectedOperator));
                } catch (Throwable e) {

                    binding.operatorDesc.setText(selectedOperator);
                }

            }

            VPN vpn =manager.getActiveVpn(false);

            if (vpn!=null) {
                binding.locationParent.setVisibility(View.VISIBLE);

                if (vpn.location!=null)
                    binding.txtCountry.setText(vpn.location);
                else
                    binding.txtCountry.setText("");

                // Clearing the old Glide request first keeps a slow earlier load from replacing
                // the new flag.
                if (imageTarget!=null)
                    imageTarget.getRequest().clear();


                String imgUrl=vpn.flag;

                if (imgUrl!=null) {
                    // A flag path that does not start with "http" gets the primary configs host
                    // put in front of it, for example host H and path "/f.png" give H + "/f.png".
                    // If that fails, the path is loaded as it is.
                    if (!imgUrl.startsWith("http")) {
                        try {
                            imgUrl = manager.primaryConfigs.getHost() + imgUrl;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    imageTarget = Glide.with(this).load(imgUrl).into(binding.imgFlag);
                }

            }
            else
                binding.locationParent.setVisibility(View.GONE);

            if (manager.isVpnActive()) {



                // The state image is refreshed only while the VPN is active. In state 0 the state
                // text is then replaced with a prompt to press the button.
                refresh_status_img(new VpnStatusEvent(RyanService.getState()));

                if (RyanService.getState()==0){
                    binding.stateText.setText("برای وصل شدن\nدکمه بالا را بزنید");
                }

                VPN activeVpn=VpnAccountManager.getInstance(getContext().getApplicationContext()).getActiveVpn(false);


                if (countDownTimer!=null){
                    countDownTimer.onFinish();


                }

                // The countdown starts from the active VPN's remaining milliseconds and ticks
                // every 60000 ms, which is one minute.
                countDownTimer = new VpnCountdownTimer(activeVpn.getRemainingTimeInMillis(), 60000, binding.txtTimeRemaining);
                countDownTimer.start();


            }
            else{

                if (countDownTimer!=null){
                    countDownTimer.onFinish();
                   }
                // With the VPN inactive, an existing VPN record means its time has run out, so the
                // renewal message is shown; with no record the text is cleared.
                if (manager.getActiveVpn(false)!=null)
                    binding.txtTimeRemaining.setText("مهلت استفاده از وی پی ان شما به پایان رسیده است\n" +
                        "باید وی پی ان خود را تمدید کنید");
                else
                    binding.txtTimeRemaining.setText("");

            }

        }catch (Throwable e){
            e.printStackTrace();
        }



        // These listeners are set after the try block, so they are attached even when the redraw
        // above threw.
        binding.networkWarning.setOnClickListener(e ->{

            Toast.makeText(getContext(),"به نظر میرسد که به شبکه ضعیفی متصل شده اید،اگر میتوانید به شبکه های 4g یا 4g+ متصل شوید",Toast.LENGTH_LONG).show();


        });
        binding.appsWarning.setOnClickListener(e ->{
            VpnAccountManager manager = VpnAccountManager.getInstance(getContext().getApplicationContext());
            int selectedAppsCount=manager.getSelectedApps().size();
            // A filter of "oth" selects the message saying the VPN works only on the selected
            // apps; any other value selects the message saying it does not work on them. Both
            // quote the size of the selected list.
            boolean isExcept=manager.getAppFilter().equals("oth");
            Toast.makeText(getContext(),isExcept?
                    "یادتان باشد به دلیل تنظیماتی که انجام داده اید وی پی ان فقط روی "+selectedAppsCount+" اپلیکیشنی که انتخاب کرده اید کار میکند":
                    "یادتان باشد به دلیل تنظیماتی که انجام داده اید وی پی ان روی "+selectedAppsCount+" اپلیکیشنی که انتخاب کرده اید کار نمیکند ",Toast.LENGTH_LONG).show();


        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both badges are recomputed on every resume.
        updateLowNetworkBadge();
        updateVpnCountBadge();

    }

    /**
     * Shows a dialog that cannot be dismissed with back and asks the user to exempt the app from
     * battery optimization. Both buttons record that the warning was shown, which stops onStart
     * from showing it again. Only the positive button opens the battery settings.
     */
    public void showBatteryWarning(){

        try {
            View customView = getLayoutInflater().inflate(R.layout.custom_dialog_title, null);

            TextView titleTextView = customView.findViewById(R.id.dialog_title);
            titleTextView.setText("توجه");


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setCustomTitle(customView);

            builder.setMessage("گوشی شما برای صرفه جویی در باتری ممکن است این برنامه را به صورت خودکار ببندد،لطفا برای جلوگیری از این کار برنامه را از لیست برنامه های بهینه سازی باتری دربیاورید،اگر پیغامی به شما نمایش داده شد گزینه allow یا اجازه میدهم را بزنید");
            builder.setPositiveButton("بسیار خوب", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VpnAccountManager.getInstance(getContext().getApplicationContext()).setBatteryOptimizationShown();

                    dialog.dismiss();
                    PermissionUtils.openBatteryOptimizationSettings(getContext());

                }
            });
            builder.setNegativeButton("بیخیال", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VpnAccountManager.getInstance(getContext().getApplicationContext()).setBatteryOptimizationShown();

                    dialog.dismiss();

                }
            });
            builder.setCancelable(false);

            AlertDialog alert = builder.create();
            alert.show();

        }catch (Throwable ee){
            ee.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        VpnAccountManager manager= VpnAccountManager.getInstance(getContext().getApplicationContext());

        try {
            // A failing stale-network refresh is ignored so that it cannot block the warning check
            // or the EventBus registration below.
            manager.refreshNetworkIfStale();
        } catch (Throwable ignored) {
        }

        // The warning needs all three: the user has signed up, the platform needs the exemption,
        // and it was not shown before.
        if (manager.wasSignedUp() && PermissionUtils.isBatteryOptimizationNeeded(getContext()) && !VpnAccountManager.getInstance(getContext().getApplicationContext()).isBatteryOptimizationShown()){

            showBatteryWarning();

        }
        // Registration comes last in onStart and is paired with unregister in onStop, so events
        // are received only while the fragment is started.
        EventBus.getDefault().register(this);

    }



    /**
     * Shared failure dialog for connectVpn and reconnectVpn. It cannot be dismissed with back, so
     * the user must choose retry or cancel; a null callback only closes it. Errors while building
     * it are printed and nothing is shown.
     */
    public void showRetryDialog(final RetryCallback callback) {
        try {
            View customView = getLayoutInflater().inflate(R.layout.custom_dialog_title, null);

            TextView titleTextView = customView.findViewById(R.id.dialog_title);
            titleTextView.setText("انجام نشد");


            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setCustomTitle(customView);


            builder.setMessage("لطفا اینترنت خود را چک کنید و دوباره تلاش کنید");
            builder.setPositiveButton("تلاش دوباره", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onRetry();
                    }
                }
            });
            builder.setNegativeButton("بیخیال", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            builder.setCancelable(false);

            AlertDialog alert = builder.create();
            alert.show();

        }catch (Throwable ee){
            ee.printStackTrace();
        }
    }
    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the register call in onStart; without it, events would keep arriving after
        // the view may be destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLowNetworkDetect(LowNetworkEvent event) {
        // Delivered on the main thread, so the badge can be updated directly.
        updateLowNetworkBadge();
    }


    /**
     * Maps the service status to an animation and text: 0 disconnected, 1 and 2 connecting with
     * different labels, and 4 connected. Any other value, such as 3, leaves both unchanged, but
     * the top info is still updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh_status_img(VpnStatusEvent event) {

        if (event.status == 0) {
            binding.loadingAnimation.setAnimation("lotte/disconnected.json");
            binding.loadingAnimation.playAnimation();
            binding.stateText.setText("قطع است");

        } else if (event.status == 1) {
            binding.loadingAnimation.setAnimation("lotte/connecting.json");
            binding.loadingAnimation.playAnimation();
            binding.stateText.setText("در حال آماده سازی");
        } else if (event.status == 2) {
            binding.loadingAnimation.setAnimation("lotte/connecting.json");
            binding.loadingAnimation.playAnimation();
            binding.stateText.setText("در حال اتصال");
        } else if (event.status == 4) {
            binding.loadingAnimation.setAnimation("lotte/connected.json");
            binding.loadingAnimation.playAnimation();
            binding.stateText.setText("وصل است");
        }
        updateTopInfo();
    }
    /**
     * Empty marker event; posting an instance makes onLowNetworkDetect re-evaluate the network
     * badge.
     */
    public static class LowNetworkEvent {


    }

    /**
     * Callback for showRetryDialog: onRetry runs after the retry button, onCancel after the cancel
     * button. Both callers in this class leave onCancel empty.
     */
    interface RetryCallback {
        void onRetry();
        void onCancel();
    }

}
