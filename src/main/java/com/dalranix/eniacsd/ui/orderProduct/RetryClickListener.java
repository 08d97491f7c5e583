/*
 * Handles the confirm button of ErrorDialogTask's dialog by reopening the task's URL, in the
 * WebView or an outside app.
 */
package com.dalranix.eniacsd.ui.orderProduct;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask task;
    RetryClickListener(ErrorDialogTask task) {
        this.task=task;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.fragment.openPaymentUrl(task.url, task.inApp);
    }
}
