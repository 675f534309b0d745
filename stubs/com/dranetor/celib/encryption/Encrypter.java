/*
 * Stand-in for the framework's string encrypter (the framework is not part of this project).
 */
package com.dranetor.celib.encryption;

public abstract class Encrypter
{
    /**
     * Returns the encrypted text form of plain text; "" stays "", null gives null.
     */
    public abstract String encrypt(String plainText);

    /**
     * Reverses encrypt; text that is not the output of encrypt gives null.
     */
    public abstract String decrypt(String encryptedText);
}
