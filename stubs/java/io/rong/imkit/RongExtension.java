// Stand-in for the RongCloud IM SDK (imkit 2.x): the conversation's input bar. A text box with
// emoticon, "+" (plugins of the registered extension modules) and send buttons, and a board
// below that the emoticon and "+" buttons open and close.
package io.rong.imkit;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDC4D", "\u2764", "\uD83D\uDE4F"};

    private EditText editText;
    private LinearLayout board;
    private boolean pluginBoardShown;
    private boolean emoticonBoardShown;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private IExtensionClickListener extensionClickListener;

    public RongExtension(Context context) {
        super(context);
        build(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    /**
     * Only a text box and emoticon, "+" and send buttons are built in code; the SDK inflates its
     * input bar from layouts and also offers a voice-input toggle, which this stub lacks.
     */
    private void build(Context context) {
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setHint("请输入消息");
        bar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button emoticon = new Button(context);
        emoticon.setText("\u263A");
        Button plugin = new Button(context);
        plugin.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(emoticon);
        bar.addView(plugin);
        bar.addView(send);
        addView(bar);
        board = new LinearLayout(context);
        board.setOrientation(HORIZONTAL);
        board.setVisibility(GONE);
        addView(board);

        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (text.trim().length() == 0) return;
                if (extensionClickListener != null) extensionClickListener.onSendToggleClick(v, text);
                editText.setText("");
            }
        });
        plugin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extensionClickListener != null) extensionClickListener.onPluginToggleClick(v, board);
                if (pluginBoardShown) {
                    collapseExtension();
                } else {
                    showPlugins();
                }
            }
        });
        emoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extensionClickListener != null) extensionClickListener.onEmoticonToggleClick(v, board);
                if (emoticonBoardShown) {
                    collapseExtension();
                } else {
                    showEmoticons();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@'
                        && (conversationType == Conversation.ConversationType.GROUP
                        || conversationType == Conversation.ConversationType.DISCUSSION)) {
                    RongMentionManager.getInstance().onAtTyped(editText, conversationType, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showPlugins() {
        board.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            java.util.List<IPluginModule> plugins = module.getPluginModules(conversationType);
            if (plugins == null) continue;
            for (final IPluginModule p : plugins) {
                TextView item = new TextView(getContext());
                // Each plugin shows only its title, and obtainDrawable is never called; the SDK's
                // plugin board shows each plugin's icon with its title.
                item.setText(p.obtainTitle(getContext()));
                item.setPadding(24, 24, 24, 24);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        p.onClick(fragment, RongExtension.this);
                    }
                });
                board.addView(item);
            }
        }
        board.setVisibility(VISIBLE);
        pluginBoardShown = true;
        emoticonBoardShown = false;
    }

    /**
     * The SDK fills the emoticon board from the emoticon tabs the registered extension modules
     * offer; this stub never asks modules for tabs and offers only the six fixed emoji in EMOJI.
     */
    private void showEmoticons() {
        board.removeAllViews();
        for (final String e : EMOJI) {
            TextView item = new TextView(getContext());
            item.setText(e);
            item.setTextSize(24);
            item.setPadding(16, 16, 16, 16);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.getText().insert(Math.max(0, editText.getSelectionStart()), e);
                }
            });
            board.addView(item);
        }
        board.setVisibility(VISIBLE);
        emoticonBoardShown = true;
        pluginBoardShown = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
        super.onDetachedFromWindow();
    }

    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        extensionClickListener = listener;
    }

    public EditText getInputEditText() {
        return editText;
    }

    public boolean isExtensionExpanded() {
        return pluginBoardShown || emoticonBoardShown;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
        pluginBoardShown = false;
        emoticonBoardShown = false;
    }
}
