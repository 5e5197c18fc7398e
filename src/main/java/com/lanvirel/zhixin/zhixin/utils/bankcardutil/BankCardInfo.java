/*
 * Looks up a card number's bank code, bank name and card type once, in the constructor, by
 * matching the number's leading digits against the BINS table; the getters then return those fixed
 * fields.
 */
package com.lanvirel.zhixin.zhixin.utils.bankcardutil;

/**
 * The issuing bank and card type of a bank card number, found by its leading digits (the BIN).
 * The table covers the common debit cards of the large banks; other numbers give "未知银行".
 */
public class BankCardInfo {

    /** BIN prefix, bank code, bank name, card type. */
    private static final String[][] BINS = {
            {"622202", "ICBC", "中国工商银行", "借记卡"},
            {"622208", "ICBC", "中国工商银行", "借记卡"},
            {"621225", "ICBC", "中国工商银行", "借记卡"},
            {"621226", "ICBC", "中国工商银行", "借记卡"},
            {"955880", "ICBC", "中国工商银行", "借记卡"},
            {"622848", "ABC", "中国农业银行", "借记卡"},
            {"622845", "ABC", "中国农业银行", "借记卡"},
            {"95599", "ABC", "中国农业银行", "借记卡"},
            {"621660", "BOC", "中国银行", "借记卡"},
            {"456351", "BOC", "中国银行", "借记卡"},
            {"601382", "BOC", "中国银行", "借记卡"},
            {"436742", "CCB", "中国建设银行", "借记卡"},
            {"622700", "CCB", "中国建设银行", "借记卡"},
            {"621700", "CCB", "中国建设银行", "借记卡"},
            {"622280", "CCB", "中国建设银行", "借记卡"},
            {"622260", "COMM", "交通银行", "借记卡"},
            {"622262", "COMM", "交通银行", "借记卡"},
            {"622588", "CMB", "招商银行", "借记卡"},
            {"621483", "CMB", "招商银行", "借记卡"},
            {"622575", "CMB", "招商银行", "信用卡"},
            {"621799", "PSBC", "中国邮政储蓄银行", "借记卡"},
            {"622188", "PSBC", "中国邮政储蓄银行", "借记卡"},
            {"621098", "PSBC", "中国邮政储蓄银行", "借记卡"},
            {"622909", "CIB", "兴业银行", "借记卡"},
            {"622908", "CIB", "兴业银行", "借记卡"},
    };

    /**
     * Set once in the constructor and never null.
     */
    private final String bankId;
    private final String bankName;
    private final String cardType;

    public BankCardInfo(String cardNumber) {
        // Only spaces are removed, so "6222 0212 3456 7890" becomes "6222021234567890", which
        // starts with "622202" and gives ICBC; a null number becomes "", which matches no row.
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        String[] match = null;
        for (String[] bin : BINS) {
            // The longest matching prefix wins, so a longer matching row would beat the five-digit
            // "95599"; when two matching rows have the same length, the earlier row stays because
            // the test is strictly greater.
            if (digits.startsWith(bin[0]) && (match == null || bin[0].length() > match[0].length())) {
                match = bin;
            }
        }
        if (match != null) {
            bankId = match[1];
            bankName = match[2];
            cardType = match[3];
        } else {
            // An unmatched number gets an empty bank code along with the placeholder name and
            // type.
            bankId = "";
            bankName = "未知银行";
            cardType = "未知";
        }
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}
