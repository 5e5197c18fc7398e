/*
 * A horizontal control bar, built in code, that shows the playback state it is given and passes
 * the user's taps on to a MediaControlImpl. The owner pushes state in through setPlayState,
 * setProgress, setPageType and setDanmuState. The bar never changes these itself, so a tap on play
 * or on the danmaku switch changes the icon or label only once the owner calls back. The time text
 * follows a drag, but the seek is reported only once, on release.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.play.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The player's bottom bar: play/pause, the progress bar with played and total time, the danmaku
 * switch and the full-screen switch. It reports the user's taps to its MediaControlImpl.
 */
public class MediaController extends LinearLayout {

    /** EXPAND: full screen (landscape); SHRINK: in the page (portrait). */
    public enum PageType {
        /**
         * setPageType picks the full-screen button's label from these.
         */
        EXPAND, SHRINK
    }

    public interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onDanmuTurn();

        /** seconds: where the user let go of the progress bar. */
        void onProgressTurn(int seconds);
    }

    private final ImageView playButton;
    private final SeekBar progressBar;
    private final TextView timeText;
    private final TextView danmuButton;
    private final TextView pageButton;
    /**
     * Null until setMediaControl is called; every tap handler checks it, so taps before then do
     * nothing.
     */
    private MediaControlImpl controlImpl;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Half-transparent black, so the video shows through the bar.
        setBackgroundColor(0x80000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlImpl != null) {
                    controlImpl.onPlayTurn();
                }
            }
        });
        addView(playButton);

        progressBar = new SeekBar(context);
        // A max of 0 keeps the thumb at the start until the first setProgress brings a duration.
        progressBar.setMax(0);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the text here; setProgress updates the text itself, so
                // programmatic changes are not written twice.
                if (fromUser) {
                    updateTime(progress, seekBar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reporting on release gives one seek per drag rather than one per movement.
                if (controlImpl != null) {
                    controlImpl.onProgressTurn(seekBar.getProgress());
                }
            }
        });
        // Width 0 with weight 1 lets the bar take all the width the buttons leave.
        addView(progressBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        timeText = newTextButton(context, "00:00/00:00");
        addView(timeText);

        danmuButton = newTextButton(context, "弹幕开");
        danmuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlImpl != null) {
                    controlImpl.onDanmuTurn();
                }
            }
        });
        addView(danmuButton);

        pageButton = newTextButton(context, "全屏");
        pageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlImpl != null) {
                    controlImpl.onPageTurn();
                }
            }
        });
        addView(pageButton);
    }

    private static TextView newTextButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    public void setMediaControl(MediaControlImpl impl) {
        controlImpl = impl;
    }

    public void setPlayState(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setPageType(PageType type) {
        pageButton.setText(type == PageType.EXPAND ? "退出全屏" : "全屏");
    }

    public void setPageSwitchVisible(boolean visible) {
        pageButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDanmuState(boolean on) {
        danmuButton.setText(on ? "弹幕开" : "弹幕关");
    }

    public void setDanmuSwitchVisible(boolean visible) {
        danmuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Played and total time, in seconds. */
    public void setProgress(int seconds, int durationSeconds) {
        // A negative duration becomes 0. SeekBar keeps progress within 0..max, so a position past
        // the duration pins the thumb at the end.
        progressBar.setMax(Math.max(0, durationSeconds));
        progressBar.setProgress(seconds);
        // The text uses the values as given rather than the clamped bar values; format turns
        // negatives into 0.
        updateTime(seconds, durationSeconds);
    }

    private void updateTime(int seconds, int durationSeconds) {
        timeText.setText(format(seconds) + "/" + format(durationSeconds));
    }

    private static String format(int seconds) {
        // Example: 125 gives "02:05", and 6000 gives "100:00" because %02d widens. Locale.US keeps
        // ASCII digits whatever the device locale.
        seconds = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
