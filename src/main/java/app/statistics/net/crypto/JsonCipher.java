/*
 * Encrypts a JSON string into Base64 text with one fixed AES key held in KEY. AES accepts only
 * 16-, 24- or 32-byte keys; any other length makes init throw, and encrypt rethrows that as
 * IllegalStateException.
 */
package app.statistics.net.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a fresh IV: the output is Base64 of the IV followed by the cipher text.
 */
public class JsonCipher {
    private static final byte[] KEY = "YOUR_STAT_AES_16".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String json) {
        try {
            // A fresh random IV per call makes the same JSON encrypt differently each time. The
            // receiver reads the first 16 bytes back as the IV.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            // Example: 20 bytes of JSON pad to 32 bytes of cipher text, so out is 16 + 32 = 48
            // bytes and the Base64 string is 64 characters.
            byte[] body = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Checked crypto exceptions become unchecked, so callers declare nothing but still get
            // an exception if the cipher is unavailable.
            throw new IllegalStateException(e);
        }
    }
}
