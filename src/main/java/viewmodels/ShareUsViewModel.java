/*
 * Fetches the share screen's configuration on a new thread for each call and posts the result,
 * which observers receive on the main thread.
 */
package viewmodels;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalranix.eniacsd.utils.models.ShareUsConfig;

import app.vpn.core.VpnAccountManager;

/** The share screen's explanation from the backend; null when it could not be fetched. */
public class ShareUsViewModel extends ViewModel {

    private final MutableLiveData<ShareUsConfig> config = new MutableLiveData<>();

    public LiveData<ShareUsConfig> getConfig() {
        return config;
    }

    public void fetchConfig(Context context) {
        VpnAccountManager manager = VpnAccountManager.getInstance(context);
        // fetchShareUsConfig returns its result directly, so it runs off the main thread and
        // postValue hands the result over. Overlapping calls each start a thread, and the last one
        // to finish sets the value.
        new Thread(() -> config.postValue(manager.fetchShareUsConfig())).start();
    }
}
