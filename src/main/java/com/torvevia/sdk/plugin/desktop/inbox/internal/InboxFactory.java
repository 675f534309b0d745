/*
 * Creates an InboxContainer for the "desktop" kind and throws PluginNotFound for any other kind,
 * naming the inbox plugin and the requested kind. A null kind throws NullPointerException from
 * equals. updateRoles does nothing.
 */
package com.torvevia.sdk.plugin.desktop.inbox.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.IDesktopPluginFactory;

public class InboxFactory implements IDesktopPluginFactory
{
  public InboxFactory()
  {

  }

  public Object makePlugin(String kind) throws SDKException
  {
    if (kind.equals("desktop"))
    {
      return new InboxContainer();
    }
    else
    {
      throw new SDKException.PluginNotFound("CrystalEnterprise.Inbox" + '.' + kind);
    }
  }

  public void updateRoles()
  {

  }
}
