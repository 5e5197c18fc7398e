package com.lanvirel.zhixin.zhixin.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvirel.zhixin.zhixin.IApp;

import java.math.BigDecimal;

/**
 * Resources read through the application context, number formatting for counts and amounts, and a
 * few device helpers.
 */
public class ResourceUtils {

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(IApp.getInstance(), id);
    }

    public static String getString(@StringRes int id) {
        return IApp.getInstance().getString(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(IApp.getInstance(), id);
    }

    public static int getVersionCode(Context context) {
        return AppInfoUtils.getVersionCode(context);
    }

    public static boolean isQQInstalled(Context context) {
        return AppInfoUtils.isQQClientAvailable(context);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil2.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        KeyboardUtil.hideKeyboard(view, context);
    }

    /**
     * A count for display: below 10000 as is ("12.0" shows as "12"), from 10000 in units of 万
     * with one decimal ("12345" shows as "1.2万"). Text that is not a number is returned as is.
     */
    public static String formatCount(String number) {
        BigDecimal value = parse(number);
        if (value == null) {
            return number == null ? "" : number;
        }
        if (value.abs().compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return plain(value.divide(BigDecimal.valueOf(10000), 1, BigDecimal.ROUND_DOWN)) + "万";
        }
        return plain(value.setScale(2, BigDecimal.ROUND_DOWN));
    }

    public static String formatNumber(String number) {
        return formatCount(number);
    }

    /**
     * An amount for display with at most two decimals and no trailing zeros ("12.50" shows as
     * "12.5"). Text that is not a number is returned as is.
     */
    public static String formatAmount(String amount) {
        BigDecimal value = parse(amount);
        if (value == null) {
            return amount == null ? "" : amount;
        }
        return plain(value.setScale(2, BigDecimal.ROUND_DOWN));
    }

    private static BigDecimal parse(String number) {
        if (number == null) {
            return null;
        }
        try {
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }
}
