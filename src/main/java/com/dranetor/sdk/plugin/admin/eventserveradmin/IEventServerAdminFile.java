package com.dranetor.sdk.plugin.admin.eventserveradmin;

import java.util.Date;

/**
 * A file monitored by the event server.
 */
public interface IEventServerAdminFile
{
    String getFilename();
    Date getLastNotifiedTime();
}
