/*
 * Defines a custom RongIM message content that is sent as UTF-8 JSON with "content", an optional
 * "extra" and an optional "user". encode writes this JSON and the byte[] constructor reads it
 * back, so both must keep the same keys.
 */
package com.lanvirel.zhixin.zhixin.im.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The app's own IM message type: a text content with an optional extra, carried as JSON.
 */
@MessageTag(value = "app:TestMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TestMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String content;
    private String extra;

    /**
     * Malformed JSON is not thrown: content becomes "", and extra and the user info stay unset.
     */
    public TestMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            // A missing "content" key gives "", never null.
            content = json.optString("content", "");
            // extra stays null when the key is absent, which matches encode leaving the key out.
            extra = json.optString("extra", null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            content = "";
        }
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            // The key is written only when set, so a decode of these bytes gives null again.
            if (extra != null) {
                json.put("extra", extra);
            }
            if (getUserInfo() != null) {
                json.put("user", getJSONUserInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same charset as the constructor, so non-ASCII text survives the round trip.
        return json.toString().getBytes(UTF_8);
    }
}
