/*
 * Decrypts text the server encrypted. The key text is hashed into a 32-byte AES key, the first 16
 * decoded bytes are the IV, and the remaining bytes are the ciphertext; for 48 decoded bytes, 32
 * bytes are deciphered.
 */
package util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the SHA-256 of the key text as key; the text is Base64 of a 16-byte IV
 * followed by the cipher bytes.
 */
public class CipherUtils {
    /**
     * Returns "" when the text can't be decrypted with this key.
     */
    public static String decrypt(String text, String key) {
        try {
            // trim removes surrounding whitespace and line breaks, which would otherwise fail
            // Base64 decoding.
            byte[] data = Base64.getDecoder().decode(text.trim());
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
            // The UTF-8 decoder created here throws on invalid bytes instead of substituting them,
            // so output that is not valid UTF-8 is rejected.
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(cipher.doFinal(data, 16, data.length - 16))).toString();
        } catch (Exception e) {
            // Covers bad Base64, null input, input shorter than the IV and bad padding alike.
            return "";
        }
    }
}
