/*
 * Shows a centred dialog holding a vertical list of text buttons, one per string. The nested
 * Builder carries the sizing, text style, cancel-on-outside flag and item listener; the
 * constructor inflates the layout and sizes the window, and setItems fills the button container.
 * Clicking a button stores its position in selectedIndex and reports it to the listener; the
 * dialog stays open unless the listener dismisses it.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.utils.DensityUtil2;
import com.lanvirel.zhixin.zhixin.utils.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MDMidDialog {

    //列表
    private List<String> items;
    //建造者
    private Builder builder;
    //Dialog
    private Dialog dialog;
    //视图
    private View contentView;
    //按钮容器
    private LinearLayout buttonContainer;
    //选中下标
    private int selectedIndex;

    // 建造者
    public static class Builder {
        private Context context;
        private DialogInterface.OnItemClickListener<MDMidDialog> listener;  //事件监听
        /**
         * Used by createButton as each button's height; set through DensityUtil2.dpToPx from the
         * given number, 45 by default.
         */
        private int width;        //每个item的高度 px
        private float widthRatio; //宽度比例
        private int textColor;    //item字体颜色
        private float textSize;      //内容字体大小
        private boolean cancelable; //能否点击框外关闭dialog
        public Builder(Context context) {
            this.context = context;
            this.listener = null;
            this.width = DensityUtil2.dpToPx(context, 45.0F);
            this.widthRatio = 0.75f;
            this.textColor = ContextCompat.getColor(this.context, R.color.black_light);
            this.textSize = 14;
            this.cancelable = true;
        }
        public Context getContext() {
            return context;
        }
        public DialogInterface.OnItemClickListener<MDMidDialog> getListener() {
            return listener;
        }
        public Builder setListener(DialogInterface.OnItemClickListener<MDMidDialog> listener) {
            this.listener = listener;
            return this;
        }
        public int getWidth() {
            return width;
        }
        /**
         * The argument goes through DensityUtil2.dpToPx before it is stored, so pass the same kind
         * of number as the default 45, not one already converted.
         */
        public Builder setWidth(int width) {
            this.width = DensityUtil2.dpToPx(this.context, width);
            return this;
        }
        public float getWidthRatio() {
            return widthRatio;
        }
        public Builder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }
        public int getTextColor() {
            return textColor;
        }
        public Builder setTextColor(@ColorRes int textColor) {
            this.textColor = ContextCompat.getColor(this.context, textColor);
            return this;
        }
        public float getTextSize() {
            return textSize;
        }
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }
        public boolean isCancelable() {
            return cancelable;
        }
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        public MDMidDialog create(){
            return new MDMidDialog(this);
        }
    }
    public MDMidDialog(Builder builder) {
        this.builder=builder;

        this.dialog = new Dialog(this.builder.getContext(), R.style.MDEditDialogStyle);
        this.contentView = View.inflate(this.builder.getContext(), R.layout.widget_md_mid_dialog, null);
        this.buttonContainer = (LinearLayout) this.contentView.findViewById(R.id.md_mid_dialog_linear);

        this.dialog.setContentView(contentView);

        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window width is the display width times widthRatio; with the default 0.75 and a reported
        // width of 1080 that is 810 px.
        params.width = (int) (DisplayHelper.getInstance(builder.getContext()).getWidth() * builder.widthRatio);
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);

        this.dialog.setCanceledOnTouchOutside(builder.isCancelable());
    }

    /**
     * Clears the buttons of any earlier call first, so calling it again replaces the list rather
     * than adding to it; null is stored as an empty list, which leaves the container empty.
     * Returns this for chaining with show().
     */
    public MDMidDialog setItems(List<String> items){
        this.buttonContainer.removeAllViews();
        this.items = items == null ? new ArrayList<String>() : items;
        this.addButtons();
        return MDMidDialog.this;
    }

    /**
     * A null list gives a fresh empty list that is not stored, so changes made to it are lost.
     */
    public List<String> getItems(){
        return this.items == null ? new ArrayList<String>() : items;
    }

    /**
     * Starts at 0 and only changes when a button is clicked while a listener is set, so 0 before
     * any click looks the same as a click on the first item.
     */
    public int getSelectedIndex(){
        return this.selectedIndex;
    }

    /**
     * Picks backgrounds by position: a lone item gets the single shape; otherwise the first gets
     * top, the last bottom and the rest middle. With three items that is top, middle, bottom; with
     * two, top and bottom.
     */
    private void addButtons() {
        if (this.items.size() == 1) {
            Button button = createButton(this.items.get(0), 0);
            button.setBackgroundResource(R.drawable.selector_widget_md_single);
            this.buttonContainer.addView(button);
        } else if (this.items.size() > 1){
            for (int i = 0; i < this.items.size(); i++) {
                Button button = createButton(this.items.get(i), i);
                if (i == 0)
                    button.setBackgroundResource(R.drawable.selector_widget_md_top);
                else if (i > 0 && i != this.items.size() - 1)
                    button.setBackgroundResource(R.drawable.selector_widget_md_middle);
                else
                    button.setBackgroundResource(R.drawable.selector_widget_md_bottom);
                this.buttonContainer.addView(button);
            }
        }
    }

    /**
     * The position is kept in the view's tag and read back on click; text colour, size and height
     * come from the builder at this moment, so builder changes made after setItems only reach
     * later lists.
     */
    private Button createButton(String text, int i) {
        final Button button = new Button(this.builder.getContext());
        button.setText(text);
        button.setTag(i);
        button.setTextColor(this.builder.getTextColor());
        button.setTextSize(this.builder.getTextSize());
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.builder.getWidth()));
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setPadding(DensityUtil2.dpToPx(this.builder.getContext(), 10.0F), 0, DensityUtil2.dpToPx(this.builder.getContext(), 10.0F), 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MDMidDialog.this.builder.getListener() != null) {
                    selectedIndex = Integer.parseInt(button.getTag().toString());
                    MDMidDialog.this.builder.getListener().onItemClick(MDMidDialog.this, button, selectedIndex);
                }
            }
        });
        return button;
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
}
