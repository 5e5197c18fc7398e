package com.lanvirel.zhixin.zhixin.activity.liveandvideo.shortvideo.editor.bgm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tab "本地音乐": the music downloaded into TXUGC/bgm (where TCBGMManager saves it). A tap on a
 * track plays or stops it; "使用" hands it to the hosting screen as its result (RESULT_OK with the
 * extras EXTRA_BGM_PATH and EXTRA_BGM_NAME) and closes that screen.
 */
public class TCBGMSettingFragment extends Fragment {

    public static final String EXTRA_BGM_PATH = "bgm_path";
    public static final String EXTRA_BGM_NAME = "bgm_name";

    private final List<File> tracks = new ArrayList<>();
    private final TrackAdapter adapter = new TrackAdapter();
    private TextView emptyText;
    private MediaPlayer mediaPlayer;
    private File playing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(getContext());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        emptyText.setPadding(pad, pad, pad, pad);
        emptyText.setText("暂无本地音乐，请在在线音乐中下载");
        root.addView(emptyText);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTracks();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && emptyText != null) {
            loadTracks();
        } else if (!isVisibleToUser) {
            stopPlaying();
        }
    }

    private void loadTracks() {
        tracks.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "TXUGC" + File.separator + "bgm");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.length() > 0) {
                    tracks.add(file);
                }
            }
        }
        Collections.sort(tracks);
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(tracks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void togglePlay(File track) {
        if (track.equals(playing)) {
            stopPlaying();
            return;
        }
        stopPlaying();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(track.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playing = track;
        } catch (Exception e) {
            stopPlaying();
            ToastUtils.showShort("无法播放该音乐");
        }
        adapter.notifyDataSetChanged();
    }

    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = null;
        adapter.notifyDataSetChanged();
    }

    private void useTrack(File track) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        stopPlaying();
        Intent data = new Intent();
        data.putExtra(EXTRA_BGM_PATH, track.getAbsolutePath());
        data.putExtra(EXTRA_BGM_NAME, displayName(track));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private static String displayName(File track) {
        String name = track.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopPlaying();
    }

    private class TrackAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tracks.size();
        }

        @Override
        public File getItem(int position) {
            return tracks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final File track = tracks.get(position);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.BLACK);
            name.setText((track.equals(playing) ? "■ " : "▶ ") + displayName(track));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView use = new TextView(parent.getContext());
            use.setText("使用");
            use.setTextColor(0xFF3F8CFF);
            use.setPadding(pad, 0, 0, 0);
            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    useTrack(track);
                }
            });
            row.addView(use);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay(track);
                }
            });
            return row;
        }
    }
}
