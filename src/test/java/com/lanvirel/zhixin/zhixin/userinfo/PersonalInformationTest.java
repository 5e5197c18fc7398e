/*
 * Each test opens the own profile page or one of the screens it leads to, fills in fields as a
 * user would, and checks the result at the backend through the API. The nickname and address tests
 * also read the page's values through its data binding, recovered by binding(). The phone-change
 * tests take the SMS code from the BackendServer that TestBackend.start returns. The ID check
 * grants storage and camera permissions before picking photos.
 */
package com.lanvirel.zhixin.zhixin.userinfo;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.StartScreen;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.ChangePhoneNumActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.PersonalInformationActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.ResetPwdActivity;
import com.lanvirel.zhixin.zhixin.activity.userinfo.identification.IdCardIdentificationActivity;
import com.lanvirel.zhixin.zhixin.api.bean.userinfo.UserInfoBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityPersonalInformationBinding;
import com.lanvirel.zhixin.zhixin.monkey.Photos;
import com.lanvirel.zhixin.zhixin.monkey.Views;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The own profile page (我的 → 个人信息) and the two screens it opens: change the phone number and
 * change the password.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    @Test
    public void editedNicknameIsSavedAtTheBackend() {
        TestBackend.start();
        final TestUsers user = TestUsers.loggedIn();
        // An image path is set beforehand through a raw API call, so the save can be checked not
        // to blank fields the user left alone.
        com.lanvirel.zhixin.zhixin.im.TestUsers.call("zxApi/user/upUser", "id", String.valueOf(user.id), "user_img", "upload/me.jpg");
        PersonalInformationActivity screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestUsers.waitForText(screen, "用户" + user.phone.substring(7));
        // The binding is read to see the page's state without knowing which view holds each value.
        ActivityPersonalInformationBinding binding = binding(screen);

        TestUsers.row(screen, "昵称").performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_exittext)).setText("小明");
        dialog.findViewById(R.id.edit_dialog_rightbtn).performClick();
        // The edited nickname shows on the page right after the dialog closes, before anything is
        // saved.
        assertEquals("小明", binding.nicknameText.getText().toString());
        // The save happens only from the top-right text; after it the page must report success and
        // finish.
        TestUsers.clickTopRightText(screen);

        TestUsers.waitForToast("成功");
        assertTrue(screen.isFinishing());
        UserInfoBean.DataBean saved = TestUsers.api().showUser(user.id).toBlocking().first().getData();
        assertEquals("小明", saved.getNickname());
        // The saved nickname is also copied into the preferences, where other screens read it.
        assertEquals("小明", SpUtil.get("SP_NICKNAME", ""));
        // Fields the user did not touch keep their values.
        assertEquals(1, saved.getUser_type());
        assertEquals("upload/me.jpg", saved.getUser_img());
    }

    @Test
    public void phoneNumberIsChangedWithTheCodeSentToTheNewNumber() {
        final BackendServer server = TestBackend.start();
        TestUsers user = TestUsers.loggedIn();
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestUsers.row(info, "手机号").performClick();
        Intent next = TestBackend.nextScreen(info);
        assertEquals(ChangePhoneNumActivity.class.getName(), next.getComponent().getClassName());

        ChangePhoneNumActivity screen = Robolectric.buildActivity(ChangePhoneNumActivity.class, next).setup().get();
        // A fresh number is used so the change does not collide with an existing account.
        final String newPhone = TestUsers.freshPhone();
        ((EditText) screen.findViewById(R.id.et_oldPhoneNumb)).setText(user.phone);
        ((EditText) screen.findViewById(R.id.et_newPhoneNum)).setText(newPhone);
        // The code is sent to the new number, and its arrival at the server is polled before it is
        // typed in.
        screen.findViewById(R.id.getcode).performClick();
        TestBackend.waitUntil("the SMS code", new TestBackend.Condition() {
            public boolean holds() {
                return server.lastCode(newPhone) != null;
            }
        });
        ((EditText) screen.findViewById(R.id.mVerifyCode)).setText(server.lastCode(newPhone));
        screen.findViewById(R.id.confirmChange).performClick();

        TestUsers.waitForToast("成功");
        assertEquals(newPhone, TestUsers.api().showUser(user.id).toBlocking().first().getData().getMobile());
        // The account now logs in with the new number and the unchanged password.
        assertTrue(TestUsers.api().rlogin(newPhone, user.password, "d").toBlocking().first().isSuccess());
    }

    @Test
    public void phoneChangeWithAWrongCodeIsRefused() {
        final BackendServer server = TestBackend.start();
        TestUsers user = TestUsers.loggedIn();
        ChangePhoneNumActivity screen = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        final String newPhone = TestUsers.freshPhone();
        ((EditText) screen.findViewById(R.id.et_oldPhoneNumb)).setText(user.phone);
        ((EditText) screen.findViewById(R.id.et_newPhoneNum)).setText(newPhone);
        screen.findViewById(R.id.getcode).performClick();
        TestBackend.waitUntil("the SMS code", new TestBackend.Condition() {
            public boolean holds() {
                return server.lastCode(newPhone) != null;
            }
        });
        ((EditText) screen.findViewById(R.id.mVerifyCode)).setText(server.lastCode(newPhone).equals("000000") ? "111111" : "000000");
        // The code typed before this click is 000000 unless that is the real code, then 111111, so
        // it never matches what the server sent.
        screen.findViewById(R.id.confirmChange).performClick();

        TestUsers.waitForToast("验证码错误");
        // After the refusal the backend must still hold the old number.
        assertEquals(user.phone, TestUsers.api().showUser(user.id).toBlocking().first().getData().getMobile());
    }

    @Test
    public void passwordIsChangedAndTheUserLogsInAgain() {
        TestBackend.start();
        TestUsers user = TestUsers.loggedIn();
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestUsers.row(info, "修改密码").performClick();
        Intent next = TestBackend.nextScreen(info);
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdActivity screen = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.et_oldPwd)).setText(user.password);
        ((EditText) screen.findViewById(R.id.et_newPwd)).setText("changed77");
        ((EditText) screen.findViewById(R.id.et_newPwd2)).setText("changed77");
        screen.findViewById(R.id.confirmRest).performClick();

        // A successful change sends the user to the login screen, with the phone prefilled and the
        // saved uid removed.
        Intent toLogin = TestBackend.waitForNextScreen(screen);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(user.phone, toLogin.getStringExtra("INTENT_REGISTER_USERNAME"));
        assertEquals(-1, SpUtil.get("SP_UID", -1));
        // The new password is accepted by the backend login.
        assertTrue(TestUsers.api().rlogin(user.phone, "changed77", "d").toBlocking().first().isSuccess());
    }

    @Test
    public void idCheckIsSubmittedWithNameNumberAndPhotos() throws Exception {
        TestBackend.start();
        TestUsers user = TestUsers.loggedIn();
        // Both permissions are granted before any screen asks for them, so the photo slots open
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestUsers.row(info, "身份证").performClick();
        // Polled, since the ID screen may start after the tap instead of during it.
        Intent next = TestBackend.waitForNextScreen(info);
        assertEquals(IdCardIdentificationActivity.class.getName(), next.getComponent().getClassName());

        IdCardIdentificationActivity screen = Robolectric.buildActivity(IdCardIdentificationActivity.class, next).setup().get();
        View form = screen.getWindow().getDecorView();
        // Submitting an empty form must be refused with the name prompt first.
        Views.withText(form, "提交认证").performClick();
        TestUsers.waitForToast("请输入真实姓名");
        EditText name = com.lanvirel.zhixin.zhixin.im.TestUsers.first(form, EditText.class);
        // The name is the first EditText on the form, and the ID number field is the next child of
        // the same parent.
        name.setText("张三");
        ((EditText) ((ViewGroup) name.getParent()).getChildAt(1)).setText("11010119900101123X");
        String[] photos = {"身份证正面", "身份证反面", "手持身份证"};
        for (int i = 0; i < photos.length; i++) {
            ArrayList<View> slot = new ArrayList<>();
            // Each upload slot is found by its content description, "上传" followed by the photo's
            // label.
            form.findViewsWithText(slot, "上传" + photos[i], View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            slot.get(0).performClick();
            // Each slot gets its own image file, card0.png, card1.png and card2.png.
            Photos.pick(screen, "card" + i + ".png");
        }
        Views.withText(form, "提交认证").performClick();
        TestUsers.waitForToast("提交成功，请等待审核");
        UserInfoBean.DataBean saved = TestUsers.api().showUser(user.id).toBlocking().first().getData();
        assertEquals("11010119900101123X", saved.getId_card());
        // The submission is stored with the entered ID number and audit state 1.
        assertEquals(1, saved.getAudit_state());
    }

    @Test
    public void addressIsPickedFromTheProvinces() {
        TestBackend.start();
        TestUsers.loggedIn();
        final PersonalInformationActivity screen = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // Taps before the provinces have loaded in the background are ignored.
        TestBackend.waitUntil("the address picker", new TestBackend.Condition() {
            public boolean holds() {
                // The row is tapped again on every poll until the 地址选择 dialog shows, because
                // earlier taps do nothing.
                TestUsers.row(screen, "地址").performClick();
                return StartScreen.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("地址选择");
            }
        });
        // The first NumberPicker in the dialog is the province column, which starts on 北京市.
        NumberPicker province = com.lanvirel.zhixin.zhixin.im.TestUsers.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals("北京市", province.getDisplayedValues()[province.getValue()]);
        Views.clickInDialog("确定");
        // Confirming the defaults writes province, city and district joined by single spaces.
        assertEquals("北京市 北京市 东城区", binding(screen).addressText.getText().toString());
    }

    private static ActivityPersonalInformationBinding binding(PersonalInformationActivity screen) {
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The page's bound layout root is the first child of the content frame, which is where
        // DataBindingUtil finds its binding.
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }
}
