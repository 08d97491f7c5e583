/*
 * Binds Message items to item_message rows whose root view is itself the TextView. Each row's
 * background comes from its message, and a tap calls the message's openAction with the tapped
 * view's context. setItems replaces the contents of the list given to the constructor, so the
 * caller's list changes too.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalranix.eniacsd.R;
import com.dalranix.eniacsd.utils.models.Message;

import java.util.ArrayList;
import java.util.List;

/** The support screen's messages, each on the background of its type; a tap opens its action. */
public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.Holder> {

    /**
     * The caller's list, changed in place by setItems.
     */
    private final ArrayList<Message> items;

    public SupportAdapter(ArrayList<Message> items) {
        this.items = items;
    }

    public void setItems(List<Message> messages) {
        items.clear();
        items.addAll(messages);
        // Refreshes the whole list; no per-item changes are computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Message message = items.get(position);
        holder.text.setText(message.message);
        holder.text.setBackgroundResource(message.getBackgroundResource());
        holder.text.setOnClickListener(v -> message.openAction(v.getContext()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            // The row layout's root must be a TextView, or this cast throws.
            text = (TextView) view;
        }
    }
}
