/*
 * Groups three generic callback interfaces for dialogs: one for a single button, one for left and
 * right buttons, and one for list item clicks. Each hands back the typed dialog or data along with
 * the clicked view.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.view.View;

public interface DialogInterface {

    /**
     * 只有一个按钮的点击事件
     */
    public interface OnSingleClickListener<T>{
        public void clickSingleButton(T dialog, View view);
    }

    /**
     * 有左右两个按钮的点击事件
     */
    public interface OnLeftAndRightClickListener<T>{
        public void clickLeftButton(T dialog, View view);
        public void clickRightButton(T dialog, View view);
    }

    /**
     * 列表视图的点击事件
     */
    public interface OnItemClickListener<T>{
        public void onItemClick(T data, View v, int position);
    }
}
