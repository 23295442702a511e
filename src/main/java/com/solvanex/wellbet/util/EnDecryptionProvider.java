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

    private static byte[] convertHexStringToByteArray(String strMsgHexa) throws Exception {
        byte[] arrTmp = strMsgHexa.getBytes();
        int len = arrTmp.length;
        byte[] arrRet = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String strTmp = new String(arrTmp, i, 2);
            arrRet[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrRet;
    }

    private static byte[] encrypt(String key, byte[] clear) throws Exception {
        Key k = getKey(key.getBytes());
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    public static String encrypt(String key, String data) throws Exception {
        return convertByteArrayToHexString(encrypt(key, data.getBytes()));
    }


    private static byte[] decrypt(String key, byte[] encrypted) throws Exception {
        Key k = getKey(key.getBytes());
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, k);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String decrypt(String key, String encrypted) {
        byte[] descryptedByte;
        String data = "";
        try {
            descryptedByte = decrypt(key, convertHexStringToByteArray(encrypted));
            data = new String(descryptedByte);

        } catch (Exception e) {
        }
        return data;
    }

    private static Key getKey(byte[] keyBytes) throws Exception {
        byte[] arrB = new byte[8];
        for (int i = 0; i < keyBytes.length && i < arrB.length; i++) {
            arrB[i] = keyBytes[i];
        }

        Key key = new SecretKeySpec(arrB, "DES");
        return key;
    }
}
