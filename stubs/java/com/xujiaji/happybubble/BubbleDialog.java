// Stand-in for HappyBubble (com.xujiaji.happybubble.BubbleDialog): a dialog showing its content in
// a BubbleLayout next to the clicked view, below it or, when there is no room there, above it.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Places the bubble centred under or over the clicked view, kept on screen, with its arrow turned
 * toward the view; unlike HappyBubble, it never puts the bubble beside the view, so
 * Auto.LEFT_AND_RIGHT still gives above or below.
 */
public class BubbleDialog extends Dialog {
    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private boolean calBar;
    private Auto auto;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubbleLayout = new BubbleLayout(context);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    /** Whether the status bar height is taken off the window position. */
    public BubbleDialog calBar(boolean cal) {
        calBar = cal;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        if (isShowing()) {
            position();
        }
        return this;
    }

    @Override
    public void show() {
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubbleLayout.removeAllViews();
            bubbleLayout.addView(contentView);
        }
        if (bubbleLayout.getParent() == null) {
            setContentView(bubbleLayout);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        position();
        super.show();
    }

    private void position() {
        Window window = getWindow();
        if (window == null || clickedView == null) {
            return;
        }
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        int width = bubbleLayout.getMeasuredWidth();
        int height = bubbleLayout.getMeasuredHeight();
        int statusBar = 0;
        if (calBar) {
            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBar = id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
        }
        int below = location[1] + clickedView.getHeight();
        // With no Auto set the bubble always goes below; with one, it goes above only when it
        // would run past the bottom and the space above the view holds it.
        boolean down = auto == null || below + height <= metrics.heightPixels || location[1] < height;
        int x = Math.max(0, Math.min(location[0] + clickedView.getWidth() / 2 - width / 2, metrics.widthPixels - width));
        int y = (down ? below : location[1] - height) - statusBar;
        bubbleLayout.setLook(down, location[0] + clickedView.getWidth() / 2f - x);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = Math.max(0, y);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
