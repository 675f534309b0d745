package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientFormatOptions;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Format options split across two bags: the format name lives in formatBag and the matching
 * program id in scheduleBag.
 */
public class FullClientFormatOptions implements IFullClientFormatOptions
{
  /**
   * A format code is an index into both arrays, so they must keep the same order and length. For
   * example, code 2 pairs "PDF" with "CrystalEnterprise.Pdf". getFormat matches names ignoring
   * case and returns 0 for an empty, null or unknown name.
   */
  private static final String[] formatNames = { "FullClient", "Excel", "PDF" };
  private static final String[] progIds =
  {
    "CrystalEnterprise.FullClient",
    "CrystalEnterprise.Excel",
    "CrystalEnterprise.Pdf"
  };

  private PropertyBag formatBag = null;
  private PropertyBag scheduleBag = null;

  public FullClientFormatOptions(PropertyBag formatBag, PropertyBag scheduleBag)
  {
    this.formatBag = formatBag;
    this.scheduleBag = scheduleBag;
  }

  // IFullClientFormatOptions implementation
  /**
   * @see IFullClientFormatOptions#getFormat()
   */
  public int getFormat()
  {
    // get the format
    String desiredFormatName = formatBag.getString(PropertyIDs.SI_FORMAT);

    // is the format null?
    if (desiredFormatName == null || desiredFormatName.length() == 0)
    {
      // yes -- return default (FullClient)
      return 0;
    }
    else
    {
      // make sure that it is one of the supported formats
      for (int i = 0; i < formatNames.length; ++i)
      {
        // is it this one?
        if (desiredFormatName.compareToIgnoreCase(formatNames[i]) == 0)
        {
          // yes -- return it
          return i;
        }
      }
      // if we get to here, we didn't find a match. Just return default
      return 0;
    }
  }

  /**
   * @see IFullClientFormatOptions#setFormat(int)
   */
  public void setFormat(int newFormat) throws SDKException
  {
    // Only codes 0 to formatNames.length - 1 (0 to 2) are accepted. Anything else throws before
    // either bag is touched.
    if (newFormat >= 0 && newFormat < formatNames.length)
    {
      // update progid and format name
      scheduleBag.setProperty(PropertyIDs.SI_PROGID_SCHEDULE, progIds[newFormat]);
      formatBag.setProperty(PropertyIDs.SI_FORMAT, formatNames[newFormat]);
    }
    else
    {
      // out of range
      throw new SDKException.InvalidArg(newFormat);
    }
  }

}
