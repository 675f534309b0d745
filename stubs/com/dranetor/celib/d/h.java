/*
 * Stand-in for the framework's byte/text codec (the framework is not part of this project):
 * if_ turns bytes into text that survives any store (Base64), a turns that text back into the
 * bytes.
 */
package com.dranetor.celib.d;

import java.util.Base64;

public class h
{
    public static String if_(byte[] bytes)
    {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] a(String text)
    {
        return Base64.getDecoder().decode(text);
    }
}
