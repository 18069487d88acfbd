/*
 * Forwards each tick and the final call of Android's CountDownTimer to a Callback given at
 * construction; counting begins only once start() is called.
 */
package com.taldelia.shihuatong.ui.view;

import android.os.CountDownTimer;

/**
 * CountDownTimer that hands its ticks and its end to a Callback (verification-code buttons).
 */
public class CommonCountDownTimer extends CountDownTimer {
    private final Callback callback;

    public CommonCountDownTimer(long millisInFuture, long countDownInterval, Callback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null callback is allowed; ticks and the finish are then dropped silently.
        if (callback != null) callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (callback != null) callback.onFinish();
    }

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
