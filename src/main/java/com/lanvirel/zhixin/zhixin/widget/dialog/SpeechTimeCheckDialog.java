/*
 * Builds a fixed vertical card in code: a centred title, a line for the minutes left, a line for
 * the free minutes, a 0–100 progress bar with its percent line, and a full-width button. The
 * constructor lays these out with empty values. setDialogData fills them and can be called again
 * to refresh them. A tap on the button goes to the listener set through
 * setSpeechTimeCheckDialogListener, and the dialog stays open. Showing and closing use the
 * inherited Dialog methods.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows the speech translation time: the minutes left, the free minutes and how much of the
 * allowance is used, with a button to buy more time.
 */
public class SpeechTimeCheckDialog extends Dialog {

    /**
     * Called once per button tap while a listener is set; closing the dialog is left to the
     * implementer.
     */
    public interface SpeechTimeCheckDialogListener {
        void onBuyTimeClick();
    }

    /**
     * These stay empty, with the bar at 0, until setDialogData runs.
     */
    private final TextView leftTimeText;
    private final TextView totalTimeText;
    private final ProgressBar usedProgress;
    private final TextView percentText;
    private SpeechTimeCheckDialogListener listener;

    public SpeechTimeCheckDialog(Context context) {
        super(context);
        // Must run before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp converted to pixels, e.g. 40 px at density 2.0; the button's top margin is half of
        // it.
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView title = newText(context, "翻译时长", 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        leftTimeText = newText(context, "", 15);
        root.addView(leftTimeText);
        totalTimeText = newText(context, "", 15);
        root.addView(totalTimeText);
        // The horizontal style attribute makes this a bar rather than the default spinning circle,
        // and with max 100 its progress value reads as a percent.
        usedProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        usedProgress.setMax(100);
        root.addView(usedProgress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        percentText = newText(context, "", 13);
        root.addView(percentText);

        TextView buyButton = newText(context, "购买时长", 16);
        buyButton.setGravity(Gravity.CENTER);
        buyButton.setTextColor(Color.WHITE);
        buyButton.setBackgroundColor(Color.parseColor("#ffc000"));
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuyTimeClick();
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density));
        buttonParams.topMargin = padding / 2;
        root.addView(buyButton, buttonParams);

        setContentView(root);
        if (getWindow() != null) {
            // Transparent, so only the rounded white card shows and the default dialog frame does
            // not.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView newText(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // These top and bottom paddings are 8 raw pixels, not dp.
        view.setPadding(0, 8, 0, 8);
        return view;
    }

    public void setSpeechTimeCheckDialogListener(SpeechTimeCheckDialogListener listener) {
        this.listener = listener;
    }

    /**
     * totalTime is the free minutes, leftTime the minutes left, percent the share used (0–100).
     */
    public void setDialogData(String totalTime, String leftTime, int percent) {
        // Clamped so the bar and the percent line agree and stay in range: 130 shows as 100 and -5
        // as 0.
        int used = Math.max(0, Math.min(100, percent));
        // The minute strings are inserted as given, so a null shows as the text "null" through
        // string concatenation.
        leftTimeText.setText("剩余时长：" + leftTime + "分钟");
        totalTimeText.setText("免费时长：" + totalTime + "分钟");
        usedProgress.setProgress(used);
        percentText.setText("已使用" + used + "%");
    }
}
