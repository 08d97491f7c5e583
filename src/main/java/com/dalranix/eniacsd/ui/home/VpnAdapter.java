/*
 * Binds each VPN in the given list to an item_vpn row and calls the listener with that row's VPN
 * on a tap. The list is kept as passed in, so whoever changes it must also notify the adapter.
 */
package com.dalranix.eniacsd.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.utils.models.VPN;

import java.util.List;

import app.vpn.core.VpnAccountManager;

/** The VPNs of the home screen's VPN list dialog: each one's flag, location and explanation. */
public class VpnAdapter extends RecyclerView.Adapter<VpnAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(VPN vpn);
    }

    private final List<VPN> vpns;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public VpnAdapter(List<VPN> vpns) {
        this.vpns = vpns;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vpn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VPN vpn = vpns.get(position);
        // Location and explanation are joined and parsed as HTML, so markup in them is rendered. A
        // null location becomes an empty string, which leaves a leading space.
        holder.location.setText(HtmlCompat.fromHtml((vpn.location == null ? "" : vpn.location) + " " + vpn.getExplain(),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        String flag = vpn.flag;
        if (flag != null) {
            VpnAccountManager manager = VpnAccountManager.getInstance(holder.itemView.getContext());
            // A flag that does not start with "http" is treated as a path on the backend host and
            // prefixed with primaryConfigs.getHost(). If those configs are not loaded, the path
            // goes to Glide unchanged.
            if (!flag.startsWith("http") && manager.primaryConfigs != null) {
                flag = manager.primaryConfigs.getHost() + flag;
            }
            // Glide is tied to the image view, so a load started for a recycled row is replaced by
            // the new row's load.
            Glide.with(holder.flag).load(flag).into(holder.flag);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(vpn);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vpns.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView location;

        Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.vpn_flag);
            location = view.findViewById(R.id.vpn_location);
        }
    }
}
