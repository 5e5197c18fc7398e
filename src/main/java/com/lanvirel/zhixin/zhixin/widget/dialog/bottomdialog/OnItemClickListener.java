package com.lanvirel.zhixin.zhixin.widget.dialog.bottomdialog;

/**
 * Tap on an entry of a bottom menu. BottomDialog reports through click, BottomShareDialog through
 * onItemClick; a listener implements the one its dialog calls.
 */
public interface OnItemClickListener {

    default void click(Item item) {
    }

    default void onItemClick(BottomMenuItem item) {
    }
}
