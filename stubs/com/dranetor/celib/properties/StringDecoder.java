/*
 * Stand-in for the framework's string decoder (the framework is not part of this project): turns
 * the %XX escapes of a URL (such as an LDAP referral) back into UTF-8 text.
 */
package com.dranetor.celib.properties;

import com.dranetor.sdk.exception.SDKException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class StringDecoder
{
    public static String decode(String text) throws SDKException
    {
        if (text == null || text.indexOf('%') < 0)
            return text;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '%')
            {
                if (i + 2 >= text.length())
                    throw new SDKException.InvalidArg(text);
                int hi = Character.digit(text.charAt(i + 1), 16);
                int lo = Character.digit(text.charAt(i + 2), 16);
                if (hi < 0 || lo < 0)
                    throw new SDKException.InvalidArg(text);
                bytes.write((hi << 4) | lo);
                i += 2;
            }
            else
            {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                bytes.write(b, 0, b.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
