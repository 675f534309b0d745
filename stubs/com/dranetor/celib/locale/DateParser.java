/*
 * Stand-in for the framework's date parser (the framework is not part of this project). It reads
 * the form "Date (y, M, d)", "Time (h, m, s)" and "DateTime (y, M, d, h, m, s)": the numbers
 * between the parentheses, separated by commas.
 */
package com.dranetor.celib.locale;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateParser
{
    public static Date parseDate(String text, TimeZone zone)
    {
        int[] f = fields(text, 3);
        return f == null ? null : make(zone, f[0], f[1], f[2], 0, 0, 0);
    }

    public static Date parseTime(String text, TimeZone zone)
    {
        int[] f = fields(text, 3);
        return f == null ? null : make(zone, 1970, 1, 1, f[0], f[1], f[2]);
    }

    public static Date parseDateTime(String text, TimeZone zone)
    {
        int[] f = fields(text, 6);
        return f == null ? null : make(zone, f[0], f[1], f[2], f[3], f[4], f[5]);
    }

    private static int[] fields(String text, int count)
    {
        if (text == null)
            return null;
        int open = text.indexOf('(');
        int close = text.indexOf(')');
        if (open < 0 || close < open)
            return null;
        String[] parts = text.substring(open + 1, close).split(",", -1);
        if (parts.length != count)
            return null;
        int[] values = new int[count];
        try
        {
            for (int i = 0; i < count; i++)
                values[i] = Integer.parseInt(parts[i].trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return values;
    }

    private static Date make(TimeZone zone, int y, int mon, int d, int h, int min, int s)
    {
        Calendar cal = new GregorianCalendar(zone);
        cal.setLenient(false);
        cal.clear();
        cal.set(y, mon - 1, d, h, min, s);
        try
        {
            return cal.getTime();
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
