/*
 * Untyped List of data providers that can also return one provider looked up by two strings.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.torvevia.sdk.plugin.desktop.webi.IDataProvider;

import java.util.List;

public abstract interface DataProviderList extends List
{

    public abstract IDataProvider getDataProvider(String s, String s1);
}
