/*
 * Wraps a plain Dialog whose only content is a white, rounded, vertical card of tappable text
 * rows, sized as a fraction of the screen width. Builder collects the look and the item listener,
 * and build hands that same Builder to the dialog, which keeps it. The constructor uses only the
 * outside-touch flag and the width from it. setDatas reads the text colour, size, row height and
 * listener when it builds rows, so the usual order is build, setDatas, then show. A row tap goes
 * straight to the listener, and the dialog never closes on its own after a tap.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Centred list of choices, one row per entry of setDatas. A tap reports this dialog, the row and
 * its index to the item listener, which decides whether to close the dialog.
 */
public class NormalSelectionDialog {

    /**
     * Read again on every setDatas call and at each tap, so Builder setters called after build
     * still change rows built later and the listener used.
     */
    private final Builder builder;
    private final Dialog dialog;
    private final LinearLayout itemLayout;

    private NormalSelectionDialog(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Converts 8 dp to pixels, e.g. 16 px at density 2.0.
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        itemLayout.setBackground(background);
        dialog.setContentView(itemLayout);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Truncated to whole pixels: a 1080 px wide screen at the default 0.8 gives 864.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * builder.itemWidth);
            window.setAttributes(params);
        }
    }

    public void setDatas(List<String> datas) {
        // Clearing first makes each call replace the rows rather than append to them.
        itemLayout.removeAllViews();
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        // A null list is treated as empty, which leaves an empty card with no rows.
        List<String> items = datas == null ? new ArrayList<String>() : datas;
        for (int i = 0; i < items.size(); i++) {
            // Captured per row so each click reports its own index, counted from 0 in list order.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextColor(builder.itemTextColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.itemTextSize);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing and the dialog stays open.
                    if (builder.onItemListener != null) {
                        builder.onItemListener.onItemClick(NormalSelectionDialog.this, v, position);
                    }
                }
            });
            // Row height is converted from dp, e.g. the default 50 dp becomes 150 px at density
            // 3.0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) (builder.itemHeight * density));
            // A divider goes before every row but the first, so n rows get n - 1 dividers, and
            // each is 1 raw pixel high, not 1 dp.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
                itemLayout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            itemLayout.addView(item, params);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults used when the matching setter is never called: rows 50 dp high, 14 sp black
         * text, 80% of the screen width, and a touch outside closes the dialog.
         */
        private boolean canceledOnTouchOutside = true;
        private int itemTextColor = Color.BLACK;
        private int itemHeight = 50;
        private float itemWidth = 0.8f;
        private int itemTextSize = 14;
        private DialogInterface.OnItemClickListener<NormalSelectionDialog> onItemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** A colour resource id. */
        public Builder setItemTextColor(int colorRes) {
            // Resolved at once against the builder's context, so the field holds the ARGB colour
            // itself, not the id.
            this.itemTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /** Row height in dp. */
        public Builder setItemHeight(int heightDp) {
            this.itemHeight = heightDp;
            return this;
        }

        /** Dialog width as a fraction of the screen width. */
        public Builder setItemWidth(float widthFraction) {
            this.itemWidth = widthFraction;
            return this;
        }

        /** Text size in sp. */
        public Builder setItemTextSize(int sizeSp) {
            this.itemTextSize = sizeSp;
            return this;
        }

        public Builder setOnItemListener(DialogInterface.OnItemClickListener<NormalSelectionDialog> listener) {
            this.onItemListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog that shares this builder, so later setter calls reach
         * every dialog built from it through setDatas and taps.
         */
        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
