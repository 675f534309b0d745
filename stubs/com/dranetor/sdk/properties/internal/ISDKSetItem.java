/*
 * Stand-in for the SDK framework's contract of an item of a list or set view (the framework is
 * not part of this project): attach() copies the item's values into the element bag and makes it
 * the item's backing bag; copyTo() only copies them. The list and set bases call this form.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.sdk.properties.IProperties;

public interface ISDKSetItem
{
    void attach(IProperties props);

    void copyTo(IProperties props);
}
