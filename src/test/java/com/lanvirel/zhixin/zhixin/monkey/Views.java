package com.lanvirel.zhixin.zhixin.monkey;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvirel.zhixin.zhixin.TestBackend;

import org.robolectric.shadows.ShadowDialog;

/** Finding what a screen shows, as a user reads it. */
public final class Views {

    /** The first shown view whose text is exactly text, or null. */
    public static TextView withText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every shown view under root whose text is exactly text. */
    public static java.util.List<TextView> allWithText(View root, String text) {
        java.util.List<TextView> found = new java.util.ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, java.util.List<TextView> found) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Runs the main looper until a view with the text is shown under root, and returns it. */
    public static TextView waitForText(final View root, final String text) {
        final TextView[] found = new TextView[1];
        TestBackend.waitUntil("\"" + text + "\" on screen", new TestBackend.Condition() {
            public boolean holds() {
                found[0] = withText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The first fragment of the type among the activity's fragments and their children, or null. */
    public static <T> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (android.support.v4.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Clicks the entry with the text in the latest dialog. */
    public static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    private Views() {
    }
}
