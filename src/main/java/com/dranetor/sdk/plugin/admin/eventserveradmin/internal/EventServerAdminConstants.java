/*
 * Holds the names used by the event server admin for its metrics, its writable poll time and the
 * keys inside the monitored-file list.
 */
package com.dranetor.sdk.plugin.admin.eventserveradmin.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Constant internal names for the Event Server.
 */
class EventServerAdminConstants
{
    public static final String filePollTime = "ESFilePollTime";
    /**
     * This relies on filePollTime being initialised first, because static fields initialise in
     * textual order.
     */
    public static final Integer filePollTimeId = PropertyIDs.define(filePollTime);
    public static final String hostname = "ESHostname";
	public static final String listFileMonitored = "ESListFileMonitored";
	public static final String numOfEvents = "ESNumOfEvents";
    /**
     * The remaining names are keys inside each monitored-file entry bag.
     */
    public static final String type = "Type";
    public static final String filename ="Filename";
    public static final String numClients = "NumClients";
    public static final String notifiedBefore = "NotifiedBefore";
    public static final String lastNotifiedTime = "LastNotifiedTime";
    public static final String fileEventList = "FileEventList";

}
