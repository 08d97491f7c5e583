package com.dalranix.eniacsd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalranix.eniacsd.ui.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;

import app.vpn.core.VpnAccountManager;

/**
 * Registered by MainActivity2 for connectivity changes: the home screen re-checks its slow-network
 * warning, and a move to another network asks for the operator again (MainActivity2.OperatorRequestEvent).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Posted on every connectivity broadcast, even without a real change; the home screen
        // re-checks the network itself.
        EventBus.getDefault().post(new HomeFragment.LowNetworkEvent());
        // Asks for the operator only when the network text differs from the saved one.
        VpnAccountManager.getInstance(context.getApplicationContext()).refreshNetworkIfStale();
    }
}
