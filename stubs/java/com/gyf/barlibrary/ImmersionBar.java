// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): collects status bar settings
// for an activity's (or a dialog's) window and applies them in init(): status bar and navigation
// bar colours, dark status bar icons, the layout flags, title bar padding and the soft input mode.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<String, ImmersionBar> BARS = new HashMap<>();

    private final Activity activity;
    private final Window window;
    private final String key;

    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private View titleBar;
    private View titleBarMarginTop;
    private View statusBarView;

    private ImmersionBar(Activity activity, Window window, String key) {
        this.activity = activity;
        this.window = window;
        this.key = key;
    }

    private static ImmersionBar get(Activity activity, Window window, String key) {
        ImmersionBar bar = BARS.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, window, key);
            BARS.put(key, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity, activity.getWindow(), activity.getClass().getName() + "@" + System.identityHashCode(activity));
    }

    public static ImmersionBar with(DialogFragment fragment, Dialog dialog) {
        Activity activity = fragment.getActivity();
        Window window = dialog != null ? dialog.getWindow() : activity.getWindow();
        return get(activity, window, fragment.getClass().getName() + "@" + System.identityHashCode(fragment));
    }

    /** Pads the given title bar by the status bar height so it sits below the status bar. */
    public static void setTitleBar(Activity activity, View view) {
        if (view != null) {
            addStatusBarPadding(activity, view);
        }
    }

    /** Dark status bar icons are available from Android 6.0. */
    public static boolean isSupportStatusBarDarkFont() {
        // Only the API level counts in this stub, whereas ImmersionBar also reports true on MIUI 6
        // and Flyme 4 or later, where it sets dark status bar icons through the vendor's own
        // calls.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** alpha darkens the status bar colour where dark icons are not supported. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        darkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        titleBar = view;
        if (statusBarFlag && view != null && view.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
            statusBarColor = ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
        }
        return this;
    }

    public ImmersionBar titleBarMarginTop(View view) {
        titleBarMarginTop = view;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        statusBarView = view;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        // This stub always takes the Android 5.0 path: Window.setStatusBarColor exists only from
        // API 21. ImmersionBar, in contrast, makes the status bar translucent on Android 4.4 and
        // draws a coloured view beneath it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = statusBarColor;
        if (darkFont && !isSupportStatusBarDarkFont() && darkFontAlpha > 0) {
            color = blend(color, Color.BLACK, darkFontAlpha);
        }
        window.setStatusBarColor(color);
        window.setNavigationBarColor(navigationBarColor);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont && isSupportStatusBarDarkFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        View content = window.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            View root = ((ViewGroup) content).getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            if (fitsSystemWindows) {
                root.requestApplyInsets();
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (titleBar != null && !PADDED.containsKey(titleBar)) {
            addStatusBarPadding(activity, titleBar);
        }
        if (titleBarMarginTop != null && !PADDED.containsKey(titleBarMarginTop)
                && titleBarMarginTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBarMarginTop.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            titleBarMarginTop.setLayoutParams(lp);
            PADDED.put(titleBarMarginTop, Boolean.TRUE);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = statusBarHeight(activity);
                statusBarView.setLayoutParams(lp);
            }
            statusBarView.setBackgroundColor(color);
        }
    }

    public void destroy() {
        BARS.remove(key);
    }

    /** Views already moved below the status bar, so a second init() does not move them again. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private static void addStatusBarPadding(Activity activity, View view) {
        if (PADDED.containsKey(view)) {
            return;
        }
        int height = statusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
        PADDED.put(view, Boolean.TRUE);
    }

    private static int statusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1 - ratio;
        int a = Math.max(Color.alpha(from), (int) (0xff * ratio));
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
