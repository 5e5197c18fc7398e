/*
 * Hosts the Rong IM kit's sub-conversation list fragment in this screen's rong_content container
 * and gives it SubConversationAdapter as its list adapter. The title bar gets a back icon that
 * finishes the activity. When the activity is opened with a data URI, that URI's type query
 * parameter selects the window title.
 */
package com.lanvirel.zhixin.zhixin.im.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.databinding.ActivitySubConversationListBinding;
import com.lanvirel.zhixin.zhixin.im.adapter.SubConversationAdapter;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.SubConversationListFragment;

/**
 * 会话列表界面
 */


public class SubConversationListActivity extends AppCompatActivity {
    private ActivitySubConversationListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_conversation_list);
        initTitleBar();
        SubConversationListFragment fragment = new SubConversationListFragment();
        // The custom adapter is attached to the fragment before the fragment is added to the
        // layout.
        SubConversationAdapter adapter = new SubConversationAdapter(RongContext.getInstance());
        fragment.setAdapter(adapter);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in rong_content before adding this one.
        transaction.replace(R.id.rong_content, fragment);
        transaction.commit();
        Intent intent = getIntent();
        // Without a data URI or a type parameter, the title is left as it is. setTitle here sets
        // the activity's own title, separate from the TopLayout title set in initTitleBar.
        if (intent.getData() != null) {
            String type = intent.getData().getQueryParameter("type");
            if (type != null) {
                if (type.equals("group")) {
                    setTitle("");
                } else if (type.equals("private")) {
                    setTitle("我的私人会话");
                } else if (type.equals("discussion")) {
                    setTitle("");
                } else if (type.equals("system")) {
                    setTitle("");
                } else {
                    setTitle("");
                }
            }
        }
    }

    private void initTitleBar() {
        binding.topLayout.setTitle("");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small, 80, 80);
        // The right icon is hidden, and only the left icon click is handled; it finishes the
        // screen.
        binding.topLayout.hideRightIcon();
        binding.topLayout.setOnTopLayoutClickListener(new TopLayout.onTopLayoutClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick() {

            }
        });

    }

}
