package com.lanvirel.zhixin.zhixin.misc;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.paintboard.DrawableBoardActivity;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.RTSpeechRecognizerActivity;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRtspeechRecognizerBinding;
import com.lanvirel.zhixin.zhixin.im.TestUsers;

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
 * Its writing board takes a stroke and clears it.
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
    public void theWritingBoardDrawsAStrokeAndClearsIt() {
        DrawableBoardActivity board = Robolectric.buildActivity(DrawableBoardActivity.class).setup().get();
        View paper = board.findViewById(R.id.paintView);
        paper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        paper.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 90, 0));
        paper.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 90, 0));
        assertEquals(1, strokesShown(paper));

        ((ViewGroup) board.findViewById(R.id.topLayout)).getChildAt(2).performClick(); // the bar's right icon
        assertEquals(0, strokesShown(paper));
    }

    private static int strokesShown(View paper) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(paper.getWidth(), paper.getHeight(), Bitmap.Config.ARGB_8888));
        paper.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }
}
