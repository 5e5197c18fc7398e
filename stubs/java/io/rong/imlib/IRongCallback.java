// Stand-in for the RongCloud IM SDK (imlib 2.x): send callbacks.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class IRongCallback {

    public interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
