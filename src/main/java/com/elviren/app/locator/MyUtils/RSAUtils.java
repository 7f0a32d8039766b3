/*
 * Encrypts strings with the embedded RSA public key and decrypts them with the embedded private
 * key. Both keys are held as Base64, and ciphertext is exchanged as Base64 text. Any exception is
 * printed and yields an empty string instead of propagating.
 */
package com.elviren.app.locator.MyUtils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class  RSAUtils {


    public static final String privateKey = "YOUR_RSA_PRIVATE_KEY";

    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChoKQG/sEe/e2L5Bdg9boqW+oOt/1gxCjLeI6JCK7HeQELwdqY4rAhSw81AXdxLDFasLpL77izXYqzaUNMvRHwZnbaFfPVQL8fo5k4y65TIk/jKwwWqcwvcN+sero/XDC3V2uiSMkGbbDL1HeOa5Cjbrrt2/fBMjwEfCY2Jqz7nQIDAQAB";

    /**
     * 算法 RSA
     */
    public static final String KEY_ALGORITHM = "RSA";

    /**
     * 算法/模式/填充
     */
    public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * RSA加密,返回加密后数据的Base64字符串
     */
    public static String encryptRSAToString(String source) {
        String after_Base64 = "";
        try {
            //获取公钥对象
            PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey.getBytes(),Base64.DEFAULT)));

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // With PKCS#1 padding, the UTF-8 input may be at most the key's modulus length in
            // bytes minus 11. Longer input fails here and returns an empty string.
            byte[] after_RSA = cipher.doFinal(source.getBytes("UTF-8"));
            after_Base64 = new String(Base64.encode(after_RSA,Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps output lines, so CR and LF are stripped to give a single-line
        // string.
        return after_Base64.replaceAll("(\\r|\\n)", "");
    }



    /**
     * RSA解密:参数为数据的Base64字符串
     */
    public static String decryptRSAToString(String source)  {
        String after_RSA="";
        try {
            //获取私钥对象
            PrivateKey key = KeyFactory
                    .getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey.getBytes()
                            ,Base64.DEFAULT)));

            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] decryptedData = cipher.doFinal(Base64.decode(source,Base64.DEFAULT));
            // Decodes with the platform default charset, which is UTF-8 on Android, matching the
            // UTF-8 encoding used when encrypting.
            after_RSA = new String(decryptedData);// 解密后的明文
        } catch (Exception e) {
            e.printStackTrace();
        }
        return after_RSA;
    }



}
