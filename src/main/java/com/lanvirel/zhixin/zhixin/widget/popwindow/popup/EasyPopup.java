/*
 * The setters only fill fields; apply builds a new PopupWindow from them and runs initViews, and
 * either show method calls apply itself when no window exists yet. Setters called after the window
 * exists take effect only at the next apply. setContentView must come first, because apply throws
 * without a content view and the context it stores is used to find the activity for dimming.
 * dimBackground saves the activity window's alpha before lowering it, and onDismiss puts the saved
 * value back.
 */
package com.lanvirel.zhixin.zhixin.widget.popwindow.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builder-style wrapper of a PopupWindow: the setters collect settings, apply builds the window
 * and hands its content to the OnViewListener, and the show methods place it. With background
 * dimming on, the activity's window is dimmed by the dim value while the popup shows.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    /** Vertical placement of showAtAnchorView, relative to the anchor. */
    public static final int V_CENTER = 0;
    public static final int V_ABOVE = 1;
    public static final int V_BELOW = 2;
    public static final int V_ALIGN_TOP = 3;
    public static final int V_ALIGN_BOTTOM = 4;
    /** Horizontal placement of showAtAnchorView, relative to the anchor. */
    public static final int H_CENTER = 0;
    public static final int H_LEFT = 1;
    public static final int H_RIGHT = 2;
    public static final int H_ALIGN_LEFT = 3;
    public static final int H_ALIGN_RIGHT = 4;

    /**
     * Kept from setContentView; only the activity lookup for dimming uses it.
     */
    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 leaves the PopupWindow's default animation.
     */
    private int animationStyle = -1;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private boolean backgroundDimEnable;
    /**
     * The window alpha while dimmed is 1 - dimValue, so the default 0.7 gives 0.3.
     */
    private float dimValue = 0.7f;
    private int inputMethodMode = PopupWindow.INPUT_METHOD_FROM_FOCUSABLE;
    /**
     * -1 leaves the PopupWindow's default soft input mode.
     */
    private int softInputMode = -1;
    private OnViewListener onViewListener;
    /**
     * The activity window's alpha from before dimming, restored in onDismiss.
     */
    private float savedAlpha = 1f;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        // Inflating without a parent drops the layout root's layout_ size attributes; the popup's
        // size comes from setWidth and setHeight.
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * Sets both focusable and outsideTouchable, so one call enables or disables dismissal by Back
     * and by an outside tap together.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusable = enable;
        this.outsideTouchable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setInputMethodMode(int mode) {
        this.inputMethodMode = mode;
        return this;
    }

    public EasyPopup setSoftInputMode(int mode) {
        this.softInputMode = mode;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    /**
     * Each call creates a new PopupWindow from the current fields, then gives initViews the
     * content view and this popup, so the listener can wire views and call dismiss.
     */
    public EasyPopup apply() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView must be called before apply");
        }
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setInputMethodMode(inputMethodMode);
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        // Registering this object makes onDismiss restore the dimmed activity window.
        popupWindow.setOnDismissListener(this);
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        // False before the first apply.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        ensureApplied();
        // Dimming happens before the window appears.
        dimBackground();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Places the popup beside the anchor: vertical is one of the V_ constants, horizontal one of
     * the H_ constants; x and y move it further.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        ensureApplied();
        // The popup is measured before showing so its size can be used in the offsets; sizes below
        // zero are measured unconstrained, so MATCH_PARENT is measured at content size.
        contentView.measure(measureSpec(width), measureSpec(height));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        // showAsDropDown puts the popup's top left at the anchor's bottom left plus x and y, so
        // V_BELOW needs no change; with an anchor 40 high and a popup 100 high, V_ABOVE subtracts
        // 140 and V_CENTER subtracts 70.
        switch (vertical) {
            case V_ABOVE:
                y -= popupHeight + anchor.getHeight();
                break;
            case V_ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case V_ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case V_CENTER:
                y -= anchor.getHeight() / 2 + popupHeight / 2;
                break;
            case V_BELOW:
            default:
                break;
        }
        // With no horizontal change the left edges line up; an anchor 100 wide and a popup 60 wide
        // give +20 for H_CENTER and +40 for H_ALIGN_RIGHT, lining up the right edges.
        switch (horizontal) {
            case H_LEFT:
                x -= popupWidth;
                break;
            case H_RIGHT:
                x += anchor.getWidth();
                break;
            case H_ALIGN_RIGHT:
                x -= popupWidth - anchor.getWidth();
                break;
            case H_CENTER:
                x += anchor.getWidth() / 2 - popupWidth / 2;
                break;
            case H_ALIGN_LEFT:
            default:
                break;
        }
        dimBackground();
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Only a popup with dimming enabled touches the window alpha here.
        Activity activity = findActivity();
        if (backgroundDimEnable && activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.alpha = savedAlpha;
            activity.getWindow().setAttributes(params);
        }
    }

    private void ensureApplied() {
        if (popupWindow == null) {
            apply();
        }
    }

    private static int measureSpec(int size) {
        // Non-negative sizes are exact; WRAP_CONTENT and MATCH_PARENT are negative and measure
        // unconstrained.
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void dimBackground() {
        Activity activity = findActivity();
        if (backgroundDimEnable && activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // The current alpha is saved before it changes, so onDismiss can restore it.
            savedAlpha = params.alpha;
            params.alpha = 1f - dimValue;
            activity.getWindow().setAttributes(params);
        }
    }

    private Activity findActivity() {
        Context c = context;
        // Unwraps base contexts until an Activity appears; a null or non-wrapper context gives
        // null and dimming is skipped.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
