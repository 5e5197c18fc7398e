package com.lanvirel.zhixin.zhixin.interfa;

/**
 * 数据加载结果的反馈
 */

public interface OnDataLoadResultListener {
    void onDataLoaded();
    /**
     * errorMessage describes why loading failed; the success callback carries no data.
     */
    void onDataLoadFailed(String errorMessage);
}
