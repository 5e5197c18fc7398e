/*
 * Builds its layout in code when the dialog is created: a white vertical column with a label and a
 * SeekBar per setting, placed full width at the bottom of the screen. The sliders start from the
 * current BeautyParams and write straight into that object, so a caller sharing the object sees
 * every change without copying anything back.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Bottom sheet with three sliders (smoothing, whitening, ruddiness, 0-9) for the camera's beauty
 * filter. Each change goes to the listener with the whole parameter set.
 */
public class BeautyDialogFragment extends DialogFragment {

    public static final int BEAUTY_STYLE_SMOOTH = 0;

    /** The filter settings, as LiveRoom.setBeautyFilter takes them. */
    public static class BeautyParams {
        /**
         * The dialog does not change the style; only the three progress values follow the sliders.
         */
        public int mBeautyStyle = BEAUTY_STYLE_SMOOTH;
        /**
         * Defaults used when no params are handed in: smoothing 5, whitening 3, ruddiness 2, each
         * inside the sliders' 0-9 range.
         */
        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
    }

    public interface OnBeautyParamsChangeListener {
        void onBeautyParamsChange(BeautyParams params);
    }

    private BeautyParams params = new BeautyParams();
    private OnBeautyParamsChangeListener listener;

    /**
     * Replaces the object rather than copying it, and must be called before the dialog is created
     * for the sliders to start at its values.
     */
    public void setBeautyParams(BeautyParams params) {
        this.params = params;
    }

    public void setBeautyParamsListner(OnBeautyParamsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels: at density 3 this gives 48 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // The last argument picks the field the slider writes: 0 smoothing, 1 whitening, 2
        // ruddiness.
        addSlider(root, "磨皮", params.mBeautyProgress, 0);
        addSlider(root, "美白", params.mWhiteProgress, 1);
        addSlider(root, "红润", params.mRuddyProgress, 2);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the white column visible, held to the
            // bottom edge at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void addSlider(LinearLayout root, String label, int value, final int which) {
        TextView title = new TextView(getActivity());
        title.setText(label);
        root.addView(title);
        SeekBar bar = new SeekBar(getActivity());
        bar.setMax(9);
        // The start value is set before the listener is attached, so opening the dialog sends
        // nothing to the listener.
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any index other than 0 or 1 lands on ruddiness. Changes made in code are
                // forwarded as well as touches, since fromUser is not checked.
                if (which == 0) {
                    params.mBeautyProgress = progress;
                } else if (which == 1) {
                    params.mWhiteProgress = progress;
                } else {
                    params.mRuddyProgress = progress;
                }
                if (listener != null) {
                    listener.onBeautyParamsChange(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
