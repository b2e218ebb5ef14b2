/*
 * Turns strings into uppercase hex AES ciphertext and back. encrypt encodes the text as UTF-8,
 * encrypts it with a key made from the key string's bytes, and hex-encodes the result; decrypt
 * parses the hex, decrypts it, and rebuilds a String. A null or empty key falls back to the
 * built-in default key, which the two Default methods pass directly. Cipher failures are caught
 * inside the byte helpers and show up only as a null return.
 */
package com.calbetor.lib.base;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private final static String DEFAULT_KEY = "des_default*-$@%";

    //加密方法
    public static String encrypt(String content, String key) {
        if(key == null || key.isEmpty()) key = DEFAULT_KEY;
        byte[] resultBytes = encryptBytes(content, key);
        // A null from encryptBytes passes through as null instead of being hex-encoded.
        return resultBytes == null ? null : toHex(resultBytes);
    }

    //解密方法
    public static String decrypt(String content, String key) {
        if(key == null || key.isEmpty()) key = DEFAULT_KEY;
        byte[] contentBytes;
        try {
            // Text that is not hex makes parseInt throw NumberFormatException, which becomes a
            // null result.
            contentBytes = fromHex(content);
        } catch (NumberFormatException e) {
            return null;
        }
        byte[] resultBytes = decryptBytes(contentBytes, key);
        return resultBytes == null ? null : new String(resultBytes);
    }

    public static String encryptDefault(String content) {
        return encrypt(content, DEFAULT_KEY);
    }

    public static String decryptDefault(String content) {
        return decrypt(content, DEFAULT_KEY);
    }

    private static byte[] encryptBytes(String content, String key) {
        byte[] resultBytes = null;
        try {
            // The raw key bytes are used as the AES key, so the key string must encode to 16, 24
            // or 32 bytes; any other length makes init throw, which is caught and yields null.
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);// 初始化
            resultBytes = cipher.doFinal(byteContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    private static byte[] decryptBytes(byte[] content, String key) {
        byte[] decryptBytes = null;
        try {
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            decryptBytes = cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptBytes;
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255; for example, -1 becomes 255 and
            // prints as ff. Single digits get a leading zero, so every byte becomes exactly two
            // uppercase characters.
            String temp = Integer.toHexString(buf[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            result.append(temp.toUpperCase());
        }
        return result.toString();
    }

    public static byte[] fromHex(String in) {
        // Empty input gives null, not an empty array.
        if (in.length() < 1) return null;

        byte[] result = new byte[in.length() / 2];
        for (int i = 0; i < in.length() / 2; i++) {
            // Each character pair is read as a high and a low hex digit; for example, "A3" gives
            // 10*16+3 = 163, stored as byte -93. With odd-length input, length/2 drops the last
            // character.
            byte high = (byte) (Integer.parseInt(in.substring(i * 2, i * 2 + 1), 16));
            byte low = (byte) (Integer.parseInt(in.substring(i * 2 + 1, i * 2 + 2), 16));
            result[i] = (byte) ((high * 16) + low);
        }
        return result;
    }
}
