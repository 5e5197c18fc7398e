/*
 * Runs a screen that streams microphone audio to a speech transcriber and lists each finished
 * sentence, and that also speaks typed text through a speech synthesizer. Recording starts from
 * the bottom button once the permission library grants the audio permission. Audio is read in
 * AudioRecordTask on a background thread, and the transcriber callbacks reach the main thread
 * through the static ResultHandler. That handler parses each sentence's JSON, appends the text to
 * the list and uploads the spoken seconds; the server's reply refreshes ableTimeSec, which decides
 * whether a new session may start. Typed text goes to synthesizeText, whose callback queues PCM
 * chunks into the static AudioPlayer while uiHandler switches the bottom icon and label. The label
 * text doubles as the session state: the start, stop and translation strings mean idle, recording
 * and speaking.
 */
package com.lanvirel.zhixin.zhixin.activity.speechrecongnize;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechSynthesizer;
import com.alibaba.idst.util.SpeechSynthesizerCallback;
import com.alibaba.idst.util.SpeechTranscriber;
import com.alibaba.idst.util.SpeechTranscriberCallback;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.activity.paintboard.DrawableBoardActivity;
import com.lanvirel.zhixin.zhixin.adpter.base.BaseBindingAdapter;
import com.lanvirel.zhixin.zhixin.adpter.base.BindingViewHolder;
import com.lanvirel.zhixin.zhixin.adpter.base.IBaseBindingPresenter;
import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;
import com.lanvirel.zhixin.zhixin.api.ResponseTransformer;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechAbleTimeBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.SpeechRecognizerTokenBean;
import com.lanvirel.zhixin.zhixin.api.bean.speech_recognizer.UpUserSpeechLogBean;
import com.lanvirel.zhixin.zhixin.databinding.ActivityRtspeechRecognizerBinding;
import com.lanvirel.zhixin.zhixin.databinding.ItemRvLayoutSpeechRecognizeLayoutBinding;
import com.lanvirel.zhixin.zhixin.utils.KeyboardStateObserver;
import com.lanvirel.zhixin.zhixin.utils.KeyboardUtils;
import com.lanvirel.zhixin.zhixin.utils.NetworkUtils;
import com.lanvirel.zhixin.zhixin.utils.SpUtils;
import com.lanvirel.zhixin.zhixin.utils.ToastUtils;
import com.lanvirel.zhixin.zhixin.widget.dialog.DialogInterface;
import com.lanvirel.zhixin.zhixin.widget.dialog.NormalSelectionDialog;
import com.lanvirel.zhixin.zhixin.widget.dialog.SpeechTimeCheckDialog;
import com.lanvirel.zhixin.zhixin.widget.flipshare.FlipShareView;
import com.lanvirel.zhixin.zhixin.widget.flipshare.ShareItem;

import rx.Subscriber;
import rx.Subscription;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity owns two NlsClient instances, one for transcription and one for synthesis. Both are
 * released in onDestroy.
 */
public class RTSpeechRecognizerActivity extends AppCompatActivity {

    /**
     * Static, so it outlives a single instance and a newer instance's onCreate replaces it.
     * onDestroy clears it only when it still points at the instance being destroyed.
     */
    private static ResultHandler             resultHandler;
    private        SpeechTranscriber         transcriber;
    /**
     * Creates the transcriber in startRecognition.
     */
    private        NlsClient                 client;
    /**
     * Creates the synthesizer in synthesizeText, so speech playback and recognition do not share a
     * client.
     */
    private        NlsClient                 client2;
    /**
     * Holds the recording task of the current session. stopRecognition and onDestroy signal it
     * through stopRecording.
     */
    private        AudioRecordTask           task;
    private        RTSpeechRecognizerActivity.ResultAdapter resultAdapter;
    private ActivityRtspeechRecognizerBinding binding;

    private NormalSelectionDialog voiceDialog;
    private NormalSelectionDialog textSizeDialog;

    private String[] voiceNames;
    private String selectedVoice;
    private int speechRate;
    /**
     * Static and assigned a new player in each initVoiceData. Every instance therefore enqueues
     * into, and stops, whichever player was created last.
     */
    private static AudioPlayer audioPlayer;

    /**
     * Starts at 1 rather than 0, so a recording can begin before the first fetchAbleTime reply
     * arrives. After that, the server's remaining seconds overwrite it.
     */
    private int ableTimeSec = 1;

    // what == 2 restores the idle icon and label, any other value shows the playing animation
    private Handler uiHandler = new Handler() {
        // Runs on the main thread because the handler is built while the activity is constructed.
        // synthesizeText sends 1; failures and the empty audio queue send 2, sometimes after a
        // delay.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                binding.ivSpeechIcon.setImageResource(R.drawable.speech_voice);
                binding.tvBottomVoice.setText(getString(R.string.start));
            } else {
                Glide.with(RTSpeechRecognizerActivity.this)
                        .asGif()
                        .load(R.drawable.speech_icon2).into(binding.ivSpeechIcon);
                binding.tvBottomVoice.setText(getString(R.string.translation));
            }

        }
    };

    /**
     * Shows remaining and total minutes. Its buy button leads to SpeechBuyTimeActivity.
     */
    private SpeechTimeCheckDialog timeCheckDialog;
    /**
     * Read from preferences in initVoiceData and replaced by fetchSpeechToken. A request copies
     * the value held at the moment it is built, so a refresh still in flight does not reach a
     * session that has already started.
     */
    private String token;
    /**
     * Receives only the first recognized sentence. Its size then decides how later sentences reach
     * the adapter.
     */
    private List<String> pendingTexts = new ArrayList<>();
    private RxSubscriptionManager apiClient;
    private SpeechSynthesizer synthesizer;
    /**
     * Read in initViews and sent with every time query and usage upload.
     */
    private int userId;

    private static final int PERMISSION_REQUEST_CODE = 35;

    private InputMethodManager inputMethodManager;

    /**
     * These three sizes are the only ones the text size dialog stores, while applyVoiceSettings
     * falls back to 14 until a choice is saved.
     */
    private static final int SMALL_TEXT_SIZE = 15;
    private static final int MEDIUM_TEXT_SIZE = 18;
    private static final int LARGE_TEXT_SIZE = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RTSpeechRecognizerActivity.class));
    }

    /**
     * The calls run in a fixed order. initVoiceData must come first, because initViews reads
     * voiceNames and setupListeners attaches a listener to audioPlayer, and both are created
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rtspeech_recognizer);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        initVoiceData();
        initViews();
        setupListeners();
        // Replaces any handler left by an earlier instance, so transcriber results go to this
        // instance.
        resultHandler = new RTSpeechRecognizerActivity.ResultHandler(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes ableTimeSec on every return to the screen without showing the dialog or error
        // toasts.
        fetchAbleTime(false);
    }

    /**
     * The layout calls these methods; setupListeners hands an instance to the binding.
     */
    public class ViewActions {

        public void callbackIconLeft() {
            RTSpeechRecognizerActivity.this.finish();
        }

        public void callbackIconMiddle() {
            DrawableBoardActivity.start(RTSpeechRecognizerActivity.this);
        }

        /**
         * Checks the network first, then asks fetchAbleTime to show the time dialog when the reply
         * arrives.
         */
        public void callbackIconRight() {
            if (!NetworkUtils.isConnected(RTSpeechRecognizerActivity.this)) {
                ToastUtils.show(getString(R.string.app_network_error));
            } else {
                fetchAbleTime(true);
            }
        }

        /**
         * Builds the popup anchored to ivChoice on every tap. Item position 0 opens the voice
         * dialog and position 1 opens the text size dialog.
         */
        public void callbackLayoutLeft() {
            FlipShareView shareView = new FlipShareView.Builder(RTSpeechRecognizerActivity.this, binding.ivChoice)
                    .addItem(new ShareItem("声音选择"))
                    .addItem(new ShareItem("字体选择"))
                    .setSeparateLineColor(0x30000000)
                    .create();

            shareView.setOnFlipClickListener(new FlipShareView.OnFlipClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        voiceDialog.show();
                    } else if (position == 1) {
                        textSizeDialog.show();
                    }
                }

                @Override
                public void dismiss() {
                }
            });
        }

        /**
         * Recording is never started directly from here. The permission callback
         * onPermissionGranted continues to onRecordButtonClick.
         */
        public void callbackBottomButton() {
            requestAudioPermissions();
        }

        /**
         * Swaps the bottom bar for the text input row and focuses the field before toggling the
         * keyboard. When the input row is already visible, a tap only hides it.
         */
        public void callbackLayoutRight() {
            if (binding.inputLayout.getVisibility() == View.GONE) {
                binding.bottomLayout.setVisibility(View.GONE);
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.inputContent.setFocusable(true);
                binding.inputContent.setFocusableInTouchMode(true);
                binding.inputContent.requestFocus();
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                binding.inputLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Follows the same path as the keyboard send action, but uses its own toast when the field
         * is empty.
         */
        public void callbackTvLabel() {
            String s = binding.inputContent.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                synthesizeText(s);
                binding.inputContent.setText("");
                HideKeyboard(binding.inputContent);
            } else {
                ToastUtils.show(getString(R.string.say_something));
            }
        }

        public void callbackTopLayout() {
            resultAdapter.clearData();
        }
    }

    public class SpeechResultPresenter implements IBaseBindingPresenter {
        public void onResultClick(String resultText) {

        }
    }

    /**
     * Each row's font size comes from textSize when the row is bound, not from the layout.
     */
    class ResultAdapter extends BaseBindingAdapter<String, ItemRvLayoutSpeechRecognizeLayoutBinding> {

        private int textSize = 15;

        public ResultAdapter(List<String> datas, int layoutId) {
            super(datas, layoutId);
        }

        @Override
        public void onCreateViewHolder(BindingViewHolder<ItemRvLayoutSpeechRecognizeLayoutBinding> holder) {
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<ItemRvLayoutSpeechRecognizeLayoutBinding> holder, int position) {
            super.onBindViewHolder(holder, position);
            holder.getBinding().titleText.setTextSize(textSize);
        }

        /**
         * notifyDataSetChanged rebinds every visible row, so a new size applies at once to the
         * text already shown.
         */
        public void setTextSize(int size) {
            this.textSize = size;
            notifyDataSetChanged();
        }
    }

    /**
     * Inner class, so it can reach uiHandler and the static audioPlayer. It keeps only a weak
     * reference to its synthesizer.
     */
    private class SynthesizerCallback implements SpeechSynthesizerCallback {
        private WeakReference<SpeechSynthesizer> synthesizerRef;

        /**
         * Must be called right after createSynthesizerRequest. The completion and failure
         * callbacks read the synthesizer back from this reference.
         */
        public void bindSynthesizer(final SpeechSynthesizer synthesizer) {
            this.synthesizerRef = new WeakReference(synthesizer);
        }

        @Override
        public void onSynthesisStarted(String s, int i) {
        }

        @Override
        public void onBinaryReceived(byte[] bytes, int i) {
            // Every PCM chunk goes straight into the shared player's queue, in the order the
            // callbacks deliver them.
            audioPlayer.enqueue(bytes);
        }

        @Override
        public void onSynthesisCompleted(String taskId, int i) {
            SpeechSynthesizer synthesizer = (SpeechSynthesizer) this.synthesizerRef.get();
            // Stopping the synthesizer on completion leaves the already queued chunks to play. The
            // empty chunk ends them, and the queue-empty listener restores the idle icon afterwards.
            synthesizer.stop();
            audioPlayer.enqueue(new byte[0]);
        }

        /**
         * Restores the idle icon after 900 ms. It also sends the empty message that makes
         * ResultHandler stop any running recognition and fetch a new token.
         */
        @Override
        public void onTaskFailed(String taskId, int i) {
            SpeechSynthesizer synthesizer = (SpeechSynthesizer) this.synthesizerRef.get();
            synthesizer.stop();
            uiHandler.sendEmptyMessageDelayed(2, 900);
            if (resultHandler != null) {
                resultHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onChannelClosed(String s, int i) {

        }
    }

    /**
     * Sets the stop label first. onRecordButtonClick and the keyboard listener read that label to
     * decide whether a session is running.
     */
    public void startRecognition() {
        binding.tvBottomVoice.setText(getString(R.string.stop));
        Glide.with(this)
                .asGif()
                .load(R.drawable.speech_icon2).into(binding.ivSpeechIcon);

        // The handler can be null after an earlier instance's onDestroy cleared the static field,
        // so it is recreated here before the callback captures it.
        if (resultHandler == null) {
            resultHandler = new RTSpeechRecognizerActivity.ResultHandler(this);
        }
        RTSpeechRecognizerActivity.TranscriberCallback callback = new RTSpeechRecognizerActivity.TranscriberCallback(resultHandler);
        this.transcriber = this.client.createTranscriberRequest(callback);
        // Uses the token cached at this moment; a refresh still in flight does not reach this
        // request.
        this.transcriber.setToken(this.token);
        this.transcriber.setAppkey("YOUR_APP_KEY");
        this.transcriber.enableIntermediateResult(true);
        this.transcriber.enablePunctuationPrediction(true);
        this.transcriber.enableInverseTextNormalization(true);
        // The transcriber is started before the recording task is created, so the first audio
        // chunk is sent to a request that has already begun.
        this.transcriber.start();
        this.task = new RTSpeechRecognizerActivity.AudioRecordTask(this);
        this.task.execute(new Void[0]);
    }

    /**
     * Precondition: startRecognition has run, because both task and transcriber are dereferenced
     * without a null check. Callers check the label or transcriber before calling it.
     */
    public void stopRecognition() {
        binding.tvBottomVoice.setText(getString(R.string.start));
        binding.ivSpeechIcon.setImageResource(R.drawable.speech_voice);
        // Only clears the task's flag. The background loop notices it on its next read, then stops
        // the transcriber and releases the recorder itself.
        this.task.stopRecording();
        this.transcriber.stop();
    }

    /**
     * needSec is the rounded length of one sentence in seconds. The server's reply carries the
     * seconds still available.
     */
    private void uploadSpeechLog(int needSec, String text) {

        Subscription subscription = apiClient.getApiService()
                .upUserSpeechLog(userId, needSec, text)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object responseBean) {
                        handleUploadResult((UpUserSpeechLogBean) responseBean);
                    }

                    // A remaining time of exactly 0 ends the running session at once. Any other
                    // value only updates ableTimeSec for the next start check.
                    public void handleUploadResult(UpUserSpeechLogBean bean) {
                        if (bean.getData() != null) {
                            ableTimeSec = bean.getData().getAbled_time_sec();
                            if (ableTimeSec == 0) {
                                ToastUtils.show(getString(R.string.your_available_time_was_used_please_recharge));
                                stopRecognition();
                            }
                        }
                    }
                });
        // Stored under a fixed key, and onDestroy removes it by that same key.
        apiClient.addSubscription("upUserSpeechLog", subscription);
    }

    /**
     * Static, and holds the activity only weakly, so a task still running does not keep a
     * destroyed activity in memory through the task object.
     */
    static class AudioRecordTask extends AsyncTask {
        /**
         * At 16000 Hz, 16-bit mono, one second is 32000 bytes, so 640 bytes are 320 samples, or 20
         * ms of audio per send.
         */
        final static int                                  BUFFER_SIZE = 640;
        final static int                                  SAMPLE_RATE = 16000;
        WeakReference<RTSpeechRecognizerActivity> activityRef;
        /**
         * Volatile because stopRecording is called on the main thread while the loop checks the
         * flag on the background thread.
         */
        private volatile boolean                   recording   = true;

        public AudioRecordTask(RTSpeechRecognizerActivity runnable) {
            activityRef = new WeakReference<>(runnable);
        }

        public void stopRecording() {
            this.recording = false;
        }

        /**
         * Reads fixed 640-byte frames and forwards each one to the transcriber until the flag
         * clears or sendAudio reports an error. It then stops the transcriber and releases the
         * recorder.
         */
        protected Void recordAudio(Void... params) {

            RTSpeechRecognizerActivity activity = activityRef.get();
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);

            // The recorder's internal buffer is twice the minimum size the platform reports for
            // this format.
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);

            // A state of 0 is AudioRecord.STATE_UNINITIALIZED, which happens when the microphone
            // cannot be opened. The task then throws instead of recording.
            if (null == recorder || recorder.getState() == 0) {
                throw new IllegalStateException("Failed to initialize AudioRecord!");
            } else {
                recorder.startRecording();
                // A direct buffer, allocated once and cleared before each read.
                ByteBuffer audioBuffer = ByteBuffer.allocateDirect(BUFFER_SIZE);

                while (this.recording) {
                    ((Buffer) audioBuffer).clear();
                    int readBytes = recorder.read(audioBuffer, BUFFER_SIZE);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    audioBuffer.get(buffer, 0, BUFFER_SIZE);
                    // The flag is checked again after the blocking read, so a frame read after
                    // stopRecording is not sent.
                    if (readBytes > 0 && this.recording) {

                        // A negative return from sendAudio stops the transcriber and ends the
                        // loop. Either way, the cleanup after the loop then runs.
                        int sendBytes = activity.transcriber.sendAudio(buffer, buffer.length);
                        if (sendBytes < 0) {
                            activity.transcriber.stop();
                            break;
                        }
                    }

                    ((Buffer) audioBuffer).position(readBytes);
                    ((Buffer) audioBuffer).flip();
                }

                // This runs after the loop on every exit path, so the transcriber is stopped even
                // when only the flag was cleared.
                activity.transcriber.stop();
                recorder.stop();
                recorder.release();
                return null;
            }
        }

        /**
         * Runs on the AsyncTask background thread; execute in startRecognition starts it.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return this.recordAudio((Void[]) objects);
        }
    }

    /**
     * Every transcriber callback is handled on the main thread through this handler. A message
     * with a null obj means failure, and a string obj is the JSON of a finished sentence.
     */
    private class ResultHandler extends Handler {
        private final WeakReference<RTSpeechRecognizerActivity> activityRef;

        public void flush() {

        }

        public ResultHandler(RTSpeechRecognizerActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        /**
         * After a failure it checks transcriber against null, because a synthesizer failure also
         * sends this message when no recognition has ever started.
         */
        @Override
        public void handleMessage(Message msg) {
            // an empty message means a task failed: stop and refresh the token
            if (msg.obj == null) {
                if (RTSpeechRecognizerActivity.this.transcriber != null) {
                    RTSpeechRecognizerActivity.this.stopRecognition();
                }
                // Refreshes the token after each failure, because the cause may be an expired
                // token. Only the next request uses the new value.
                RTSpeechRecognizerActivity.this.fetchSpeechToken();
            } else {
                String resultText = null;
                String str = (String) msg.obj;
                if (!"".equals(str)) {
                    // An empty string skips parsing, so resultText stays null. Nothing is added or
                    // uploaded, and the list only scrolls.
                    JSONObject obj = JSONObject.parseObject(str);
                    if (obj.containsKey("payload")) {
                        resultText = obj.getJSONObject("payload").getString("result");
                        obj.getJSONObject("payload").getIntValue("time");
                        float endTime = obj.getJSONObject("payload").getFloatValue("time");
                        float beginTime = obj.getJSONObject("payload").getFloatValue("begin_time");
                        // The times are in milliseconds, so the difference is divided by 1000. For
                        // example, begin_time 1200 and time 4700 give 3.5 s.
                        float needSec = (endTime - beginTime) / 1000;
                        // Math.round rounds 3.5 up to 4, so the whole seconds sent are rounded to
                        // nearest rather than cut down.
                        uploadSpeechLog(Math.round(needSec), resultText);
                    }
                }

                // pendingTexts only ever receives the first non-empty result, which goes in
                // through addDatas. Once it holds an entry, every later non-empty result is
                // appended at the end of the adapter.
                if (!TextUtils.isEmpty(resultText) && RTSpeechRecognizerActivity.this.pendingTexts.size() > 0) {
                    RTSpeechRecognizerActivity.this.resultAdapter.add
                            (RTSpeechRecognizerActivity.this.resultAdapter.getItemCount(), resultText);
                } else if (!TextUtils.isEmpty(resultText)) {
                    RTSpeechRecognizerActivity.this.pendingTexts.add(resultText);
                    RTSpeechRecognizerActivity.this.resultAdapter.addDatas(RTSpeechRecognizerActivity.this.pendingTexts);
                }

                // Scrolls after every message that carries a string, whether or not any text was
                // added.
                binding.recyclerView.smoothScrollToPosition(RTSpeechRecognizerActivity.this.resultAdapter.getItemCount());
            }
        }
    }

    /**
     * Static, and holds only the handler. Every callback becomes a message, so the SDK's callback
     * thread never touches the views.
     */
    private static class TranscriberCallback implements SpeechTranscriberCallback {

        private RTSpeechRecognizerActivity.ResultHandler resultHandler;

        public TranscriberCallback(RTSpeechRecognizerActivity.ResultHandler handler) {
            this.resultHandler = handler;
        }

        @Override
        public void onTranscriptionStarted(String s, int i) {
        }

        @Override
        public void onTaskFailed(String text, int statusCode) {
            // sendEmptyMessage leaves obj null, and that null is how ResultHandler tells a failure
            // apart from a result.
            this.resultHandler.sendEmptyMessage(0);
        }

        @Override
        public void onTranscriptionResultChanged(String s, int i) {
        }

        @Override
        public void onSentenceBegin(String s, int i) {
        }

        /**
         * Sends each finished sentence on. onTranscriptionResultChanged is left empty, so partial
         * results are not shown even though they are enabled.
         */
        @Override
        public void onSentenceEnd(String text, int i) {
            Message message = new Message();
            message.obj = text;
            this.resultHandler.sendMessage(message);
        }

        /**
         * The final message travels through the same path as a finished sentence.
         */
        @Override
        public void onTranscriptionCompleted(String text, int i) {
            Message message = new Message();
            message.obj = text;
            this.resultHandler.sendMessage(message);
            this.resultHandler.flush();
        }

        @Override
        public void onChannelClosed(String s, int i) {
        }
    }

    private void initViews() {
        // Passes -1 as the preferences default for the user id.
        userId = (int) SpUtils.get("SP_UID", -1);
        timeCheckDialog = new SpeechTimeCheckDialog(this);
        timeCheckDialog.setSpeechTimeCheckDialogListener(new SpeechTimeCheckDialog.SpeechTimeCheckDialogListener() {
            @Override
            public void onBuyTimeClick() {
                timeCheckDialog.dismiss();
                SpeechBuyTimeActivity.start(RTSpeechRecognizerActivity.this);
            }
        });

        // The token was loaded from preferences in initVoiceData. A network fetch happens here
        // only when none was stored.
        if (TextUtils.isEmpty(token)) {
            fetchSpeechToken();
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        client = new NlsClient();
        client2 = new NlsClient();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(lm);
        // Starts with no data. Rows arrive later through addDatas and add.
        resultAdapter = new RTSpeechRecognizerActivity.ResultAdapter(null, R.layout.item_rv_layout_speech_recognize_layout);
        resultAdapter.setItemPresenter(new RTSpeechRecognizerActivity.SpeechResultPresenter());
        binding.recyclerView.setAdapter(resultAdapter);

        setupVoiceDialog();

        setupTextSizeDialog();

        // Must run after resultAdapter is created, because it sets the adapter's text size.
        applyVoiceSettings();
    }

    /**
     * A stored voice type of 1, which is also the default, selects voiceNames[11]. Any other
     * stored value selects voiceNames[3]. The voice dialog writes only 1 or 2.
     */
    private void applyVoiceSettings() {
        int voiceType = (int) SpUtils.get("SP_VOICE_TYPE", 1);
        if (voiceType == 1) {
            selectedVoice = voiceNames[11];
        } else {
            selectedVoice = voiceNames[3];
        }

        // The preferences default of 14 applies until a size is picked in the text size dialog.
        int textSize = (int) SpUtils.get("SP_VOICE_TEXT_SIZE", 14);
        resultAdapter.setTextSize(textSize);
    }

    private void setupVoiceDialog() {
        List<String> voiceList = new ArrayList();
        voiceList.add("普通话-女音");
        voiceList.add("普通话-男音");
        voiceDialog = new NormalSelectionDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setItemTextColor(R.color.black_light)
                .setItemHeight(50)
                .setItemWidth(0.5f)
                .setItemTextSize(14)
                .setCanceledOnTouchOutside(true)
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {

                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        selectVoice(dialog, button, position);
                    }

                    // Position 0 maps to voice type 1 and position 1 to type 2, matching how
                    // applyVoiceSettings reads the value back. Other positions only dismiss the
                    // dialog.
                    public void selectVoice(NormalSelectionDialog dialog, View button, int position) {
                        switch (position) {
                            case 0:
                                selectedVoice = voiceNames[11];
                                SpUtils.put("SP_VOICE_TYPE", 1);
                                break;
                            case 1:
                                selectedVoice = voiceNames[3];
                                SpUtils.put("SP_VOICE_TYPE", 2);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        voiceDialog.setDatas(voiceList);
    }

    private void setupTextSizeDialog() {
        List<String> textSizeList = new ArrayList<>();
        textSizeList.add("字体-小号");
        textSizeList.add("字体-中号");
        textSizeList.add("字体-大号");
        textSizeDialog = new NormalSelectionDialog.Builder(this)
                .setCanceledOnTouchOutside(true)
                .setItemTextColor(R.color.black_light)
                .setItemHeight(50)
                .setItemWidth(0.5f)
                .setItemTextSize(14)
                .setCanceledOnTouchOutside(true)
                .setOnItemListener(new DialogInterface.OnItemClickListener<NormalSelectionDialog>() {

                    @Override
                    public void onItemClick(NormalSelectionDialog dialog, View button, int position) {
                        selectTextSize(dialog, button, position);
                    }

                    // Applies the size to the list at once and saves it for the next
                    // applyVoiceSettings. Any other position changes nothing.
                    public void selectTextSize(NormalSelectionDialog dialog, View button, int position) {
                        switch (position) {
                            case 0:
                                resultAdapter.setTextSize(SMALL_TEXT_SIZE);
                                SpUtils.put("SP_VOICE_TEXT_SIZE", SMALL_TEXT_SIZE);
                                break;
                            case 1:
                                resultAdapter.setTextSize(MEDIUM_TEXT_SIZE);
                                SpUtils.put("SP_VOICE_TEXT_SIZE", MEDIUM_TEXT_SIZE);
                                break;
                            case 2:
                                resultAdapter.setTextSize(LARGE_TEXT_SIZE);
                                SpUtils.put("SP_VOICE_TEXT_SIZE", LARGE_TEXT_SIZE);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        textSizeDialog.setDatas(textSizeList);
    }

    /**
     * Fills the voice table and the shared collaborators. onCreate calls it before the other setup
     * steps.
     */
    private void initVoiceData() {
        this.voiceNames = new String[]{"amei", "ninger", "ruoxi", "sicheng", "sijia", "siqi",
                "sitong", "siyue", "xiaobei", "xiaogang", "xiaomei", "xiaomeng", "xiaowei", "xiaoxue", "xiaoyun", "yina"};
        // Assigns the static player through this, which replaces the player of any other live
        // instance.
        this.audioPlayer = new AudioPlayer();
        this.apiClient = RxSubscriptionManager.getInstance();
        this.token = (String) SpUtils.get("SP_SPEECH_TOKEN", "");
    }

    /**
     * Errors are dropped without a message. An empty token in the reply replaces the field but
     * leaves the stored value unchanged.
     */
    private void fetchSpeechToken() {

        Subscription subscription = apiClient.getApiService().getSpeechToken().compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object speechTokenBean) {
                        handleToken((SpeechRecognizerTokenBean) speechTokenBean);
                    }

                    public void handleToken(SpeechRecognizerTokenBean bean) {
                        if (bean != null && bean.getData() != null) {
                            token = bean.getData().getToken();
                            if (!TextUtils.isEmpty(token)) {
                                SpUtils.put("SP_SPEECH_TOKEN", token);
                            }
                        }
                    }
                });
        apiClient.addSubscription("getSpeechToken", subscription);
    }

    /**
     * show decides whether a successful reply opens the time dialog and whether a network error
     * shows a toast. A reply with a non-zero code always shows a toast.
     */
    private void fetchAbleTime(boolean show) {

        Subscription subscription = apiClient.getApiService().getSpeechAbleTime(userId)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (show) {
                            ToastUtils.show(getString(R.string.app_error_tip));
                        }
                    }

                    @Override
                    public void onNext(Object audioTimeRecord) {
                        handleAbleTime((SpeechAbleTimeBean) audioTimeRecord);
                    }

                    public void handleAbleTime(SpeechAbleTimeBean bean) {
                        if (bean != null && bean.getCode() == 0) {
                            String leftTimeMinutes = bean.getData().getAbled_time_min();
                            String totalTimeMinutes = bean.getData().getFree_time_min();
                            float totalTime = bean.getData().getTotal_time_sec();
                            float leftTime = bean.getData().getAbled_time_sec();
                            // The percent is the share of time used. For example, a total of 3600
                            // s with 900 s left gives 100 minus 25, which is 75.
                            int percent = (int) (100.0 - ((leftTime / totalTime) * 100.0));
                            ableTimeSec = bean.getData().getAbled_time_sec();
                            // The dialog is shown before setDialogData fills it.
                            if (show) {
                                timeCheckDialog.show();
                                timeCheckDialog.setDialogData(totalTimeMinutes, leftTimeMinutes, percent);
                            }
                        } else {
                            ToastUtils.show(getString(R.string.app_error_tip));
                        }
                    }
                });
        apiClient.addSubscription("getSpeechAbleTime", subscription);
    }

    private void setupListeners() {

        // Connects the layout's click bindings to ViewActions.
        binding.setHandler(new ViewActions());

        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardHidden() {
                // The label reads the stop text only while recognition is running, so the keyboard
                // opening ends an active session (the observer calls this when it opens).
                if (binding.tvBottomVoice.getText().toString().equals(getString(R.string.stop))) {
                    stopRecognition();
                }
            }

            @Override
            public void onKeyboardShown() {
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.inputLayout.setVisibility(View.GONE);
            }
        });

        binding.inputContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    HideKeyboard(binding.inputContent);
                    String s = binding.inputContent.getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.show(getString(R.string.please_input_your_pinlun));
                    } else {
                        synthesizeText(s);
                        binding.inputContent.setText("");
                        HideKeyboard(binding.inputContent);
                    }
                    isHandled = true;
                }
                return isHandled;
            }
        });

        // The player reports an empty queue once it has played everything, including the empty
        // chunk queued on completion. The 600 ms delay restores the idle icon after playback.
        audioPlayer.setListener(new AudioPlayer.onAudioPlayerResultListener() {
            @Override
            public void onQueueEmpty() {
                uiHandler.sendEmptyMessageDelayed(2, 600);
            }

            @Override
            public void onChunkPlayed() {
            }
        });
    }

    /**
     * Reached only after the permission grant. While synthesis is playing the label reads
     * translation, and taps are ignored.
     */
    private void onRecordButtonClick() {
        if (NetworkUtils.isConnected(this)) {
            if (!binding.tvBottomVoice.getText().toString().equals(getString(R.string.translation))) {
                // A value of 0 blocks the start and also re-queries the server, so a recharge made
                // elsewhere takes effect on the next tap.
                if (ableTimeSec == 0) {
                    fetchAbleTime(false);
                    ToastUtils.show("您的可用时长已用完，请先去充值哦~");
                } else {
                    // The label decides the action: the start text begins a session, and any other
                    // text ends one.
                    if (binding.tvBottomVoice.getText().toString().equals(getString(R.string.start))) {
                        startRecognition();
                    } else {
                        stopRecognition();
                    }
                }
            }
        } else {
            ToastUtils.show(getString(R.string.app_network_error));
        }
    }

    /**
     * Asks for external storage and audio permissions together. PermissionGen then calls the
     * method annotated with the matching result.
     */
    private void requestAudioPermissions() {

        PermissionGen.with(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .addRequestCode(PERMISSION_REQUEST_CODE)
                .request();
    }

    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void onPermissionGranted() {
       onRecordButtonClick();
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void onPermissionDenied() {
        ToastUtils.show(getString(R.string.request_camer_permission_fail));
        // Each denial shows a toast; the next tap on the record button asks again.
    }

    /**
     * Each call builds a new callback and synthesizer, then replaces the field. The typed text
     * joins the list only when start succeeds.
     */
    private void synthesizeText(String text) {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getString(R.string.app_network_error));
        } else {

            RTSpeechRecognizerActivity.SynthesizerCallback callback = new RTSpeechRecognizerActivity.SynthesizerCallback();
            this.synthesizer = this.client2.createSynthesizerRequest(callback);
            // The callback is created before the synthesizer exists, so it can only receive its
            // reference once createSynthesizerRequest has returned.
            callback.bindSynthesizer(this.synthesizer);
            this.synthesizer.setToken(this.token);
            this.synthesizer.setAppkey("YOUR_APP_KEY");
            this.synthesizer.setVoice(selectedVoice);
            this.synthesizer.setSpeechRate(speechRate);
            this.synthesizer.setSampleRate("16000");
            this.synthesizer.setFormat("pcm");
            this.synthesizer.setText(text);
            // The playing animation is posted before start. If start fails, the restoring message
            // 2 is sent.
            uiHandler.sendEmptyMessage(1);
            // A negative return from start means the request could not begin.
            int ret = this.synthesizer.start();
            if (ret < 0) {
                Toast.makeText(this, "启动语音合成失败！", Toast.LENGTH_LONG).show();
                this.synthesizer.stop();
                uiHandler.sendEmptyMessage(2);
            } else {
                // The text goes in as a one-element list through addDatas, the same entry point
                // ResultHandler uses for its first result.
                List<String> list = new ArrayList<>();
                list.add(text);
                this.resultAdapter.addDatas(list);
                binding.recyclerView.smoothScrollToPosition(resultAdapter.getItemCount());
            }
        }
    }

    /**
     * Hides the input row as well as the soft keyboard, so both send paths leave the bottom bar
     * area closed.
     */
    public void HideKeyboard(View v) {
        binding.inputLayout.setVisibility(View.GONE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * On a touch-down it hides the keyboard first, then passes the event on normally. Other
     * actions go to the window and then onTouchEvent, the same order the default dispatch uses.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtils.shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Without this forwarding, PermissionGen would never call onPermissionGranted or
     * onPermissionDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Ends recording and synthesis and releases both clients before super.onDestroy. The
     * subscriptions are then removed by the same keys the requests used.
     */
    @Override
    protected void onDestroy() {
        if (this.task != null) {
            this.task.stopRecording();
        }
        if (this.transcriber != null) {
            this.transcriber.stop();
        }
        audioPlayer.stop();
        this.client.release();
        this.client2.release();
        // A newer instance may already have installed its own handler in the static field.
        // Clearing it only when it still points at this instance keeps that newer handler in
        // place.
        if (resultHandler != null && resultHandler.activityRef.get() == this) {
            resultHandler = null;
        }
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (apiClient != null) {
            apiClient.removeSubscription("getSpeechAbleTime");
            apiClient.removeSubscription("upUserSpeechLog");
            apiClient.removeSubscription("getSpeechToken");
        }
    }
}
