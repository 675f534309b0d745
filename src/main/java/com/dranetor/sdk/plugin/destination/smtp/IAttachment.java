package com.dranetor.sdk.plugin.destination.smtp;

import com.dranetor.sdk.exception.SDKException;

/**
 * One attachment of a mail delivery: its MIME type and embed name.
 */
public interface IAttachment
{
    String getMimeType() throws SDKException;

    void setMimeType(String mimeType);

    String getEmbedName() throws SDKException;

    void setEmbedName(String embedName);
}
