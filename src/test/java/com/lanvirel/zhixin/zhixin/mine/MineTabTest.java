/*
 * Exercises the fourth bottom-bar tab of MainActivity, with the user's own header and post list,
 * against the backend, logging in a TestUser first in each test. Data is set up through the
 * MonkeyApi client and then read back from the server through posts, so each result is checked
 * apart from what the screen shows. The UI is driven by finding views by their text, or through
 * their data-binding objects when a row's or header's own views are needed. openMineTab builds a
 * new MainActivity on every call, so a test that changes data before looking at the tab gets a
 * list loaded after the change.
 */
package com.lanvirel.zhixin.zhixin.mine;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.ImagePagerActivity;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.activity.PublishAttentionActivity;
import com.lanvirel.zhixin.zhixin.activity.attention.ExclusiveActivity;
import com.lanvirel.zhixin.zhixin.activity.checkin.CheckinActivity;
import com.lanvirel.zhixin.zhixin.activity.publish.WhoLookActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MineSettingActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.PersonalInformationActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.collect.MonkeyCollectionActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity;
import com.lanvirel.zhixin.zhixin.activity.zhuanshu.ZhuanshuActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
import com.lanvirel.zhixin.zhixin.databinding.FragmentMineBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemtRvMineAttentionBinding;
import com.lanvirel.zhixin.zhixin.fragment.dynamic.DynamicH5Activity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Photos;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 3 (我的): the user's own posts, liked and deleted from the list, and "go live" for a user who
 * accepted the live agreement and passed the ID check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the list sits below a long header
public class MineTabTest {

    /**
     * One API client serves both to seed data before a screen opens and to check the stored result
     * afterwards.
     */
    private static final MonkeyApi api() {
        return RxSubscriptionManager.getInstance().getApi();
    }

    @Test
    public void likesAndDeletesAnOwnPost() {
        final TestUser user = TestUser.login();
        HashMap<String, Object> post = new HashMap<>();
        post.put("userid", user.id);
        post.put("content", "第一条动态");
        post.put("visibility", 3); // 公开
        // toBlocking().first() waits until the post is stored, so the tab's first load already
        // includes it.
        api().sendDy(post).toBlocking().first();

        final View screen = openMineTab().getWindow().getDecorView();
        // findBinding walks up from the matched text view to the row's binding root, giving typed
        // access to that row's views.
        ItemtRvMineAttentionBinding row = DataBindingUtil.findBinding(Views.waitForText(screen, "第一条动态"));
        ((ViewGroup) row.getRoot()).getChildAt(8).performClick(); // the like area of the row
        // Polls the server rather than the row: the like must be stored, with isZan at 1 and, for
        // this single post, a like count of 1.
        TestBackend.waitUntil("the like stored", new TestBackend.Condition() {
            public boolean holds() {
                return posts(user).get(0).getIsZan() == 1;
            }
        });
        assertEquals(1, posts(user).get(0).getZan_num());

        row.threePoint.performClick();
        // Deletion goes through the row's menu dialog; the test waits for the text to leave the
        // screen, then checks the server list is empty.
        Views.clickInDialog("删除");
        TestBackend.waitUntil("the post gone", new TestBackend.Condition() {
            public boolean holds() {
                return Views.withText(screen, "第一条动态") == null;
            }
        });
        assertEquals(0, posts(user).size());
    }

    @Test
    public void goLiveOpensThePublishSheetForAVerifiedHost() {
        TestUser user = TestUser.login();
        // Both the live agreement (type 2) and the identity check are recorded on the server
        // before the tab is opened.
        api().addUserAgreement(user.id, 2).toBlocking().first();
        api().userVeri(user.id, "张三", "110101199001011234", "a.jpg", "b.jpg", "c.jpg").toBlocking().first();

        final MainActivity main = openMineTab();
        View screen = main.getWindow().getDecorView();
        // Waiting for the header's ID text makes sure the user data has loaded before the button
        // is tapped.
        Views.waitForText(screen, "ID：" + user.id);
        Views.withText(screen, "刷新").performClick(); // the header button wired to go live
        TestBackend.waitUntil("the live set-up sheet", new TestBackend.Condition() {
            public boolean holds() {
                // Success is the PublishSettingFragment being added under that tag; it is polled
                // because it appears only after asynchronous work.
                return main.getSupportFragmentManager().findFragmentByTag("PublishSettingFragment") != null;
            }
        });
    }

    @Test
    public void publishesAPrivatePostWithPicturesAndShowsThemInThePager() throws Exception {
        final TestUser user = TestUser.login();
        final PublishAttentionActivity publish = Robolectric.buildActivity(PublishAttentionActivity.class).setup().get();
        View form = publish.getWindow().getDecorView();
        TestUsers.first(form, EditText.class).setText("周末去爬山");
        ArrayList<View> plus = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION also matches views whose content description is "+",
        // so the add-picture cell is found; its first match is tapped to open the picker.
        form.findViewsWithText(plus, "+", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.get(0).performClick();
        // Photos.pick hands two image files to that picker.
        Photos.pick(publish, "hill1.png", "hill2.png");
        ((View) Views.withText(form, "谁可以看").getParent()).performClick();
        Intent toWho = TestBackend.nextScreen(publish);
        WhoLookActivity who = Robolectric.buildActivity(WhoLookActivity.class, toWho).setup().get();
        ((View) Views.withText(who.getWindow().getDecorView(), "仅自己可见").getParent()).performClick();
        Views.withText(who.getWindow().getDecorView(), "完成").performClick();
        // The who-can-see screen was built separately, so its result code and intent are passed to
        // the publish screen by hand with receiveResult.
        shadowOf(publish).receiveResult(toWho, shadowOf(who).getResultCode(), shadowOf(who).getResultIntent());
        Views.withText(form, "发布").performClick();
        TestBackend.waitUntil("the post sent", new TestBackend.Condition() {
            public boolean holds() {
                // The form finishing itself marks the post as sent.
                return publish.isFinishing();
            }
        });
        // Choosing 仅自己可见 stores visibility 0 on the server, against the 3 the first test stores
        // for its public post.
        assertEquals(0, posts(user).get(0).getVisibility());
        assertEquals(2, posts(user).get(0).getImgs().size());

        MainActivity main = openMineTab();
        ItemtRvMineAttentionBinding row = DataBindingUtil.findBinding(Views.waitForText(main.getWindow().getDecorView(), "周末去爬山"));
        // The row marks a private post with （私密）.
        assertNotNull(Views.withText(row.getRoot(), "（私密）"));
        // Taps the second of the two pictures, so the pager showing "2/2" proves that it opened at
        // that picture.
        row.imagesView.getImageViews().get(1).performClick();
        Intent toPager = TestBackend.waitForNextScreen(main);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, toPager).setup().get();
        Views.waitForText(pager.getWindow().getDecorView(), "2/2");
    }

    @Test
    public void changesTheBackgroundImage() throws Exception {
        final TestUser user = TestUser.login();
        // Storage and camera permissions are granted before the background picker is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        MainActivity main = openMineTab();
        FragmentMineBinding header = DataBindingUtil.findBinding(Views.waitForText(main.getWindow().getDecorView(), "ID：" + user.id));
        header.backImage.performClick();
        Views.clickInDialog("设置背景");
        Photos.pick(main, "bg.png");
        TestBackend.waitUntil("the background stored", new TestBackend.Condition() {
            public boolean holds() {
                // The stored path must match upload_img/ followed by digits and _bg.png, for
                // example upload_img/123_bg.png, so the picked file name carries through with a
                // numeric prefix.
                return api().showUser(user.id).toBlocking().first().getData().getBackground().matches("upload_img/\\d+_bg\\.png");
            }
        });
    }

    @Test
    public void headerLinksOpenTheirScreens() {
        TestUser user = TestUser.login();
        MainActivity main = openMineTab();
        View root = main.getWindow().getDecorView();
        FragmentMineBinding header = DataBindingUtil.findBinding(Views.waitForText(root, "ID：" + user.id));
        // LinkedHashMap keeps the clicks in insertion order; each click is checked right after it,
        // so every assertion pairs with its own link.
        Map<View, Class<?>> links = new LinkedHashMap<>();
        links.put(header.avatarImage, PersonalInformationActivity.class);
        links.put(header.editProfileText, PublishAttentionActivity.class);
        links.put(header.settingsIcon, CheckinActivity.class);
        links.put(header.messageIcon, MineSettingActivity.class);
        links.put((View) Views.withText(root, "收藏").getParent(), MonkeyCollectionActivity.class);
        links.put(Views.withText(root, "我的礼物"), MyGiftActivity.class);
        links.put(Views.withText(root, "就业意向"), DynamicH5Activity.class);
        // Each view with the text 专属 is added: a Button is clicked itself and maps to
        // ZhuanshuActivity, any other text view's parent is clicked and maps to ExclusiveActivity.
        for (TextView t : Views.allWithText(root, "专属")) {
            links.put(t instanceof Button ? t : (View) t.getParent(), t instanceof Button ? ZhuanshuActivity.class : ExclusiveActivity.class);
        }
        for (Map.Entry<View, Class<?>> link : links.entrySet()) {
            link.getKey().performClick();
            assertEquals(link.getValue().getName(), TestBackend.nextScreen(main).getComponent().getClassName());
        }
    }

    /**
     * Builds a new MainActivity through setup and clicks child index 3, the fourth item, of the
     * bottom bar R.id.bbl.
     */
    private static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bbl);
        bar.getChildAt(3).performClick();
        return main;
    }

    /**
     * First page of at most 15 of the user's own posts; the tests read get(0) only when the user
     * has a single post.
     */
    private static List<MineAttentionBean.DataBean.ListBean> posts(TestUser user) {
        return api().getMyDynamic(user.id, 1, 15).toBlocking().first().getData().getList();
    }
}
