/*
 * Shows the text of the "errorMsg" argument in an alert that cannot be cancelled, whose single
 * button closes the dialog and finishes the hosting activity.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.push.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * An error message (argument "errorMsg") with one button that closes the screen.
 */
public class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the message is null and the alert shows just the button.
        String msg = getArguments() == null ? null : getArguments().getString("errorMsg");
        // Back and taps outside do not close it, so the button is the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Activity activity = getActivity();
                        // The fragment may already be detached when the click arrives, leaving no
                        // activity to finish.
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                })
                .create();
    }
}
