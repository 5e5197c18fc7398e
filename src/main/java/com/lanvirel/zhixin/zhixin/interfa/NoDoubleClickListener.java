/*
 * Wraps View.OnClickListener so subclasses get onNoDoubleClick only for clicks from a different
 * view id than the last one, or clicks arriving more than MIN_CLICK_DELAY_TIME ms after the last
 * passed click on the same id.
 */
package com.lanvirel.zhixin.zhixin.interfa;

import android.view.View;

import java.util.Calendar;

/**
 *  防止2次点击的OnClickListener
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private int id = -1;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        int thisId = v.getId();
        if (id != thisId) {
            id = thisId;
            lastClickTime = currentTime;
            onNoDoubleClick(v);
            return;
        }
        // The test is strictly greater: a repeat click 1000 ms later is dropped and one 1001 ms
        // later passes. Dropped clicks do not reset the timer.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
