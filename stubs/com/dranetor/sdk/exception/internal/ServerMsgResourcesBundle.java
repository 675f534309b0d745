/*
 * Stand-in for the framework's server message texts (the framework is not part of this
 * project): messages by number and locale from the ServerMsgResources bundle beside this class
 * (ServerMsgResources.properties, ServerMsgResources_<locale>.properties).
 */
package com.dranetor.sdk.exception.internal;

import java.util.Locale;
import java.util.ResourceBundle;

public class ServerMsgResourcesBundle
{
    private static final String BASE_NAME = "com.dranetor.sdk.exception.internal.ServerMsgResources";

    public static String getBaseName()
    {
        return BASE_NAME;
    }

    /** The message text; a number the bundle lacks throws MissingResourceException. */
    public static String getString(String key, Locale locale)
    {
        return ResourceBundle.getBundle(BASE_NAME, locale == null ? Locale.getDefault() : locale).getString(key);
    }
}
