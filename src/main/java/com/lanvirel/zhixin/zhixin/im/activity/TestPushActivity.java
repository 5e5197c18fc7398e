/*
 * Receives push-notification launch intents and logs their query parameters. Both onCreate and
 * onNewIntent go through handlePushIntent, so a push delivered to an instance that is already
 * running is logged too.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvirel.zhixin.zhixin.utils.LogUtils;

public class TestPushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePushIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);

    }

    private void handlePushIntent(Intent intent) {
        // Only data URIs with the scheme "rong" are handled, and any other intent is ignored. The
        // URI is expected to carry a scheme, since getScheme() is compared directly.
        if (intent != null
            && intent.getData() != null
            && intent.getData().getScheme().equals("rong")) {

            // A parameter missing from the URI comes back as null and is logged as the text null.
            String content = intent.getData().getQueryParameter("pushContent");
            String pushId = intent.getData().getQueryParameter("pushId");
            String push_message = intent.getData().getQueryParameter("push_message");
            String targetId = intent.getData().getQueryParameter("targetId");
            String pushData = intent.getData().getQueryParameter("pushData");

            String pushId2 = intent.getData().getQueryParameter("pushId");
            LogUtils.log("",
                "--content:" + content + "" + pushId + "---extra:" + intent.getData().getQueryParameter("extra"));

            LogUtils.log("",
                "--push_message:" + push_message + "--targetId:" + targetId + "---pushData:" + pushData + "-----pushId" + pushId2);
        }
    }
}
