/*
 * Runs the money screens under Robolectric against a fresh test backend in each test, with a
 * logged-in TestUsers user. Each test sets up its starting state straight through the API: signing
 * in, or receiving flowers and exchanging them for balance, and in some tests a bound Alipay
 * account, which is also put into SpUtil. The test then clicks through a screen, follows the
 * intent that screen starts into the next activity, and checks the result. The checks cover the
 * toast or shown text, stored preferences, and what the backend reports afterwards for the
 * account, the real money, the coins or the orders.
 */
package com.lanvirel.zhixin.zhixin.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.recharge.RechargeActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.BalanceActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MineSettingActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.MoneyRecordActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.account.BindAccountActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.account.BindAccountTwoActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.exchange.MoneyExchangeActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithDrawDetailActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.withdraw.WithdrawWayActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityBindAccountTwoBinding;
import com.lanvirel.zhixin.zhixin.userinfo.TestUsers;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.lanvirel.zhixin.zhixin.widget.keyboard.VirtualKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Money: the balance and its spending record, binding an Alipay account, withdrawing to it,
 * turning the balance into 雷元, and a recharge order that nothing pays.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Test
    public void balanceShowsTheCoinsAndTheSpendingRecord() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        // One sign-in makes the balance 1 and leaves a 签到奖励 entry for the spending record to show.
        TestUsers.api().saveSign(me.id).toBlocking().first();

        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        TestUsers.row(settings, "余额").performClick();
        Intent toBalance = TestBackend.nextScreen(settings);
        assertEquals(BalanceActivity.class.getName(), toBalance.getComponent().getClassName());
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, toBalance).setup().get();
        // The balance screen loads the balance asynchronously and stores it under SP_MONKEY_MONEY;
        // the default of 0 keeps the wait going until the stored value is 1.
        TestBackend.waitUntil("the balance stored", new TestBackend.Condition() {
            public boolean holds() {
                return Integer.valueOf(1).equals(SpUtil.get("SP_MONKEY_MONEY", 0));
            }
        });

        // The top-right text of the balance screen leads to the spending record.
        TestUsers.clickTopRightText(balance);
        Intent toRecord = TestBackend.nextScreen(balance);
        assertEquals(MoneyRecordActivity.class.getName(), toRecord.getComponent().getClassName());
        MoneyRecordActivity record = Robolectric.buildActivity(MoneyRecordActivity.class, toRecord).setup().get();
        TestUsers.waitForText(record, "签到奖励");
    }

    @Test
    public void alipayAccountIsBoundAndUnbound() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();

        BindAccountActivity accounts = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        TestUsers.row(accounts, "支付宝").performClick();
        Intent toBind = TestBackend.nextScreen(accounts);
        assertEquals(BindAccountTwoActivity.class.getName(), toBind.getComponent().getClassName());
        BindAccountTwoActivity bind = Robolectric.buildActivity(BindAccountTwoActivity.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.accountInput)).setText("me@alipay.example");
        // Confirming means clicking the top bar's label text, which is reached through the
        // screen's data binding in confirm below.
        confirm(bind);
        // The screen finishes once the binding is done, and the test waits for that before reading
        // the account back from the backend.
        TestBackend.waitUntil("the bind screen closed", finished(bind));
        UserInfoBean.DataBean saved = TestUsers.api().showUser(me.id).toBlocking().first().getData();
        assertEquals("me@alipay.example", saved.getAli_account());
        // The saved account comes back exactly as typed, and user_type reads 1 once the account is
        // bound.
        assertEquals(1, saved.getUser_type());

        // Back on the accounts page, which now offers to unbind.
        accounts = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        // A freshly built accounts page reads the bound account and lists it.
        assertTrue(TestUsers.visibleTexts(accounts).contains("me@alipay.example"));
        TestUsers.row(accounts, "支付宝").performClick();
        BindAccountTwoActivity unbind = Robolectric.buildActivity(BindAccountTwoActivity.class,
                TestBackend.nextScreen(accounts)).setup().get();
        ((EditText) unbind.findViewById(R.id.accountInput)).setText("me@alipay.example");
        // Unbinding asks for the same account again; here it matches, so the screen closes.
        confirm(unbind);
        TestBackend.waitUntil("the unbind screen closed", finished(unbind));
        assertEquals("", TestUsers.api().showUser(me.id).toBlocking().first().getData().getAli_account());
        // The default of "x" lets the check tell a stored empty string from a missing key, so it
        // proves the local copy was cleared rather than never written.
        assertEquals("", SpUtil.get("SP_ALI_ACCOUNT", "x"));
    }

    @Test
    public void withdrawToTheBoundAlipayAccount() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        // Ten flowers, once exchanged, give a real-money balance of 10, which is enough to
        // withdraw 10 below.
        TestUsers.receiveFlowers(me, 10);
        TestUsers.api().exchangeGift(me.id).toBlocking().first();
        // The bound account, at the backend and where MineFragment stores it.
        TestUsers.api().uploadUserMsg(RequestBody.create(MediaType.parse("application/json"),
                "{\"id\":" + me.id + ",\"ali_account\":\"me@alipay.example\"}")).toBlocking().first();
        SpUtil.put("SP_ALI_ACCOUNT", "me@alipay.example");

        WithdrawWayActivity way = Robolectric.buildActivity(WithdrawWayActivity.class).setup().get();
        TestUsers.row(way, "支付宝").performClick();
        // Choosing 支付宝 opens a confirmation dialog, and its right button starts the detail screen.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.dialog_normal_rightbtn).performClick();
        Intent toDetail = TestBackend.nextScreen(way);
        assertEquals(WithDrawDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class, toDetail).setup().get();
        // The detail screen receives the bound account through its intent and shows it.
        assertTrue(TestUsers.visibleTexts(detail).contains("me@alipay.example"));
        // Tapping the amount field brings up the on-screen keypad that fills it.
        detail.findViewById(R.id.input_money).performClick();
        GridView keypad = ((VirtualKeyboardView) detail.findViewById(R.id.virtualKeyboardView)).getGridView();
        keypad.performItemClick(null, 0, 0);   // 1
        keypad.performItemClick(null, 10, 10); // 0
        // Keypad items are addressed by position, so the field reads 10 only if the grid keeps the
        // digit 1 at position 0 and 0 at position 10.
        assertEquals("10", ((EditText) detail.findViewById(R.id.input_money)).getText().toString());
        // 提交
        detail.findViewById(R.id.activity_with_draw_detail_row1).performClick();

        TestUsers.waitForToast("提现申请已提交");
        // Withdrawing all 10 leaves no real money at the backend.
        assertEquals(0, TestUsers.api().getUserTixianDetail(me.id).toBlocking().first().getData().getReal_money());
    }

    @Test
    public void withdrawBelowTheMinimumIsRefused() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers.receiveFlowers(me, 1);
        // One flower, once exchanged, leaves a balance of 1.
        TestUsers.api().exchangeGift(me.id).toBlocking().first();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is started directly with an account string, skipping the way screen and its
        // dialog.
        WithDrawDetailActivity.start(host, "me@alipay.example");
        WithDrawDetailActivity detail = Robolectric.buildActivity(WithDrawDetailActivity.class,
                TestBackend.nextScreen(host)).setup().get();
        detail.findViewById(R.id.input_money).performClick();
        ((VirtualKeyboardView) detail.findViewById(R.id.virtualKeyboardView)).getGridView().performItemClick(null, 0, 0);
        detail.findViewById(R.id.activity_with_draw_detail_row1).performClick();

        TestUsers.waitForToast(detail.getString(R.string.withdraw_money_not_less_than_setting));
        // The refused amount is not deducted, and the balance stays at 1.
        assertEquals(1, TestUsers.api().getUserTixianDetail(me.id).toBlocking().first().getData().getReal_money());
    }

    @Test
    public void unbindingWithAnotherAccountIsRefused() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers.api().uploadUserMsg(RequestBody.create(MediaType.parse("application/json"),
                "{\"id\":" + me.id + ",\"ali_account\":\"me@alipay.example\"}")).toBlocking().first();
        SpUtil.put("SP_ALI_ACCOUNT", "me@alipay.example");

        BindAccountActivity accounts = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        TestUsers.row(accounts, "支付宝").performClick();
        BindAccountTwoActivity unbind = Robolectric.buildActivity(BindAccountTwoActivity.class,
                TestBackend.nextScreen(accounts)).setup().get();
        ((EditText) unbind.findViewById(R.id.accountInput)).setText("other@alipay.example");
        // The entered account differs from the bound one, so confirming is refused.
        confirm(unbind);

        TestUsers.waitForToast("您输入的支付宝账号与之前不符，请重新输入");
        // The screen stays open and the backend keeps the original account.
        assertFalse(unbind.isFinishing());
        assertEquals("me@alipay.example", TestUsers.api().showUser(me.id).toBlocking().first().getData().getAli_account());
    }

    @Test
    public void balanceIsTurnedIntoCoins() {
        TestBackend.start();
        TestUsers me = TestUsers.loggedIn();
        TestUsers.receiveFlowers(me, 10);
        TestUsers.api().exchangeGift(me.id).toBlocking().first();
        // The coin count is read before the exchange so it can be compared afterwards.
        int coins = TestUsers.api().showUser(me.id).toBlocking().first().getData().getZx_money();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The start call passes the user id and 10, which is the balance the screen then displays.
        MoneyExchangeActivity.start(host, me.id, 10);
        MoneyExchangeActivity screen = Robolectric.buildActivity(MoneyExchangeActivity.class,
                TestBackend.nextScreen(host)).setup().get();
        assertTrue(TestUsers.visibleTexts(screen).contains("10"));
        ((EditText) screen.findViewById(R.id.moneyInput)).setText("10");
        screen.findViewById(R.id.confirmExchange).performClick();

        TestUsers.waitForToast("成功");
        // Turning the 10 of balance into coins leaves the shown balance at 0, adds one coin at the
        // backend and brings the backend's real money to 0.
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_real_money)).getText().toString());
        assertEquals(coins + 1, TestUsers.api().showUser(me.id).toBlocking().first().getData().getZx_money());
        assertEquals(0, TestUsers.api().getUserTixianDetail(me.id).toBlocking().first().getData().getReal_money());
    }

    @Test
    public void rechargeCreatesAnOrderThatStaysUnpaid() {
        // The server handle is kept so the test can count this user's orders by paid state at the
        // end.
        BackendServer server = TestBackend.start();
        TestUsers me = TestUsers.loggedIn();

        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        final RecyclerView packages = (RecyclerView) screen.findViewById(R.id.rechargeList);
        TestBackend.waitUntil("the packages", new TestBackend.Condition() {
            public boolean holds() {
                // The package list fills asynchronously; three packages must be listed before the
                // first one is picked.
                return packages.getAdapter().getItemCount() == 3;
            }
        });
        packages.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.findViewById(R.id.payButton).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // In the payment dialog, 支付宝 is checked before confirming.
        pay.findViewById(R.id.zfb_check).performClick();
        pay.findViewById(R.id.bt_confirm_pay).performClick();

        // No payment completes here, so the screen reports 支付失败; the backend holds one unpaid
        // order and no paid one, and the user has no coins.
        TestUsers.waitForToast("支付失败");
        assertEquals(1, server.orderCount(me.id, false));
        assertEquals(0, server.orderCount(me.id, true));
        assertEquals(0, TestUsers.api().showUser(me.id).toBlocking().first().getData().getZx_money());
    }

    private static void confirm(BindAccountTwoActivity screen) {
        // findBinding on the top bar returns the screen's binding, whose labelText acts as the
        // confirm button.
        ActivityBindAccountTwoBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.topLayout));
        binding.labelText.performClick();
    }

    /**
     * Builds a condition for waitUntil that holds once the activity is finishing.
     */
    private static TestBackend.Condition finished(final Activity activity) {
        return new TestBackend.Condition() {
            public boolean holds() {
                return activity.isFinishing();
            }
        };
    }
}
