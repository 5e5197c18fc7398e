/*
 * Holds a list of comment entries in data, each just a nickname and the comment text, with no id,
 * time or ordering kept here.
 */
package com.lanvirel.zhixin.zhixin.api.bean.monkey_video.video_explain_play;

import com.lanvirel.zhixin.zhixin.api.bean.ApiBean;

import java.util.List;

/**
 * Reply of getVideoComments.
 */
public class VideoExplainChatBean extends ApiBean {

    /**
     * Null until set; null and an empty list are different states, and callers may need to handle
     * each one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String nickname;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
