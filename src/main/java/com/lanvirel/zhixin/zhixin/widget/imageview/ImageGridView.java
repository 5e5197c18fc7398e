/*
 * Shows one ImageView per item of a list, loads each with Glide from the URL a subclass gives for
 * the item, and places them in a grid it measures itself. setList rebuilds every child. onMeasure
 * and onLayout then give each child a square cell whose side comes from cellSize, three to a row.
 * A click reports the view and its index to the listener.
 */
package com.lanvirel.zhixin.zhixin.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images of a post: a single image shows at two thirds of the width, more show three
 * to a row in square cells. A tap on a cell reports the cell and its index. Subclasses say where
 * an item's image is.
 */
public abstract class ImageGridView<T> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int COLUMNS = 3;

    private final int gap;
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Holds the list passed to setList itself; null is replaced by an empty list.
     */
    private List<T> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ImageGridView(Context context) {
        this(context, null);
    }

    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * The address of the item's image.
     */
    protected abstract String urlOf(T item);

    public void setList(List<T> list) {
        items = list == null ? new ArrayList<T>() : list;
        // Every old child is dropped and a new ImageView is made per item, so views from an
        // earlier list are not kept.
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            imageViews.add(imageView);
            Glide.with(getContext()).load(urlOf(items.get(i))).into(imageView);
        }
        requestLayout();
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Shared by measure and layout so that both agree. With a 300 px inner width and density 2
     * (gap 8), several images give (300 - 16) / 3 = 94 px cells, and a single image gives 200 px.
     */
    private int cellSize(int width) {
        int inner = width - getPaddingLeft() - getPaddingRight();
        if (getChildCount() == 1) {
            return inner * 2 / 3;
        }
        return (inner - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With no children or no width the grid measures to zero height, so an empty grid takes no
        // space.
        if (count == 0 || width == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = Math.max(cellSize(width), 0);
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rounds up: 4 images make 2 rows, so with 94 px cells and an 8 px gap the height is 2 ×
        // 94 + 8, plus padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.max(cellSize(r - l), 0);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            // Cells step by cell plus gap, so the lone image of a one-image grid sits at the top
            // left.
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
