/*
 * Stores a string in a file as hex text produced by CryptoUtil with its default key, and reads it
 * back. writeEncrypted encrypts and writes UTF-8 bytes; readEncrypted reads the whole file and
 * decrypts it. Errors become null or false rather than exceptions.
 */
package com.calbetor.lib.base;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SecureFileUtil {

    public static String readEncrypted(String path) {
        String content = null;
        File file = new File(path);
        try {
            // A missing file is created empty, so a first read returns an empty string, not null.
            if (!file.exists()) {
                file.createNewFile();
            }

            try (FileInputStream fIn = new FileInputStream(file)) {
                byte[] buffer = new byte[fIn.available()];
                fIn.read(buffer);
                content = new String(buffer);
            }
            if (!TextUtils.isEmpty(content)) {
                // Content that is not valid hex or fails to decrypt comes back as null.
                content = CryptoUtil.decryptDefault(content);
            }
        } catch (Exception e) {
            content = null;
        }
        return content;
    }

    public static boolean writeEncrypted(String path, String content) {
        boolean ret = false;
        try {
            // Any exception, including a null encryption result reaching getBytes, makes the
            // method return false.
            String encodeContent = CryptoUtil.encryptDefault(content);
            try (FileOutputStream out = new FileOutputStream(path)) {
                byte[] buffer = encodeContent.getBytes("utf-8");
                out.write(buffer);
            }
            ret = true;
        } catch (Exception e) {
        }

        return ret;
    }
}
