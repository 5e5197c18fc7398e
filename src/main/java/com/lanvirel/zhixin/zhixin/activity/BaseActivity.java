package com.lanvirel.zhixin.zhixin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of screens that show one layout and then load their data: the subclass names its layout in
 * getLayoutId and fills it in initData, which runs once the layout is set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
