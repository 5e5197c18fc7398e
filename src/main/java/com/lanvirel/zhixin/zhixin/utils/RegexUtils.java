package com.lanvirel.zhixin.zhixin.utils;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers, passwords and numbers.
 */
public class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Password: 6 to 20 characters without spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    /** Digits only. */
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");
    /** A non-negative decimal number such as 12 or 0.5. */
    private static final Pattern DECIMAL = Pattern.compile("^\\d+(\\.\\d+)?$");
    /** A positive amount with at most two decimals, such as 10 or 9.99. */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    private static boolean matches(Pattern pattern, String input) {
        return input != null && pattern.matcher(input).matches();
    }

    public static boolean isMobile(String input) {
        return matches(MOBILE, input);
    }

    public static boolean isPhone(String input) {
        return isMobile(input);
    }

    public static boolean isMobileNumber(String input) {
        return isMobile(input);
    }

    public static boolean isPassword(String input) {
        return matches(PASSWORD, input);
    }

    public static boolean isValidPassword(String input) {
        return isPassword(input);
    }

    public static boolean isNumeric(String input) {
        return matches(DIGITS, input);
    }

    public static boolean isNumber(String input) {
        return matches(DECIMAL, input);
    }

    public static boolean isValidNumber(String input) {
        return matches(AMOUNT, input) && Double.parseDouble(input) > 0;
    }
}
