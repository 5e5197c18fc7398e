/*
 * A Robolectric test drives a push notice into the news detail screen and then acts on that
 * screen. PushAccess.open hands the notice extras to AliPushActivity, whose started intent must
 * target DynamicNativeDetailActivity. open rebuilds the screen from that intent and waits for the
 * news title. boundView reaches the data-binding fields named mboundViewN by reflection, and
 * collections reads the news' collect count from the backend, so the test compares counts before
 * and after. The collect is checked on the backend, in a toast and on screen, then the follow and
 * the QQ share are checked in turn.
 */
package com.lanvirel.zhixin.zhixin.dynamic;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.dync.DynamicNativeDetailActivity;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Views;
import com.lanvirel.zhixin.zhixin.push.AliPushActivity;
import com.lanvirel.zhixin.zhixin.push.PushAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A news notice opens the news post; its collect button collects it on the backend, its count turns at
 * once and the post opened again shows the star on; 关注 follows its
 * author and its label turns to 已关注, and the share menu forwards it through QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Test
    public void aNewsNoticeOpensThePostWhichTheReaderCollects() throws Exception {
        final int me = TestUsers.register("Zoe");
        TestUsers.logIn(me, "Zoe");
        // The count is read before any click, so the +1 checks stay right even when the news was
        // collected earlier.
        final int before = collections();

        // The push activity is only created, not run through setup, before the notice is opened on
        // it.
        AliPushActivity popup = Robolectric.buildActivity(AliPushActivity.class).create().get();
        Map<String, String> extras = new HashMap<>();
        extras.put("service_id", "pub_news");
        // data_map carries the news id as a JSON string, which the next intent must lead to.
        extras.put("data_map", "{\"news_id\":402}");
        PushAccess.open(popup, extras);
        Intent toNews = TestBackend.nextScreen(popup);
        assertEquals(DynamicNativeDetailActivity.class.getName(), toNews.getComponent().getClassName());

        final DynamicNativeDetailActivity news = open(toNews);
        // mboundView11 is read as the count text and mboundView9 is clicked as the collect button;
        // both are taken from the same binding before the click.
        final View count = boundView(news, "mboundView11");
        boundView(news, "mboundView9").performClick();
        TestBackend.waitUntil("the collection on the backend", new TestBackend.Condition() {
            public boolean holds() {
                return collections() == before + 1;
            }
        });
        // The backend counts the collection before its answer reaches the screen.
        TestBackend.waitUntil("the collected toast", new TestBackend.Condition() {
            public boolean holds() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        TestBackend.waitUntil("the collection count", new TestBackend.Condition() {
            public boolean holds() {
                return String.valueOf(before + 1).equals(((TextView) count).getText().toString());
            }
        });
        // A second screen built from the same intent must show mboundView10 selected, so the
        // collected state comes back from the backend and not from the first screen.
        assertTrue("the star of the news opened again", boundView(open(toNews), "mboundView10").isSelected());
        ((View) TestUsers.withText(news.getWindow().getDecorView(), "关注").getParent()).performClick(); // the seed news' author
        // These waits use the userinfo package's TestUsers, not the im package's TestUsers used
        // above.
        com.lanvirel.zhixin.zhixin.userinfo.TestUsers.waitForToast("关注成功");
        com.lanvirel.zhixin.zhixin.userinfo.TestUsers.waitForText(news, "已关注");

        // QQ is set up as installed before the share menu is opened, so the QQ entry can be chosen
        // from the dialog.
        TestBackend.installQq();
        ((ViewGroup) news.findViewById(R.id.topLayout)).getChildAt(2).performClick(); // the share icon
        Views.clickInDialog("QQ");
        com.lanvirel.zhixin.zhixin.userinfo.TestUsers.waitForToast("分享成功");
    }

    private static DynamicNativeDetailActivity open(Intent toNews) {
        DynamicNativeDetailActivity news = Robolectric.buildActivity(DynamicNativeDetailActivity.class, toNews).setup().get();
        com.lanvirel.zhixin.zhixin.userinfo.TestUsers.waitForText(news, "无障碍出行新规");
        return news;
    }

    /**
     * The binding is taken from the content frame's first child; getDeclaredField looks only in
     * the generated binding class, so an unknown name throws NoSuchFieldException, and
     * setAccessible is needed to read a non-public field.
     */
    private static View boundView(DynamicNativeDetailActivity news, String name) throws Exception {
        ViewDataBinding binding = DataBindingUtil.getBinding(((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0));
        java.lang.reflect.Field field = binding.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (View) field.get(binding);
    }

    /**
     * The detail is requested with userid "0", and its data object's shoucang string is parsed as
     * an int; a non-numeric value throws NumberFormatException.
     */
    private static int collections() {
        return Integer.parseInt(TestUsers.call("zxApi/new/detail", "id", "402", "userid", "0")
                .getAsJsonObject("data").get("shoucang").getAsString());
    }
}
