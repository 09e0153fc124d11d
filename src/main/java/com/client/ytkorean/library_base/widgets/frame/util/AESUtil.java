/*
 * Encrypts text with AES in ECB mode with PKCS5 padding and returns the cipher bytes as a Base64
 * string, or null when encryption fails. encryptWithKey chains encryptAes and encodeBase64, and
 * encryptWithDefaultKey supplies a fixed built-in key string.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AESUtil {

    static boolean debugFlag = false;

    /**
     * 加密
     */
    private static byte[] encryptAes(String content, String key) {
        try {
            // AES accepts only 16, 24 or 32 key bytes; any other length makes cipher.init throw
            // InvalidKeyException, which is caught, so the result is null. A 16-character ASCII
            // key gives 16 bytes, which is AES-128.
            SecretKeySpec sec = new SecretKeySpec(getKeyBytes(key), "AES");
            //创建密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//算法/模式/补码方式
            // A null content throws NullPointerException here, and that exception is not among the
            // ones caught.
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, sec);//使用加密的秘钥来对所传进来的内容进行加密
            //得到加密内容的结果，返回成功
            return cipher.doFinal(byteContent);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        //如果异常返回null
        return null;
    }

    /**
     * 获取秘钥
     *
     * @param keyStr key
     * @return 秘钥
     */
    private static byte[] getKeyBytes(String keyStr) {
        if(null == keyStr){
            // A null key gets a new 24-byte array, a length AES accepts.
            return new byte[24];
        }
        // The bytes come from the platform default charset, so non-ASCII keys can change length
        // between charsets.
        return keyStr.getBytes();
    }


    /**
     * base64编码 原文字节
     */
    public static String encodeBase64(byte[] encryptedData) {
        // java.util.Base64 exists only from API 26, so older devices use Base64Utils.
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)?Base64.getEncoder().encodeToString(encryptedData):Base64Utils.encode(encryptedData));
    }

    /**
     * 使用默认秘钥加密，并以base64字符串返回
     * @param content   原始字符串
     * @return 加密字符串
     */
    public static String encryptWithDefaultKey(String content){
        return encryptWithKey(content,"AES_KEY_16_BYTES");
    }

    public static String encryptWithKey(String content, String key){
        byte[] encrypted = encryptAes(content, key);
        // A null from encryptAes is returned as null rather than encoded.
        return encrypted == null ? null : encodeBase64(encrypted);
    }
}
