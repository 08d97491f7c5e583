/*
 * Fetches the payment configuration from VpnAccountManager when the view is created, shows its
 * HTML explanation and the test button, and keeps the raw JSON for the order screen. The fetch
 * callback is posted to the main looper and dropped once onDestroyView has cleared binding. Both
 * buttons do nothing until a fetch has succeeded, because openOrder needs the kept JSON.
 */
package com.dalranix.eniacsd.ui.slideshow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.utils.models.PaymentConfig;
import com.google.gson.Gson;

import app.databinding.SlideshowBinding;
import app.vpn.core.VpnAccountManager;

/**
 * The get-a-VPN screen: the backend's plans explained, and the way to the order screen, to buy
 * (btnBuy) or to ask for the free test (btnTest, shown only while the test is available).
 */
public class SlideshowFragment extends Fragment {

    private SlideshowBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SlideshowBinding.inflate(inflater, container, false);
        binding.btnBuy.setOnClickListener(v -> openOrder(false));
        binding.btnTest.setOnClickListener(v -> openOrder(true));
        loadConfig();
        return binding.getRoot();
    }

    /**
     * Raw JSON of the last successful fetch, passed unparsed as the order screen's "config"
     * argument. It stays null until a fetch succeeds.
     */
    private String configJson;

    private void openOrder(boolean isTestRequested) {
        if (configJson == null) {
            return;
        }
        // The order screen receives the config and whether the free test was requested.
        Bundle bundle = new Bundle();
        bundle.putString("config", configJson);
        bundle.putBoolean("isTestRequested", isTestRequested);
        NavHostFragment.findNavController(this).navigate(R.id.nav_order, bundle);
    }

    private void loadConfig() {
        binding.loadingParent.setVisibility(View.VISIBLE);
        VpnAccountManager.getInstance(requireContext()).fetchPaymentConfig((success, json) ->
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (binding == null) {
                        return;
                    }
                    binding.loadingParent.setVisibility(View.GONE);
                    if (success) {
                        showConfig(json);
                    } else {
                        // After a failed fetch the dialog cannot be cancelled; its only button
                        // repeats loadConfig, which shows the spinner again.
                        new AlertDialog.Builder(requireContext())
                                .setMessage("لطفا اینترنت خود را چک کنید و دوباره تلاش کنید")
                                .setPositiveButton("تلاش دوباره", (dialog, which) -> loadConfig())
                                .setCancelable(false)
                                .show();
                    }
                }));
    }

    private void showConfig(String json) {
        configJson = json;
        PaymentConfig config = new Gson().fromJson(json, PaymentConfig.class);
        // A null explain loads an empty page.
        binding.htmlText.loadDataWithBaseURL(null, config.explain == null ? "" : config.explain, "text/html", "UTF-8", null);
        // isTestAvailable is a Boolean, so both null and false hide the button.
        binding.btnTest.setVisibility(Boolean.TRUE.equals(config.isTestAvailable) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
