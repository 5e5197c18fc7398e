// Stand-in for the Tencent LiteAV SDK view com.tencent.rtmp.ui.TXCloudVideoView. The real view hosts
// the native video renderer, which exists on devices only; here it is a plain FrameLayout.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The real view overlays playback statistics; there are none without the renderer. */
    public void showLog(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The real view drops its render surface here; this one has none. */
    public void removeVideoView() {
    }
}
