package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalAlertDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

/**
 * Builds the app's confirm and notice dialogs. None of these shows the dialog: callers keep it and
 * call show() when needed. The title is shown only when it is not empty. The listeners get the
 * dialog as their first argument and decide themselves when to dismiss it.
 */
public class DialogUtils {

    /**
     * A NormalDialog with left (取消) and right (确定) buttons.
     */
    public static NormalDialog showConfirmDialog(Context context, String title, String message,
                                                 DialogInterface.OnLeftAndRightClickListener<NormalDialog> listener) {
        return new NormalDialog.Builder(context)
                .setTitleVisible(!TextUtils.isEmpty(title))
                .setTitle(title)
                .setMessage(message)
                .setLeftListener(listener)
                .create();
    }

    /**
     * A NormalDialog with one button (确定).
     */
    public static NormalDialog showSingleDialog(Context context, String title, String message,
                                                DialogInterface.OnSingleClickListener<NormalDialog> listener) {
        return new NormalDialog.Builder(context)
                .setTitleVisible(!TextUtils.isEmpty(title))
                .setTitle(title)
                .setMessage(message)
                .setSingleButton(true)
                .setMidListener(listener)
                .create();
    }

    /**
     * A NormalAlertDialog with left (取消) and right (确定) buttons.
     */
    public static NormalAlertDialog createNormalAlertDialog(Context context, String title, String message,
                                                            DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener) {
        return new NormalAlertDialog.Builder(context)
                .setTitleVisible(!TextUtils.isEmpty(title))
                .setTitleText(title)
                .setContentText(message)
                .setOnclickListener(listener)
                .build();
    }

    public static NormalAlertDialog createAlertDialog(Context context, String title, String message,
                                                      DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener) {
        return createNormalAlertDialog(context, title, message, listener);
    }

    /**
     * A NormalAlertDialog with one button (确定).
     */
    public static NormalAlertDialog createSingleButtonDialog(Context context, String title, String message,
                                                             DialogInterface.OnSingleClickListener<NormalAlertDialog> listener) {
        return new NormalAlertDialog.Builder(context)
                .setTitleVisible(!TextUtils.isEmpty(title))
                .setTitleText(title)
                .setContentText(message)
                .setSingleMode(true)
                .setSingleListener(listener)
                .build();
    }
}
