/*
 * Drives the gift screens through Robolectric against a test backend started fresh in each test,
 * with a logged-in user given flowers beforehand through TestUsers. Screens are reached as the app
 * reaches them: a host activity or a click starts the next one, TestBackend.nextScreen returns the
 * intent that was started, and that intent is built into the next activity. Each check reads what
 * a screen shows or toasts, and often what the backend API reports afterwards, such as the gift
 * list or the withdrawable real money.
 */
package com.lanvirel.zhixin.zhixin.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.GiftExchangeDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.GiftRecordActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.gift.MyGiftActivity;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的 → 礼物: the gifts the user received are exchanged all at once; the exchange record
 * (兑换记录) lists the exchange and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    @Test
    public void receivedGiftsAreExchanged() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        // Two flowers are what the list shows as 鲜花 and what the summary values at 2, the same 2
        // that real money reaches after the exchange.
        TestUsers.receiveFlowers(me, 2);

        MyGiftActivity screen = startMyGifts(me);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_giftlist);
        TestUsers.waitForText(screen, "鲜花");
        TestUsers.waitForText(screen, "礼物可兑换2雷元");
        screen.findViewById(R.id.exchange).performClick();
        // The exchange button opens a confirmation dialog; the latest dialog is taken as that one,
        // and its right button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_normal_rightbtn).performClick();

        TestUsers.waitForToast(screen.getString(R.string.exchange_success));
        // The list empties asynchronously after the backend answers, so its item count is polled
        // rather than read once.
        TestBackend.waitUntil("the list emptied", new TestBackend.Condition() {
            public boolean holds() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
        assertTrue(TestUsers.api().myGiftPost(me.id).toBlocking().first().getData().isEmpty());
        assertEquals(2, TestUsers.api().getUserTixianDetail(me.id).toBlocking().first().getData().getReal_money());
    }

    @Test
    public void nothingToExchangeIsRefused() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        MyGiftActivity screen = startMyGifts(me);
        // With no flowers received, the summary shows 0 and the click ends in a refusal toast
        // instead of an exchange.
        TestUsers.waitForText(screen, "礼物可兑换0雷元");
        screen.findViewById(R.id.exchange).performClick();
        TestUsers.waitForToast("您暂时没有可兑换的礼物哦");
    }

    @Test
    public void exchangeRecordOpensItsDetail() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers.receiveFlowers(me, 1);
        // Exchanging through the API first gives the record page one entry to list before any
        // screen opens.
        TestUsers.api().exchangeGift(me.id).toBlocking().first();

        MyGiftActivity gifts = startMyGifts(me);
        TestUsers.clickTopRightText(gifts);
        Intent toRecord = TestBackend.nextScreen(gifts);
        assertEquals(GiftRecordActivity.class.getName(), toRecord.getComponent().getClassName());

        GiftRecordActivity record = Robolectric.buildActivity(GiftRecordActivity.class, toRecord).setup().get();
        TestUsers.waitForText(record, "礼物兑换");
        RecyclerView list = (RecyclerView) record.findViewById(R.id.recyclerView);
        // Row 0 is that single exchange; its click starts the detail screen, which shows the 鲜花
        // the exchange came from.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = TestBackend.nextScreen(record);
        assertEquals(GiftExchangeDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        GiftExchangeDetailActivity detail = Robolectric.buildActivity(GiftExchangeDetailActivity.class, toDetail).setup().get();
        TestUsers.waitForText(detail, "鲜花");
    }

    @Test
    public void giftListTabShowsTheReceivedGifts() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers.receiveFlowers(me, 1);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftRecordActivity.start(host, me.id);
        GiftRecordActivity record = Robolectric.buildActivity(GiftRecordActivity.class, TestBackend.nextScreen(host)).setup().get();
        ArrayList<View> tabs = new ArrayList<>();
        record.getWindow().getDecorView().findViewsWithText(tabs, "礼物列表", View.FIND_VIEWS_WITH_TEXT);
        // The first view carrying the tab text is clicked, and the pager then sits on page 1,
        // where the received flower is listed.
        tabs.get(0).performClick();
        assertEquals(1, ((ViewPager) record.findViewById(R.id.viewPager)).getCurrentItem());
        TestUsers.waitForText(record, "鲜花");
    }

    /**
     * Returns the gift screen built from the intent that MyGiftActivity.start fired from a bare
     * host activity, so the screen receives the user id in the same way a launch gives it.
     */
    private static MyGiftActivity startMyGifts(TestUsers me) {
        // As MineFragment starts it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGiftActivity.start(host, me.id);
        return Robolectric.buildActivity(MyGiftActivity.class, TestBackend.nextScreen(host)).setup().get();
    }
}
