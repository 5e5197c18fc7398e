/*
 * Fetches the upload signature from the app's server through the shared API and reports it to
 * whichever PublishSigListener is set when the reply arrives. The single instance holds the
 * listeners as shared state, so the last one set gets the answer. parseSignature reads the reply
 * leniently, and every outcome ends in onSuccess or one onFail code.
 */
package com.lanvirel.zhixin.zhixin.activity.liveandvideo.videopublish.server;

import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.api.RxSubscriptionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Talks to the app's server for the video upload: getPublishSig fetches the upload signature
 * (getSignature) and hands it to the PublishSigListener.
 */
public class VideoDataMgr {

    /** The reply had no signature. */
    public static final int ERR_NO_SIGNATURE = -2;
    /** The request failed. */
    public static final int ERR_REQUEST = -1;

    private static final VideoDataMgr INSTANCE = new VideoDataMgr();

    private PublishSigListener publishSigListener;
    private ReportVideoInfoListener reportVideoInfoListener;

    public static VideoDataMgr getInstance() {
        return INSTANCE;
    }

    public void setPublishSigListener(PublishSigListener listener) {
        publishSigListener = listener;
    }

    public void setReportVideoInfoListener(ReportVideoInfoListener listener) {
        reportVideoInfoListener = listener;
    }

    /** The answer goes to the PublishSigListener set at the time it comes. */
    public void getPublishSig() {
        RxSubscriptionManager.getInstance().getApi().getSignature().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stays null for an unsuccessful response, a missing body or a read error, and
                // each of these ends in onFail below.
                String signature = null;
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    try {
                        signature = parseSignature(body.string());
                    } catch (IOException e) {
                        signature = null;
                    } finally {
                        body.close();
                    }
                }
                // Read once into a local so the null check and the call see the same listener;
                // with no listener the answer is dropped.
                PublishSigListener listener = publishSigListener;
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(signature)) {
                    // A successful reply without a usable signature gives ERR_NO_SIGNATURE (-2);
                    // an unsuccessful one passes its HTTP status, e.g. 500, through the same
                    // callback.
                    listener.onFail(response.isSuccessful() ? ERR_NO_SIGNATURE : response.code());
                } else {
                    listener.onSuccess(signature);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                PublishSigListener listener = publishSigListener;
                if (listener != null) {
                    // A failure before any response arrives maps to ERR_REQUEST (-1).
                    listener.onFail(ERR_REQUEST);
                }
            }
        });
    }

    /**
     * The signature of a reply: {"data":{"signature":…}}, {"data":"…"}, {"signature":…}, or the
     * plain text of a reply that is not JSON.
     */
    private static String parseSignature(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String trimmed = text.trim();
        if (!trimmed.startsWith("{")) {
            // Text not starting with a brace is taken as the signature itself, e.g. abc followed
            // by a newline gives abc after trimming.
            return trimmed;
        }
        try {
            JSONObject json = new JSONObject(trimmed);
            Object data = json.opt("data");
            if (data instanceof JSONObject) {
                // A data object wins: {"data":{}} yields null, because the top-level signature is
                // read only when data is neither an object nor a string.
                return ((JSONObject) data).optString("signature", null);
            }
            if (data instanceof String) {
                return (String) data;
            }
            return json.optString("signature", null);
        } catch (JSONException e) {
            // Malformed JSON that starts with a brace yields null, which the caller reports as
            // ERR_NO_SIGNATURE.
            return null;
        }
    }
}
