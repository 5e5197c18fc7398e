// Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AppSettingsDialog): a dialog that
// explains why permissions are needed and opens the app's system settings page for the result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final String rationale;
    private final String title;
    private final String positiveButton;
    private final String negativeButton;
    private final DialogInterface.OnClickListener negativeListener;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        host = builder.host;
        rationale = builder.rationale;
        title = builder.title;
        positiveButton = builder.positiveButton;
        negativeButton = builder.negativeButton;
        negativeListener = builder.negativeListener;
        requestCode = builder.requestCode;
    }

    /**
     * Shows the dialog directly over the host's activity. EasyPermissions 1.x instead starts its
     * own holder activity, which shows the dialog and passes the settings result back to the host
     * under the request code.
     */
    public void show() {
        final Activity activity = EasyPermissions.activityOf(host);
        // An empty rationale leaves the message blank here, whereas EasyPermissions 1.x puts its
        // stock "ask again" text in its place.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(TextUtils.isEmpty(title) ? "Permissions Required" : title)
                .setMessage(rationale)
                .setPositiveButton(TextUtils.isEmpty(positiveButton) ? activity.getString(android.R.string.ok) : positiveButton,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                if (host instanceof Fragment) {
                                    ((Fragment) host).startActivityForResult(intent, requestCode);
                                } else if (host instanceof android.app.Fragment) {
                                    ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
                                } else {
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            }
                        })
                .setNegativeButton(TextUtils.isEmpty(negativeButton) ? activity.getString(android.R.string.cancel) : negativeButton,
                        negativeListener)
                .show();
    }

    public static class Builder {
        private final Object host;
        private final String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        /** host is the Activity or support Fragment that gets the settings result. */
        public Builder(Object host, String rationale) {
            this.host = host;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
