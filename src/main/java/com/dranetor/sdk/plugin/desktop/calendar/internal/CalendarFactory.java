/*
 * Builds the plugin for a requested kind: "desktop" yields a new BusinessCalendar, and any other
 * kind raises PluginNotFound naming the kind.
 */
package com.dranetor.sdk.plugin.desktop.calendar.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginFactory;

public class CalendarFactory implements IPluginFactory {
  public CalendarFactory() {
  }
  
  public Object makePlugin(String kind) throws SDKException {
    if (kind.equals("desktop")) {
      return new BusinessCalendar();
    } else {
      throw new SDKException.PluginNotFound("CrystalEnterprise.Calendar." + kind);
    } 
  }
}
