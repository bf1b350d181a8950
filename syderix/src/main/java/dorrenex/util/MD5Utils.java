/*
 * Computes MD5 digests of byte arrays and of UTF-8 strings, returning the string form as lowercase
 * hex.
 */
package dorrenex.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String md5(String sourceText) {
        try {
            // Signum 1 keeps the value positive, and toString(16) drops leading zeros, so a digest
            // starting with 0x0f yields fewer than 32 hex characters. A null input returns null.
            return sourceText == null ? null : new BigInteger(1, md5(sourceText.getBytes("utf-8"))).toString(16);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] md5(byte[] sourceData) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(sourceData, 0, sourceData.length);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

}
