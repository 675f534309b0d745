/*
 * Stand-in for the framework's symmetric cipher (the framework is not part of this project): a
 * key derived from text, cipher text as Base64 of the algorithm's ECB output.
 */
package com.dranetor.celib.encryption;

import com.dranetor.sdk.exception.SDKException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCipher
{
    private final String algorithm;

    /**
     * provider is what CryptoProviderFactory.getProvider returns.
     */
    public SymmetricCipher(Object provider) throws SDKException
    {
        if (!(provider instanceof String))
            throw new SDKException.InvalidArg(provider);
        algorithm = (String) provider;
    }

    private int keyLength()
    {
        return "DESede".equals(algorithm) ? 24 : 16;
    }

    /**
     * The key is the leading bytes of the SHA-256 digest of the UTF-8 text.
     */
    public byte[] deriveKey(String text) throws SDKException
    {
        try
        {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, keyLength());
        }
        catch (GeneralSecurityException e)
        {
            throw new SDKException.Unexpected(e);
        }
    }

    public String encrypt(String plainText, byte[] key) throws SDKException
    {
        try
        {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException e)
        {
            throw new SDKException.Unexpected(e);
        }
    }

    /**
     * Reverses encrypt under the same key; the stand-in sign-in server uses it.
     */
    public String decrypt(String encryptedText, byte[] key) throws SDKException
    {
        try
        {
            Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText)), StandardCharsets.UTF_8);
        }
        catch (GeneralSecurityException e)
        {
            throw new SDKException.Unexpected(e);
        }
    }
}
