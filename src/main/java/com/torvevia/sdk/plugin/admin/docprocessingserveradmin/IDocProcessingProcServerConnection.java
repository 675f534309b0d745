package com.torvevia.sdk.plugin.admin.docprocessingserveradmin;

/**
 * A processing server connected to a document-processing cache server.
 */
public interface IDocProcessingProcServerConnection
{
    String getServerName();
    int getConnections();
}
