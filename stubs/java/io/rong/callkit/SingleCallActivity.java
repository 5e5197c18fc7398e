// Stand-in for the RongCloud call kit (callkit 2.x): the one-to-one call screen, opened by the
// io.rong.intent.action.voip.SINGLEVIDEO / SINGLEAUDIO intents. There is no camera, microphone or
// call service here, so it says the call cannot be placed and closes.
package io.rong.callkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class SingleCallActivity extends Activity {

    public static final String CANNOT_CALL = "无法发起通话：当前设备不支持音视频通话";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(CANNOT_CALL);
        setContentView(text);
        Toast.makeText(this, CANNOT_CALL, Toast.LENGTH_SHORT).show();
        finish();
    }
}
