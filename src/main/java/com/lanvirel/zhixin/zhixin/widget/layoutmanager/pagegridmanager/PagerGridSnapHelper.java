/*
 * Snapping for a RecyclerView managed by PagerGridLayoutManager: the snap distance and the snap
 * view come from the manager, and the fling target is chosen here from the velocity on the
 * manager's scroll axis. Any other layout manager gets no snapping: the three overrides return
 * zero distance, a null view and NO_POSITION.
 */
package com.lanvirel.zhixin.zhixin.widget.layoutmanager.pagegridmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Makes a RecyclerView laid out by PagerGridLayoutManager come to rest on whole pages: a fling
 * moves one page in its direction, a drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[]{0, 0};
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        return ((PagerGridLayoutManager) layoutManager).findSnapView();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Only the velocity along the axis the manager scrolls counts; the other is ignored.
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // Zero velocity keeps the current page.
        int page = manager.getCurrentPage();
        if (velocity > 0) {
            // floor plus one moves to the page after the one partly scrolled into, and ceil minus
            // one to the page before; with 2.4 pages scrolled these give 3 and 2.
            page = (int) Math.floor(manager.getScrollPages()) + 1;
        } else if (velocity < 0) {
            page = (int) Math.ceil(manager.getScrollPages()) - 1;
        }
        // Clamps to the existing pages; with no pages the min gives -1 and the max lifts it to 0.
        page = Math.max(0, Math.min(page, manager.getPageCount() - 1));
        int position = manager.getFirstPositionOfPage(page);
        // A negative first position for the page is reported as NO_POSITION, so no snap target is
        // given.
        return position < 0 ? RecyclerView.NO_POSITION : position;
    }
}
