package com.lanvirel.zhixin.zhixin.misc;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.paintboard.DrawableBoardActivity;
import com.lanvirel.zhixin.zhixin.activity.speechrecongnize.RTSpeechRecognizerActivity;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRtspeechRecognizerBinding;
import com.lanvirel.zhixin.zhixin.im.TestUsers;
import com.lanvirel.zhixin.zhixin.monkey.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDisplay;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Speech to text: a tap on the record button starts recognition (停止); a second of speech then a
 * pause shows its sentence and is charged to the user's speech time; a sentence longer than the time
 * left uses it up and stops the recording. Text to speech: typed text is
 * listed (after 键盘输入, whose keyboard leaves the input row open until 发送 closes it) and its
 * audio played, the screen then idle again. Its writing board takes a stroke, clears it and flips.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognizerTest {

    @Test
    public void aSpokenSentenceIsShownAndItsSecondsCharged() {
        final int me = TestUsers.register("Sam");
        TestUsers.logIn(me, "Sam");
        ActivityController<RTSpeechRecognizerActivity> screen = open();
        final ActivityRtspeechRecognizerBinding binding = binding(screen.get());
        for (ImageView icon : new ImageView[]{binding.ivChoice, binding.ivSpeechIcon, binding.ivKeyboard}) {
            assertNotNull(icon.getDrawable()); // the bottom bar's icons show before any recording
        }
        hearTone(50);
        binding.layoutBottomButton.performClick();
        assertEquals("停止", binding.tvBottomVoice.getText().toString());
        Views.waitForText(binding.getRoot(), "（语音1.0秒）");
        waitForSecondsLeft(me, 599);
        screen.pause().stop().destroy(); // leaving the screen ends the recording
    }

    @Test
    public void aSentenceLongerThanTheTimeLeftUsesItUpAndStopsTheRecording() {
        int me = TestUsers.register("Lee");
        TestUsers.logIn(me, "Lee");
        TestUsers.call("zxApi/speech/addLog", "user_id", String.valueOf(me), "need_sec", "598", "text", "早"); // 2 s left
        ActivityController<RTSpeechRecognizerActivity> screen = open();
        ActivityRtspeechRecognizerBinding binding = binding(screen.get());
        hearTone(150);
        binding.layoutBottomButton.performClick();
        Views.waitForText(binding.getRoot(), "（语音3.0秒）");
        Views.waitForText(binding.getRoot(), "开始"); // the run-out stopped the recording
        waitForSecondsLeft(me, 0);
        screen.pause().stop().destroy();
    }

    /** The microphone hears a tone for the given 20 ms chunks of 16-bit PCM, then silence. */
    private static void hearTone(final int toneChunks) {
        final AtomicInteger chunks = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                boolean speaking = chunks.getAndIncrement() < toneChunks;
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < size / 2; i++) buffer.putShort((short) (speaking ? 8000 * Math.sin(i * 0.17) : 0));
                return size;
            }
        });
    }

    private static void waitForSecondsLeft(final int user, final int seconds) {
        TestBackend.waitUntil(seconds + " s left", new TestBackend.Condition() {
            public boolean holds() {
                return TestUsers.call("zxApi/speech/getAbleTime", "user_id", String.valueOf(user))
                        .getAsJsonObject("data").get("abled_time_sec").getAsInt() == seconds;
            }
        });
    }

    @Test
    public void typedTextIsSpoken() {
        TestUsers.logIn(TestUsers.register("Kim"), "Kim");
        ActivityController<RTSpeechRecognizerActivity> screen = open();
        final ActivityRtspeechRecognizerBinding binding = binding(screen.get());
        final AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                played.addAndGet(data.length);
            }
        });
        binding.layoutRight.performClick();
        keyboard(binding.getRoot(), true); // the keyboard 键盘输入 opens leaves its input row open
        assertEquals(View.VISIBLE, binding.inputLayout.getVisibility());
        binding.inputContent.setText("你好世界啊");
        Views.withText(binding.getRoot(), "发送").performClick();
        keyboard(binding.getRoot(), false); // and once it closes, the bottom bar is back
        assertEquals(View.VISIBLE, binding.bottomLayout.getVisibility());
        Views.waitForText(binding.getRoot(), "你好世界啊");
        // Five characters of speech: 1 s of 16-bit audio at 16000 Hz, four full chunks of 8000 bytes.
        TestBackend.waitUntil("the audio played", new TestBackend.Condition() {
            public boolean holds() {
                return played.get() == 32000;
            }
        });
        Views.waitForText(binding.getRoot(), "开始"); // idle again, and 开始 records
        binding.layoutBottomButton.performClick();
        assertEquals("停止", binding.tvBottomVoice.getText().toString());
        screen.pause().stop().destroy();
    }

    /** Opens or closes a soft keyboard over half the window: what stays visible of the display. */
    private static void keyboard(View root, boolean open) {
        int height = root.getRootView().getHeight();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(open ? height / 2 : height);
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<RTSpeechRecognizerActivity> open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(RTSpeechRecognizerActivity.class).setup();
    }

    private static ActivityRtspeechRecognizerBinding binding(RTSpeechRecognizerActivity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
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

        View flip = board.findViewById(R.id.reversal); // below the paper, on screen
        assertTrue(flip.getHeight() > 0 && flip.getBottom() <= ((View) flip.getParent()).getHeight());
        flip.performClick();
        assertEquals(-1f, paper.getScaleY(), 0f);
    }

    private static int strokesShown(View paper) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(paper.getWidth(), paper.getHeight(), Bitmap.Config.ARGB_8888));
        paper.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }
}
