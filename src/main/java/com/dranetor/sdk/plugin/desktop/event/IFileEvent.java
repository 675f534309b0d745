package com.dranetor.sdk.plugin.desktop.event;

/**
 * An event fired when a file appears on a server.
 */
public interface IFileEvent
{
    String getFileName();

    void setFileName(String filename);

    String getServerFriendlyName();

    void setServerFriendlyName(String server);
}
