// Stand-in for BGAPhotoPicker 1.2.x (cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity):
// picks photos through the system picker (ACTION_GET_CONTENT, several at once when more than one
// may be chosen), turns them into file paths (content without a path is copied into the camera
// file directory) and returns them, after the photos given as already selected, up to the
// maximum count.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

public class BGAPhotoPickerActivity extends Activity {
    private static final int REQUEST_CODE_SYSTEM_PICKER = 1;

    private int maxChooseCount;
    private ArrayList<String> selectedPhotos;
    private File cameraFileDir;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Where photos are stored; null stores them in the app's cache. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(BGAPhotoPickerUtil.EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(BGAPhotoPickerUtil.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(BGAPhotoPickerUtil.EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /**
         * The flag is put into the intent, but onCreate never reads it. In BGAPhotoPicker it
         * pauses image loading while the library's photo grid scrolls, and this stub has no grid.
         */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(BGAPhotoPickerUtil.EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(BGAPhotoPickerUtil.EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        maxChooseCount = Math.max(1, intent.getIntExtra(BGAPhotoPickerUtil.EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> given = intent.getStringArrayListExtra(BGAPhotoPickerUtil.EXTRA_SELECTED_PHOTOS);
        selectedPhotos = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        cameraFileDir = (File) intent.getSerializableExtra(BGAPhotoPickerUtil.EXTRA_CAMERA_FILE_DIR);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxChooseCount > 1);
            startActivityForResult(pick, REQUEST_CODE_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SYSTEM_PICKER) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Photos given as already selected are always kept, and new picks are only appended after
        // them. In the library's own grid the user can untick preselected photos.
        for (Uri uri : uris) {
            if (selectedPhotos.size() >= maxChooseCount) {
                break;
            }
            String path = BGAPhotoPickerUtil.toPath(this, uri, cameraFileDir);
            if (path != null && !selectedPhotos.contains(path)) {
                selectedPhotos.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(BGAPhotoPickerUtil.EXTRA_SELECTED_PHOTOS, selectedPhotos);
        setResult(RESULT_OK, result);
        finish();
    }
}
