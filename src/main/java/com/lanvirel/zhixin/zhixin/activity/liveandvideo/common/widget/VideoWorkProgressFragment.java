/*
 * A dialog for a long video job that cannot be cancelled. It shows a title, a horizontal percent
 * bar and a stop control, and taps on the stop control go to the listener set by
 * setOnClickStopListener. The title travels in the arguments bundle from newInstance, so it is
 * still present when the fragment is recreated. Progress is kept in a field, so setProgress may be
 * called before the view exists or after it is gone; onCreateView shows the stored value.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.common.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog of a video job (publishing, generating): the job's title, a bar with the
 * percent, and a stop button handed to the caller's listener. It cannot be cancelled otherwise.
 */
public class VideoWorkProgressFragment extends DialogFragment {

    private static final String KEY_TEXT = "text";

    /**
     * Both view fields are non-null only between onCreateView and onDestroyView.
     */
    private ProgressBar progressBar;
    private TextView percentText;
    private View.OnClickListener stopListener;
    /**
     * Last value given to setProgress, applied when the view is built.
     */
    private int progress;

    public static VideoWorkProgressFragment newInstance(String text) {
        VideoWorkProgressFragment fragment = new VideoWorkProgressFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickStopListener(View.OnClickListener listener) {
        stopListener = listener;
    }

    /** progress: percent, 0-100. */
    public void setProgress(int progress) {
        this.progress = progress;
        // The bar and the percent text are set and cleared together, so checking one covers both.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentText.setText(progress + "%");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches do not dismiss it; only the caller does, for example
        // from the stop listener.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp in pixels, for example 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(getContext());
        title.setText(getArguments() == null ? "" : getArguments().getString(KEY_TEXT));
        root.addView(title);

        // The horizontal style attribute gives a determinate bar; a plain ProgressBar would be a
        // spinner.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        percentText = new TextView(getContext());
        percentText.setText(progress + "%");
        root.addView(percentText);

        TextView stop = new TextView(getContext());
        stop.setText("停止");
        stop.setTextColor(Color.RED);
        stop.setPadding(pad, pad / 2, pad, 0);
        // The listener is read at tap time, so setting it after the dialog is shown still works.
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopListener != null) {
                    stopListener.onClick(v);
                }
            }
        });
        root.addView(stop);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that setProgress after the view is gone only stores the value.
        progressBar = null;
        percentText = null;
    }
}
