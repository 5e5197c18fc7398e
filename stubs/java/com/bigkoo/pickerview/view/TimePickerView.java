// Stand-in for PickerView 4.1.x (com.bigkoo.pickerview.view.TimePickerView): wheels for the
// year/month/day/hour/minute/second columns switched on by the type, limited to the date range;
// confirming hands the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current;

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, Calendar start, Calendar end, boolean isDialog, int dividerColor, int centerColor) {
        super(context, null, isDialog, dividerColor, centerColor);
        this.listener = listener;
        this.changeListener = changeListener;
        this.start = start;
        this.end = end;
        current = Calendar.getInstance();
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < wheels.length; i++) {
                    if (wheels[i] == picker) {
                        current.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? newVal - 1 : newVal);
                    }
                }
                clamp();
                updateRanges();
                if (TimePickerView.this.changeListener != null) {
                    TimePickerView.this.changeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            if (type == null || (i < type.length && type[i])) {
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener(onChange);
            }
        }
        updateRanges();
    }

    private void clamp() {
        int maxDay = current.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (current.get(Calendar.DAY_OF_MONTH) > maxDay) {
            current.set(Calendar.DAY_OF_MONTH, maxDay);
        }
        if (end != null && current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        if (start != null && current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
    }

    private void updateRanges() {
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start != null ? start.get(Calendar.YEAR) : 1900;
                max = end != null ? end.get(Calendar.YEAR) : 2100;
            }
            if (field == Calendar.MONTH) {
                min++;
                max++;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            int value = current.get(field) + (field == Calendar.MONTH ? 1 : 0);
            wheel.setValue(value);
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (listener != null) {
            Date date = current.getTime();
            listener.onTimeSelect(date, clicked);
        }
    }
}
