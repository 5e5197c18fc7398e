/*
 * Builds a centred dialog with a title, one text field and two buttons, configured through the
 * nested Builder. The Builder holds every setting with defaults from its constructor; create()
 * hands it to the constructor, which inflates the layout, finds the views, sizes the window from
 * the display and the builder's ratios, and then copies the settings onto the views in
 * applyBuilder. Settings are read once at that point, except the click listener, which is fetched
 * from the builder on each click. Neither button closes the dialog by itself, so the listener has
 * to call dismiss.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.DisplayHelper;

public class MDEditDialog {

    //建造者
    private Builder builder;
    //Dialog
    private Dialog dialog;
    //视图
    private View contentView;
    //标题
    private TextView titleView;
    //输入框
    private EditText editText;
    //左边按钮
    private TextView leftButton;
    //右边按钮
    private TextView rightButton;
    //分割线
    private View divider;


    /**
     * The order matters: the layout must be inflated before initView looks up its children, and
     * initView must run before applyBuilder writes to them.
     */
    public MDEditDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(this.builder.getContext(), R.style.MDEditDialogStyle);
        this.contentView = View.inflate(this.builder.getContext(), R.layout.widget_md_edit_dialog, null);
        initView();

        // Minimum height is the display height times heightRatio, truncated by the int cast; with
        // the default 0.28 and a reported height of 1920 that is 537 px.
        this.contentView.setMinimumHeight((int) (DisplayHelper.getInstance(this.builder.getContext()).getHeight() * builder.getHeightRatio()));
        this.dialog.setContentView(contentView);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width follows the same rule: a reported width of 1080 with the default ratio 0.8 gives
        // 864 px, while the height wraps the content.
        params.width = (int) (DisplayHelper.getInstance(this.builder.getContext()).getWidth() * builder.getWidthRatio());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        applyBuilder();
    }

    private void initView() {
        this.titleView = (TextView) this.contentView.findViewById(R.id.edit_dialog_title);
        this.editText = (EditText) this.contentView.findViewById(R.id.edit_dialog_exittext);
        this.leftButton = (TextView) this.contentView.findViewById(R.id.edit_dialog_leftbtn);
        this.rightButton = (TextView) this.contentView.findViewById(R.id.edit_dialog_rightbtn);
        this.divider = this.contentView.findViewById(R.id.edit_dialog_line);
    }

    private void applyBuilder() {
        this.dialog.setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // The builder's cancelable flag only decides whether the title is shown; it is not passed
        // to the Dialog.
        if (builder.isCancelable())
            titleView.setVisibility(View.VISIBLE);
        else
            titleView.setVisibility(View.GONE);
        titleView.setText(builder.getTitle());
        titleView.setTextColor(builder.getTitleColor());
        // The single-float setTextSize takes scaled pixels, so the title, text and button sizes
        // from the builder are sp values.
        titleView.setTextSize(builder.getTitleSize());
        editText.setText(builder.getText());
        editText.setTextColor(builder.getTextColor());
        editText.setTextSize(builder.getTextSize());
        editText.setInputType(builder.getInputType());
        leftButton.setText(builder.getLeftText());
        leftButton.setTextColor(builder.getLeftColor());
        leftButton.setTextSize(builder.getButtonSize());
        rightButton.setText(builder.getRightText());
        rightButton.setTextColor(builder.getRightColor());
        rightButton.setTextSize(builder.getButtonSize());
        divider.setBackgroundColor(builder.getLineColor());
        // The listener is looked up at click time, so it may be set on the builder after create();
        // with none set, a click does nothing and the dialog stays open.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MDEditDialog.this.builder.getListener() != null)
                    MDEditDialog.this.builder.getListener().clickLeftButton(MDEditDialog.this, leftButton);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MDEditDialog.this.builder.getListener() != null)
                    MDEditDialog.this.builder.getListener().clickRightButton(MDEditDialog.this, rightButton);
            }
        });
        editText.setHint(builder.getHint());
        editText.setHintTextColor(builder.getHintColor());
        // -1 is the builder's unset value for lines, maxLines and maxLength; in that case the
        // EditText keeps what its layout gives it.
        if (builder.getLines() != -1)
            editText.setLines(builder.getLines());
        if (builder.getMaxLines() != -1)
            editText.setMaxLines(builder.getMaxLines());
        // setFilters replaces any filters the layout gave the field with this single length limit.
        if (builder.getMaxLength() != -1)
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(builder.getMaxLength())
            });
    }

    /**
     * Reads the field's content at call time, so call it from a button listener to get what the
     * user typed.
     */
    public String getInputText(){
        return editText.getText().toString();
    }

    /** The same text as getInputText. */
    public String getEditTextContent(){
        return getInputText();
    }

    public EditText getEditText(){
        return editText;
    }



    /**
     * The cursor is moved to the end after showing, so prefilled text from the builder is followed
     * by the caret; for the text "abc" the selection index is 3.
     */
    public void show() {
        dialog.show();
        editText.setSelection(editText.getText().toString().length());
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public Dialog getDialog(){
        return this.dialog;
    }

    // 建造者
    public static class Builder {
        private Context context;
        private String title;    //标题
        private int titleColor;  //标题颜色
        private String text;     //内容
        private int textColor;   //内容字体颜色
        private String leftText; //左边文字
        private int leftColor;   //左边文字颜色
        private String rightText;//右边文字
        private int rightColor;  //右边文字颜色
        private int lineColor;   //分割线颜色
        private DialogInterface.OnLeftAndRightClickListener<MDEditDialog> listener;  //事件监听
        private boolean cancelable;   //标题是否显示
        private boolean canceledOnTouchOutside;//是否可点击框外关闭dialog
        private float widthRatio; //宽度比例
        private float heightRatio;//高度比例
        private int textSize;     //内容字体大小
        private int titleSize;   //标题字体大小
        private int buttonSize;   //按钮字体大小
        private String hint;
        private int hintColor;
        private int lines;
        private int maxLines;
        private int maxLength;
        private int inputType;

        /**
         * Fills every setting with a default so create() works with no setter called: fixed texts
         * for the title and both buttons, black_light colors, gray hint, 80% by 28% of the
         * display, sizes 20, 18 and 16, and -1 for the line and length limits.
         */
        public Builder(Context context) {
            this.context = context;
            this.title = "提示";
            this.titleColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.text = "";
            this.textColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.leftText = "取消";
            this.leftColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.rightText = "确定";
            this.rightColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.lineColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.listener = null;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
            this.hint = "";
            this.hintColor = ContextCompat.getColor(this.context, R.color.gray);
            this.lines = -1;
            this.maxLines = -1;
            this.maxLength = -1;
            this.widthRatio = 0.8f;
            this.heightRatio = 0.28f;
            this.titleSize = 20;
            this.textSize = 18;
            this.buttonSize = 16;
            // TYPE_CLASS_TEXT gives plain typed entry. Set another input type for other content.
            this.inputType = InputType.TYPE_CLASS_TEXT;
        }
        public Context getContext() {
            return context;
        }
        public String getTitle() {
            return title;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public int getTitleColor() {
            return titleColor;
        }
        /**
         * Takes a color resource id and resolves it right away with ContextCompat.getColor, so
         * getTitleColor returns a color value; the other color setters work the same way.
         */
        public Builder setTitleColor(@ColorRes int titleColor) {
            this.titleColor = ContextCompat.getColor(this.context, titleColor);
            return this;
        }
        public String getText() {
            return text;
        }
        public Builder setText(String text) {
            this.text = text;
            return this;
        }
        public int getTextColor() {
            return textColor;
        }
        public Builder setTextColor(@ColorRes int textColor) {
            this.textColor = ContextCompat.getColor(this.context, textColor);
            return this;
        }
        public String getLeftText() {
            return leftText;
        }
        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }
        public int getLeftColor() {
            return leftColor;
        }
        public Builder setLeftColor(@ColorRes int leftColor) {
            this.leftColor = ContextCompat.getColor(this.context, leftColor);
            return this;
        }
        public String getRightText() {
            return rightText;
        }
        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }
        public int getRightColor() {
            return rightColor;
        }
        public Builder setRightColor(@ColorRes int rightColor) {
            this.rightColor = ContextCompat.getColor(this.context, rightColor);
            return this;
        }
        public boolean isCancelable() {
            return cancelable;
        }
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        public float getHeightRatio() {
            return heightRatio;
        }
        /**
         * No range is checked; the value scales the display height into the content's minimum
         * height.
         */
        public Builder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }
        public float getWidthRatio() {
            return widthRatio;
        }
        /**
         * Fraction of the display width given to the window; the default 0.8 makes it four fifths
         * as wide.
         */
        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
        public int getTextSize() {
            return textSize;
        }
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }
        public int getLineColor() {
            return lineColor;
        }
        public Builder setLineColor(@ColorRes int lineColor) {
            this.lineColor = ContextCompat.getColor(this.context, lineColor);
            return this;
        }
        public int getLines() {
            return lines;
        }
        public Builder setLines(int lines) {
            this.lines = lines;
            return this;
        }
        public int getMaxLines() {
            return maxLines;
        }
        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }
        public int getMaxLength() {
            return maxLength;
        }
        /**
         * Any value other than -1 becomes an InputFilter.LengthFilter in applyBuilder; 0 would
         * allow no input at all.
         */
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }
        public int getTitleSize() {
            return titleSize;
        }
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }
        public int getButtonSize() {
            return buttonSize;
        }
        public Builder setButtonSize(int buttonSize) {
            this.buttonSize = buttonSize;
            return this;
        }
        public String getHint() {
            return hint;
        }
        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        public int getHintColor() {
            return hintColor;
        }
        public Builder setHintColor(@ColorRes int hintColor) {
            this.hintColor = ContextCompat.getColor(this.context, hintColor);
            return this;
        }
        public int getInputType() {
            return inputType;
        }
        /**
         * Passed straight to EditText.setInputType; for example InputType.TYPE_CLASS_NUMBER limits
         * entry to digits.
         */
        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }
        public DialogInterface.OnLeftAndRightClickListener<MDEditDialog> getListener() {
            return listener;
        }
        /**
         * Read by both button handlers on every click, so replacing it here after create() changes
         * what later clicks do.
         */
        public Builder setListener(DialogInterface.OnLeftAndRightClickListener<MDEditDialog> listener) {
            this.listener = listener;
            return this;
        }
        /**
         * Each call builds a new dialog and views from the current settings; dialogs created
         * earlier keep what they were given, apart from the listener lookup on click.
         */
        public MDEditDialog create(){
            return new MDEditDialog(this);
        }
    }
}
