package com.lanvirel.zhixin.zhixin.misc;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.RTSpeechRecognizerActivity;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRtspeechRecognizerBinding;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Speech to text when the speech service cannot be reached: a tap on the record button starts
 * recognition (the button reads 停止), the failure stops it again (开始) and nothing is transcribed.
 * Text typed after 键盘输入 and sent joins the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerTest {

    @Test
    public void anUnreachableSpeechServiceStopsTheRecognition() {
        TestUsers.logIn(TestUsers.register("Sam"), "Sam");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RTSpeechRecognizerActivity screen = Robolectric.buildActivity(RTSpeechRecognizerActivity.class).setup().get();
        final ActivityRtspeechRecognizerBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("开始", binding.tvBottomVoice.getText().toString());

        binding.layoutBottomButton.performClick();
        assertEquals("停止", binding.tvBottomVoice.getText().toString());
        TestBackend.waitUntil("the recognition to stop", new TestBackend.Condition() {
            public boolean holds() {
                return "开始".equals(binding.tvBottomVoice.getText().toString());
            }
        });
        assertEquals(0, binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void typedTextJoinsTheResultList() {
        TestUsers.logIn(TestUsers.register("Sue"), "Sue");
        RTSpeechRecognizerActivity screen = Robolectric.buildActivity(RTSpeechRecognizerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ((View) Views.withText(root, "键盘输入").getParent()).performClick();
        TestUsers.first(root, EditText.class).setText("你好");
        Views.withText(root, "发送").performClick();
        Views.waitForText(root, "你好");
    }
}
