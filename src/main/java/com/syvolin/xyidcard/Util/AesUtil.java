/*
 * Encrypts and decrypts strings with Triple DES (the "DESede" algorithm), and builds a two-round
 * MD5 signature. set3DesString encodes text as UTF-8, encrypts it with a 24-byte key derived from
 * the AesKey constant, and Base64-encodes the result. get3DesString undoes those steps in reverse
 * order. build3DesKey fixes the key length for both directions, so the two stay compatible only
 * while AesKey and Algorithm are unchanged. The public methods report failure as an empty string
 * instead of throwing.
 */
package com.syvolin.xyidcard.Util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    //签名秘钥
    private static final String signKey = "YOUR_SIGN_KEY";
    //3DES秘钥
    private static final String AesKey = "YOUR_3DES_KEY";

    /**
     * Both SecretKeySpec and Cipher.getInstance get this bare name, so the cipher uses the
     * provider's default mode and padding for it.
     */
    private static final String Algorithm = "DESede"; //定义 加密算法,可用 DES,DESede,Blowfish

    // keybyte为加密密钥，长度为24字节
    // src为被加密的数据缓冲区（源）
    private static byte[] encryptMode(String keyStr, byte[] src) {
        try {

            // The key bytes are rebuilt from the string on every call, so encryption and
            // decryption derive the same 24 bytes.
            byte[] keybyte = build3DesKey(keyStr);

            // 生成密钥
            SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
            // 加密
            Cipher c1 = Cipher.getInstance(Algorithm);
            // 用密钥初始化Cipher对象
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            // 在单一方面的加密或解密
            return c1.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line runs only after an exception, so a null result means encryption failed.
        return null;
    }

    // keybyte为加密密钥，长度为24字节
    // src为加密后的缓冲区
    private static byte[] decryptMode(String keyStr, byte[] src) {
        try {

            byte[] keybyte = build3DesKey(keyStr);

            // 生成密钥
            SecretKey deskey = new javax.crypto.spec.SecretKeySpec(keybyte, Algorithm);
            // 解密
            Cipher c1 = Cipher.getInstance(Algorithm);
            // 用密钥初始化Cipher对象
            c1.init(Cipher.DECRYPT_MODE, deskey);
            // Ciphertext that does not match this key and padding throws here, and the method then
            // returns null.
            return c1.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //将密钥字符串补齐或截断为24字节
    private static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {

        // Unfilled bytes stay zero. A 10-byte key becomes those 10 bytes followed by 14 zero
        // bytes; a 30-byte key keeps only its first 24 bytes.
        byte[] key = new byte[24];
        byte[] temp = keyStr.getBytes("UTF-8");

        // A string of exactly 24 bytes takes the else branch, which copies all 24.
        if (key.length > temp.length) {
            //如果temp不够24字节，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            //如果temp大于24字节，则拷贝temp数组24个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }

    public static String set3DesString(String value) {//加密
        try {
            // Null and empty input both return "" without touching the cipher.
            if (!TextUtils.isEmpty(value)) {
                // The ciphertext is Base64-encoded with the DEFAULT flags, which wrap lines and
                // add a trailing newline; get3DesString decodes with the same flags.
                byte[] src = value.getBytes("UTF-8");//对原文用UTF-8采用字节流编码
                //经过加密的原文
                return Base64.encodeToString(encryptMode(AesKey, src), Base64.DEFAULT);
            } else {
                return "";
            }
        } catch (Exception e) {
            // A null from encryptMode makes the encoding throw, so that failure also ends here as
            // an empty string.
            e.printStackTrace();
            return "";
        }
    }

    public static String get3DesString(String value) {//解密
        try {
            if (!TextUtils.isEmpty(value)) {

                // Malformed Base64 throws IllegalArgumentException, which the catch below handles.
                byte[] src = Base64.decode(value, Base64.DEFAULT);
                byte[] res = decryptMode(AesKey, src);
                // If decryptMode returned null, this constructor throws and the result is "". A
                // decryption failure therefore looks the same as empty input.
                String result = new String(res, "UTF-8");
                return result;
            } else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }

    public static String getSign(int retCode, String retMsg, String userId) {
        // retCode becomes decimal text before the strings are joined. For example, 0, "ok" and
        // "u1" hash the text "0oku1". That hex digest plus signKey is then hashed again.
        String oneSign = strToMD5(retCode + retMsg + userId);
        return strToMD5(oneSign + signKey);
    }

    //返回小写的十六进制MD5
    public static String strToMD5(String str) {
        String result = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() here uses the platform default charset, unlike the explicit UTF-8 used
            // for cipher input.
            md.update(str.getBytes());

            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Bytes are signed, so -1 becomes 255 and prints as "ff". Values below 16 get a
                // leading zero, so 5 prints as "05". This keeps the digest at 32 characters.
                i = b[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
