package com.lanvirel.zhixin.zhixin.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Loading dialog helpers under the name some screens use; the dialog is a LoadingDialog.
 */
public class WeiboDialogUtils {

    /**
     * Builds the loading dialog without showing it; the caller shows it when a request starts.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        return LoadingDialog.create(context, message);
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
