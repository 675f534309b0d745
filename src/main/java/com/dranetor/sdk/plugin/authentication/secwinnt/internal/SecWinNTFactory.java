/*
 * Builds the plugin for a requested kind: "desktop" yields a new SecWinNTInfo, and any other kind
 * raises PluginNotFound naming "secWindowsNT." plus the kind.
 */
package com.dranetor.sdk.plugin.authentication.secwinnt.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class SecWinNTFactory implements IPluginFactory {
  public SecWinNTFactory() {
  }
  
  public Object makePlugin(String kind) throws SDKException {
    if (kind.equals("desktop")) {
      return new SecWinNTInfo();
    } else {
      throw new SDKException.PluginNotFound("secWindowsNT." + kind);
    } 
  }
}
