/*
 * ListView adapter for the friend list, with SectionIndexer support keyed on each friend's letters
 * field. getView inflates a row or reuses one through ViewHolder, shows the catalog header only on
 * the first row of each initial character, and fills in the name and avatar. A section is the char
 * code of an item's first letter, so the groups come out whole only when the list is already
 * sorted by letters.
 */
package com.lanvirel.zhixin.zhixin.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.api.bean.im.FriendListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imageloader.core.ImageLoader;

import java.util.List;

public class FriendListAdapter extends BaseAdapter implements SectionIndexer {


    private Context context;
    /**
     * Holds the caller's list by reference; removeItem changes that list in place.
     */
    private List<FriendListBean.DataBean> data;

    public FriendListAdapter(Context context, List<FriendListBean.DataBean> data) {
        this.context = context;
        this.data = data;

    }

    /**
     * Swaps in a new list and redraws; a null list gives a count of 0.
     */
    public void setData(List<FriendListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();

    }

    /**
     * The position must be in range for the current list, and the list must allow removal.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or for an index at or past the end.
        return data != null && i < data.size() ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取数据
        final FriendListBean.DataBean bean = data.get(position);
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its child views in a ViewHolder tag; a recycled
        // row reads that tag back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                R.layout.item_adapter_friend_list,
                parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.friendname);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.frienduri);
            viewHolder.friendId = (TextView) convertView.findViewById(R.id.friend_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 当前position的Alpha是第一次出现，则设置Alpha可见并赋值，否则Alpha不可见
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            String catalog = bean.getLetters();
            if (!TextUtils.isEmpty(catalog)) {
                // When isValidLetter accepts the letters, the header shows their first character
                // upper-cased.
                catalog = isValidLetter(catalog) ? String.valueOf(
                    catalog.toUpperCase().charAt(0)) : "";
            }
            viewHolder.catalog.setText(catalog);

        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }
        // The avatar URL is a fixed server upload path followed by the bean's user_img.
        String imgurl = "https://www.app-server.example/upload_img/" + data.get(position).getUser_img();
        // Shows the nickname when it is non-empty, otherwise the username.
        if (!TextUtils.isEmpty(data.get(position).getNickname())) {
            viewHolder.name.setText(data.get(position).getNickname());
        } else {
            viewHolder.name.setText(data.get(position).getUsername());
        }
        ImageLoader.getInstance().displayImage(imgurl, viewHolder.avatar,
            IApp.getOptions());

        return convertView;
    }

    static final class ViewHolder {
        TextView catalog;// 目录
        CircleImageView avatar;
        TextView name;
        TextView friendId;

    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int i) {
        // Scans rows in order and returns the first one whose letters start with the char whose
        // code is i, or -1 if none does. Each item's letters must be non-empty, or charAt(0)
        // throws.
        for (int j = 0; j < getCount(); j++) {
            char firstChar = data.get(j).getLetters().charAt(0);
            if (firstChar == i) {
                return j;

            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // The section is the char code of the first letter, e.g. 'C' gives 67.
        return data.get(i).getLetters().charAt(0);
    }

    private boolean isValidLetter(String letter) {
        return letter.matches("");
    }
}
