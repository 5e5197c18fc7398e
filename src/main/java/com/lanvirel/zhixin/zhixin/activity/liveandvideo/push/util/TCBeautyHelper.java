/*
 * Keeps one BeautyParams object shared with the dialog, so the sliders write into the very object
 * getParams returns, and forwards each change to LiveRoom.setBeautyFilter. The helper keeps a
 * single dialog instance for its whole life, so every show and dismiss acts on that one.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.util;

import android.app.FragmentManager;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.liveroom.LiveRoom;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget.BeautyDialogFragment;

/**
 * Shows the beauty sliders and applies each change to the LiveRoom's camera filter.
 */
public class TCBeautyHelper {

    private final LiveRoom liveRoom;
    private final BeautyDialogFragment dialogFragment = new BeautyDialogFragment();
    private final BeautyDialogFragment.BeautyParams params = new BeautyDialogFragment.BeautyParams();

    public TCBeautyHelper(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
        // Handed over before the dialog is created, so its sliders start from these values rather
        // than the dialog's own defaults.
        dialogFragment.setBeautyParams(params);
        dialogFragment.setBeautyParamsListner(new BeautyDialogFragment.OnBeautyParamsChangeListener() {
            @Override
            public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams p) {
                // With no LiveRoom the sliders still update params; only the filter is left alone.
                if (TCBeautyHelper.this.liveRoom != null) {
                    TCBeautyHelper.this.liveRoom.setBeautyFilter(p.mBeautyStyle, p.mBeautyProgress, p.mWhiteProgress, p.mRuddyProgress);
                }
            }
        });
    }

    public BeautyDialogFragment.BeautyParams getParams() {
        return params;
    }

    public boolean isAdded() {
        return dialogFragment.isAdded();
    }

    public void show(FragmentManager manager, String tag) {
        dialogFragment.show(manager, tag);
    }

    public void dismiss() {
        dialogFragment.dismiss();
    }
}
