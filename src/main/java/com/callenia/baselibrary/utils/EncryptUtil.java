package com.callenia.baselibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body cipher of the request/response interceptors: AES (ECB, PKCS5 padding) keyed by the first
 * 16 bytes of the given key (zero padded), the cipher text written as lower-case hex text so that
 * it travels as a plain string.
 */
public final class EncryptUtil {

    private EncryptUtil() {
    }

    public static byte[] encrypt(byte[] data, String key) {
        byte[] encrypted = run(Cipher.ENCRYPT_MODE, data == null ? new byte[0] : data, key);
        StringBuilder hex = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reverses encrypt; text that is not such hex cipher text throws IllegalArgumentException.
     */
    public static byte[] decrypt(byte[] data, String key) {
        String hex = new String(data, StandardCharsets.UTF_8).trim();
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("not cipher text");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not cipher text");
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return run(Cipher.DECRYPT_MODE, bytes, key);
    }

    private static byte[] run(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
