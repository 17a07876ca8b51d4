/*
 * A CountDownTimer that drives one TextView. The caller chooses the total time and tick interval
 * and calls start(). Each tick shows the whole seconds left, and the finish step resets the text.
 */
package com.dalsalin.beijing.lsly.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** Disables the "send code" text while counting down, then restores it. */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates: with 59,500 ms left the text shows 59, and under 1,000 ms it
        // shows 0.
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }
}
