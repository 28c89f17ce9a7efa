package com.selvovel.fingerprint;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    static String encryptAes(String key, String str) {
        try {
            Cipher localCipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = localCipher.getBlockSize();
            byte[] dataBytes = str.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            byte[] keyBytes = key.getBytes();
            SecretKeySpec keyspec = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = "@mlRI*R9&tZnWJvX".getBytes();
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            localCipher.init(Cipher.ENCRYPT_MODE, keyspec, iv);
            byte[] encrypted = localCipher.doFinal(plaintext);
            return new String(Base64.encode(encrypted, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
