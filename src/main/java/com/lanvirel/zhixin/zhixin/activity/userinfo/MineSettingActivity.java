/*
 * Settings screen for the signed-in user: onCreate binds the layout and hands it a
 * MineSettingPresenter. initData then loads the user id, avatar, nickname and notification flag
 * from SpUtil, and initListeners wires the back icon, the exit button and the notification switch.
 * The presenter's methods either open other screens with those loaded values or clear the cache.
 * One shared Handler carries the delayed cache-size refresh and the delayed process exit after
 * logout, and onDestroy drops whatever is still queued on it.
 */
package com.lanvirel.zhixin.zhixin.activity.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.shortvideo.ShortVideoReportActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.account.BindAccountActivity;
import com.lanvirel.zhixin.zhixin.databinding.ActivityMineSettingBinding;
import com.lanvirel.zhixin.zhixin.interfa.NoDoubleClickListener;
import com.lanvirel.zhixin.zhixin.utils.CacheUtils;
import com.lanvirel.zhixin.zhixin.utils.DialogUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.utils.LogUtils;
import com.lanvirel.zhixin.zhixin.widget.TopLayout;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.LoadingDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class MineSettingActivity extends AppCompatActivity {
    /**
     * Intent extra key used by both start and initData, so the amount written by one is the amount
     * read by the other.
     */
    private static final String EXTRA_SETTING_MONEY = "SETTING_MONEY";
    private ActivityMineSettingBinding binding;
    private int money;
    private int uid;
    private String headView;
    private String nickname;
    private boolean systemNoteStatus;
    private Dialog loadingDialog;
    private NormalDialog logoutDialog;
    /**
     * Created on the main thread when the activity is constructed, so runnables posted here run on
     * the UI thread and may touch views and dialogs.
     */
    private Handler handler = new Handler();

    /**
     * Launches the screen and passes money as an int extra, which initData reads back with a
     * default of 0.
     */
    public static void start(Context context, int money) {
        Intent i = new Intent(context, MineSettingActivity.class);
        i.putExtra(EXTRA_SETTING_MONEY, money);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_mine_setting);
        binding.setPresenter(new MineSettingPresenter());
        // initData must run before initListeners because the switch gets its saved state while no
        // change listener is attached, so restoring it neither rewrites the preference nor calls
        // RongIM.
        initData();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        money = getIntent().getIntExtra(EXTRA_SETTING_MONEY,0);
        // Missing preferences fall back to uid -1, a blank avatar and nickname, and notifications
        // enabled; the casts require the stored values to have exactly these types.
        uid = (int) SpUtil.get("SP_UID", -1);
        headView = (String)SpUtil.get("SP_HEAD_VIEW","");
        nickname = (String)SpUtil.get("SP_NICKNAME","");
        systemNoteStatus = (boolean) SpUtil.get("SYSTEM_NOTE_STATUS",true);

        binding.messageNoteSwitch.setChecked(systemNoteStatus);

        binding.topLayout.setTitle("");
        binding.topLayout.setLeftIconWithSize(R.drawable.back_small,80,80);
        binding.topLayout.setRightText("");

        loadingDialog = LoadingDialog.create(this, "");

        // getTotalCacheSize can throw; on failure the stack trace is printed and the size text
        // keeps its layout value.
        try {
            binding.cacheSizeText.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The confirmation dialog is built once here and reused for every press of the exit
        // button; its left button only dismisses it, and its right button logs out.
        logoutDialog = DialogUtils.showConfirmDialog(this, "", "", new DialogInterface.OnLeftAndRightClickListener() {
            @Override
            public void clickLeftButton(Object dialog, View button) {
                handleLeftClick((NormalDialog)dialog,button);
            }

            @Override
            public void clickRightButton(Object dialog, View button) {
                handleRightClick((NormalDialog)dialog, button);
            }

            public void handleLeftClick(NormalDialog dialog,View button){
                dialog.dismiss();
            }
            public void handleRightClick(NormalDialog dialog,View button){
                dialog.dismiss();
                //清空账号信息
                SpUtil.clear();
                // The exit is deferred by 1000 ms after the preferences are cleared; if the
                // activity is destroyed first, onDestroy removes this runnable and the process is
                // not killed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Killing its own pid ends the app outright, so the next launch starts in
                        // a fresh process that sees the cleared preferences.
                        IApp.getInstance().exit();
                        Process.killProcess(Process.myPid());
                    }
                },1000);
            }
        });

    }

    private void initListeners(){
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

        binding.exitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                logoutDialog.show();
            }
        });

        binding.messageNoteSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Switch on stores true and asks RongIM to drop its quiet hours; the preference is
                // written before the RongIM call and is not reverted when a callback reports an
                // error, since both callbacks only log.
                if (isChecked) {
                    SpUtil.put("SYSTEM_NOTE_STATUS", true);
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.log("", new Object[]{"removeNotificationQuietHours onSuccess"});
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            LogUtils.log("", new Object[]{"removeNotificationQuietHours onError"});
                        }
                    });
                } else {
                    SpUtil.put("SYSTEM_NOTE_STATUS", false);
                    // Switch off gives a quiet-hours span of 23*60+59 = 1439 minutes, one short of
                    // the 1440 minutes in a day.
                    RongIM.getInstance().setNotificationQuietHours("", 23*60+59, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.log("", new Object[]{"onSuccess"});
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            LogUtils.log("", new Object[]{"onError"});
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable on the shared handler, including a delayed logout exit or
        // cache-size refresh, so none of them runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

     /**
      * Set as the layout's presenter in onCreate so bound views can call these methods; they read
      * uid, headView and nickname, so they rely on initData having run.
      */
     public class MineSettingPresenter {

         public void openQrCode(){
            UserQRCodeActivity.start(MineSettingActivity.this, uid, headView, nickname);
        }

         public void openBindAccount(){
            Intent i = new Intent(MineSettingActivity.this, BindAccountActivity.class);
            startActivity(i);
        }

         public void openBalance(){
            BalanceActivity.start(MineSettingActivity.this, uid);
        }


         public void openBlackList(){
            Intent i = new Intent(MineSettingActivity.this, BlackListActivity.class);
            startActivity(i);
        }

         /**
          * Clearing runs synchronously on the UI thread; the loading dialog then stays up for a
          * fixed 1000 ms before the toast and the recomputed size are shown.
          */
         public void clearCache(){
            loadingDialog.show();
            CacheUtils.clearAllCache(MineSettingActivity.this);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    ToastUtils.showShort("清理缓存成功");
                    try {
                        binding.cacheSizeText.setText(CacheUtils.getTotalCacheSize(MineSettingActivity.this));
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            },1000);
        }

         public void openShortVideoReport(){
             ShortVideoReportActivity.start(MineSettingActivity.this,"","",3);
        }
    }
}
