/*
 * Stand-in for the framework's encrypter factory (the framework is not part of this project).
 */
package com.dranetor.celib.encryption;

public class EncrypterFactory
{
    private static final Encrypter SHARED = new DefaultEncrypter();

    /**
     * The process-wide encrypter.
     */
    public static Encrypter getEncrypter()
    {
        return SHARED;
    }
}
