/*
 * Builds the list of installed apps on a background thread and hands it to the main thread. There,
 * filter narrows it by the search text into shown, the list the adapter binds.
 * App.selectedPackages holds the ticked packages: it is loaded from VpnAccountManager before the
 * list is built, read by each row, and replaced and saved by setSelected on each tick. binding is
 * null after onDestroyView, and the loader checks it both before and after posting, so a late
 * result is dropped.
 */
package com.dalranix.eniacsd.ui.appList;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.utils.models.App;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.databinding.FragmentAppListBinding;
import app.vpn.core.VpnAccountManager;

/**
 * The app selection screen: the installed apps, selected ones first; ticking one saves it among
 * VpnAccountManager's selected apps, and the radios set whether the VPN is only for them ("oth")
 * or leaves them out.
 */
public class AppListFragment extends Fragment {

    private FragmentAppListBinding binding;
    /**
     * Every loaded app in sort order, filled once on the main thread.
     */
    private final List<App> apps = new ArrayList<>();
    /**
     * The apps whose name contains the search text. The adapter's positions index this list.
     */
    private final List<App> shown = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppListBinding.inflate(inflater, container, false);
        VpnAccountManager manager = VpnAccountManager.getInstance(requireContext());
        binding.messages.setAdapter(adapter);
        // Any stored filter other than "oth" checks the exclude radio.
        if ("oth".equals(manager.getAppFilter())) {
            binding.radioJustSelected.setChecked(true);
        } else {
            binding.radioNotSelected.setChecked(true);
        }
        // Only this radio's listener saves. Picking the other radio unchecks this one and stores
        // "exc"; checking this one stores "oth".
        binding.radioJustSelected.setOnCheckedChangeListener((button, checked) ->
                manager.setAppFilter(checked ? "oth" : "exc"));
        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filter(query);
                return true;
            }
        });
        binding.loadingPrent.setVisibility(View.VISIBLE);
        PackageManager pm = requireContext().getPackageManager();
        String own = requireContext().getPackageName();
        new Thread(() -> {
            // The saved selection is loaded before the list is posted, so every row binds against
            // it.
            App.selectedPackages = manager.getSelectedApps();
            List<App> list = new ArrayList<>();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // This app is left out of the list.
                if (!info.packageName.equals(own)) {
                    list.add(new App(String.valueOf(info.loadLabel(pm)), info));
                }
            }
            Collections.sort(list);
            // The view may be destroyed while apps are loading. The second check inside the post
            // catches a destroy that happens between posting and running.
            if (binding != null) {
                binding.getRoot().post(() -> {
                    if (binding != null) {
                        apps.addAll(list);
                        // Applies the current query, so text typed during loading takes effect.
                        filter(binding.search.getQuery().toString());
                        binding.loadingPrent.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
        return binding.getRoot();
    }

    /**
     * A case-insensitive substring match in the root locale; an empty query keeps every app.
     * Example: "tel" keeps an app named "Telegram".
     */
    private void filter(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        shown.clear();
        for (App app : apps) {
            if (app.name.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(app);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setSelected(App app, boolean selected) {
        // Works on a copy and then replaces the shared list. Removing first means a package
        // appears at most once, however often it is ticked.
        List<String> packages = new ArrayList<>(App.selectedPackages);
        packages.remove(app.appInfo.packageName);
        if (selected) {
            packages.add(app.appInfo.packageName);
        }
        App.selectedPackages = packages;
        // The selection is saved on every tick; there is no separate save step.
        VpnAccountManager.getInstance(requireContext()).setSelectedApps(packages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            App app = shown.get(position);
            CheckBox check = (CheckBox) holder.itemView;
            // The listener is cleared before setChecked, so a recycled row's old listener does not
            // save a state for the app it showed before.
            check.setOnCheckedChangeListener(null);
            check.setText(app.name);
            check.setChecked(App.selectedPackages.contains(app.appInfo.packageName));
            check.setOnCheckedChangeListener((button, checked) -> setSelected(app, checked));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
