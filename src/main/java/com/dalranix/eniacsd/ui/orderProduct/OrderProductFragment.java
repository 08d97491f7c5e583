/*
 * Shows a plan-ordering screen built from a JSON payment config passed in the fragment arguments,
 * lets the user pick a plan, and starts a purchase on a background thread through
 * VpnAccountManager. The account manager answers through the PaymentCallback methods onResult,
 * onRedirect and onConfirm, which may run off the main thread, so each posts its view work to the
 * main looper. A redirect opens the payment page in the embedded WebView or in an outside app. A
 * raymanapp: URL ends the flow in handleUrl, which may verify the purchase through VerifyCallback.
 * All of these tasks share the binding field, which is null after onDestroyView.
 */
package com.dalranix.eniacsd.ui.orderProduct;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentOrderProductBinding;
import app.vpn.core.VpnAccountManager;

import viewmodel.OrderProductViewModel;

import com.google.gson.Gson;
import com.dalranix.eniacsd.MainActivity2;
import com.dalranix.eniacsd.vpn.VpnAction;
import com.dalranix.eniacsd.vpn.VpnCommand;
import com.dalranix.eniacsd.utils.models.PaymentConfig;
import com.dalranix.eniacsd.utils.models.Plans;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.ActionEvent;

public class OrderProductFragment extends Fragment implements VpnAccountManager.PaymentCallback {

    private FragmentOrderProductBinding binding;
    /**
     * Parsed from the "config" argument in onCreateView; the change-plan button reads its plan
     * list again later.
     */
    PaymentConfig paymentConfig;
    /**
     * Set only by showPlan and sent by startPayment, so it stays null while no plan has been
     * shown, for example after the first picker is closed with its back button.
     */
    Plans selectedPlan = null;
    /**
     * The true default is replaced in onCreateView by the argument value, which defaults to false
     * when the key is absent.
     */
    boolean isTestRequested = true;
    int requestCount = 0;

    /**
     * Stores the plan and fills the price, explanation and order-button texts. Prices use the
     * default locale's NumberFormat, so 80000 shows as 80,000 in an English locale. With price
     * 100000 and dicountedPrice 80000, the original price is struck through and the final price
     * line is shown. When the two are equal, only the plain price shows.
     */
    private void showPlan(Plans selectedPlan) {
        this.selectedPlan = selectedPlan;
        binding.txtExplain.setText(selectedPlan.explain);
        binding.textViewDiscountedPrice.setText("قیمت نهایی: "+ NumberFormat.getInstance().format(selectedPlan.dicountedPrice) +" تومان");
        String formattedPrice = "قیمت: "+ NumberFormat.getInstance().format(selectedPlan.price) +" تومان";
        if (selectedPlan.price>selectedPlan.dicountedPrice) {
            binding.textViewDiscountedPrice.setVisibility(View.VISIBLE);
            binding.textViewPrice.setText(HtmlCompat.fromHtml("<strike>" + formattedPrice + "</strike>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            binding.textViewDiscountedPrice.setVisibility(View.GONE);
            binding.textViewPrice.setText(formattedPrice);
        }
        // The button and email hint depend on whether a free test was requested, not on the chosen
        // plan.
        if (isTestRequested) {
            binding.btnOrder.setText("دریافت وی پی ان رایگان");
            binding.textViewEmailExplanation.setText("وارد کردن ایمیل برای استفاده از سرویس تستی اجباری است");
        } else {
            binding.btnOrder.setText("ثبت و خرید وی پی ان");
            binding.textViewEmailExplanation.setText("وارد کردن ایمیل اجباری نیست،اما توصیه میکنیم ایمیل را وارد کنید");
        }
    }


    /**
     * Shows the tap-to-reload overlay only while the payment WebView is visible, so load errors in
     * a hidden WebView show nothing.
     */
    private void showReloadButton(WebView payment_view) {
        if (binding.paymentView.getVisibility()==View.VISIBLE) {
            binding.paymentViewOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading overlay, then runs purchasePlan on a new thread with the selected plan and
     * the three form fields. The outcome comes back through this fragment's PaymentCallback
     * methods, which hide the overlay again.
     */
    private void startPayment() {
        setLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                VpnAccountManager.getInstance(getContext().getApplicationContext()).purchasePlan(
                        selectedPlan,
                        binding.editTextName.getText().toString(),
                        binding.editTextEmail.getText().toString(),
                        binding.editTextDiscountCode.getText().toString(),
                        isTestRequested,
                        OrderProductFragment.this
                );
            }
        }).start();
    }

    /**
     * Callable from any thread: only the visibility change is posted to the main looper.
     * Handler.post returns false when the looper is quitting, and the loop posts again until it
     * returns true. Any Throwable from creating the handler or posting is swallowed.
     */
    final void setLoading(boolean isLoading) {
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // keep posting until the main looper accepts the task
            while (!handler.post(new Runnable() {
                @Override
                public void run() {
                    if (binding == null) return; // the view was destroyed before this ran
                    binding.loadingParent.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                }
            }));
        } catch (Throwable ignored) {

        }
    }

    /**
     * Posts the whole step to the main thread because it changes views and starts activities.
     */
    final void openPaymentUrl(String url, boolean inApp) {
        Handler handler = new Handler(Looper.getMainLooper());
        while (!handler.post(new Runnable() {
            @Override
            public void run() {
                // Clears whatever page the WebView showed before, so an old payment page doesn't
                // stay behind.
                binding.paymentView.loadData("","text/html","UTF-8");
                try {
                    // A disconnect command goes out on EventBus before the payment page is opened,
                    // in either mode.
                    EventBus.getDefault().post(new VpnCommand(VpnAction.disconnect));
                    if (inApp) {
                        // The placeholder page shows until loadUrl starts replacing it with the
                        // real URL.
                        showLoadingPage();
                        setWebVisible(true);
                        binding.paymentView.loadUrl(url);
                    } else {
                        // For an outside app, the account manager is told an order is available
                        // first. A chooser is then started, and if that throws, the plain VIEW
                        // intent is started. Both carry FLAG_ACTIVITY_NEW_TASK.
                        VpnAccountManager.getInstance(getContext().getApplicationContext()).setOrderAvailable();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        Intent shareIntent = Intent.createChooser(intent, "بازکردن با :");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(shareIntent);
                        } catch (Throwable ignored) {
                            startActivity(intent);
                        }
                    }
                }catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }));
    }

    /**
     * Shows a non-cancelable single-choice list of plans, with nothing preselected (-1).
     */
    private void showPlanPicker(List<Plans> plans,boolean clearBody) {
        String[] planNames = new String[plans.size()];
        int i=0;
        // i grows in both branches, so planNames[k] always belongs to plans.get(k) and the tapped
        // index picks the matching plan. A plan without a title is listed by its explain text.
        for (Plans p:plans) {
            if (p.title!=null) {
                planNames[i]=p.title;
                i++;
            } else {
                planNames[i]=p.explain;
                i++;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("یک پلن را انتخاب کنید");
        builder.setSingleChoiceItems(planNames, -1,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showPlan(plans.get(which));
            }
        });
        builder.setNegativeButton("بازگشت", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // clearBody is true only for the first picker opened from onCreateView. Backing
                // out there posts a getVpn ActionEvent with an empty bundle, so the screen isn't
                // left without a plan. From the change-plan button, backing out keeps the current
                // plan.
                if (clearBody) {
                    Bundle bundle = new Bundle();
                    EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.getVpn, bundle));
                }
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        OrderProductViewModel orderProductViewModel =
                new ViewModelProvider(this).get(OrderProductViewModel.class);

        binding = FragmentOrderProductBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();

        try {
            // Missing arguments or unparsable JSON throw here and land in the catch below, which
            // sends the user home with an error message.
            String configString = getArguments().getString("config");
            isTestRequested = getArguments().getBoolean("isTestRequested", false);
            paymentConfig = new Gson().fromJson(configString, PaymentConfig.class);

            // With zero plans the user is sent home with a message. With one plan it is shown at
            // once and the change-plan button is hidden. With more plans, a test request shows the
            // first plan and a purchase opens the picker.
            if (paymentConfig.plans.size() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("errorMessage", "درحال حاضر سرور خالی نداریم\n لطفا صبور باشید،خیلی سریع سرور جدید آماده میکنیم\nیک ساعت دیگر دوباره چک کنید");
                EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.home, bundle));
            } else if (paymentConfig.plans.size() == 1){
                showPlan(paymentConfig.plans.get(0));
                binding.btnChangePlan.setVisibility(View.GONE);
            } else {
                if (isTestRequested) {
                    showPlan(paymentConfig.plans.get(0));
                } else {
                    showPlanPicker(paymentConfig.plans, true);
                }
            }

            // A free test hides every price field, the discount code and the change-plan button,
            // whatever the plan count.
            if (isTestRequested) {
                binding.btnChangePlan.setVisibility(View.GONE);
                binding.editTextDiscountCode.setVisibility(View.GONE);
                binding.textViewDiscountedPrice.setVisibility(View.GONE);
                binding.textViewPrice.setVisibility(View.GONE);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("errorMessage", "خطا در پردازش");
            EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.home, bundle));
        }

        binding.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment();
            }
        });


        binding.btnChangePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlanPicker(paymentConfig.plans,false);
            }
        });

        // The payment page gets JavaScript and DOM storage. Mixed content is never allowed, so
        // http resources inside an https page are blocked.
        WebSettings webSettings = binding.paymentView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        binding.paymentView.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        binding.paymentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("tule:finished:" + url);
                // The overlay changes only while the WebView is visible, so loads behind a hidden
                // WebView don't cover the screen.
                if (view.getVisibility()==View.VISIBLE) {
                    setLoading(false);
                }
                // After every finished page, the string from getDecodedJs, when it isn't null, is
                // handed to loadUrl on the same WebView.
                String jsToRun = VpnAccountManager.getInstance(getContext().getApplicationContext()).getDecodedJs();
                if (jsToRun!=null) {
                    view.loadUrl(jsToRun);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("tule:starter:" + url);
                if (view.getVisibility()==View.VISIBLE) {
                    setLoading(true);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                try {
                    // Only failures of page-like URLs show the reload overlay; a failing image or
                    // font, for example, is ignored. Exceptions here are dropped.
                    if (isPageUrl(request.getUrl().toString())) {
                        showReloadButton(view);
                    }
                }catch (Throwable ignored){}
            }

            @Override
            public void onReceivedHttpError(
                    WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                try {
                    if (isPageUrl(request.getUrl().toString())) {
                        showReloadButton(view);
                    }
                }catch (Throwable ignored){}
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                try {
                    Uri uri = request.getUrl();
                    // A raymanapp: navigation ends the payment page: the WebView and overlay are
                    // hidden and the result URL goes straight to handleUrl instead of through
                    // EventBus.
                    if ("raymanapp".equals(uri.getScheme())) {
                        setWebVisible(false);
                        setLoading(false);
                        handleUrl(new UrlEvent(uri));
                    }
                }catch (Throwable t) {
                    t.printStackTrace();
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        binding.paymentView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                System.out.println(consoleMessage);
                return super.onConsoleMessage(consoleMessage);
            }
        });

        try {
            // The callback is tied to the view's lifecycle owner, so it is removed when the view
            // is destroyed.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {

                    // While the payment page is visible, back asks for confirmation; yes hides the
                    // page and the loading overlay instead of leaving the screen.
                    if (binding.paymentView.getVisibility() == View.VISIBLE) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setMessage("آیا می خواهید این صفحه پرداخت را ببندید؟");
                        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setWebVisible(false);
                                setLoading(false);
                            }
                        });
                        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    } else {
                        // The callback is switched off for the call so the activity's back
                        // handling goes past this callback instead of back into it, then it is
                        // switched on again.
                        setEnabled(false);
                        getActivity().onBackPressed();
                        setEnabled(true);
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The overlay, the reload image and the reload text all reload the current payment page.
        binding.paymentViewOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.paymentView.reload();
            }
        });

        binding.imgReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.paymentView.reload();
            }
        });

        binding.txtReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.paymentView.reload();
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared with the view. Posted tasks that run after this skip their view
        // work.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivery reaches this fragment only between onStart and onStop, so a UrlEvent
        // posted while it is stopped reaches no handler here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // URLs whose path ends in a file or resource extension are not treated as the page itself
    public boolean isPageUrl(String url) {
        // Only the URL path is checked, and the match is case-sensitive. A null path becomes the
        // string "null", which matches no extension and counts as a page. For example,
        // "/a/logo.png" gives false, while "/pay" with a query ending in ".png" gives true, and so
        // does "/a/LOGO.PNG".
        String path = String.valueOf(Uri.parse(url).getPath());
        String [] ignoredExtensions = { "jpg", "jpeg", "png", "gif", "bmp", "tiff", "webp", "svg", "eps", "mp3", "wav", "aac", "ogg", "flac", "mp4", "avi", "mov", "wmv", "mkv", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "zip", "rar", "tar", "gz", "woff", "woff2", "ttf", "eot", "xml", "json", "wasm", "exe", "msi", "apk", "dmg", "csv", "tsv", "xls", "xlsx", "ini", "yaml", "toml", "ico"};

        for (String ext:ignoredExtensions) {
            if (path.endsWith("."+ext)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads a local HTML placeholder that centers a waiting message; it must run on the main
     * thread because it touches the WebView.
     */
    public void showLoadingPage() {
        binding.paymentView.loadData(
                "<!DOCTYPE html>\n" +
                        "                <html>\n" +
                        "                <head>\n" +
                        "                    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                        "                    <style>\n" +
                        "                        html, body {\n" +
                        "                            margin: 0;\n" +
                        "                            padding: 0;\n" +
                        "                            height: 100%;\n" +
                        "                            overflow: hidden;\n" +
                        "                        }\n" +
                        "                        \n" +
                        "                        .content {\n" +
                        "                            height: 100%;\n" +
                        "                            display: flex;\n" +
                        "                            align-items: center;\n" +
                        "                            justify-content: center;\n" +
                        "                            font-size: 20px;\n" +
                        "                        }\n" +
                        "                    </style>\n" +
                        "                </head>\n" +
                        "                <body>\n" +
                        "                    <div class=\"content\">\n" +
                        "درحال بارگزاری،لطفا صبور باشید" +
                        "                    </div>\n" +
                        "                </body>\n" +
                        "                </html>\n" +
                        "                ", "text/html", "UTF-8"
        );
    }

    /**
     * Shows the purchase outcome in a non-cancelable dialog, posted to the main thread. It returns
     * early when the fragment has no context.
     */
    @Override
    public void onResult(final boolean isSuccess, final String message,boolean allowRetry) {
        Handler handler = new Handler(Looper.getMainLooper());
        while (!handler.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return; // the fragment left its activity before this ran
                setLoading(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                if (isSuccess) {
                    // Success has one button, which sends the user home with a success message
                    // under the key "successMessgage" and posts a RefreshCountEvent.
                    builder.setMessage(message).setPositiveButton("بسیار خوب", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("successMessgage","با زدن کمه ی اتصال از وی پی ان خود لذت ببرید");
                            EventBus.getDefault().post(new ActionEvent(ActionEvent.ActionType.home, bundle));
                            EventBus.getDefault().post(new MainActivity2.RefreshCountEvent(true));
                        }
                    });
                } else {
                    builder.setMessage(message);
                    // With allowRetry, the retry button runs startPayment again with the same plan
                    // and form fields. Without it, the dialog only closes.
                    if(allowRetry) {
                        builder.setPositiveButton("تلاش مجدد", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                startPayment();
                            }
                        }).setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        builder.setPositiveButton("بسیار خوب", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                builder.setCancelable(false);
                builder.create().show();
            }
        }));
    }

    /**
     * Touches views, so it must run on the main thread. Hiding the page also hides its reload
     * overlay. The ProgressEvent always carries the opposite of flag.
     */
    public void setWebVisible(boolean flag) {
        if (!flag) {
            binding.paymentViewOverlay.setVisibility(View.GONE);
        }
        binding.paymentView.setVisibility(flag ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(!flag));
    }

    /**
     * Posts an ErrorDialogTask: its confirm button opens url through RetryClickListener, and its
     * cancel button closes the dialog through DismissClickListener.
     */
    @Override
    public void onRedirect(final String title,final String message,final String url,final boolean inApp) {
        Handler handler = new Handler(Looper.getMainLooper());
        while (!handler.post(new ErrorDialogTask(this,title,message,url,inApp)));
    }

    /**
     * Asks the user for text in a non-cancelable dialog. Continue passes the typed text, which may
     * be empty, to callback.onSelect and shows the loading overlay while the purchase goes on.
     * Cancel calls callback.onCancel and hides the overlay.
     */
    @Override
    public void onConfirm(final String title,final String message, final VpnAccountManager.ConfirmCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        while (!handler.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return; // the fragment left its activity before this ran
                setLoading(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(title);
                builder.setMessage(message);

                final EditText input = new EditText(getContext());
                builder.setView(input);

                builder.setPositiveButton("ادامه", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSelect(input.getText().toString());
                        setLoading(true);
                    }
                });
                builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                        dialog.dismiss();
                        setLoading(false);
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
            }
        }));
    }

    /**
     * Reads the ok, message and error query parameters of a raymanapp: URL. error "wasPaid" gives
     * a failure dialog without retry, and any other error value gives one with retry. When ok is
     * present at all, the purchase is verified through loginWithSelectedOperator, and
     * VerifyCallback shows message on success. A URL with both ok and error runs both branches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUrl(UrlEvent event) {
        try {
            Uri uri = event.uri;
            if ("raymanapp".equals(uri.getScheme())) {
                String okString = uri.getQueryParameter("ok");
                String messageString = uri.getQueryParameter("message");
                String errorString = uri.getQueryParameter("error");
                if (errorString != null) {
                    if (errorString.equals("wasPaid")) {
                        onResult(false,"پرداخت شما موفقیت آمیز بود اما ساخت وی پی ان با مشکل مواجه شد،لطفا با پشتیبانی تماس بگیرید", false);
                    } else {
                        onResult(false, "پرداخت موفقیت آمیز نبود،اگر مبلغی از حسابتان کسر شده مبلغ کمتر از ۴۸ ساعت به حساب شما برگشت داده می شود\n لطفا دوباره تلاش کنید", true);
                    }
                }
                if (okString != null) {
                    setLoading(true);
                    VpnAccountManager.getInstance(getContext().getApplicationContext()).loginWithSelectedOperator(true, new VerifyCallback(this,messageString));
                }
            }
        }catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Carries a result URI through EventBus to handleUrl.
     */
    public static class UrlEvent {
        Uri uri;
        public UrlEvent(Uri uri) {
            this.uri = uri;
        }
    }
}
