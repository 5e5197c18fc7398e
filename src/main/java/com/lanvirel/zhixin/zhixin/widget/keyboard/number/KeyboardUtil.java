/*
 * Adds a GridLayout keypad to the bottom of the activity's content frame and writes its keys into
 * one EditText. attachTo stores the field, stops it from opening the system keyboard, hides any
 * system keyboard already open and shows the keypad. The keypad is built once, on the first show,
 * and after that is only hidden and shown. Each key click goes to onKey, which edits the field's
 * text at its selection.
 */
package com.lanvirel.zhixin.zhixin.widget.keyboard.number;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Number keypad for an activity's amount field. attachTo shows it at the bottom of the screen,
 * in place of the system keyboard, and sends its keys to that field: digits and "." insert at the
 * cursor, "删除" deletes before it and "完成" hides the keypad. With random set, the ten digits are
 * shuffled each time the keypad is built.
 */
public class KeyboardUtil {

    private final Activity activity;
    private final boolean random;
    /**
     * Null until the first showKeyboard. After that the same grid stays in the content frame and
     * only its visibility changes, so the digits are shuffled once per instance.
     */
    private GridLayout keyboardView;
    private EditText editText;

    public KeyboardUtil(Activity activity, boolean random) {
        this.activity = activity;
        this.random = random;
    }

    public void attachTo(EditText editText) {
        this.editText = editText;
        // The field gets focus so it has a cursor for the keypad to write at, and any system
        // keyboard already open is hidden.
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        showKeyboard();
    }

    public boolean isVisiable() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        if (keyboardView == null) {
            keyboardView = buildKeyboard();
            // The content frame is cast to FrameLayout, and Gravity.BOTTOM pins the keypad to its
            // bottom edge, drawn over the activity's own views.
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            content.addView(keyboardView, params);
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    private GridLayout buildKeyboard() {
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        if (random) {
            Collections.shuffle(digits);
        }
        // The first nine digits, shuffled or not, fill rows one to three. The fourth row is ".",
        // the tenth digit and "删除", and "完成" sits alone in a fifth row.
        List<String> keys = new ArrayList<>(digits.subList(0, 9));
        keys.add(".");
        keys.add(digits.get(9));
        keys.add("删除");
        keys.add("完成");

        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.parseColor("#dddddd"));
        int keyHeight = (int) (50 * activity.getResources().getDisplayMetrics().density);
        // Each key is a third of the screen width minus 2 px, and its 1 px margins on each side
        // bring the column back to exactly that third. The grey background shows in the margins as
        // lines.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : keys) {
            TextView keyView = new TextView(activity);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(Color.BLACK);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            keyView.setBackgroundColor(Color.WHITE);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width - 2;
            params.height = keyHeight;
            params.setMargins(1, 1, 1, 1);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own key label, so one handler serves every key.
                    onKey(key);
                }
            });
            grid.addView(keyView, params);
        }
        return grid;
    }

    private void onKey(String key) {
        if ("完成".equals(key)) {
            hideKeyboard();
            return;
        }
        // Keys pressed before attachTo are dropped, but "完成" still hides the keypad.
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // A field with no selection reports -1, which is clamped to 0, so edits then go at the
        // start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if ("删除".equals(key)) {
            // A selection is deleted whole. With only a cursor, the one character before it goes,
            // and nothing is deleted at position 0.
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            // Replaces the selection, if there is one, with the key; taking min and max also
            // handles a selection made backwards. With "12.3" and the cursor after "2", pressing
            // "5" gives "125.3".
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
