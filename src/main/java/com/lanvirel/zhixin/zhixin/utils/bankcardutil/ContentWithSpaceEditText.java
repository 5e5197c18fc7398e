/*
 * Regroups the digits after every edit through a TextWatcher: it strips the spaces, groups the
 * digits as a phone number or a card number, and writes the result back with the input filters
 * lifted. It then puts the cursor after the same count of digits as before. The formatting flag
 * keeps that write-back from being formatted again.
 */
package com.lanvirel.zhixin.zhixin.utils.bankcardutil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A number field that groups its digits with spaces as they are typed: a phone number as 3-4-4,
 * e.g. "138 1234 5678", or, with android:inputType="number", a bank card number in groups of
 * four, e.g. "6222 0212 3456 7890". getInputText gives the digits without the spaces.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int inputClass = getInputType() & InputType.TYPE_MASK_CLASS;
        // Any class but number, including text and phone, groups as a phone number.
        final boolean phone = inputClass != InputType.TYPE_CLASS_NUMBER;
        if (inputClass == InputType.TYPE_CLASS_TEXT) {
            setInputType(InputType.TYPE_CLASS_PHONE);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Set while the text is being replaced, because s.replace calls this watcher
                // again.
                if (formatting) {
                    return;
                }
                String grouped = group(s.toString().replace(" ", ""), phone);
                // Text that is already grouped is left alone, which ends the cycle and leaves the
                // cursor where the user put it.
                if (!grouped.equals(s.toString())) {
                    // Keep the cursor after the same number of digits as before.
                    int cursor = getSelectionEnd();
                    // A negative selection end, meaning no cursor, counts as zero digits.
                    int digitsBefore = cursor < 0 ? 0 : s.subSequence(0, Math.min(cursor, s.length())).toString().replace(" ", "").length();
                    // Input filters (digits only, max length) would drop the spaces.
                    InputFilter[] filters = s.getFilters();
                    formatting = true;
                    s.setFilters(new InputFilter[0]);
                    s.replace(0, s.length(), grouped);
                    s.setFilters(filters);
                    formatting = false;
                    // Example: typing "1381" with the cursor at the end gives four digits before
                    // it, the text becomes "138 1", and the cursor goes to 5, after the last
                    // digit.
                    setSelection(positionAfterDigits(grouped, digitsBefore));
                }
            }
        });
    }

    /** The text typed, without the grouping spaces. */
    public String getInputText() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    private static String group(String digits, boolean phone) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A phone number gets a space before its fourth and eighth digits and none after that;
            // a card number gets one before every fourth digit, so 16 digits make four groups.
            boolean spaceBefore = phone ? (i == 3 || i == 7) : (i > 0 && i % 4 == 0);
            if (spaceBefore) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int positionAfterDigits(String grouped, int digits) {
        int seen = 0;
        for (int i = 0; i < grouped.length(); i++) {
            // Returns as soon as the count is reached, so the cursor lands before a following
            // space rather than after it.
            if (seen == digits) {
                return i;
            }
            if (grouped.charAt(i) != ' ') {
                seen++;
            }
        }
        return grouped.length();
    }
}
