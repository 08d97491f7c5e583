/*
 * Receives the account manager's verification result and posts it to the main thread as a
 * VerifyResultTask. It posts again until the looper accepts the task, and keeps the message to
 * show on success.
 */
package com.dalranix.eniacsd.ui.orderProduct;

import android.os.Handler;
import android.os.Looper;

import app.vpn.core.VpnAccountManager;

class VerifyCallback implements VpnAccountManager.CompletionCallback {

    final OrderProductFragment fragment;
    final String message;
    VerifyCallback(OrderProductFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onResult(final boolean success) {
        Handler handler = new Handler(Looper.getMainLooper());
        while (!handler.post(new VerifyResultTask(this,success)));
    }
}
