package com.dranetor.sdk.plugin.destination.smtp;

import java.util.List;

/**
 * The attachments of a mail delivery.
 */
public interface IAttachments extends List
{
    IAttachment add(String mimeType, String embedName);
}
