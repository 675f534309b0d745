/*
 * Stand-in for the framework's basic string cipher (the framework is not part of this project):
 * transform encrypts with the default encrypter; CipherFactory.getCipher() gives the reverse.
 */
package com.dranetor.celib.encryption;

public class BasicCipher implements IStringCipher
{
    public String transform(String text)
    {
        return EncrypterFactory.getEncrypter().encrypt(text);
    }
}
