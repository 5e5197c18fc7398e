package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils.TCBGMInfo;
import com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm.utils.TCBGMManager;
import com.lanvirel.zhixin.zhixin.api.ApiErrorHandler;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmMusicListBean;
import com.lanvirel.zhixin.zhixin.api.bean.shortvideo.bgm.BgmTypeListBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Tab "在线音乐": the server's music by type. A tap on a track downloads it through TCBGMManager;
 * the downloaded path is kept in the default preferences under the music name (as BGMLoadActivity
 * reads it), and the track then shows under "本地音乐".
 */
public class ServerBGMFragment extends Fragment implements TCBGMManager.LoadBgmListener {

    private static final int PAGE_SIZE = 50;

    private final List<BgmMusicListBean.DataBean> musics = new ArrayList<>();
    private final MusicAdapter adapter = new MusicAdapter();
    private LinearLayout typeRow;
    private TextView emptyText;
    private RxSubscriptionManager apiManager;
    private SharedPreferences prefs;
    private int uid;
    private String typeId;
    /** The track being downloaded, or null. */
    private BgmMusicListBean.DataBean downloading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        uid = (int) SpUtil.get("SP_UID", -1);
        apiManager = RxSubscriptionManager.getInstance();
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        TCBGMManager.getInstance().setOnLoadBgmListener(this);

        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView typeScroll = new HorizontalScrollView(getContext());
        typeRow = new LinearLayout(getContext());
        typeRow.setOrientation(LinearLayout.HORIZONTAL);
        typeScroll.addView(typeRow);
        root.addView(typeScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyText = new TextView(getContext());
        emptyText.setPadding(pad, pad, pad, pad);
        emptyText.setText("加载中...");
        root.addView(emptyText);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        loadTypes();
        return root;
    }

    private void loadTypes() {
        Subscription subscription = apiManager.getApi().getMusicTypes()
                .lift(new ApiErrorHandler<BgmTypeListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BgmTypeListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmpty("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BgmTypeListBean bean) {
                        List<BgmTypeListBean.DataBean> types = bean.getData();
                        if (types == null || types.isEmpty()) {
                            showEmpty("暂无音乐");
                            return;
                        }
                        showTypes(types);
                        selectType(types.get(0).getId());
                    }
                });
        apiManager.add("serverBgmTypes", subscription);
    }

    private void showTypes(List<BgmTypeListBean.DataBean> types) {
        typeRow.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (final BgmTypeListBean.DataBean type : types) {
            TextView typeView = new TextView(getContext());
            typeView.setText(type.getName());
            typeView.setTag(type.getId());
            typeView.setPadding(pad, pad, pad, pad);
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectType(type.getId());
                }
            });
            typeRow.addView(typeView);
        }
    }

    private void selectType(String id) {
        typeId = id;
        for (int i = 0; i < typeRow.getChildCount(); i++) {
            TextView typeView = (TextView) typeRow.getChildAt(i);
            typeView.setTextColor(id.equals(typeView.getTag()) ? 0xFF3F8CFF : Color.BLACK);
        }
        loadMusics();
    }

    /** Type "0" is the user's favourites, which has its own list. */
    private void loadMusics() {
        showEmpty("加载中...");
        final String requestedType = typeId;
        Subscription subscription = ("0".equals(typeId)
                ? apiManager.getApi().getLikedMusicList(uid, 1, PAGE_SIZE)
                : apiManager.getApi().getMusicListByType(uid, typeId, 1, PAGE_SIZE))
                .lift(new ApiErrorHandler<BgmMusicListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BgmMusicListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showEmpty("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(BgmMusicListBean bean) {
                        if (!requestedType.equals(typeId)) {
                            return;
                        }
                        musics.clear();
                        if (bean.getData() != null) {
                            musics.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        showEmpty(musics.isEmpty() ? "暂无音乐" : null);
                    }
                });
        apiManager.add("serverBgmList", subscription);
    }

    private void showEmpty(String text) {
        emptyText.setText(text);
        emptyText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void download(BgmMusicListBean.DataBean music, int position) {
        if (downloading != null) {
            ToastUtils.showShort("正在下载，请稍候");
            return;
        }
        if (TextUtils.isEmpty(music.getMusic_url())) {
            ToastUtils.showShort("该音乐暂不能下载");
            return;
        }
        downloading = music;
        adapter.notifyDataSetChanged();
        String fileName = music.getMusicname() + (TextUtils.isEmpty(music.getSinger()) ? "" : " - " + music.getSinger()) + ".mp3";
        TCBGMManager.getInstance().downloadBgmInfo(fileName.replaceAll("[\\\\/:*?\"<>|]", "_"), position, music.getMusic_url());
    }

    private boolean isDownloaded(BgmMusicListBean.DataBean music) {
        String path = prefs.getString(music.getMusicname(), "");
        return !TextUtils.isEmpty(path) && new java.io.File(path).isFile();
    }

    @Override
    public void onBgmList(ArrayList<TCBGMInfo> bgmInfoArrayList) {
    }

    @Override
    public void onBgmDownloadSuccess(int position, String filePath) {
        if (downloading != null) {
            prefs.edit().putString(downloading.getMusicname(), filePath).apply();
            downloading.setLocalPath(filePath);
        }
        downloading = null;
        adapter.notifyDataSetChanged();
        ToastUtils.showShort("下载完成");
    }

    @Override
    public void onDownloadFail(String msg) {
        downloading = null;
        adapter.notifyDataSetChanged();
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "下载失败" : msg);
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TCBGMManager.getInstance().setOnLoadBgmListener(null);
        apiManager.cancel("serverBgmTypes");
        apiManager.cancel("serverBgmList");
    }

    private class MusicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return musics.size();
        }

        @Override
        public BgmMusicListBean.DataBean getItem(int position) {
            return musics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final BgmMusicListBean.DataBean music = musics.get(position);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.BLACK);
            name.setText(TextUtils.isEmpty(music.getSinger()) ? music.getMusicname() : music.getMusicname() + " - " + music.getSinger());
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView state = new TextView(parent.getContext());
            state.setPadding(pad, 0, 0, 0);
            if (music == downloading) {
                state.setText("下载中...");
            } else if (isDownloaded(music)) {
                state.setText("已下载");
            } else {
                state.setText("下载");
                state.setTextColor(0xFF3F8CFF);
            }
            row.addView(state);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDownloaded(music)) {
                        ToastUtils.showShort("已下载，可在本地音乐中使用");
                    } else {
                        download(music, position);
                    }
                }
            });
            return row;
        }
    }
}
