/*
 * A raw List of a document's data providers; add builds one from all nine fields at once and
 * returns it.
 */
package com.torvevia.sdk.plugin.desktop.fullclient;

import java.util.Date;
import java.util.List;

/**
 * The data providers of a full-client document.
 */
public interface IFullClientDataProviders extends List
{
    IFullClientDataProvider add(String type, String id, String sourceName, String sourceID, int nbRows, int attrDplad, int partialResults, Date lastRefreshDate, int refreshDuration);
}
