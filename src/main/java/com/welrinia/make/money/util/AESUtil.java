/*
 * Encrypts request parameters with a fixed AES key and returns the result as Base64 text without
 * line breaks. The one-argument form delegates to the two-argument form, which turns any failure
 * into a caller-chosen fallback instead of throwing.
 */
package com.welrinia.make.money.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密: AES/ECB/PKCS5Padding, 密钥为 "WelriniaMakeMony" 的 UTF-8 字节, 输出不换行的 Base64
 */
public class AESUtil {
    private static final String KEY = "WelriniaMakeMony";

    public static String encrypt(String content) {
        // Returns an empty string when encryption fails.
        return encrypt(content, "");
    }

    // 加密失败时返回 fallback
    public static String encrypt(String content, String fallback) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes must be 16, 24 or 32 long for AES; any other length makes init
            // throw, and the fallback is returned.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // A null content throws here and is caught, so the fallback is returned.
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return fallback;
        }
    }
}
