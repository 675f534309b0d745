package com.dranetor.sdk.plugin.admin.wcsadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * An ILogField represents the definition of of a
 * logging field within an ILogFields collection. The
 * ILogField provides properties to get and set the
 * two parts of a field.
 */
public interface ILogField
{
    /**
     * Gets the prefix.
     * @return The prefix for this field, possibly an empty string.
     */
    String getPrefix() throws SDKException;

    /**
     * Sets the prefix.
     * @param prefix The field's prefix.
     */
    void setPrefix(String prefix) throws SDKException;

    /**
     * Gets the identifier.
     * @return This field's identifier.
     */
    String getIdentifier() throws SDKException;

    /**
     * Sets the identifier.
     * @param identifier This field's identifier. This parameter must
     * not be the empty string or null.
     */
    void setIdentifier(String identifier) throws SDKException;
}
