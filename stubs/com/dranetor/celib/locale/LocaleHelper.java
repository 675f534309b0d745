/*
 * Stand-in for the framework's locale helper (the framework is not part of this project).
 */
package com.dranetor.celib.locale;

import java.util.Locale;

public class LocaleHelper
{
    /**
     * The locale to format numbers and dates in: the given one, or the JVM's format locale when
     * none is given.
     */
    public static Locale getFormatLocale(Locale locale)
    {
        if (locale == null)
            return Locale.getDefault(Locale.Category.FORMAT);
        return locale;
    }
}
