/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte result as hex text.
 */
package com.prileno.shared.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Description: MD5摘要,32位小写十六进制
 */
public class MD5Encrypt {

    public static String getDigest(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff makes signed bytes positive: byte -1 becomes 255 and prints as ff,
            // and %02x pads 10 to 0a.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
