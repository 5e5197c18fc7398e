/*
 * Keeps one scroll value, offset, in pixels along the page direction, and derives every child
 * position from it. onLayoutChildren places each item at its page and cell, shifted back by
 * offset. Scrolling moves the attached children and clamps offset between 0 and the start of the
 * last page. updatePage turns offset into the nearest page and fires the listener when that page
 * changes. The package-private methods at the end report the current page, a page's first item and
 * the distance still left to a page.
 */
package com.lanvirel.zhixin.zhixin.widget.layoutmanager.pagegridmanager;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out in pages of rows x columns, page after page in the orientation given (1 =
 * horizontal, 0 = vertical), and scrolls through them. Pages fill row by row. With a wrap_content
 * height the grid is as tall as rows of its first item. The PageListener hears when the page
 * changes; PagerGridSnapHelper makes flings stop on a page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSelected(int pageIndex);

        void onPageUnselected(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Pixels scrolled from the start of page 0, along the page direction.
     */
    private int offset;
    /**
     * Stays -1 until the first updatePage, so the first selection fires onPageSelected without a
     * matching onPageUnselected.
     */
    private int currentPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns are kept at 1 or more, so pageSize is never zero and no division by it
        // fails.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageSize() {
        return rows * columns;
    }

    int getPageCount() {
        // Rounds up: 2 rows of 4 hold 8 items a page, so 19 items need 3 pages.
        return (getItemCount() + pageSize() - 1) / pageSize();
    }

    private int pageLength() {
        // Only 1 means horizontal; any other orientation pages by the usable height.
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // Only a height that is not exact, with at least one item, needs the first item measured.
        // Every other case uses the default measure.
        if (heightMode == View.MeasureSpec.EXACTLY || state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthSpec);
        View first = recycler.getViewForPosition(0);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        first.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // At 400 px inner width with 4 columns the first item is measured 100 px wide. If it is
        // then 60 px tall, 2 rows give 120 px plus padding, capped by an AT_MOST limit.
        int height = first.getMeasuredHeight() * rows + getPaddingTop() + getPaddingBottom();
        recycler.recycleView(first);
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item on every page is laid out on each pass, not just the visible ones, so
        // scrolling only shifts existing children and never adds or recycles any.
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            offset = 0;
            return;
        }
        // Clamped again because the item count or the view's size may have shrunk since the last
        // scroll.
        offset = Math.max(0, Math.min(offset, maxOffset()));
        int cellWidth = usableWidth() / columns;
        int cellHeight = usableHeight() / rows;
        for (int position = 0; position < state.getItemCount(); position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            // With 2 rows of 4, position 13 is on page 1 in cell 5, that is row 1 and column 1.
            // Laid out horizontally, it sits one page width to the right, less offset.
            int page = position / pageSize();
            int inPage = position % pageSize();
            int row = inPage / columns;
            int column = inPage % columns;
            int left = getPaddingLeft() + column * cellWidth;
            int top = getPaddingTop() + row * cellHeight;
            if (orientation == HORIZONTAL) {
                left += page * usableWidth() - offset;
            } else {
                top += page * usableHeight() - offset;
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Called after layout so that a changed size or item count can move the current page.
        updatePage();
    }

    private int maxOffset() {
        // With 3 pages 1000 px wide this is 2000, the offset at which the last page fills the
        // view.
        return Math.max(0, (getPageCount() - 1) * pageLength());
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = consume(dx);
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = consume(dy);
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    private int consume(int delta) {
        // Clamps and returns only what actually moved: at offset 1900, a delta of 300 stops at
        // 2000 and returns 100. Returning less than was asked tells RecyclerView that an edge was
        // hit.
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        updatePage();
        return consumed;
    }

    private void updatePage() {
        int length = pageLength();
        // Rounds to the nearest page: with 1000 px pages, offset 499 is page 0 and 500 is page 1.
        // A zero length before the first layout counts as page 0.
        int page = length <= 0 ? 0 : (offset + length / 2) / length;
        if (page != currentPage) {
            int old = currentPage;
            currentPage = page;
            if (pageListener != null) {
                if (old >= 0) {
                    pageListener.onPageUnselected(old);
                }
                pageListener.onPageSelected(page);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page holding the position. The next layout clamps the offset
        // again and places the children.
        offset = (position / pageSize()) * pageLength();
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int distance = (targetPosition / pageSize()) * pageLength() - offset;
        int sign = Integer.signum(distance);
        // Only the sign is used, giving the direction toward the target page; it is 0 when the
        // view is already there.
        return orientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }

    /** The page nearest to the current scroll position. */
    int getCurrentPage() {
        int length = pageLength();
        return length <= 0 ? 0 : (offset + length / 2) / length;
    }

    /** The scroll position in pages, for example 1.5 half way between the second and third. */
    float getScrollPages() {
        int length = pageLength();
        return length <= 0 ? 0 : offset / (float) length;
    }

    /** The first item of a page, or -1 when there is no such page. */
    int getFirstPositionOfPage(int page) {
        if (page < 0 || page >= getPageCount()) {
            return -1;
        }
        return page * pageSize();
    }

    /** The scroll still needed to bring the page holding position into place. */
    int[] getSnapOffset(int position) {
        // With 8-item pages 1000 px long and offset 1300, position 9 is on page 1 and needs -300
        // to snap back.
        int distance = (position / pageSize()) * pageLength() - offset;
        return orientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    View findSnapView() {
        int position = getFirstPositionOfPage(getCurrentPage());
        // Null when the current page has no first item or that item has no attached view.
        return position < 0 ? null : findViewByPosition(position);
    }
}
