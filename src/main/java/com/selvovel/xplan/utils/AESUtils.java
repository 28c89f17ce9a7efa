/*
 * Encrypts a string with AES in CBC mode under the given key and a fixed IV, zero-filling the
 * input to a whole number of cipher blocks and returning the ciphertext as Base64, or null when
 * any step throws, such as a key whose byte length AES rejects.
 */
package com.selvovel.xplan.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**加密*/
    public static String encrypt(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();//获取加密块的大小
            byte[] dataBytes = content.getBytes();
            int plaintextLength = dataBytes.length;
            // Pads only when needed: 20 bytes with a 16-byte block become 32, while 32 bytes stay
            // 32, and the added bytes of the new array are zeros.
            if (plaintextLength % blockSize != 0) {
                //补齐到加密块大小的整数倍
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            //设置加密的密码
            byte[] raw = key.getBytes();
            //创建SecretKeySpec类的实例
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            //定义加密算法，初始化加密（ENCRYPT_MODE:加密模式），执行加密
            byte[] iv = "@mlRI*R9&tZnWJvX".getBytes();//AES为16bytes
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,new IvParameterSpec(iv));//使用CBC模式，需要一个向量iv，可增加加密算法的强度
            byte[] encrypted = cipher.doFinal(plaintext);
            return new String(Base64.encode(encrypted, 0));
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
