// Stand-in for the DanmakuFlameMaster view master.flame.danmaku.ui.widget.DanmakuView, for layouts
// that declare it: a plain View implementing IDanmakuView. It has no comment renderer.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends View implements IDanmakuView {
    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
