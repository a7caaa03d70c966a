/*
 * Decrypts the whole array in one doFinal call. The key string is UTF-8 encoded and must give at
 * least 8 bytes, or DESKeySpec throws. Any failure, including bad padding from a wrong key,
 * propagates to the caller.
 */
package com.prileno.shared.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Description: DES解密(ECB/PKCS5Padding),密钥取前8个字节
 */
public class DESUtil {

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher.doFinal(data);
    }
}
