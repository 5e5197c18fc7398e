/*
 * Wraps a plain Dialog whose view is built once, in the constructor, from the values in a Builder:
 * a rounded white panel with an optional title, the message and a row of buttons. singleMode
 * chooses between one button that reports to singleListener and two buttons that report to
 * onclickListener. Texts, colours and sizes are copied into the views at build time, but listeners
 * are read from the Builder on each tap. show and dismiss pass straight to the wrapped Dialog, and
 * each build() makes a new Dialog.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.utils.DisplayHelper;

/**
 * Centered alert with a title, a message and either left and right buttons or one button. Its
 * view is built in code. The listeners get this dialog as their first argument; no button closes
 * the dialog by itself.
 */
public class NormalAlertDialog {

    /**
     * Kept so that the click handlers and addButton can read the listeners and buttonTextSize from
     * it.
     */
    private final Builder builder;
    private final Dialog dialog;

    private NormalAlertDialog(Builder builder) {
        // Assigned first, because addButton reads builder.buttonTextSize.
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        // Before setContentView, as window features require.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        int padding = (int) (20 * density);
        TextView titleView = new TextView(context);
        titleView.setText(builder.titleText);
        titleView.setTextColor(builder.titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        // Hidden by default; GONE also removes its top padding from the layout.
        titleView.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(context);
        contentView.setText(builder.contentText);
        contentView.setTextColor(builder.contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(padding, padding, padding, padding);
        // A minimum of 60 dp keeps a short or empty message from collapsing the panel.
        contentView.setMinHeight((int) (60 * density));
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonMargin = (int) (10 * density);
        // 10 dp at the sides and bottom, plus each button's 5 dp margin, leave 15 dp between the
        // buttons and the panel's side edges.
        buttons.setPadding(buttonMargin, 0, buttonMargin, buttonMargin);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Only the chosen set of buttons is built, so the other listener is never called.
        if (builder.singleMode) {
            final Button single = addButton(buttons, builder.singleButtonText, builder.singleButtonTextColor,
                    "#F5A623", density);
            single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a listener set on the Builder after build() still
                    // applies.
                    if (NormalAlertDialog.this.builder.singleListener != null) {
                        NormalAlertDialog.this.builder.singleListener.clickSingleButton(NormalAlertDialog.this, single);
                    }
                }
            });
        } else {
            final Button left = addButton(buttons, builder.leftButtonText, builder.leftButtonTextColor,
                    "#EEEEEE", density);
            final Button right = addButton(buttons, builder.rightButtonText, builder.rightButtonTextColor,
                    "#F5A623", density);
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NormalAlertDialog.this.builder.onclickListener != null) {
                        NormalAlertDialog.this.builder.onclickListener.clickLeftButton(NormalAlertDialog.this, left);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NormalAlertDialog.this.builder.onclickListener != null) {
                        NormalAlertDialog.this.builder.onclickListener.clickRightButton(NormalAlertDialog.this, right);
                    }
                }
            });
        }

        dialog.setContentView(root);
        // A touch outside closes the dialog unless the Builder turned this off; a button tap
        // closes it only if its listener calls dismiss().
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, so the panel's rounded corners show instead of the default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Three quarters of the width from DisplayHelper; a width of 1080 gives 810 px.
            params.width = (int) (DisplayHelper.getInstance(context).getWidth() * 0.75f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * Buttons have width 0 and weight 1, so two buttons split the row and a single one fills it;
     * each is 40 dp tall with a 5 dp margin on both sides.
     */
    private Button addButton(LinearLayout parent, String text, int textColor, String backgroundColor, float density) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.buttonTextSize);
        // Keeps the texts as given instead of upper-casing them.
        button.setAllCaps(false);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(backgroundColor));
        background.setCornerRadius(6 * density);
        button.setBackground(background);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (40 * density), 1f);
        int margin = (int) (5 * density);
        params.leftMargin = margin;
        params.rightMargin = margin;
        parent.addView(button, params);
        return button;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Collects the settings; each setter returns this for chaining, and build() can be called more
     * than once, each time making a new dialog.
     */
    public static class Builder {
        private final Context context;
        /**
         * Defaults: title hidden, two buttons, and a touch outside closes the dialog.
         */
        private boolean titleVisible = false;
        private String titleText = "温馨提示";
        private int titleTextColor = Color.parseColor("#333333");
        private int titleTextSize = 16;
        private String contentText = "";
        private int contentTextColor = Color.parseColor("#666666");
        private int contentTextSize = 14;
        private boolean singleMode = false;
        private String singleButtonText = "确定";
        private int singleButtonTextColor = Color.WHITE;
        private DialogInterface.OnSingleClickListener<NormalAlertDialog> singleListener;
        private String leftButtonText = "取消";
        private int leftButtonTextColor = Color.parseColor("#666666");
        private String rightButtonText = "确定";
        private int rightButtonTextColor = Color.WHITE;
        private int buttonTextSize = 14;
        private DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> onclickListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves a colour resource id when the setter is called; an ARGB value passed instead is
         * treated as a resource id.
         */
        private int color(@ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** Takes a color resource id, as the other color setters do. */
        public Builder setTitleTextColor(@ColorRes int colorRes) {
            this.titleTextColor = color(colorRes);
            return this;
        }

        /**
         * Sizes are in sp, because the constructor applies them with COMPLEX_UNIT_SP.
         */
        public Builder setTitleTextSize(int sp) {
            this.titleTextSize = sp;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(@ColorRes int colorRes) {
            this.contentTextColor = color(colorRes);
            return this;
        }

        public Builder setContentTextSize(int sp) {
            this.contentTextSize = sp;
            return this;
        }

        /**
         * true shows only the single button and uses singleListener; false shows the left and
         * right buttons with onclickListener.
         */
        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public Builder setSingleListener(DialogInterface.OnSingleClickListener<NormalAlertDialog> singleListener) {
            this.singleListener = singleListener;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(@ColorRes int colorRes) {
            this.leftButtonTextColor = color(colorRes);
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(@ColorRes int colorRes) {
            this.rightButtonTextColor = color(colorRes);
            return this;
        }

        public Builder setButtonTextSize(int sp) {
            this.buttonTextSize = sp;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> onclickListener) {
            this.onclickListener = onclickListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Values set on the Builder after this call do not change the built views, but listener
         * changes still take effect.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}
