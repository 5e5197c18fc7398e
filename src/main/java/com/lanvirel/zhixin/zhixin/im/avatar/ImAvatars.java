package com.lanvirel.zhixin.zhixin.im.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvirel.zhixin.zhixin.IApp;

import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Default avatars for users and groups that have no picture: the first character of the name,
 * white on a colour chosen by the id, drawn once into the app's cache and given as a file URL.
 */
public class ImAvatars {

    private static final int SIZE = 120;
    private static final String[] COLORS = {"#e97ffb", "#00b8d4", "#82b2ff", "#f3db73", "#f0857c", "#5fcf9f"};

    private ImAvatars() {
    }

    public static String getDefaultAvatarUrl(UserInfo info) {
        return getAvatarUrl(info.getName(), info.getUserId());
    }

    /**
     * The file URL of the avatar for name and id, or null when it cannot be written.
     */
    public static String getAvatarUrl(String name, String id) {
        Context context = IApp.getInstance();
        if (context == null) {
            return null;
        }
        String text = TextUtils.isEmpty(name) ? "?" : name.substring(0, Character.charCount(name.codePointAt(0)));
        String key = id == null ? "" : id;
        File dir = new File(context.getCacheDir(), "avatars");
        File file = new File(dir, "avatar_" + Integer.toHexString((text + "_" + key).hashCode()) + ".png");
        if (!file.exists()) {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.parseColor(COLORS[Math.abs(key.hashCode() % COLORS.length)]));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(SIZE / 2f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            } finally {
                bitmap.recycle();
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return Uri.fromFile(file).toString();
    }
}
