/*
 * Draws 29 index entries ("定", "热", A–Z, #) in equal cells down the view and turns touches into
 * entries. onDraw highlights the cell at chosen, and dispatchTouchEvent updates chosen from the
 * finger's y. The listener and the overlay are told only when the entry under the finger changes.
 * Release or cancel clears the highlight and hides the overlay.
 */
package com.lanvirel.zhixin.zhixin.map.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index of the city picker: "定" (the located city) and "热" (recent cities) above A to Z
 * and #, matching the rows CityRecyclerAdapter.getLetterPosition knows. Touching or sliding over
 * it reports the letter under the finger and shows it in the overlay TextView, hidden on release.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * There are 29 entries; their order has to match the letters the list adapter looks up.
     */
    private static final String[] LETTERS = {"定", "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The index of the highlighted entry, or -1 when no finger is down.
     */
    private int chosen = -1;
    private TextView overlay;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (height == 0) {
            return;
        }
        float cell = height / (float) LETTERS.length;
        // The text is 12 sp unless the cells are too short. For example, a height of 290 px gives
        // 10 px cells, and text of 8 px even when 12 sp would be 24 px.
        paint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            // Subtracting half of ascent plus descent centres each glyph vertically in its cell.
            float y = cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For example, y = 15 on a 290 px view gives 15 / 290 × 29 = 1.5, which truncates to 1,
        // the entry "热".
        int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Out-of-range indices are dropped, and a repeated index does nothing, so each
                // entry is reported once per visit.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the whole drag going to this view.
        return true;
    }
}
