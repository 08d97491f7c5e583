/*
 * Handles the cancel button of the error dialog that ErrorDialogTask builds: it closes the dialog
 * and hides the fragment's loading overlay.
 */
package com.dalranix.eniacsd.ui.orderProduct;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ErrorDialogTask task;
    DismissClickListener(ErrorDialogTask task) {
        this.task=task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.fragment.setLoading(false);
    }
}
