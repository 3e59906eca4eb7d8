package app.common;

import android.os.CountDownTimer;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Counts the SMS-code resend wait down on the given button: the button is disabled and shows the
 * seconds left ("59s"), and on finish it is enabled again with the given text.
 */
public class CaptchaCountDownTimer extends CountDownTimer {
    public final AppCompatButton button;
    @StringRes
    public final int textRes;

    public CaptchaCountDownTimer(AppCompatButton button, long millisInFuture, @StringRes int textRes) {
        super(millisInFuture, 1000L);
        this.button = button;
        this.textRes = textRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999L) / 1000L + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(textRes);
    }
}
