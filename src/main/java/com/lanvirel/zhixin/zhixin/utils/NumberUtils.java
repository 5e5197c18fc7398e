package com.lanvirel.zhixin.zhixin.utils;

/**
 * Checks on numeric input.
 */
public class NumberUtils {

    /**
     * True for a whole number made of digits only that fits an int, e.g. "100".
     */
    public static boolean isInteger(String input) {
        if (input == null || !input.matches("\\d+")) {
            return false;
        }
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumber(String input) {
        return isInteger(input);
    }
}
