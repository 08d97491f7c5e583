package com.dalranix.eniacsd.ui.orderProduct;

import android.app.AlertDialog;

/**
 * Offers to open the redirect URL. Positive opens it in the app or externally, as given by inApp.
 * Negative only dismisses.
 */
class ErrorDialogTask implements Runnable {
    final OrderProductFragment fragment;
    final String title;
    final String message;
    final String url;
    final boolean inApp;
    ErrorDialogTask(OrderProductFragment fragment, String title, String message, String url, boolean inApp) {
        this.fragment=fragment;
        this.title=title;
        this.message=message;
        this.url = url;
        this.inApp = inApp;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) return; // the fragment left its activity before this ran
        fragment.setLoading(false);
        // Built from the fragment's getContext(), so it runs only while the fragment can supply one.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("بزن بریم", new RetryClickListener(this));
        builder.setNegativeButton("لغو", new DismissClickListener(this));

        builder.setCancelable(false);
        builder.create().show();
    }
}
