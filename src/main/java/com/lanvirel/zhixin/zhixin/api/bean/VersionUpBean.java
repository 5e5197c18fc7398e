/*
 * Holds a parsed version-check reply whose nested DataBean carries a version, a content text and a
 * download address, all as plain strings with no parsing or comparison done here.
 */
package com.lanvirel.zhixin.zhixin.api.bean;

/**
 * Reply of checkVersion: the newest version of the app.
 */
public class VersionUpBean extends ApiBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String, so the caller must work out any ordering against the installed
         * version.
         */
        private String version;
        private String content;
        private String download_url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

    }
}
