/*
 * Builds a title bar entirely in code: four TextViews placed by RelativeLayout rules. Each icon is
 * a compound drawable of a TextView, so it can carry a word as well. Taps on the left icon, the
 * right icon and the right text go to one listener, which is read at tap time and may be null. The
 * icon setters put the drawable on its TextView, set the text that wordFor finds for the same
 * resource id, and make the view visible again.
 */
package com.lanvirel.zhixin.zhixin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;

/**
 * Title bar: a left icon, a centred title, and on the right a text and an icon. Its views are
 * built in code. Icon sizes given to the setters are in pixels. The app's icons are placeholders,
 * so each icon shows the word for its action beside it (see wordFor).
 */
public class TopLayout extends RelativeLayout {

    /**
     * Callbacks for the three tappable parts; onRightIconClick also gets the icon's view.
     */
    public interface onTopLayoutClickListener {
        void onLeftIconClick();

        void onRightIconClick(View view);

        /** Most screens have no right text, so they need not handle it. */
        default void onRightTextClick() {
        }
    }

    private final TextView leftIcon;
    private final TextView titleText;
    private final TextView rightText;
    private final TextView rightIcon;
    private onTopLayoutClickListener listener;

    public TopLayout(Context context) {
        this(context, null);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Padding of 12 dp and a minimum height of 48 dp, converted to pixels; at density 3 these
        // are 36 px and 144 px.
        int pad = (int) (12 * density);
        setMinimumHeight((int) (48 * density));

        leftIcon = newIcon(context);
        leftIcon.setPadding(pad, 0, pad, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Full-height views, so the whole bar height beside the icon responds to taps.
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, leftParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, independent of the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        // The right icon is added before the right text because the text's LEFT_OF rule uses the
        // icon's generated id.
        rightIcon = newIcon(context);
        rightIcon.setPadding(pad, 0, pad, 0);
        LayoutParams rightIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightIconParams.addRule(ALIGN_PARENT_RIGHT);
        rightIconParams.addRule(CENTER_VERTICAL);
        addView(rightIcon, rightIconParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.BLACK);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(pad, 0, pad, 0);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(LEFT_OF, rightIcon.getId());
        // When the right icon is GONE, alignWithParent makes the text anchor to the bar's right
        // edge instead.
        rightTextParams.alignWithParent = true;
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);

        // Each handler checks the field when tapped, so setOnTopLayoutClickListener can be called
        // before or after the icons are set.
        leftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftIconClick();
                }
            }
        });
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightIconClick(v);
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightTextClick();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A bar: unless its height is given exactly it is its minimum height, not the whole space
        // its full-height icons would otherwise fill.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // At density 2.0 the minimum set in the constructor is 96 px, so a wrap_content bar
            // measures exactly 96 px tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static TextView newIcon(Context context) {
        TextView icon = new TextView(context);
        // A generated id lets LEFT_OF refer to this view; without one that rule would have no
        // anchor.
        icon.setId(View.generateViewId());
        icon.setTextColor(Color.BLACK);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        icon.setGravity(Gravity.CENTER);
        // Leaves a 4 dp gap between the drawable and its word.
        icon.setCompoundDrawablePadding((int) (4 * context.getResources().getDisplayMetrics().density));
        return icon;
    }

    /** The word for the action of an icon that screens give the bar, from the app's strings. */
    private CharSequence wordFor(int resId) {
        // Matching is by exact resource id. The id 0 and any id not listed here give an empty
        // word, so the icon shows only its drawable.
        int word = resId == R.drawable.back_small ? R.string.back
                : resId == R.drawable.note_message_1 ? R.string.de_actionbar_system
                : resId == R.drawable.note_message_2 ? R.string.new_msg
                : resId == R.mipmap.zhuanfa ? R.string.zhuanfa
                : resId == R.mipmap.tianjia ? R.string.add
                : resId == R.drawable.de_address_new_friend ? R.string.search_friend
                : resId == R.drawable.drawableboard_delete ? R.string.cleear
                : 0;
        // getText keeps any styling the string resource has.
        return word == 0 ? "" : getResources().getText(word);
    }

    public void setOnTopLayoutClickListener(onTopLayoutClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** 0 clears the icon. */
    public void setLeftIcon(int resId) {
        // The drawable is shown at its own intrinsic size; passing 0 removes it, and wordFor(0)
        // empties the text.
        leftIcon.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        leftIcon.setText(wordFor(resId));
        // Always visible again, which undoes hideLeftIcon or setLeftVisibility.
        leftIcon.setVisibility(VISIBLE);
    }

    public void setLeftIconWithSize(int resId, int width, int height) {
        setIconWithSize(leftIcon, resId, width, height);
    }

    /**
     * Same as setLeftIconWithSize.
     */
    public void setmLeftIcon(int resId, int width, int height) {
        setIconWithSize(leftIcon, resId, width, height);
    }

    public void hideLeftIcon() {
        // GONE, so the icon gives up its width as well.
        leftIcon.setVisibility(GONE);
    }

    /** 0 clears the icon. */
    public void setRightIcon(int resId) {
        rightIcon.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        rightIcon.setText(wordFor(resId));
        rightIcon.setVisibility(VISIBLE);
    }

    /**
     * Same as setRightIconWithSize.
     */
    public void setRightIcon(int resId, int width, int height) {
        setIconWithSize(rightIcon, resId, width, height);
    }

    public void setRightIconWithSize(int resId, int width, int height) {
        setIconWithSize(rightIcon, resId, width, height);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(GONE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Made visible even when the text is empty.
        rightText.setVisibility(VISIBLE);
    }

    /** Takes a View visibility constant for the left icon. */
    public void setLeftVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    /** Takes a View visibility constant for the right icon and text. */
    public void setRightVisibility(int visibility) {
        rightIcon.setVisibility(visibility);
        // Both parts share one setting; setRightIcon and setRightText later make their own part
        // visible again.
        rightText.setVisibility(visibility);
    }

    private void setIconWithSize(TextView icon, int resId, int width, int height) {
        // setCompoundDrawables draws a drawable only within bounds set beforehand, so width and
        // height are applied here; at density 3 a 24 dp icon needs 72 by 72.
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
        // A resId of 0 leaves a null drawable, which clears the icon.
        icon.setCompoundDrawables(drawable, null, null, null);
        icon.setText(wordFor(resId));
        icon.setVisibility(VISIBLE);
    }
}
