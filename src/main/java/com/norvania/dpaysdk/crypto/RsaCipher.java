/*
 * Encrypts bytes with an RSA public key given as hexadecimal modulus and exponent strings, using
 * PKCS#1 v1.5 padding. One RSA operation can only take a limited amount of data, so the input is
 * split into chunks of at most 53 bytes. Each chunk is encrypted separately and the ciphertext
 * blocks are concatenated in input order.
 */
package com.norvania.dpaysdk.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    public RsaCipher() {
    }

    public static byte[] encryptRsa(byte[] data, String modulusHex, String exponentHex) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Both strings are read in base 16; a character that is not a hex digit throws
        // NumberFormatException.
        BigInteger modulus = new BigInteger(modulusHex, 16);
        BigInteger exponent = new BigInteger(exponentHex, 16);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int length = data.length;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int chunkCount = 0;
        int offset = 0;

        // Encrypts the input in blocks of at most 53 bytes.
        byte[] block;
        // Example: 120 bytes give chunks at offsets 0, 53 and 106 of 53, 53 and 14 bytes, so three
        // ciphertext blocks, each as long as the modulus. Empty input skips the loop and returns
        // an empty array.
        while(length - offset > 0) {
            if(length - offset > 53) {
                block = cipher.doFinal(data, offset, 53);
            } else {
                block = cipher.doFinal(data, offset, length - offset);
            }

            stream.write(block, 0, block.length);
            ++chunkCount;
            offset = chunkCount * 53;
        }

        block = stream.toByteArray();
        stream.close();
        return block;
    }
}
