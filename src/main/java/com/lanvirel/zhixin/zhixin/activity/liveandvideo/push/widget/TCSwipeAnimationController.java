package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A horizontal swipe on the screen slides the controls layer out to the right (clear screen) and a
 * swipe back to the left brings it in again.
 */
public class TCSwipeAnimationController {

    private static final long DURATION = 250;

    private final int touchSlop;
    private View animationView;
    private float downX;
    private float downY;
    private boolean hidden;

    public TCSwipeAnimationController(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimationView(View view) {
        animationView = view;
    }

    public boolean processEvent(MotionEvent event) {
        if (animationView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // A swipe counts when it goes at least a quarter of the view's width and more
                // sideways than up or down.
                float distance = Math.max(touchSlop, animationView.getWidth() / 4f);
                if (Math.abs(dx) > distance && Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0 && !hidden) {
                        hidden = true;
                        animationView.animate().translationX(animationView.getWidth()).setDuration(DURATION).start();
                    } else if (dx < 0 && hidden) {
                        hidden = false;
                        animationView.animate().translationX(0).setDuration(DURATION).start();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
