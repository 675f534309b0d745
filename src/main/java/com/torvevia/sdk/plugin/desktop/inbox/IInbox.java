/*
 * Marks the inbox as an info object, with no members of its own.
 */
package com.torvevia.sdk.plugin.desktop.inbox;

import com.dranetor.sdk.occa.infostore.IInfoObject;

public interface IInbox extends IInfoObject
{
}
