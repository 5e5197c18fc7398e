package com.lanvirel.zhixin.zhixin.mine;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.MainActivity;
import com.lanvirel.zhixin.zhixin.api.MonkeyApi;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.MineAttentionBean;
import com.lanvirel.zhixin.zhixin.databinding.ItemtRvMineAttentionBinding;
import com.lanvirel.zhixin.zhixin.monkey.TestUser;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Tab 3 (我的): the user's own posts, liked and deleted from the list, and "go live" for a user who
 * accepted the live agreement and passed the ID check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // the list sits below a long header
public class MineTabTest {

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
        api().sendDy(post).toBlocking().first();

        final View screen = openMineTab().getWindow().getDecorView();
        ItemtRvMineAttentionBinding row = DataBindingUtil.findBinding(Views.waitForText(screen, "第一条动态"));
        ((ViewGroup) row.getRoot()).getChildAt(8).performClick(); // the like area of the row
        TestBackend.waitUntil("the like stored", new TestBackend.Condition() {
            public boolean holds() {
                return posts(user).get(0).getIsZan() == 1;
            }
        });
        assertEquals(1, posts(user).get(0).getZan_num());

        row.threePoint.performClick();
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
        api().addUserAgreement(user.id, 2).toBlocking().first();
        api().userVeri(user.id, "张三", "110101199001011234", "a.jpg", "b.jpg", "c.jpg").toBlocking().first();

        final MainActivity main = openMineTab();
        View screen = main.getWindow().getDecorView();
        Views.waitForText(screen, "ID：" + user.id);
        Views.withText(screen, "刷新").performClick(); // the header button wired to go live
        TestBackend.waitUntil("the live set-up sheet", new TestBackend.Condition() {
            public boolean holds() {
                return main.getSupportFragmentManager().findFragmentByTag("PublishSettingFragment") != null;
            }
        });
    }

    private static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bbl);
        bar.getChildAt(3).performClick();
        return main;
    }

    private static List<MineAttentionBean.DataBean.ListBean> posts(TestUser user) {
        return api().getMyDynamic(user.id, 1, 15).toBlocking().first().getData().getList();
    }
}
