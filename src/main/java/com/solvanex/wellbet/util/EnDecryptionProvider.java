/*
 * Encrypts text with DES under a key string and encodes the result as lowercase hex, and reverses
 * the process. The public encrypt turns the string into bytes, ciphers them with a key built by
 * getKey and hex-encodes the result. The public decrypt hex-decodes, deciphers and rebuilds the
 * string, and returns an empty string if any step throws. Text and key both become bytes through
 * getBytes with the platform default charset.
 */
package com.solvanex.wellbet.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EnDecryptionProvider {

    public static String ANDROID_KEY = "ANDROID_KEY_PLACEHOLDER";

    private static String convertByteArrayToHexString(byte[] arrayBytes) throws Exception {
        int len = arrayBytes.length;
        StringBuffer strBuffer = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            // Java bytes are signed, so -1 becomes 255 and prints as ff. Values under 16 get a
            // leading zero, so 5 prints as 05 and every byte takes two characters.
            int intVal = arrayBytes[i];
            while (intVal < 0) {
                intVal = intVal + 256;
            }
            if (intVal < 0x10) {
                strBuffer.append("0");
            }
            strBuffer.append(Integer.toString(intVal, 16));
        }
        return strBuffer.toString();
    }

    private static byte[] convertHexStringToByteArray(String hexString) throws Exception {
        byte[] hexBytes = hexString.getBytes();
        int len = hexBytes.length;
        byte[] bytes = new byte[len / 2];
        // Each pair of characters makes one byte: ff parses to 255, and the cast turns it back
        // into -1.
        for (int i = 0; i < len; i += 2) {
            String hexPair = new String(hexBytes, i, 2);
            bytes[i / 2] = (byte) Integer.parseInt(hexPair, 16);
        }
        return bytes;
    }

    private static byte[] encrypt(String key, byte[] clear) throws Exception {
        Key desKey = getKey(key.getBytes());
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, desKey);
        return cipher.doFinal(clear);
    }

    public static String encrypt(String key, String data) throws Exception {
        return convertByteArrayToHexString(encrypt(key, data.getBytes()));
    }


    private static byte[] decrypt(String key, byte[] encrypted) throws Exception {
        Key desKey = getKey(key.getBytes());
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, desKey);
        return cipher.doFinal(encrypted);
    }

    public static String decrypt(String key, String encrypted) {
        byte[] decryptedBytes;
        String data = "";
        try {
            decryptedBytes = decrypt(key, convertHexStringToByteArray(encrypted));
            data = new String(decryptedBytes);

        } catch (Exception e) {
        }
        return data;
    }

    private static Key getKey(byte[] keyBytes) throws Exception {
        byte[] desKeyBytes = new byte[8];
        // Only the first eight key bytes are used. A longer key is cut to eight, and a shorter one
        // leaves the remaining bytes at zero.
        for (int i = 0; i < keyBytes.length && i < desKeyBytes.length; i++) {
            desKeyBytes[i] = keyBytes[i];
        }

        return new SecretKeySpec(desKeyBytes, "DES");
    }
}
