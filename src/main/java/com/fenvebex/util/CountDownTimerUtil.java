package com.fenvebex.util;

import android.os.CountDownTimer;

/**
 * 倒计时：start() 之后每隔 countDownInterval 回调 onTick，到 millisInFuture 时回调 onFinish；
 * cancel() 停止。
 */
public abstract class CountDownTimerUtil extends CountDownTimer {

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
