/*
 * Shows a dialog from the dialog_chioce_layout layout with three buttons and passes the chosen one
 * to a ClickCallback. The constructor wires each button to the inherited onClick and applies the
 * base window setup after setting the content; a click first dismisses through BaseDialog, then
 * calls the matching callback method if one is set.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.content.Context;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;

public class UserinfoBottomDialog  extends BaseDialog {
    private ClickCallback callback;

    public UserinfoBottomDialog(Context context) {
        super(context);
        dialog.setContentView(R.layout.dialog_chioce_layout);
        dialog.findViewById(R.id.btn_settingRemark).setOnClickListener(this);
        dialog.findViewById(R.id.btn_deleteFriend).setOnClickListener(this);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(this);
        applyWindowParams(this.context,dialog);
    }
    public interface ClickCallback{
        public void onSettingRemark();
        public void onCancel();
        public void onDeleteFriend();
    }

    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Ids other than the three buttons only dismiss; the callback is read here, so it may be set
     * after construction.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.btn_cancel:
                if (callback!=null){
                    callback.onCancel();
                }
                break;
            case R.id.btn_deleteFriend:
                if (callback!=null){
                    callback.onDeleteFriend();
                }
                break;
            case R.id.btn_settingRemark:
                if (callback!=null){
                    callback.onSettingRemark();
                }
                break;
        }
    }
}
