/*
 * Checks under Robolectric that SecureFileUtil writes text to disk as uppercase hex and reads it
 * back unchanged, and that reading a missing file creates it and returns an empty string. It also
 * checks that CryptoUtil round-trips text with an explicit key. With an empty key, CryptoUtil
 * gives the same output as encryptDefault, and text encrypted with a null key decrypts with an
 * empty one.
 */
package com.calbetor.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SecureFileUtilTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenTextReadsBackAndTheFileHoldsOnlyHex() throws Exception {
        String path = new File(folder.getRoot(), "save.dat").getPath();
        String text = "{\"name\":\"小明\",\"level\":12}";
        assertTrue(SecureFileUtil.writeEncrypted(path, text));
        String stored = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        // The whole file must match uppercase hex digits only; the JSON braces and non-ASCII name
        // in the text would fail this if they were stored as plain UTF-8.
        assertTrue(stored.matches("[0-9A-F]+"));
        assertEquals(text, SecureFileUtil.readEncrypted(path));
    }

    @Test
    public void aMissingFileIsCreatedAndReadsEmpty() {
        File missing = new File(folder.getRoot(), "new.dat");
        assertEquals("", SecureFileUtil.readEncrypted(missing.getPath()));
        assertTrue(missing.exists());
    }

    @Test
    public void cryptoRoundTripsWithAGivenKeyAndWithTheDefault() {
        String key = "0123456789abcdef";
        String secret = CryptoUtil.encrypt("颜色 colour", key);
        // Different output for the same text shows that the given key is not the one
        // encryptDefault uses.
        assertNotEquals(secret, CryptoUtil.encryptDefault("颜色 colour"));
        assertEquals("颜色 colour", CryptoUtil.decrypt(secret, key));
        assertEquals("颜色 colour", CryptoUtil.decrypt(CryptoUtil.encrypt("颜色 colour", null), ""));
        // Equal output here also means that encrypting the same input twice gives the same text.
        assertEquals(CryptoUtil.encryptDefault("x"), CryptoUtil.encrypt("x", ""));
    }
}
