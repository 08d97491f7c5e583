/*
 * Builds the support screen: one button opens an email chooser prefilled with the support address,
 * device code and network info, another opens a link from the account manager, and a list shows
 * view-model items sorted before they reach the adapter. One second after the first load, a
 * refresh runs on the main thread unless the view is gone by then. Lifecycle callbacks post
 * progress and refresh-count events to the EventBus.
 */
package com.dalranix.eniacsd.ui.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SupportBinding;
import app.vpn.core.NetworkUtils;
import app.vpn.core.VpnAccountManager;

import org.greenrobot.eventbus.EventBus;

import com.dalranix.eniacsd.MainActivity2;

import support.SupportAdapter;
import support.SupportViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SupportFragment extends Fragment {

    private SupportAdapter adapter;
    /**
     * Set in onCreateView and nulled in onDestroyView; the delayed refresh checks it for null
     * before touching any view.
     */
    private SupportBinding binding;
    /**
     * Raw list handed to the adapter once; later data reaches the adapter through setItems, not
     * through this field.
     */
    private List items;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        SupportViewModel viewModel = new ViewModelProvider(this).get(SupportViewModel.class);

        binding = SupportBinding.inflate(inflater, container, false);
        binding.btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getContext() is null once the fragment is detached, so a late click throws
                    // here and the catch below swallows it.
                    VpnAccountManager vpnAccountManager = VpnAccountManager.getInstance(getContext().getApplicationContext());
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto:"));
                    Email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{vpnAccountManager.getSupportEmail()});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "مشکل در وی پی ان");
                    // The body holds the device code (or a placeholder when getDCode returns
                    // null), the current network info, and an empty section for the user's
                    // description.
                    Email.putExtra(Intent.EXTRA_TEXT, "سلام وی پی ان مشکل دارد:\n" +
                            "پیغام از دستگاه:\n" + (vpnAccountManager.getDCode() == null ? "CodeNotFound" : vpnAccountManager.getDCode())
                            + "\n" + "شبکه:\n" + NetworkUtils.getNetworkInfo(getContext())
                            + "\n" +
                            "شرح مشکل:\n" +
                            "...");
                    Intent intent = Intent.createChooser(Email, "Send email...");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Throwable t) {
                    // Any failure is only logged, so the click has no visible effect.
                    t.printStackTrace();
                }
            }
        });
        binding.btnTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    VpnAccountManager vpnAccountManager = VpnAccountManager.getInstance(getContext().getApplicationContext());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // startActivity throws ActivityNotFoundException when no app handles the link;
                    // the catch below only logs it.
                    intent.setData(Uri.parse(vpnAccountManager.getTelegramLink()));
                    startActivity(intent);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        ConstraintLayout root = binding.getRoot();
        items = new ArrayList();
        adapter = new SupportAdapter((ArrayList) items);
        binding.messages.setAdapter(adapter);
        // Bound to the view lifecycle owner, so no updates arrive after onDestroyView, when
        // binding is null and updateList would fail.
        viewModel.getItems().observe(getViewLifecycleOwner(), new Observer() {
            public void updateList(List items) {
                // Sorts the emitted list in place; its elements must be mutually Comparable, or
                // sort throws ClassCastException before the loading overlay is hidden.
                Collections.sort(items);
                adapter.setItems(items);
                binding.loadingParent.setVisibility(View.GONE);
            }

            @Override
            public void onChanged(Object o) {
                updateList((List) o);
            }
        });

        viewModel.loadItems(getContext());
        Handler handler = new Handler(Looper.getMainLooper());
        // Keep trying until the delayed refresh is accepted by the main looper
        while (!handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The post can fire after the view is destroyed; a null binding skips both the
                // loading overlay and the refresh.
                if (binding != null) {
                    binding.loadingParent.setVisibility(View.VISIBLE);
                    viewModel.refreshItems(getContext());
                }
            }

        }, 1 * 1000)) {

        }
        EventBus.getDefault().post(new MainActivity2.RefreshCountEvent(false));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with onAttach: attaching posts ProgressEvent with false, detaching posts it with
        // true.
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(true));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventBus.getDefault().post(new MainActivity2.ProgressEvent(false));
    }
}
