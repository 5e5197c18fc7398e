/*
 * A bottom menu built in code: a vertical LinearLayout of rows whose clicks report the row index.
 * show records the activity, dims its window to alpha 0.5 and shows the menu at the bottom of the
 * decor view; the dismiss listener restores alpha 1 and clears the recorded activity. With a
 * listener set, a tap only reports, so closing is left to the listener; without one, any tap just
 * closes the menu.
 */
package com.lanvirel.zhixin.zhixin.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom menu for making a short video: 拍摄 (0), 编辑 (1), 上传 (2) and 取消 (3). A tap reports its
 * row to the OnSelectedListener, which closes the menu. The screen behind is dimmed while it shows.
 */
public class SelectPopupWindow extends PopupWindow {

    public interface OnSelectedListener {
        void onSelected(View view, int position);
    }

    /**
     * The order of this array fixes the positions reported to the listener.
     */
    private static final String[] ITEMS = {"拍摄", "编辑", "上传", "取消"};

    private OnSelectedListener onSelectedListener;
    /**
     * The activity whose window alpha is changed; null while the menu is not showing.
     */
    private Activity shownIn;

    public SelectPopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The grey background shows through the gaps between the white rows and acts as dividers.
        content.setBackgroundColor(Color.parseColor("#eeeeee"));
        for (int i = 0; i < ITEMS.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.BLACK);
            item.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // The cancel row stands apart from the others.
            params.topMargin = i == ITEMS.length - 1 ? (int) (8 * density) : (i == 0 ? 0 : 1);
            // Each row captures its own index in the final local position.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(v, position);
                    } else {
                        close();
                    }
                }
            });
            content.addView(item, params);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let the Back key or a tap outside the menu dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Alpha is restored before shownIn is cleared; in the other order
                // setBackgroundAlpha would find null and leave the screen dimmed.
                setBackgroundAlpha(1f);
                shownIn = null;
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public void show(Activity activity) {
        // shownIn has to be set first, or setBackgroundAlpha does nothing and the screen is not
        // dimmed.
        shownIn = activity;
        setBackgroundAlpha(0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void close() {
        dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        if (shownIn != null) {
            WindowManager.LayoutParams params = shownIn.getWindow().getAttributes();
            params.alpha = alpha;
            shownIn.getWindow().setAttributes(params);
        }
    }
}
