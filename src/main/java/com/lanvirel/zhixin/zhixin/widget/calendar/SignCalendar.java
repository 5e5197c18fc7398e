/*
 * Builds a grid for the month that is current at construction: a header row of weekday labels,
 * then rows of seven cells, with blanks before day 1 and after the last day. Each day's TextView
 * is kept in dayCells by its day number. markSignedDate matches a date string against the shown
 * year and month and sets the drawable on that cell.
 */
package com.lanvirel.zhixin.zhixin.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Check-in calendar of the current month: a weekday header and one cell per day. Days marked as
 * signed, given as "yyyy-MM-dd", get the drawable passed with them as background.
 */
public class SignCalendar extends LinearLayout {

    /**
     * The header starts on Sunday, matching the offset that build takes from Calendar.SUNDAY.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Fixed when the view is made; the calendar never moves to another month.
     */
    private final int year;
    private final int month;
    private final Map<Integer, TextView> dayCells = new HashMap<>();

    public SignCalendar(Context context) {
        this(context, null);
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        build(calendar);
    }

    private void build(Calendar calendar) {
        // Rows are 40 dp tall; each cell gets width 0 and weight 1, so seven cells share a row
        // equally.
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout header = newRow();
        for (String day : WEEK_DAYS) {
            header.addView(newCell(day, Color.GRAY), new LayoutParams(0, cellHeight, 1));
        }
        addView(header);

        // Day 1 is set first so that DAY_OF_WEEK gives the weekday the month starts on; a month
        // starting on a Wednesday gets 3 blank cells.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = newRow();
        for (int i = 0; i < firstWeekDay; i++) {
            row.addView(newCell("", Color.BLACK), new LayoutParams(0, cellHeight, 1));
        }
        for (int day = 1; day <= days; day++) {
            TextView cell = newCell(String.valueOf(day), Color.BLACK);
            dayCells.put(day, cell);
            row.addView(cell, new LayoutParams(0, cellHeight, 1));
            // A row is added as soon as it holds seven cells. A 30-day month starting on a
            // Wednesday has 33 cells: four full rows, then five cells padded below with two
            // blanks.
            if (row.getChildCount() == WEEK_DAYS.length) {
                addView(row);
                row = newRow();
            }
        }
        if (row.getChildCount() > 0) {
            while (row.getChildCount() < WEEK_DAYS.length) {
                row.addView(newCell("", Color.BLACK), new LayoutParams(0, cellHeight, 1));
            }
            addView(row);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    public void markSignedDates(List<String> dates, int drawableRes) {
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            markSignedDate(date, drawableRes);
        }
    }

    /** Dates outside the month shown are ignored. */
    public void markSignedDate(String date, int drawableRes) {
        if (date == null) {
            return;
        }
        // Calendar.MONTH is zero-based, hence month + 1; for zero-based month 2 the prefix ends in
        // "-03-".
        String prefix = String.format(Locale.US, "%04d-%02d-", year, month + 1);
        if (!date.startsWith(prefix)) {
            return;
        }
        try {
            // The rest after the prefix is the day: "05" and "5" both give 5, and a day with no
            // cell, such as 32, does nothing.
            TextView cell = dayCells.get(Integer.parseInt(date.substring(prefix.length()).trim()));
            if (cell != null) {
                cell.setBackgroundResource(drawableRes);
                // Also marks the cell as selected, for backgrounds or text colours that depend on
                // that state.
                cell.setSelected(true);
            }
        } catch (NumberFormatException ignored) {
            // not a day number
        }
    }
}
