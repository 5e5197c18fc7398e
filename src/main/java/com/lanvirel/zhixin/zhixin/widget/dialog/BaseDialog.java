/*
 * Wraps an Android Dialog built with a fixed style, for subclasses that fill in its content. A
 * subclass sets the content view on the protected dialog, registers this object as click listener
 * on its views, then calls applyWindowParams; any such click reaches onClick, which dismisses the
 * dialog.
 */
package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvirel.zhixin.zhixin.R;

public class BaseDialog implements View.OnClickListener{
    protected Context context;
    protected Dialog dialog;

    protected BaseDialog(Context context) {
        this.context = context;
        this.dialog=dialog = new Dialog(this.context, R.style.picker_dialog);
    }
    /**
     * Stretches the window to full width with wrapped height, sets its y offset to the default
     * display's height, and lets a touch outside close the dialog.
     */
    protected void applyWindowParams(Context context,Dialog dialog){
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wl.x = 0;
        wl.y = m.getDefaultDisplay().getHeight();

        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        // 将属性设置给窗体
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
    }
    public void show(){
        if (dialog!=null){
            dialog.show();
        }
    }
    public void dismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
