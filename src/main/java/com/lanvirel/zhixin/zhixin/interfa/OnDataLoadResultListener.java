package com.lanvirel.zhixin.zhixin.interfa;

/**
 * 数据加载结果的反馈
 */

public interface OnDataLoadResultListener {
    /**
     * path is the local file the loaded data was stored in.
     */
    void onDataLoaded(String path);

    void onDataLoadFailed();
}
