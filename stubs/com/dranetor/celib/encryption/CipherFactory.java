/*
 * Stand-in for the framework's cipher factory (the framework is not part of this project): the
 * cipher it gives turns BasicCipher's output back into the clear text.
 */
package com.dranetor.celib.encryption;

public class CipherFactory
{
    private static final IStringCipher DECRYPTING = new IStringCipher()
    {
        public String transform(String text)
        {
            return EncrypterFactory.getEncrypter().decrypt(text);
        }
    };

    public static IStringCipher getCipher()
    {
        return DECRYPTING;
    }
}
