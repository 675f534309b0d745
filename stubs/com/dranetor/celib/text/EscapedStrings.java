/*
 * Stand-in for the framework's escaped-string helper (the framework is not part of this project).
 * An escape character makes the character after it literal.
 */
package com.dranetor.celib.text;

import java.util.ArrayList;
import java.util.List;

public class EscapedStrings
{
    /**
     * Splits text at each separator not preceded by the escape character. The fields keep their
     * escapes. Null or empty text gives an empty list.
     */
    public static List split(String text, String separator, char escape)
    {
        List fields = new ArrayList();
        if (text == null || text.length() == 0)
            return fields;
        StringBuffer field = new StringBuffer();
        int i = 0;
        while (i < text.length())
        {
            char c = text.charAt(i);
            if (c == escape && i + 1 < text.length())
            {
                field.append(c).append(text.charAt(i + 1));
                i += 2;
            }
            else if (text.startsWith(separator, i))
            {
                fields.add(field.toString());
                field.setLength(0);
                i += separator.length();
            }
            else
            {
                field.append(c);
                i++;
            }
        }
        fields.add(field.toString());
        return fields;
    }

    /**
     * Drops each escape character and keeps the character after it.
     */
    public static String unescape(String text, char escape)
    {
        if (text == null)
            return null;
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == escape && i + 1 < text.length())
                c = text.charAt(++i);
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Puts the escape character before each special character and before the escape character
     * itself.
     */
    public static String escape(String text, char escape, char[] specials)
    {
        if (text == null)
            return null;
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            boolean special = c == escape;
            for (int j = 0; !special && j < specials.length; j++)
                special = c == specials[j];
            if (special)
                result.append(escape);
            result.append(c);
        }
        return result.toString();
    }
}
