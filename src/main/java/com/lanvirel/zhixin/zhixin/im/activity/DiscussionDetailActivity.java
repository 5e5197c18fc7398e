/*
 * Inflates the activity_discussion_detail layout and does nothing more; it reads no extras and
 * wires no data or listeners.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanvirel.zhixin.zhixin.R;

public class DiscussionDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_detail);
    }
}
