// Stand-in for the RongCloud IM SDK (imlib 2.x): base class of message contents. Subclasses carry
// @MessageTag and encode themselves as JSON bytes.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {

    private UserInfo userInfo;

    public MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    /** The sender's info as JSON; an empty object when none is attached. */
    public JSONObject getJSONUserInfo() {
        JSONObject json = new JSONObject();
        if (userInfo != null && userInfo.getUserId() != null) {
            try {
                json.put("id", userInfo.getUserId());
                if (userInfo.getName() != null) json.put("name", userInfo.getName());
                if (userInfo.getPortraitUri() != null) json.put("portrait", userInfo.getPortraitUri().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null || !json.has("id")) return null;
        String portrait = json.optString("portrait", null);
        return new UserInfo(json.optString("id"), json.optString("name", null),
                portrait != null ? android.net.Uri.parse(portrait) : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
