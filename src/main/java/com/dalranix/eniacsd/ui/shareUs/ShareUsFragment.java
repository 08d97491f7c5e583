/*
 * Shows a sharing screen: it loads a config through ShareUsViewModel, renders its HTML in a
 * WebView, and offers a share button and a dialog for entering an introducer code. onCreateView
 * observes the config LiveData and calls loadConfig, which shows the loading view and asks the
 * view model to fetch. A non-null result hides the loading view and loads the HTML. A null result
 * opens a retry dialog that the user cannot cancel, and it calls loadConfig again. A submitted
 * code goes to VpnAccountManager, and its callback moves the result onto the main thread, logs in
 * on success and shows a message dialog in every case.
 */
package com.dalranix.eniacsd.ui.shareUs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShareUsBinding;

import app.vpn.core.VpnAccountManager;

import org.greenrobot.eventbus.EventBus;

import com.dalranix.eniacsd.MainActivity2;
import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.utils.models.ShareUsConfig;

import viewmodels.ShareUsViewModel;

public class ShareUsFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private ShareUsBinding binding;
     private ShareUsConfig config;
    /**
     * Holds only the retry dialog, so a new load error can dismiss the previous one before showing
     * another. Message dialogs are not kept here.
     */
    private AlertDialog dialog;
    private void showConfig(ShareUsConfig config){

try {
    // The loading view is hidden on the calling thread, while the HTML load is posted to the main
    // looper.
    binding.loadingParent.setVisibility(View.GONE);
    this.config = config;
    Handler mainThread = new Handler(Looper.getMainLooper());

// Keeps posting until the runnable is queued on the main thread
while (!mainThread.post(new Runnable() {
    @Override
    public void run() {
        try {
            // The HTML string from the config is loaded with a null base URL as UTF-8 text.
            binding.webview.loadDataWithBaseURL(null, config.shareUsExplain, "text/html", "UTF-8", null);
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
})){}
}catch (Throwable e){
    e.printStackTrace();
}
    }

    /**
     * The code is passed on exactly as typed, and an empty string is not rejected here. The
     * loading view stays visible until the callback's posted runnable hides it.
     */
    private void submitCode(String code){
        binding.loadingParent.setVisibility(View.VISIBLE);
        VpnAccountManager.getInstance(getContext().getApplicationContext()).submitIntroducerCode(code, new VpnAccountManager.ResultCallback() {
            @Override
            public void onComplete(boolean success,String message) {
                // onComplete may run on any thread, so all view work is posted to the main looper.
                Handler mainThread = new Handler(Looper.getMainLooper());
                while (!mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding == null) return; // the view was destroyed before this ran
                        // This checks the saved state in the manager rather than success, so the
                        // button hides whenever a code is saved, whatever this call returned.
                        if (VpnAccountManager.getInstance(getContext().getApplicationContext()).isIntroducerSaved()){
                            binding.btnIntrodus.setVisibility(View.GONE);
                        }
                        binding.loadingParent.setVisibility(View.GONE);
                        if (success){
                            // Only on success does it log in again with the selected operator and
                            // ask for a count refresh.
                            VpnAccountManager.getInstance(getContext().getApplicationContext()).loginWithSelectedOperator(true,null);
                            EventBus.getDefault().post(new MainActivity2.RefreshCountEvent(true));
                        }
                        // The error flag is the inverse of success, so a successful message is
                        // shown without the error title.
                        showMessageDialog(message,!success);
                    }
                })){}
            }
        });
    }

    private void shareAppLink(){
        try {
            // Any failure while sharing is caught and only printed.
            VpnAccountManager.getInstance(getContext().getApplicationContext()).shareAppLink();

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    private void showErrorDialog(ShareUsViewModel viewModel) {
        // Dismisses the earlier retry dialog first, so repeated failures leave at most one of
        // these dialogs on screen.
        if (dialog!=null){
            dialog.dismiss();
        }
         AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("خطا");
        builder.setMessage("لطفا اینترنت خود را چک کنید و دوباره تلاش کنید");
        builder.setPositiveButton("تلاش دوباره", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               // A retry shows the loading view and fetches again. The result arrives through the
               // same observer, which may open this dialog again.
               loadConfig(viewModel);
               dialog.dismiss();
            }
        });
        // The dialog cannot be cancelled, so the user can only leave it through the retry button.
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    private void showMessageDialog(String message,boolean error){
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The title is set only for errors.
        if (error){
        builder.setTitle("خطا");}
        builder.setMessage(message);
        builder.setPositiveButton("بسیار خوب", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // This dialog is not stored in the dialog field, so showErrorDialog will not dismiss it.
        AlertDialog ad = builder.create();
        ad.show();
    }
    private void showCodeInputDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage("اگر کد معرف دارید،کد را وارد کنید و جایزه بگیرید");
        // Inflated with no parent. The view with id dialog_title is used as the text field.
        View viewInflated = getLayoutInflater().inflate(R.layout.custom_dialog_input, null);
        final EditText input=viewInflated.findViewById(R.id.dialog_title); input.setHint("کد را اینجا وارد کنید");
        builder.setView(viewInflated);

        builder.setPositiveButton("ثبت", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read when the user confirms. The dialog is then closed by the
                // framework's default handling of the positive button.
                submitCode(input.getText().toString());
            }
        });
        builder.setNegativeButton("لغو", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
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
           // Scoped to the fragment, so it outlives view recreation, while the observer below is
           // tied to the view lifecycle.
           final ShareUsViewModel viewModel =
                new ViewModelProvider(this).get(ShareUsViewModel.class);

        binding = ShareUsBinding.inflate(inflater, container, false);
        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAppLink();
            }
        });
        binding.btnIntrodus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCodeInputDialog();
            }
        });

           // The observer is bound to the view lifecycle. A null config is treated as a failed
           // load and opens the retry dialog.
           viewModel.getConfig().observe(getViewLifecycleOwner(), new Observer<ShareUsConfig>() {
            @Override
            public void onChanged(ShareUsConfig config) {
                        if (config != null) {

                       showConfig(config);
                        } else {

                            showErrorDialog(viewModel);

                        }
            }
        });

        // The fetch starts after the observer is registered, so its result is delivered to this
        // view.
        loadConfig(viewModel);
        final ConstraintLayout root = binding.getRoot();



              binding.webview.getSettings().setJavaScriptEnabled(true);
            // With a WebViewClient set, link taps inside the HTML load in this WebView instead of
            // being handed to another app.
            binding.webview.setWebViewClient(new WebViewClient());
            binding.webview.setWebChromeClient(new WebChromeClient());

            // Hides the code entry once an introducer code has already been saved.
            if (VpnAccountManager.getInstance(getContext().getApplicationContext()).isIntroducerSaved()){
            binding.btnIntrodus.setVisibility(View.GONE);
}
        return root;
    }



    // Releases the view binding
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Paired with onAttach, which posts false.
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(true));
    }

    /**
     * Requires a live binding, so it may only be called while the view exists.
     */
    public void loadConfig(ShareUsViewModel viewModel) {


           binding.loadingParent.setVisibility(View.VISIBLE);
          viewModel.fetchConfig(getContext());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(false));
    }
}
