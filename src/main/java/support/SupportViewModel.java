/*
 * Publishes the support messages as LiveData. loadItems sets the messages VpnAccountManager has
 * kept, synchronously on the calling thread. refreshItems asks the manager to fetch, then posts
 * the kept list again whatever the outcome.
 */
package support;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalranix.eniacsd.utils.models.Message;

import java.util.ArrayList;
import java.util.List;

import app.vpn.core.VpnAccountManager;

/** The support screen's messages: those kept from the last fetch, then the backend's. */
public class SupportViewModel extends ViewModel {

    private final MutableLiveData<List<Message>> items = new MutableLiveData<>();

    public LiveData<List<Message>> getItems() {
        return items;
    }

    private static List<Message> kept(VpnAccountManager manager) {
        List<Message> messages = manager.getMessages();
        // A copy, so the LiveData value does not change when the manager's list does; null becomes
        // an empty list.
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    public void loadItems(Context context) {
        // setValue must be called on the main thread.
        items.setValue(kept(VpnAccountManager.getInstance(context)));
    }

    /** A failed fetch shows the kept messages again. */
    public void refreshItems(Context context) {
        VpnAccountManager manager = VpnAccountManager.getInstance(context);
        // postValue is used because the callback may run on another thread. success is ignored,
        // since the kept list is shown either way.
        manager.fetchMessages(success -> items.postValue(kept(manager)));
    }
}
