// Stand-in for PickerView 4.1.x (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked
// wheels of options; confirming hands the three selected indexes to the listener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int initial;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selected,
                             boolean isDialog, int dividerColor, int centerColor) {
        super(context, title, isDialog, dividerColor, centerColor);
        this.listener = listener;
        this.initial = selected;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel2(0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel3(0);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setWheelItems(wheel1, texts(items1), initial);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fillWheel2(0);
    }

    private void fillWheel2(int selected) {
        if (items2 != null) {
            int i = wheel1.getValue();
            setWheelItems(wheel2, texts(i < items2.size() ? items2.get(i) : null), selected);
        }
        fillWheel3(0);
    }

    private void fillWheel3(int selected) {
        if (items3 != null) {
            int i = wheel1.getValue();
            int j = wheel2.getValue();
            List<T> list = i < items3.size() && j < items3.get(i).size() ? items3.get(i).get(j) : null;
            setWheelItems(wheel3, texts(list), selected);
        }
    }

    private static String[] texts(List<?> list) {
        if (list == null) {
            return new String[0];
        }
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) {
            Object item = list.get(i);
            out[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return out;
    }

    @Override
    protected void returnData(View clicked) {
        if (listener != null && items1 != null && !items1.isEmpty()) {
            listener.onOptionsSelect(wheel1.getValue(),
                    items2 == null ? 0 : wheel2.getValue(),
                    items3 == null ? 0 : wheel3.getValue(), clicked);
        }
    }
}
