package com.lanvirel.zhixin.zhixin.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvirel.zhixin.zhixin.IApp;

/**
 * Key/value store on the app's default SharedPreferences. The type of the value (put) or of the
 * default (get) picks the typed accessor; get returns an Object that callers cast.
 */
public class SpUtil {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(IApp.getInstance());
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value converted to the type of defaultValue, or defaultValue when the key
     * is absent or the stored value cannot be converted (e.g. a uid stored as "12" is read as 12).
     */
    public static Object get(String key, Object defaultValue) {
        Object stored = prefs().getAll().get(key);
        if (stored == null || defaultValue == null) {
            return stored == null ? defaultValue : stored;
        }
        if (defaultValue.getClass().isInstance(stored)) {
            return stored;
        }
        String text = String.valueOf(stored);
        try {
            if (defaultValue instanceof String) {
                return text;
            } else if (defaultValue instanceof Integer) {
                return (int) Double.parseDouble(text);
            } else if (defaultValue instanceof Long) {
                return (long) Double.parseDouble(text);
            } else if (defaultValue instanceof Float) {
                return Float.parseFloat(text);
            } else if (defaultValue instanceof Boolean) {
                return Boolean.parseBoolean(text);
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void clear() {
        prefs().edit().clear().apply();
    }
}
