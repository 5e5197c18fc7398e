/*
 * Compares the app's version with the one the backend publishes and checks the no-publish detail
 * screen. The update test lowers the installed versionCode to 0 so that the seeded version 1
 * counts as newer, follows the dialog into DownLoadService and waits for an install intent. The
 * about test publishes version 2 for a while and restores the seeded version in a finally block,
 * so tests run afterwards see version 1 again. The no-publish page is built straight from an
 * intent that carries a detail bean, with no backend call.
 */
package com.lanvirel.zhixin.zhixin.misc;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.AboutUsActivity;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.NoPublishActivity;
import com.lanvirel.zhixin.zhixin.api.bean.live.NoPublishDetailBean;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;
import com.lanvirel.zhixin.zhixin.upgrade.DownLoadService;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's version against the one the backend publishes: 关于 checks it and opens the agreements,
 * the home screen offers the seed's newer one and 立即更新 downloads its file; the no-publish detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {

    @Test
    public void updateNowDownloadsTheSeedsNewerVersion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestUser.login();
        // an app older than the version the backend's seed publishes (1, "知心 1.0")
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is matched by the seed's description text, so another dialog already on
        // screen does not end the wait.
        TestBackend.waitUntil("the update dialog", new TestBackend.Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null
                        && Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知心 1.0") != null;
            }
        });
        Views.clickInDialog("立即更新");
        // Robolectric does not run a started service on its own, so DownLoadService is built from
        // the intent MainActivity started, then created and given startCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(DownLoadService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        TestBackend.waitUntil("the installer", new TestBackend.Condition() {
            public boolean holds() {
                // getNextStartedActivity takes each started intent in turn, so any started intent
                // that is not ACTION_VIEW is skipped until the installer appears.
                install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return install[0] != null && Intent.ACTION_VIEW.equals(install[0].getAction());
            }
        });
        // The intent carries the APK MIME type that the package installer opens.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Looks for upgrade.apk in the external cache directory, or in the internal one when there
        // is no external directory.
        File dir = main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir();
        assertTrue(new File(dir, "upgrade.apk").isFile());
    }

    @Test
    public void aboutChecksTheVersionAndOpensTheAgreements() {
        BackendServer server = TestBackend.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        View screen = about.getWindow().getDecorView();
        // The app under test reports version name 1.0, matching the seed, so the first check finds
        // nothing newer.
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        Views.withText(screen, "检查更新").performClick();
        TestUsers.waitForToast("当前已是最新版本");
        // Publishes version 2 with an empty file; the finally block puts back the seed's version 1
        // even if the wait below fails.
        server.publishVersion(2, "2.0", "修复了一些问题", new byte[0]);
        try {
            // On a later visit (a second tap within a second of the first is dropped).
            Views.withText(Robolectric.buildActivity(AboutUsActivity.class).setup().get().getWindow().getDecorView(), "检查更新").performClick();
            TestBackend.waitUntil("the update alert", new TestBackend.Condition() {
                public boolean holds() {
                    return ShadowDialog.getLatestDialog() != null
                            && Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复了一些问题") != null
                            && Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null;
                }
            });
        } finally {
            server.publishVersion(1, "1.0", "知心 1.0", new byte[0]);
        }
        Views.withText(screen, "用户协议").performClick();
        // Each agreement link starts a screen whose WEB_TITLE extra names it; 视频协议 opens the
        // screen titled 视频发布协议.
        assertEquals("用户协议", TestBackend.nextScreen(about).getStringExtra("WEB_TITLE"));
        Views.withText(screen, "视频协议").performClick();
        assertEquals("视频发布协议", TestBackend.nextScreen(about).getStringExtra("WEB_TITLE"));
    }

    @Test
    public void noPublishShowsTheDetailAndOpensTheAgreement() {
        // The detail bean is filled by hand and passed under the no_publish_detail extra, so the
        // page needs no fetch.
        NoPublishDetailBean.DataBean detail = new NoPublishDetailBean.DataBean();
        detail.setNickname("小明");
        detail.setStop_reason("违规内容");
        detail.setStop_end_time("2030-01-01");
        NoPublishActivity page = Robolectric.buildActivity(NoPublishActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoPublishActivity.class).putExtra("no_publish_detail", detail)).setup().get();
        // The page shows the reason and the end time after their label prefixes.
        assertTrue(TestUsers.visibleTexts(page).containsAll(Arrays.asList("禁止发布详情", "小明", "禁止原因：违规内容", "禁止时间：2030-01-01")));
        Views.withText(page.getWindow().getDecorView(), "查看协议").performClick();
        Intent agreement = TestBackend.nextScreen(page);
        assertEquals(DynamicH5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("视频发布协议", agreement.getStringExtra("WEB_TITLE"));
    }
}
