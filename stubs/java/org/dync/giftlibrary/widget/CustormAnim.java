// Stand-in for the giftlibrary class org.dync.giftlibrary.widget.CustormAnim (the animation of a gift
// row): the row slides in from the left.
package org.dync.giftlibrary.widget;

import android.view.View;

public class CustormAnim {
    public void startAnim(View row) {
        row.setTranslationX(-row.getResources().getDisplayMetrics().widthPixels / 2f);
        row.animate().translationX(0).setDuration(300).start();
    }
}
