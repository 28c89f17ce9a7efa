/*
 * Wraps Android's CountDownTimer so a subclass supplies onTick and onFinish as plain abstract
 * methods, and the inner timer forwards each callback to them. Calling start again restarts the
 * count from the full length. After stop cancels the timer, neither callback runs.
 */
package com.selvovel.ads.helper;

import android.os.CountDownTimer;

/**
 * A countdown of millisInFuture ms ticking every countDownInterval ms, that can be stopped.
 */
public abstract class CustomTimer {
    private final CountDownTimer timer;

    public CustomTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CustomTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CustomTimer.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.cancel();
    }
}
