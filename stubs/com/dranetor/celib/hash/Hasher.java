/*
 * Stand-in for the framework's hasher (the framework is not part of this project): the SHA-1
 * digest of the first length bytes, as lower-case hex text.
 */
package com.dranetor.celib.hash;

import com.dranetor.celib.exception.HashException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hasher
{
    public static String hash(byte[] data, int length) throws HashException
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data, 0, length);
            byte[] digest = md.digest();
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < digest.length; i++)
            {
                text.append(Character.forDigit((digest[i] >> 4) & 0xF, 16));
                text.append(Character.forDigit(digest[i] & 0xF, 16));
            }
            return text.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new HashException("SHA-1 is not available", e);
        }
        catch (IndexOutOfBoundsException e)
        {
            throw new HashException("length " + length + " exceeds the data", e);
        }
    }
}
