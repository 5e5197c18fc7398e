// Stand-in for the Ali cloud push SDK activity com.alibaba.sdk.android.push.AndroidPopupActivity.
// The real one is opened from a vendor-channel notification and passes the notice to
// onSysNoticeOpened; there is no push service here, so no notice is ever passed.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
