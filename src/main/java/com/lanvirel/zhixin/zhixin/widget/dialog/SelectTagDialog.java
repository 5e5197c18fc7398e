/*
 * Presents three tag buttons in a dialog that ignores outside taps. Tapping any button tells the
 * optional listener which of the three was chosen and then closes the dialog. onCreate sets the
 * layout, looks up the buttons, runs an empty extras step and then attaches this dialog as their
 * click handler, in that order, because listeners can only be set on buttons that have already
 * been found. The listener can be set before or after the dialog is shown, since it is read only
 * on each tap.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.lanvirel.zhixin.zhixin.R;

public class SelectTagDialog extends Dialog implements View.OnClickListener {

    private OnTagSelectListener tagSelectListener;        // 标签选择监听器

    private Button tag1Button;
    private Button tag2Button;
    private Button tag3Button;

    private String TAG="DebugTag";

    public SelectTagDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_tag);
        // Only a button tap closes the dialog through this class; outside taps are ignored.
        setCanceledOnTouchOutside(false);
        initViews();
        initExtras();
        setListeners();

    }

    public void setOnTagSelectListener(OnTagSelectListener listener){
        tagSelectListener = listener;
    }

    private void setListeners() {
        tag1Button.setOnClickListener(this);
        tag2Button.setOnClickListener(this);
        tag3Button.setOnClickListener(this);
    }

    /**
     * Empty; nothing is read here, so the dialog carries no state besides its listener.
     */
    private void initExtras() {

    }

    private void initViews() {
        // The buttons exist only after setContentView, so these lookups must stay after it in
        // onCreate.
        tag1Button = (Button) findViewById(R.id.bt_tag1);
        tag2Button = (Button) findViewById(R.id.bt_tag2);
        tag3Button = (Button) findViewById(R.id.bt_tag3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The listener runs before dismiss, while the dialog is still showing; with no
            // listener set, the tap just closes the dialog.
            case R.id.bt_tag1:{
                if(tagSelectListener != null){
                    tagSelectListener.onTag1Selected();
                }
                dismiss();
                break;
            }
            case R.id.bt_tag2:{
                if(tagSelectListener != null){
                    tagSelectListener.onTag2Selected();
                }
                dismiss();
                break;
            }
            case R.id.bt_tag3:{
                if(tagSelectListener != null){
                    tagSelectListener.onTag3Selected();
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    public interface OnTagSelectListener{
        void onTag1Selected();
        void onTag2Selected();
        void onTag3Selected();
    }
}
