/*
 * Builds a vertical column of text entries from the Builder's ShareItem list and shows it at once
 * in a PopupWindow dropped below the anchor view. The constructor does all of this, so create both
 * builds and shows the menu. Each entry starts turned -90 degrees about its top edge and animates
 * flat, its start delayed by its index times the duration, so the entries open in order. Clicks
 * and closes go through a listener field that is read only when they happen, so setting it right
 * after create still catches them.
 */
package com.lanvirel.zhixin.zhixin.widget.flipshare;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under an anchor view whose entries flip open one after another. create shows it
 * at once; a tap on an entry reports its index and closes the menu, which then reports dismiss.
 */
public class FlipShareView {

    /**
     * Receives the menu's events. dismiss and onDismiss are both called, in that order, each time
     * the popup closes, so an implementer may override either one.
     */
    public interface OnFlipClickListener {
        void onItemClick(int position);

        default void dismiss() {
        }

        default void onDismiss() {
        }
    }

    private final PopupWindow popupWindow;
    /**
     * Not final, and null until setOnFlipClickListener is called. Each callback checks it at the
     * moment of the event.
     */
    private OnFlipClickListener onFlipClickListener;

    private FlipShareView(Builder builder) {
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The column's colour shows only through the 1-pixel top margins given to every entry but
        // the first, which makes it the separator colour.
        content.setBackgroundColor(builder.separateLineColor);
        int itemHeight = (int) (44 * density);
        // Entries are as wide as the anchor but never narrower than 120dp. At density 2, an anchor
        // 180 px wide gives 240 px.
        int width = Math.max(builder.anchor.getWidth(), (int) (120 * density));
        for (int i = 0; i < builder.items.size(); i++) {
            final int position = i;
            ShareItem item = builder.items.get(i);
            TextView itemView = new TextView(activity);
            itemView.setText(item.title);
            itemView.setTextColor(item.titleColor);
            itemView.setBackgroundColor(item.bgColor);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            itemView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, itemHeight);
            params.topMargin = i == 0 ? 0 : 1;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFlipClickListener != null) {
                        onFlipClickListener.onItemClick(position);
                    }
                    // The listener hears the click before the popup closes, so onItemClick always
                    // comes ahead of dismiss and onDismiss.
                    popupWindow.dismiss();
                }
            });
            // Each entry flips down from the one above, a little after it.
            itemView.setPivotY(0);
            itemView.setRotationX(-90);
            // With the default 150 ms, the third entry (index 2) waits 300 ms and is flat at 450
            // ms. The duration is widened to long before the multiplication.
            itemView.animate().rotationX(0).setStartDelay((long) builder.duration * i).setDuration(builder.duration).start();
            content.addView(itemView, params);
        }
        // The popup is focusable and outside-touchable, so a tap outside closes it and still fires
        // the dismiss listener below.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onFlipClickListener != null) {
                    onFlipClickListener.dismiss();
                    onFlipClickListener.onDismiss();
                }
            }
        });
        popupWindow.showAsDropDown(builder.anchor);
    }

    /**
     * Returns this so the call can chain straight off create.
     */
    public FlipShareView setOnFlipClickListener(OnFlipClickListener listener) {
        this.onFlipClickListener = listener;
        return this;
    }

    /**
     * Closes the popup through the same dismiss listener as a tap, so the listener's dismiss
     * callbacks run here too.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private final View anchor;
        private final List<ShareItem> items = new ArrayList<>();
        private int duration = 150;
        private int separateLineColor = Color.TRANSPARENT;

        public Builder(Activity activity, View anchor) {
            this.activity = activity;
            this.anchor = anchor;
        }

        public Builder addItem(ShareItem item) {
            items.add(item);
            return this;
        }

        /**
         * A null list is ignored. Otherwise the entries are appended, in order, after any added
         * before.
         */
        public Builder addItems(List<ShareItem> list) {
            if (list != null) {
                items.addAll(list);
            }
            return this;
        }

        /** Milliseconds each entry takes to flip open. */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setSeparateLineColor(int color) {
            this.separateLineColor = color;
            return this;
        }

        public FlipShareView create() {
            return new FlipShareView(this);
        }
    }
}
