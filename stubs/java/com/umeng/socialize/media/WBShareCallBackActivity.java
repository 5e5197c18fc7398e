// Stand-in for the Umeng share SDK activity com.umeng.socialize.media.WBShareCallBackActivity, which
// receives the Weibo app's share result and closes. No Weibo app exists here, so it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
