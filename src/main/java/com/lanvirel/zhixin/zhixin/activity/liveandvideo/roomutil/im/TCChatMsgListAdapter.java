package com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.api.bean.TCChatEntity;

import java.util.List;

/**
 * The room's public chat: one line per entry, the sender's name coloured by the entry's type,
 * then the text. The list scrolls to the newest line on each change.
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private final List<TCChatEntity> entities;

    public TCChatMsgListAdapter(Context context, ListView listView, List<TCChatEntity> entities) {
        this.context = context;
        this.listView = listView;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad * 2, pad, pad * 2, pad);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
        }
        TCChatEntity entity = entities.get(position);
        String sender = entity.getSenderName() == null ? "" : entity.getSenderName();
        String text = entity.getContext() == null ? "" : entity.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder(sender + text);
        builder.setSpan(new ForegroundColorSpan(senderColor(entity.getType())), 0, sender.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
        return textView;
    }

    private static int senderColor(int type) {
        switch (type) {
            case 1:
            case 2:
                return Color.parseColor("#FF9BE0FF");
            case 4:
                return Color.parseColor("#FFFFD36B");
            default:
                return Color.parseColor("#FFFF8F8F");
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listView != null && getCount() > 0) {
            listView.setSelection(getCount() - 1);
        }
    }
}
