/*
 * Builds, in code, a white column of tappable counts, one per entry in COUNTS. The tapped count
 * goes to giftListener as its string, and the dialog stays open.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks how many of the chosen gift to send. The number tapped goes to the GiftListener as text;
 * the caller closes the dialog.
 */
public class GiftDialogFrament extends DialogFragment {

    public interface GiftListener {
        void giftNum(String num);
    }

    private static final String[] COUNTS = {"1", "10", "66", "99", "188", "520", "1314"};

    private GiftListener giftListener;

    public void setGiftListener(GiftListener giftListener) {
        this.giftListener = giftListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog; the title must be
        // removed before the dialog gets its content.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Each handler captures its own count and reads giftListener at tap time, so
        // setGiftListener works before or after the view is made.
        for (final String count : COUNTS) {
            TextView item = new TextView(getActivity());
            item.setText(count);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.BLACK);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (giftListener != null) {
                        giftListener.giftNum(count);
                    }
                }
            });
            // Each row is 160 by 44 dp.
            root.addView(item, new LinearLayout.LayoutParams((int) (160 * density), (int) (44 * density)));
        }
        return root;
    }
}
