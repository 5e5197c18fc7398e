/*
 * Shows a ranked list of background-music tracks and downloads a track when its status icon is
 * tapped. On each bind, the row number is set from the position and colored. The icon's click
 * handler registers a listener on the TCBGMManager singleton before starting the download, then
 * swaps the icon for a progress ring. That listener drives the ring with progress. On success it
 * builds a TCBGMInfo from the item, stores it as JSON in preferences, records the file path and
 * restores the icon. On failure it resets the ring and may show a toast.
 */
package com.lanvirel.zhixin.zhixin.adpter.bgm;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils.TCBGMInfo;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils.TCBGMManager;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvBgmListAdapterBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.CommonUtils;
import com.lanvirel.zhixin.zhixin.utils.ResourceUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.progress.RingProgressBar;

import java.util.ArrayList;
import java.util.List;

public class BgmMusicListAdapter extends BaseBindingAdapter<BgmMusicListBean.DataBean, ItemRvBgmListAdapterBinding> {

    public BgmMusicListAdapter(List<BgmMusicListBean.DataBean> datas, int layouId) {
        super(datas, layouId);
    }


    /**
     * No setup happens per holder. The click handler is attached on each bind instead, because it
     * captures the bind position.
     */
    @Override
    public void onCreateViewHolder(final BindingViewHolder<ItemRvBgmListAdapterBinding> holder) {

    }


    /**
     * The finish callback does nothing: the row swaps the ring back to the icon once the download
     * succeeds and its file is recorded.
     */
    private RingProgressBar.OnProgressListener progressListener = new RingProgressBar.OnProgressListener() {
        @Override
        public void onFinished() {
        }
    };

    @Override
    public void onBindViewHolder(final BindingViewHolder<ItemRvBgmListAdapterBinding> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The rank is one-based, so position 0 shows "1".
        holder.getBinding().numberText.setText("" + (position + 1));
        // Positions 0 to 2 get the highlight color. The else branch resets all other rows, which
        // matters because a recycled view keeps its previous color.
        if (position < 3) {
            holder.getBinding().numberText.setTextColor(ResourceUtils.getColor(R.color.app_Theme_yellow));
        }else holder.getBinding().numberText.setTextColor(ResourceUtils.getColor(R.color.super_light_grey));

        holder.getBinding().statusIcon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The item comes from the tag the base adapter set during binding, so it matches
                // the row currently shown.
                BgmMusicListBean.DataBean itemTag = getItemTag(holder.itemView);
                // The listener is registered before the download starts, so callbacks from that
                // download reach this row's holder.
                setupDownloadListener(holder, itemTag);
                //执行下载操作
                TCBGMManager.getInstance().downloadBgmInfo(itemTag.getMusicname() + ".mp3", position, itemTag.getMusic_url());
                // The swap happens only while the icon is showing. The ring then stays until a
                // success or failure callback swaps them back.
                if (holder.getBinding().statusIcon.getVisibility() == View.VISIBLE) {
                    holder.getBinding().statusIcon.setVisibility(View.GONE);
                    holder.getBinding().progressBar.setVisibility(View.VISIBLE);
                    holder.getBinding().progressBar.setOnProgressListener(progressListener);
                }
            }
        });

    }

    /**
     * Registers on the manager singleton a listener that captures one holder and its item. Every
     * callback updates that holder's views, and track details come from the captured item.
     */
    private void setupDownloadListener(final BindingViewHolder<ItemRvBgmListAdapterBinding> holder, final BgmMusicListBean.DataBean finalDataBean) {
        TCBGMManager.getInstance().setOnLoadBgmListener(new TCBGMManager.LoadBgmListener() {
            // Catalog results are ignored here.
            @Override
            public void onBgmList(ArrayList<TCBGMInfo> bgmInfoArrayList) {

            }

            @Override
            public void onBgmDownloadSuccess(final int pos, String filePath) {
                LogUtils.debug("FiDo", new Object[]{"onBgmDownloadSuccess position:--->" + pos + "\t filePath" + filePath});

                // The details come from the captured item, not from pos, which is only logged.
                String coverPic = finalDataBean.getMusic_cover();
                int duration = finalDataBean.getMusic_time();
                LogUtils.debug("FiDo", new Object[]{"FormatTime------------->" + (CommonUtils.formatTime(duration))});
                String singer = finalDataBean.getSinger();
                String songName = finalDataBean.getMusicname();
                //更新本地音乐库
                TCBGMInfo bgmInfo = new TCBGMInfo();
                // Empty or null text fields are stored as empty strings. The formatted duration
                // stays empty unless the duration is positive; for example, 0 gives "".
                bgmInfo.setSongName(TextUtils.isEmpty(songName) ? "" : songName);
                bgmInfo.setSingerName(TextUtils.isEmpty(singer) ? "" : singer);
                bgmInfo.setPath(TextUtils.isEmpty(filePath) ? "" : filePath);
                bgmInfo.setFormatDuration(duration > 0 ? CommonUtils.formatTime(duration) : "");
                bgmInfo.setMusCover(TextUtils.isEmpty(coverPic) ? "" : coverPic);
                bgmInfo.setDuration(duration);
                // The field declaration already initialises gson, so this branch runs only if gson
                // has been set to null.
                if (gson == null) {
                    gson = new Gson();
                }
                String json = gson.toJson(bgmInfo);
                LogUtils.debug("FiDo", new Object[]{"to json------->" + json});
                // The key is the music name plus ".mp3", the same name passed to downloadBgmInfo.
                // For example, a track named Rain is stored under "Rain.mp3".
                SpUtil.put(finalDataBean.getMusicname() + ".mp3", json);
                LogUtils.debug("FiDo", new Object[]{"SP_KeyName-->" + finalDataBean.getMusicname() + ".mp3"});
                // The path is also recorded under the song's name, where BGMLoadActivity and
                // setBgmLoadIcon read it, as ServerBGMFragment records its downloads.
                SpUtil.put(songName, filePath);
                // The path is also stored on the in-memory item.
                finalDataBean.setLocalPath(filePath);
                holder.getBinding().progressBar.setVisibility(View.GONE);
                holder.getBinding().statusIcon.setVisibility(View.VISIBLE);
                holder.getBinding().statusIcon.setImageResource(R.mipmap.xuanzheyinyue_yixuanzhe);

            }

            @Override
            public void onDownloadFail(String msg) {
                LogUtils.debug("FiDo", new Object[]{"onDownloadFail" + msg});
                // Progress is reset to zero so a retry starts from an empty ring. The icon keeps
                // its earlier image, so the row can be tapped again.
                holder.getBinding().progressBar.updateProgress(0);
                holder.getBinding().progressBar.setVisibility(View.GONE);
                holder.getBinding().statusIcon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)) {
                    // A null or empty message shows no toast.
                    Toast.makeText(holder.itemView.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                // Progress values go to the ring unchanged.
                holder.getBinding().progressBar.updateProgress(progress);
            }
        });
    }

    /**
     * Shared by the success callbacks of every row in this adapter.
     */
    private Gson gson = new Gson();
}
