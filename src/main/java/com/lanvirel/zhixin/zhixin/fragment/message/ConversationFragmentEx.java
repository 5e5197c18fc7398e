/*
 * Extends the Rong IM kit's conversation screen with scroll-to-end on toggles, conversation
 * removal by broadcast, and several inherited prompts turned off. onCreate installs a
 * human-evaluation listener on the shared RongIMClient that only logs what it receives.
 * onCreateView looks up the extension bar and message ListView in the inflated parent layout, then
 * registers a receiver for ACTION_UPDATE_CONVERSATION, which onDestroy unregisters. When the
 * extension board is collapsed, tapping the plugin or emoticon toggle scrolls the list to its end
 * after a short delay. Announcements are forwarded to an optional listener that the host sets.
 */
package com.lanvirel.zhixin.zhixin.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.im.ConvertionTypeAndIdBean;
import com.lanvirel.zhixin.zhixin.broadcast.BroadcastHelper;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.cs.CustomServiceManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

public class ConversationFragmentEx extends ConversationFragment {
    /**
     * Action broadcast with a result extra naming a conversation to remove from the list.
     */
    public static final String ACTION_UPDATE_CONVERSATION = "BROAD_CAST_UPDATE_COVERSATION";
    /**
     * Filled from the targetId query parameter in initFragment; it stays empty when the URI is
     * null.
     */
    private String targetId = "";
    private RongExtension extension;
    private ListView messageList;
    /**
     * Optional; onShowAnnounceView does nothing while it is null.
     */
    private OnShowAnnounceListener announceListener;

    public ConversationFragmentEx() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set on the shared RongIMClient instance, so onPause clears it once the
        // activity is finishing and onDestroy clears it in any case.
        RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(new CustomServiceManager.OnHumanEvaluateListener() {
            @Override
            public void onHumanEvaluate(JSONObject evaluateMessage) {
                LogUtils.logObject("FiDo", evaluateMessage);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        extension = (RongExtension) view.findViewById(R.id.rc_extension);
        // rc_list is looked up inside rc_layout_msg_list. Both ids come from the parent fragment's
        // layout, which must contain them.
        messageList = (ListView) findViewById(findViewById(view, R.id.rc_layout_msg_list), R.id.rc_list);
        registerUpdateReceiver();
        return view;
    }

    private void registerUpdateReceiver() {
        BroadcastHelper.getInstance(getContext()).register(ACTION_UPDATE_CONVERSATION, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(!TextUtils.isEmpty(intent.getAction())) {
                    // The result extra is JSON holding the conversation type and target id, parsed
                    // into ConvertionTypeAndIdBean before removal.
                    ConvertionTypeAndIdBean b = GsonUtils.fromJson(intent.getStringExtra("result"),ConvertionTypeAndIdBean.class);
                    removeConversation2(b.getType(), b.getId());
                }
            }
        });
    }

    /**
     * Removes the given conversation through RongIM only when its instance is present; the outcome
     * is not passed back to the caller.
     */
    public void removeConversation2(Conversation.ConversationType conversationType, String targetId) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().removeConversation(conversationType, targetId, new RongIMClient.ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((Boolean) o);
                }

                public void handleResult(Boolean o) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }
    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        if (uri != null) {
            this.targetId = uri.getQueryParameter("targetId");
        }
    }


    /**
     * Empty override, so tapping a read-receipt indicator runs none of the inherited handling.
     */
    @Override
    public void onReadReceiptStateClick(Message message) {
    }

    @Override
    public void onWarningDialog(String msg) {
        // Warning dialogs are skipped when the last path segment of the conversation URI is
        // chatroom; every other conversation type shows the default dialog.
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }

    @Override
    public void onShowAnnounceView(String title, String content) {
        if (announceListener != null) {
            announceListener.onShowAnnounce(title, content);
        }
    }

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener l) {
        announceListener = l;
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounce(String title, String content);
    }

    /**
     * Empty override, so the inherited star dialog handling never runs.
     */
    @Override
    public void onShowStarAndTabletDialog(String starUrl) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here only when the activity is finishing, so a pause for another screen keeps the
        // listener; onDestroy clears it as well.
        if (this.getActivity() != null && this.getActivity().isFinishing()) {
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }

    /**
     * 点击更多
     *
     * @param v
     * @param pluginBoard
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup pluginBoard) {
        // Acts only while the board is collapsed, that is, when it is about to open. The scroll is
        // posted to run 100 ms later rather than during the click.
        if (!extension.isExtensionExpanded()) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.requestFocusFromTouch();
                    // The target position is the count minus footers minus headers. For example,
                    // 20 rows with one header and one footer gives 18.
                    messageList.setSelection(messageList.getCount() - messageList.getFooterViewsCount() - messageList.getHeaderViewsCount());
                }
            }, 100L);
        }
    }

    /**
     * 点击表情
     *
     * @param v
     * @param extensionBoard
     */
    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
        // Same delayed scroll to the end as the plugin toggle, also only while the board is
        // collapsed.
        if (!extension.isExtensionExpanded()) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    messageList.requestFocusFromTouch();
                    messageList.setSelection(messageList.getCount() - messageList.getFooterViewsCount() - messageList.getHeaderViewsCount());
                }
            }, 100L);
        }
    }

    @Override
    public boolean showMoreClickItem() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        try {
            // An IllegalArgumentException from unregistering is printed and swallowed so onDestroy
            // still completes.
            BroadcastHelper.getInstance(getActivity()).unregister(ACTION_UPDATE_CONVERSATION);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
