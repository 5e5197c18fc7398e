package com.lanvirel.zhixin.zhixin.monkey;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lanvirel.zhixin.zhixin.TestBackend;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.robolectric.Shadows.shadowOf;

/** The user picking pictures in the photo picker a screen just opened. */
public final class Photos {

    /** Picks new PNG files with the names in the system picker and hands the picker's answer back to the screen. */
    public static void pick(Activity screen, String... names) throws IOException {
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        TestBackend.nextScreen(screen); // the picker is listed among the started screens too
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, toPicker).setup().get();
        ClipData clip = null;
        for (String name : names) {
            File file = new File(screen.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (clip == null) clip = ClipData.newRawUri(name, Uri.fromFile(file));
            else clip.addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, picked);
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private Photos() {
    }
}
