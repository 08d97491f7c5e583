/*
 * Subscribes itself to EventBus once initBaseActivity is called, and turns VpnCommand events into
 * starting or stopping RyanService. Connecting first asks the system for VPN consent; when consent
 * already exists it calls onActivityResult itself, so RyanService is started only from that
 * method.
 */
package com.dalranix.eniacsd;

import android.content.Intent;
import android.net.VpnService;

import androidx.appcompat.app.AppCompatActivity;

import com.dalranix.eniacsd.vpn.VpnAction;
import com.dalranix.eniacsd.vpn.VpnCommand;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base of the app's activity: registers it on EventBus for its @Subscribe methods and carries
 * out VpnCommands. A command without an action connects when RyanService is disconnected and
 * disconnects otherwise; VpnAction.disconnect only disconnects.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Ties the consent screen's result back to onActivityResult.
     */
    private static final int VPN_PERMISSION_REQUEST = 24;

    protected void initBaseActivity() {
        // The guard matters because EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVpnCommand(VpnCommand command) {
        // While RyanService is not disconnected, every command only stops it; a disconnect command
        // with the service already disconnected does nothing.
        if (command.action == VpnAction.disconnect || RyanService.getState() != 0) {
            if (RyanService.getState() != 0) {
                startService(new Intent(this, RyanService.class).setAction(RyanService.ACTION_STOP));
            }
            return;
        }
        // prepare returns null once the user has granted VPN consent.
        Intent permission = VpnService.prepare(this);
        if (permission != null) {
            startActivityForResult(permission, VPN_PERMISSION_REQUEST);
        } else {
            // Feeds an OK result to the same path the consent screen would use.
            onActivityResult(VPN_PERMISSION_REQUEST, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refused consent (any other result code) starts nothing.
        if (requestCode == VPN_PERMISSION_REQUEST && resultCode == RESULT_OK) {
            startService(new Intent(this, RyanService.class));
        }
    }
}
