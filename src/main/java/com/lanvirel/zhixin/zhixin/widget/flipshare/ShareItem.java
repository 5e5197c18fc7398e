package com.lanvirel.zhixin.zhixin.widget.flipshare;

import android.graphics.Color;

/**
 * One entry of a FlipShareView menu: its title, the title colour and the background colour.
 */
public class ShareItem {

    public final String title;
    public final int titleColor;
    public final int bgColor;

    public ShareItem(String title) {
        this(title, Color.BLACK, Color.WHITE);
    }

    public ShareItem(String title, int titleColor, int bgColor) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
    }
}
