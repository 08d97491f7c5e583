package timer;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Shows the time left on the VPN in a TextView, once every interval. onFinish shows that no time is left and stops it. */
public class VpnCountdownTimer extends CountDownTimer {

    private final TextView textView;

    public VpnCountdownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are dropped. 90061000 ms is 1501 minutes, which shows as 1 day, 1 hour, 1
        // minute.
        long minutes = millisUntilFinished / 60000;
        textView.setText("زمان باقی مانده: " + minutes / 1440 + " روز و " + minutes / 60 % 24 + " ساعت و "
                + minutes % 60 + " دقیقه");
    }

    @Override
    public void onFinish() {
        // Shows 0 days, 0 hours, 0 minutes.
        onTick(0);
        cancel();
    }
}
