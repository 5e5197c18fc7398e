package android.databinding.generated.callback;

/**
 * Generated: wraps the app's own double-click guard (interfa.NoDoubleClickListener) and forwards a
 * click that passes it to the binding with the source id of the expression it stands for.
 */
public final class PerfectClickListener extends com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener {
    final Listener mListener;
    final int mSourceId;

    public PerfectClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onNoDoubleClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnNoDoubleClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnNoDoubleClick(int sourceId, android.view.View callbackArg_0);
    }
}
