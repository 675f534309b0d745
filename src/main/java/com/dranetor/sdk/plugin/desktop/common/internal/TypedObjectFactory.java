/*
 * Turns stored parameter strings into typed Java values according to a numeric type code,
 * stripping a parenthesized wrapper from date and time strings before parsing them with fixed
 * comma-separated patterns.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.sdk.exception.SDKException;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class TypedObjectFactory
{
    /**
     * Returns the text between the first "(" and the first ")" with all spaces removed.
     */
    final static String extractParenthesizedText(String value)
    {
        // Example: "x (2001, 2, 3)" becomes "2001,2,3". If "(" is missing, indexOf gives -1 and
        // the text starts at index 0; if ")" is missing, substring throws
        // StringIndexOutOfBoundsException.
        String filtered = value.substring(value.indexOf("(") + 1, value.indexOf(")")).trim();
        String internal = "";
        for (int i = 0; i < filtered.length(); i++)
        {
            if (filtered.charAt(i) != ' ')
            {
                internal = internal + filtered.charAt(i);
            }
        }
        return internal;
    }

    /**
     * Codes 0 and 1 give a Double, 2 gives a Boolean (true only for "true" in any letter case), 3
     * to 5 give a Date, and 6 or any other code returns the string unchanged. Only ParseException
     * is wrapped as UnexpectedValue; a malformed number comes out as the unchecked
     * NumberFormatException from Double.valueOf.
     */
    static final Object parseValue(String value, int type) throws SDKException
    {

        Object newValue = null;
        try
        {
            switch (type)
            {
                case 0:
                    newValue = Double.valueOf(value);
                    break;
                case 1:
                    newValue = Double.valueOf(value);
                    break;
                case 2:
                    newValue = Boolean.valueOf(value);
                    break;
                case 3:
                {
                    // applyPattern reads the pattern letters as the standard, non-localized
                    // symbols.
                    SimpleDateFormat sdf = new SimpleDateFormat();
                    // The formatter is built with the no-argument constructor, so parsing uses the
                    // default locale's calendar and the default time zone.
                    sdf.applyPattern(TypedObjectFactory.DateFormat.DATE);
                    value = extractParenthesizedText(value);
                    newValue = sdf.parse(value);
                    break;
                }
                case 4:
                {
                    SimpleDateFormat sdf = new SimpleDateFormat();
                    sdf.applyPattern(TypedObjectFactory.DateFormat.TIME);
                    value = extractParenthesizedText(value);
                    newValue = sdf.parse(value);
                    break;
                }
                case 5:
                {
                    SimpleDateFormat sdf = new SimpleDateFormat();
                    sdf.applyPattern(TypedObjectFactory.DateFormat.DATETIME);
                    value = extractParenthesizedText(value);
                    newValue = sdf.parse(value);
                    break;
                }
                case 6:
                    newValue = value;
                    break;
                default:
                    newValue = value;
                    break;
            }
        } catch (ParseException e)
        {
            throw new SDKException.UnexpectedValue(e.getMessage(), type);
        }
        return newValue;
	}


	private interface DateFormat
    {
        public static final String DATE = "y,M,d";
        public static final String TIME = "H,m,s";
        /**
         * Gives "y,M,d,H,m,s", matching the comma-joined fields left after spaces are stripped. H
         * is the 0 to 23 hour field.
         */
        public static final String DATETIME = DATE + "," + TIME;
    }

}
