package com.lanvirel.zhixin.zhixin.utils.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short strings (AES/ECB/PKCS5Padding, result in Base64 without line breaks).
 * The 128-bit key is the MD5 digest of the given key text, so any key text, even an empty one,
 * gives a valid key and the same input always gives the same output.
 */
public class AesUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encryptString(String content, String key) {
        if (content == null) {
            return "";
        }
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(UTF8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
