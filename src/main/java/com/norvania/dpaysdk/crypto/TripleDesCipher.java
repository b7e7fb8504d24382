/*
 * Encrypts and decrypts bytes with triple DES in CBC mode, using a key and IV held in static
 * fields shared by every caller. setKey and setIv must run before encrypt or decrypt, since both
 * read those fields on each call to build a fresh cipher. encrypt declares its checked exceptions,
 * while decrypt rethrows them undeclared.
 */
package com.norvania.dpaysdk.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
    /**
     * DESedeKeySpec reads the first 24 bytes; a shorter array makes encrypt and decrypt throw
     * InvalidKeyException.
     */
    public static byte[] key;
    /**
     * Must be 8 bytes, the triple DES block size, or cipher init rejects it.
     */
    public static byte[] iv;

    public TripleDesCipher() {
    }

    public static byte[] encrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESedeKeySpec keySpec = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        // Padding rounds up to the next multiple of 8 bytes, always adding at least one byte: 13
        // bytes encrypt to 16, and 16 bytes to 24.
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data) {
        try {
            DESedeKeySpec keySpec = new DESedeKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Throwable thrown) {
            // The original exception reaches the caller unwrapped; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array change the key;
     * setIv behaves the same way.
     */
    public static void setKey(byte[] newKey) {
        key = newKey;
    }

    public static void setIv(byte[] newIv) {
        iv = newIv;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
