/*
 * Stand-in for the framework's one-way string transform (the framework is not part of this
 * project).
 */
package com.dranetor.celib.encryption;

public interface IStringCipher
{
    String transform(String text);
}
