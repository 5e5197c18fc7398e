/*
 * Builds a centred message dialog with a title, a message and either two buttons or one middle
 * button, configured through the nested Builder. The constructor inflates the layout, finds the
 * views, sizes the window from the display and the builder's ratios, then copies the builder's
 * settings onto the views in applyBuilder. Left and right clicks go to one two-method listener and
 * the middle button to a single-click listener; both are fetched from the builder when clicked,
 * and no button dismisses the dialog by itself.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.DisplayHelper;

public class NormalDialog {

    //建造者
    private Builder builder;
    //Dialog
    private Dialog dialog;
    //视图
    private View contentView;
    //标题文字
    private TextView titleView;
    //提示内容
    private TextView messageView;
    //左边按钮
    private Button leftButton;
    //右边按钮
    private Button rightButton;
    //中间按钮
    private Button midButton;
    //分割线
    private TextView divider;

    /**
     * initView has to follow the inflate and precede applyBuilder, which writes to the views it
     * finds.
     */
    public NormalDialog(Builder builder) {
        this.builder = builder;
        this.dialog = new Dialog(this.builder.getContext(), R.style.NormalDialogStyle);
        this.contentView = View.inflate(this.builder.getContext(), R.layout.widget_dialog_normal, null);
        initView();
        // Minimum content height is the display height times heightRatio, cut to int; with the
        // default 0.23 and a reported height of 1920 that is 441 px.
        this.contentView.setMinimumHeight((int) (DisplayHelper.getInstance(this.builder.getContext()).getHeight() * builder.getHeightRatio()));
        this.dialog.setContentView(this.contentView);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window width uses the same rule: 0.65 of a reported 1080 gives 702 px.
        params.width = (int) (DisplayHelper.getInstance(this.builder.getContext()).getWidth() * builder.getWidthRatio());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        applyBuilder(builder);
    }

    private void initView() {
        this.titleView = (TextView) this.contentView.findViewById(R.id.dialog_normal_title);
        this.messageView = (TextView) this.contentView.findViewById(R.id.dialog_normal_content);
        this.leftButton = (Button) this.contentView.findViewById(R.id.dialog_normal_leftbtn);
        this.rightButton = (Button) this.contentView.findViewById(R.id.dialog_normal_rightbtn);
        this.midButton = (Button) this.contentView.findViewById(R.id.dialog_normal_midbtn);
        this.divider = (TextView) this.contentView.findViewById(R.id.dialog_normal_line);
    }

    private void applyBuilder(Builder builder) {
        // These two calls run in this order, and Dialog.setCanceledOnTouchOutside(true) also turns
        // cancelable back on, so the back key only stays blocked when canceledOnTouchOutside is
        // false.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // titleVisible defaults to false, so the title only shows after setTitleVisible(true).
        if (builder.isTitleVisible())
            this.titleView.setVisibility(View.VISIBLE);
        else
            this.titleView.setVisibility(View.GONE);
        // Single-button mode hides the pair and the divider and shows the middle button; when
        // false nothing is changed here, so the layout's own visibility holds for all four views.
        if (builder.isSingleButton()) {
            this.midButton.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.GONE);
            this.leftButton.setVisibility(View.GONE);
            this.rightButton.setVisibility(View.GONE);
        }
        // Texts and styles are written to hidden views too, so the middle button gets its text
        // even in two-button mode.
        this.titleView.setText(builder.getTitle());
        this.titleView.setTextColor(builder.getTitleColor());
        this.titleView.setTextSize(builder.getTitleSize());
        this.messageView.setText(builder.getMessage());
        this.messageView.setTextColor(builder.getMessageColor());
        // The single-float setTextSize takes scaled pixels, so sizes such as the default 14 are
        // sp.
        this.messageView.setTextSize(builder.getMessageSize());
        // Gravity.NO_GRAVITY, the default, keeps the layout's gravity.
        if (builder.getTitleGravity() != Gravity.NO_GRAVITY)
            this.titleView.setGravity(builder.getTitleGravity());
        if (builder.getMessageGravity() != Gravity.NO_GRAVITY)
            this.messageView.setGravity(builder.getMessageGravity());
        this.leftButton.setText(builder.getLeftText());
        this.leftButton.setTextColor(builder.getLeftColor());
        this.leftButton.setTextSize(builder.getButtonSize());
        // Backgrounds come from the builder's Drawables, which default to the left and right
        // selector drawables loaded in its constructor.
        this.leftButton.setBackground(builder.getLeftBackground());
        this.rightButton.setText(builder.getRightText());
        this.rightButton.setTextColor(builder.getRightColor());
        this.rightButton.setTextSize(builder.getButtonSize());
        this.rightButton.setBackground(builder.getRightBackground());
        this.midButton.setText(builder.getMidText());
        this.midButton.setTextColor(builder.getMidColor());
        this.midButton.setTextSize(builder.getButtonSize());
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NormalDialog.this.builder.getLeftListener() != null)
                    NormalDialog.this.builder.getLeftListener().clickLeftButton(NormalDialog.this, leftButton);
            }
        });
        // The right button also reports through leftListener, via its clickRightButton method; the
        // builder has no separate right-button listener.
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NormalDialog.this.builder.getLeftListener() != null)
                    NormalDialog.this.builder.getLeftListener().clickRightButton(NormalDialog.this, rightButton);
            }
        });
        // Only midListener is consulted here; a null midListener makes the click do nothing.
        this.midButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NormalDialog.this.builder.getMidListener() != null)
                    NormalDialog.this.builder.getMidListener().clickSingleButton(NormalDialog.this, midButton);
            }
        });
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss(){
        this.dialog.dismiss();
    }

    public Dialog getDialog(){
        return this.dialog;
    }

    //建造者
    public static class Builder {
        private Context context;
        private String title;    //标题
        private int titleColor;  //标题颜色
        private String message;     //内容
        private int messageColor;   //内容文字颜色
        private boolean singleButton;
        private String midText; //中间文字
        private int midColor;   //中间文字颜色
        private String leftText; //左边文字
        private int leftColor;   //左边文字颜色
        private Drawable leftBackground;  //左边背景
        private String rightText;//右边文字
        private int rightColor;  //右边文字颜色
        private Drawable rightBackground; //右边背景
        private DialogInterface.OnLeftAndRightClickListener<NormalDialog> leftListener;  //事件监听
        private DialogInterface.OnSingleClickListener<NormalDialog> midListener;
        private boolean titleVisible;   //标题是否显示
        private boolean canceledOnTouchOutside;//是否可点击框外关闭dialog
        private float widthRatio; //宽度比例
        private float heightRatio;//高度比例
        private int messageSize;     //内容字体大小
        private int titleSize;   //标题字体大小
        private int buttonSize;   //按钮字体大小
        private int titleGravity;   //标题对齐
        private int messageGravity; //内容对齐

        /**
         * Defaults give a two-button dialog with a hidden title that closes on an outside touch,
         * 65% of the display wide, with sizes 16, 14 and 14; titleGravity and messageGravity are
         * left at 0.
         */
        public Builder(Context context) {
            this.context = context;
            this.title = "温馨提示";
            this.titleColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.message = "";
            this.messageColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.singleButton = false;   //默认双按钮
            this.midText = "确定";
            this.midColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.leftText = "取消";
            this.leftColor = ContextCompat.getColor(this.context, R.color.black_light);
            // The selector drawables are loaded once here; setLeftBackground and
            // setRightBackground replace them with any Drawable.
            this.leftBackground = ContextCompat.getDrawable(this.context, R.drawable.selector_widget_dialog_leftbtn);
            this.rightText = "确定";
            this.rightColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.rightBackground = ContextCompat.getDrawable(this.context, R.drawable.selector_widget_dialog_rightbtn);
            this.leftListener = null;
            this.midListener = null;
            this.titleVisible = false;
            this.canceledOnTouchOutside = true;
            this.heightRatio = 0.23F;
            this.widthRatio = 0.65f;
            this.titleSize = 16;
            this.messageSize = 14;
            this.buttonSize = 14;
        }

        public Context getContext() {
            return context;
        }
        public Drawable getLeftBackground() {
            return leftBackground;
        }
        public Builder setLeftBackground(Drawable leftBackground) {
            this.leftBackground = leftBackground;
            return this;
        }
        public Drawable getRightBackground() {
            return rightBackground;
        }
        public Builder setRightBackground(Drawable rightBackground) {
            this.rightBackground = rightBackground;
            return this;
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
         * Takes a color resource id and resolves it immediately through ContextCompat.getColor, so
         * the getter returns a color value; the message, middle, left and right color setters do
         * the same.
         */
        public Builder setTitleColor(@ColorRes int titleColor) {
            this.titleColor = ContextCompat.getColor(this.context, titleColor);
            return this;
        }
        public String getMessage() {
            return message;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public int getMessageColor() {
            return messageColor;
        }
        public Builder setMessageColor(@ColorRes int messageColor) {
            this.messageColor = ContextCompat.getColor(this.context, messageColor);
            return this;
        }
        public boolean isSingleButton() {
            return singleButton;
        }
        /**
         * true switches applyBuilder to the middle button and midListener; false keeps the left
         * and right buttons with leftListener.
         */
        public Builder setSingleButton(boolean singleButton) {
            this.singleButton = singleButton;
            return this;
        }
        public String getMidText() {
            return midText;
        }
        public Builder setMidText(String midText) {
            this.midText = midText;
            return this;
        }
        public int getMidColor() {
            return midColor;
        }
        public Builder setMidColor(@ColorRes int midColor) {
            this.midColor = ContextCompat.getColor(this.context, midColor);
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
        public DialogInterface.OnLeftAndRightClickListener<NormalDialog> getLeftListener() {
            return leftListener;
        }
        /**
         * Named for the left side but also handles right-button clicks; read at click time, so it
         * can be set after create().
         */
        public Builder setLeftListener(DialogInterface.OnLeftAndRightClickListener<NormalDialog> leftListener) {
            this.leftListener = leftListener;
            return this;
        }
        public DialogInterface.OnSingleClickListener<NormalDialog> getMidListener() {
            return midListener;
        }
        public Builder setMidListener(DialogInterface.OnSingleClickListener<NormalDialog> midListener) {
            this.midListener = midListener;
            return this;
        }
        public boolean isTitleVisible() {
            return titleVisible;
        }
        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }
        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        public int getMessageSize() {
            return messageSize;
        }
        public Builder setMessageSize(int messageSize) {
            this.messageSize = messageSize;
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
        public int getTitleGravity() {
            return titleGravity;
        }
        /**
         * Takes a Gravity constant such as Gravity.CENTER; 0 leaves the layout's gravity in place.
         */
        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }
        public int getMessageGravity() {
            return messageGravity;
        }
        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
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
        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
        /**
         * Builds a new dialog from the current settings on each call; later builder changes reach
         * it only through the listeners, which are read on click.
         */
        public NormalDialog create(){
            return new NormalDialog(this);
        }
    }
}
