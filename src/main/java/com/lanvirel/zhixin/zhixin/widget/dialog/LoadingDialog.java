/*
 * Builds its content in code in the constructor: a rounded, translucent dark box holding a
 * ProgressBar and a message TextView. setMessage can change or hide the text while the dialog is
 * shown. The static factories all return a new LoadingDialog, and only show displays it.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and an optional line of text, shown over the screen while a
 * request runs. The back key closes it; a touch outside does not. Its view is built in code.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context, String message) {
        super(context);
        // Must come before setContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (110 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        // Created before the setMessage call below, which needs it.
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        box.addView(messageView, textParams);
        setMessage(message);

        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded box show, without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // Null or empty text hides the line, leaving just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * Builds the dialog without showing it.
     */
    public static Dialog create(Context context, String message) {
        return new LoadingDialog(context, message);
    }

    /**
     * Same as create.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        return create(context, message);
    }

    /**
     * Same as create.
     */
    public static Dialog createDialog(Context context, String message) {
        return create(context, message);
    }

    /**
     * Builds the dialog and shows it at once.
     */
    public static Dialog show(Context context, String message) {
        // The returned dialog is what the caller later dismisses.
        Dialog dialog = create(context, message);
        dialog.show();
        return dialog;
    }
}
