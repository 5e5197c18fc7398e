// Stand-in for Matisse (com.zhihu.matisse.Matisse): starts a pick from an activity or fragment
// and reads the picked items back out of the result Intent.
// The pick goes through the system picker (ACTION_GET_CONTENT); see SelectionCreator.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unlike Matisse, whose own grid applies the filters and calls the OnSelectedListener while items
 * are picked, this class does both when obtainPathResult reads the result, so they run only if
 * that method is called, against the settings the static fields keep from the last forResult.
 */
public final class Matisse {
    /** Extra keys of a result Intent that already carries the selection. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** Settings of the last pick started, read back when its result is obtained. */
    static Context sContext;
    static SelectionCreator sLastSelection;

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        sContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /**
     * mediaTypeExclusive is ignored here; in Matisse it forbids picking images and videos
     * together.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }

    Fragment getFragment() {
        return fragment;
    }

    /** The picked items as content or file uris. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ArrayList<Uri> given = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (given != null) {
            uris.addAll(given);
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The picked items as file paths. Content the picker hands over without a file path is copied
     * into the app's cache. Items refused by the filters of the pick are left out, with a toast.
     */
    public static List<String> obtainPathResult(Intent data) {
        if (data != null) {
            ArrayList<String> given = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
            if (given != null) {
                return given;
            }
        }
        List<Uri> uris = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = toPath(sContext, uri);
            if (path == null || isFiltered(uri, path)) {
                continue;
            }
            uris.add(uri);
            paths.add(path);
        }
        SelectionCreator selection = sLastSelection;
        if (selection != null && selection.getOnSelectedListener() != null && !paths.isEmpty()) {
            selection.getOnSelectedListener().onSelected(uris, paths);
        }
        return paths;
    }

    private static boolean isFiltered(Uri uri, String path) {
        SelectionCreator selection = sLastSelection;
        if (selection == null || sContext == null) {
            return false;
        }
        File file = new File(path);
        String mime = sContext.getContentResolver().getType(uri);
        Item item = new Item(uri, mime, file.length());
        for (Filter filter : selection.getFilters()) {
            IncapableCause cause = filter.filter(sContext, item);
            if (cause != null) {
                if (cause.getMessage() != null) {
                    Toast.makeText(sContext, cause.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }

    static String toPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // Providers without a _data column fall through to the copy below.
        }
        // Content without a readable _data path is copied into cache/matisse, and the copy's path
        // is returned, where Matisse reports the MediaStore path.
        File dir = new File(context.getCacheDir(), "matisse");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = uri.getLastPathSegment();
        File out = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "item" : name.replaceAll("[^A-Za-z0-9._-]", "_")));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
