/*
 * Reports a verified purchase on the main thread. Both outcomes show a success dialog through the
 * fragment's onResult: the stored message when verification worked, a fixed notice when it didn't.
 */
package com.dalranix.eniacsd.ui.orderProduct;

class VerifyResultTask implements Runnable {
    final VerifyCallback callback;
    final boolean success;
    VerifyResultTask(VerifyCallback callback, boolean success) {
        this.callback=callback;
        this.success=success;
    }
    @Override
    public void run() {
        // onResult's posted dialog task hides this overlay again before showing the dialog.
        callback.fragment.setLoading(true);
        if (success) {
            callback.fragment.onResult(true,callback.message,false);
        } else {
            callback.fragment.onResult(true,"خرید شما موفق بود\nاما دریافت اطلاعات وی پی ان ناقض بود\nلطفا به صفحه اول برگردید و دکمه ی سبز بالای صفحه را بزنید تا تایمر وی پی ان آپدیت شود\nدر صورتی که مشکل داشتید با پشتیبانی تماس بگیرید",false);
        }
    }
}
