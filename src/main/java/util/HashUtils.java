/*
 * Hashes UTF-8 text and writes the digest as two lower-case hex digits per byte: 32 characters for
 * MD5, 64 for SHA-256.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lower-case hex digests: MD5 for request signs, SHA-256 for device ids.
 */
public class HashUtils {
    public static String hashSign(String text) throws NoSuchAlgorithmException {
        return hex("MD5", text);
    }

    public static String hashId(String text) throws NoSuchAlgorithmException {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // %02x formats a byte as its unsigned value, so 0x0a gives "0a" and -1 gives "ff", and
            // every byte stays two digits long.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
