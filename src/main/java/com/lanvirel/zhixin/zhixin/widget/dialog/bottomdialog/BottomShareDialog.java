/*
 * Builds in code a full-width sheet pinned to the bottom of the screen, with a title and a single
 * row of targets. setTitle and setMenu return the sheet for chaining before show. setMenu reads
 * the visible items of a menu resource through MenuReader, wraps each in a BottomMenuItem and lays
 * the targets out at equal widths. Each tap closes the sheet first and then passes the target to
 * the listener's onItemClick.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Share sheet at the bottom of the screen: a title and a row of targets read from a menu
 * resource. A tap closes the sheet and reports the target through OnItemClickListener.onItemClick.
 */
public class BottomShareDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    /**
     * A plain row with no scrolling, so every target has to fit in the width.
     */
    private final LinearLayout itemRow;

    public BottomShareDialog(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = padding;
        root.addView(itemRow, rowParams);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity and a MATCH_PARENT width stretch the sheet across the foot of the
            // screen, and the transparent background drops the default frame.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public BottomShareDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public BottomShareDialog setMenu(int menuRes, final OnItemClickListener listener) {
        // Clearing first lets a later call replace the targets.
        itemRow.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (MenuItem menuItem : MenuReader.read(context, menuRes)) {
            final BottomMenuItem item = new BottomMenuItem(menuItem.getItemId(),
                    menuItem.getTitle() == null ? "" : menuItem.getTitle().toString(), menuItem.getIcon());
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes on every tap, even with no listener, and it closes before
                    // the listener runs.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly: four targets in a row 328 dp wide
            // get 82 dp each, and more targets only get narrower.
            itemRow.addView(view, new LinearLayout.LayoutParams(0, (int) (64 * density), 1));
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
