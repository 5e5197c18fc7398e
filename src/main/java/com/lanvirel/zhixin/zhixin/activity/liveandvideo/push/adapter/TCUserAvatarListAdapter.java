/*
 * Keeps a newest-first list of viewers for a horizontal RecyclerView and draws each viewer as a
 * circle-cropped Glide image. addItem and removeItem change the list and send the matching insert
 * or remove notification, so only the changed row is redrawn. Entries are unique by userid, and
 * the host's pusherId is never added. A click on an avatar passes its current adapter position and
 * entry to the listener set through setAcatarsClickListener.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.roomutil.im.TCSimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of round avatars of the room's viewers (the host not counted).
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {

    public interface onAcatarsClickListener {
        void onItemClick(int pos, TCSimpleUserInfo userInfo);
    }

    private final Context context;
    private final String pusherId;
    private final List<TCSimpleUserInfo> userAvatarList = new ArrayList<>();
    private onAcatarsClickListener listener;

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        this.context = context;
        this.pusherId = pusherId;
    }

    public void setAcatarsClickListener(onAcatarsClickListener listener) {
        this.listener = listener;
    }

    /** Adds a viewer who is not the host nor already listed; false when not added. */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        if (userInfo == null || userInfo.userid == null || userInfo.userid.equals(pusherId)) {
            return false;
        }
        // A linear scan for a matching userid, so each add costs time in proportion to the list
        // size.
        for (TCSimpleUserInfo info : userAvatarList) {
            if (userInfo.userid.equals(info.userid)) {
                return false;
            }
        }
        // New entries go in at index 0, so the latest viewer shows first: joins by A and then B
        // give [B, A].
        userAvatarList.add(0, userInfo);
        notifyItemInserted(0);
        return true;
    }

    public void removeItem(String userId) {
        if (userId == null) {
            return;
        }
        // Only the first match is removed, and because addItem keeps ids unique there is at most
        // one match.
        for (int i = 0; i < userAvatarList.size(); i++) {
            if (userId.equals(userAvatarList.get(i).userid)) {
                userAvatarList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 34 dp to pixels. At density 3.0 this gives 102 px, and the right margin is a
        // sixth of that, 17 px.
        int size = (int) (34 * context.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = size / 6;
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AvatarViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final AvatarViewHolder holder, int position) {
        final TCSimpleUserInfo info = userAvatarList.get(position);
        Glide.with(context).load(info.headpic).apply(RequestOptions.circleCropTransform()).into(holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, because
                // inserts at index 0 shift rows after binding. NO_POSITION means the row is being
                // removed, so the click is dropped.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, userAvatarList.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;

        AvatarViewHolder(ImageView itemView) {
            super(itemView);
            avatar = itemView;
        }
    }
}
