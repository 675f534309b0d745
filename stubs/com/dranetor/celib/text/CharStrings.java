/*
 * Stand-in for the framework's character string helper (the framework is not part of this project).
 */
package com.dranetor.celib.text;

public class CharStrings
{
    public static String of(char c)
    {
        return String.valueOf(c);
    }
}
