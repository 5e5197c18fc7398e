/*
 * Builds in code a full-width sheet pinned to the bottom of the screen: a title, a horizontally
 * scrolling row of entries, and a cancel row that closes it. title and inflateMenu return the
 * sheet for chaining before show. inflateMenu reads the visible items of a menu resource through
 * MenuReader, wraps each in an Item and sends taps to the listener's click method. An entry tap
 * leaves the sheet open, so the listener must call dissmiss if the sheet should close.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet at the bottom of the screen with a title and one row of entries read from a menu
 * resource. A tap reports the entry through OnItemClickListener.click; the caller dismisses it.
 */
public class BottomDialog {

    /**
     * Kept for inflateMenu, which builds its views and reads the menu with it.
     */
    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    /**
     * Sits inside a HorizontalScrollView, so entries that are wider in total than the sheet scroll
     * sideways instead of being squeezed.
     */
    private final LinearLayout itemRow;

    public BottomDialog(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp of padding goes around the content and above both the row and the cancel row, e.g.
        // 32 px at density 2.0.
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(itemRow);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = padding;
        root.addView(scroll, scrollParams);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.DKGRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Closes the sheet without calling any item listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        cancelParams.topMargin = padding;
        root.addView(cancel, cancelParams);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with a MATCH_PARENT width stretches the sheet across the foot of the
            // screen, and the transparent background drops the default dialog frame.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public BottomDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public BottomDialog inflateMenu(int menuRes, final OnItemClickListener listener) {
        // Clearing first lets a second call replace the entries instead of adding to them.
        itemRow.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // Entries appear in menu order, and hidden menu items are already left out by MenuReader.
        for (MenuItem menuItem : MenuReader.read(context, menuRes)) {
            final Item item = new Item(menuItem.getItemId(),
                    menuItem.getTitle() == null ? "" : menuItem.getTitle().toString(), menuItem.getIcon());
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener entries do nothing; only click is called, never
                    // onItemClick.
                    if (listener != null) {
                        listener.click(item);
                    }
                }
            });
            // Each entry is a fixed 72 x 64 dp, so six entries take 432 dp and scroll on a screen
            // 360 dp wide.
            itemRow.addView(view, new LinearLayout.LayoutParams((int) (72 * density), (int) (64 * density)));
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dissmiss() {
        dialog.dismiss();
    }
}
