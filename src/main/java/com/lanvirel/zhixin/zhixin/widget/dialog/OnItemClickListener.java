/*
 * Callback that receives the clicked view and its position in a list.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.view.View;

public interface OnItemClickListener {

    public void onItemClick(View view, int position);
}
