/*
 * Exposes printer settings as typed getters and setters over one PropertyBag passed in by the
 * caller. Every getter reads through getPropertyValue, which throws PropertyNotFound for an absent
 * id; isEnabled and getPrintCollationType catch that and fall back to false and 0. Setters write
 * straight into the bag, some with setProperty and some with addItem and flag 0. For every
 * accepted size except 0, setPageSize also stores a width and height, so the dimension getters
 * find values only after it or the explicit width and height setters have run.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrinterOptions;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
  Printer options implementation backed by a property bag
 */
public class FullClientPrinterOptions implements IFullClientPrinterOptions
{
  /**
   * Held by reference, so writes made here are visible to any other holder of the same bag, and
   * the reverse.
   */
  private PropertyBag bag;

  public FullClientPrinterOptions(PropertyBag nestedProps)
  {
    this.bag = nestedProps;
  }

  /**
   Get the requested property from the Printer options bag
   */
  private Object getPropertyValue(Integer nPropID) throws SDKException
  {
    Property p = bag.getItem(nPropID);
    // An absent id is reported by name; callers then cast the returned value, so a stored value of
    // another type raises ClassCastException rather than PropertyNotFound.
    if (p == null)
    {
      throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(nPropID)));
    }
    return p.getValue();
  }

  /**
   @see IFullClientPrinterOptions#isEnabled()
   */
  public boolean isEnabled() throws SDKException
  {
    // Starts as false so that a bag without SI_ENABLED reads as disabled instead of throwing.
    Boolean enabledVal = Boolean.valueOf(false);
    try
    {
      // Only PropertyNotFound is absorbed here; any other SDKException from the lookup still
      // reaches the caller.
      enabledVal = (Boolean) getPropertyValue(PropertyIDs.SI_ENABLED);
    }
    catch (SDKException.PropertyNotFound ex)
    {
      // nothing to do here ... just send back the 'false' value
    }
    return enabledVal.booleanValue();
  }

  /**
   @see IFullClientPrinterOptions#setEnabled(boolean)
   */
  public void setEnabled(boolean flag) throws SDKException
  {
    bag.setProperty(PropertyIDs.SI_ENABLED, flag);
  }

  /**
   @see IFullClientPrinterOptions#getPrinterName()
   */
  public String getPrinterName() throws SDKException
  {
    return (String) getPropertyValue(PropertyIDs.SI_NAME);
  }

  /**
   @see IFullClientPrinterOptions#setPrinterName(String)
   */
  public void setPrinterName(String printerName) throws SDKException
  {
    bag.addItem(PropertyIDs.SI_NAME, (Object) printerName, 0);
  }

  /**
   @see IFullClientPrinterOptions#getCopies()
   */
  public int getCopies() throws SDKException
  {
    return ((Integer) getPropertyValue(PropertyIDs.SI_COPIES)).intValue();
  }

  /**
   @see IFullClientPrinterOptions#setCopies(int)
   */
  public void setCopies(int copies) throws SDKException
  {
    bag.addItem(PropertyIDs.SI_COPIES, (Object) new Integer(copies), 0);
  }

  /**
   @see IFullClientPrinterOptions#getFromPage()
   */
  public int getFromPage() throws SDKException
  {
    return ((Integer) getPropertyValue(PropertyIDs.SI_FROMPAGE)).intValue();
  }

  /**
   @see IFullClientPrinterOptions#setFromPage(int)
   */
  public void setFromPage(int fromPage) throws SDKException
  {
    bag.addItem(PropertyIDs.SI_FROMPAGE, (Object) new Integer(fromPage), 0);
  }

  /**
   @see IFullClientPrinterOptions#getToPage()
   */
  public int getToPage() throws SDKException
  {
    return ((Integer) getPropertyValue(PropertyIDs.SI_TOPAGE)).intValue();
  }

  /**
   @see IFullClientPrinterOptions#setToPage(int)
   */
  public void setToPage(int toPage) throws SDKException
  {
    bag.addItem(PropertyIDs.SI_TOPAGE, (Object) new Integer(toPage), 0);
  }

  /**
   @see IFullClientPrinterOptions#getPageLayout()
   */
  public int getPageLayout() throws SDKException
  {
    return ((Integer) getPropertyValue(PropertyIDs.SI_PAGELAYOUT)).intValue();
  }

  /**
   @see IFullClientPrinterOptions#setPageLayout(int)
   */
  public void setPageLayout(int nPageLayout) throws SDKException
  {
    // Only 0 to 4 inclusive are accepted; for example 5 or -1 throws InvalidArg and leaves the bag
    // unchanged.
    if (nPageLayout < 0 || nPageLayout > 4)
    {
      throw new SDKException.InvalidArg(nPageLayout);
    }
    bag.setProperty(PropertyIDs.SI_PAGELAYOUT, nPageLayout);
  }

  /**
   @see IFullClientPrinterOptions#getPageSize()
   */
  public int getPageSize() throws SDKException
  {
    return ((Integer) getPropertyValue(PropertyIDs.SI_SIZE)).intValue();
  }

  /**
   @see IFullClientPrinterOptions#setPageSize(int)
   */
  public void setPageSize(int nPageSize) throws SDKException
  {
    // allowed values: 0,1,5,9,11,13
    short nHeight = 0, nWidth = 0;
    // Size 0 skips the switch, so it stores only SI_SIZE and keeps any earlier width and height.
    if (nPageSize != 0)
    {
      // Each accepted code fixes a width and height pair; for example 9 stores size 9, width 2100
      // and height 2970.
      switch (nPageSize)
      {
      case 1: // crLetterPaper:
        nHeight = 2790;
        nWidth = 2160;
        break;
      case 5: // crLegalPaper:
        nWidth = 2160;
        nHeight = 3560;
        break;
      case 9:  // crA4Paper
        nWidth = 2100;
        nHeight = 2970;
        break;
      case 11: // crA5Paper
        nWidth = 1480;
        nHeight = 2100;
        break;
      case 13: // B5 paper
        nWidth = 1820;
        nHeight = 2570;
        break;
      // Codes outside 1, 5, 9, 11 and 13 throw here, before any of the three writes below, so a
      // rejected size changes nothing.
      default:
        throw new SDKException.InvalidArg(nPageSize);
      }
      bag.setProperty(PropertyIDs.SI_SIZE, nPageSize);
      // The shorts are widened to int before storing, matching getPageWidth and getPageHeight,
      // which read the value back as an Integer.
      bag.setProperty(PropertyIDs.SI_WIDTH, (int) nWidth);
      bag.setProperty(PropertyIDs.SI_HEIGHT, (int) nHeight);
    }
    else
    {
      // size 0: only the size is stored, width and height are left as they are
      bag.setProperty(PropertyIDs.SI_SIZE, nPageSize);
    }

  }

  /**
   @see IFullClientPrinterOptions#getPrintCollationType()
   */
  public int getPrintCollationType() throws SDKException
  {
    // Default of 0 is returned when the bag has no collation entry.
    int nRet = 0;
    try
    {
      nRet = ((Integer) getPropertyValue(PropertyIDs.SI_PRINTCOLLATION)).intValue();
    }
    catch (SDKException.PropertyNotFound ex)
    {
      //nothing to do ... we go with the default that we started the method with
    }
    return nRet;
  }

  /**
   @see IFullClientPrinterOptions#setPrintCollationType(int)
   */
  public void setPrintCollationType(int printCollationType)
  {
    bag.setProperty(PropertyIDs.SI_PRINTCOLLATION, printCollationType);
  }

  /**
   @see IFullClientPrinterOptions#getPageWidth()
   */
  public short getPageWidth() throws SDKException
  {
    // The stored Integer is narrowed with shortValue, so a value outside the short range comes
    // back truncated.
    return ((Integer) getPropertyValue(PropertyIDs.SI_WIDTH)).shortValue();
  }

  /**
   @see IFullClientPrinterOptions#setPageWidth(short)
   */
  public void setPageWidth(short width)
  {
    bag.setProperty(PropertyIDs.SI_WIDTH, width);
  }

  /**
   @see IFullClientPrinterOptions#getPageHeight()
   */
  public short getPageHeight() throws SDKException
  {
    return ((Integer) getPropertyValue(PropertyIDs.SI_HEIGHT)).shortValue();
  }

  /**
   @see IFullClientPrinterOptions#setPageHeight(short)
   */
  public void setPageHeight(short height)
  {
    bag.setProperty(PropertyIDs.SI_HEIGHT, height);
  }

  /**
   @see IFullClientPrinterOptions#isLandscapeMode()
   */
  public boolean isLandscapeMode() throws SDKException
  {
    // Unlike isEnabled, a missing landscape entry is not defaulted and PropertyNotFound reaches
    // the caller.
    return ((Boolean) getPropertyValue(PropertyIDs.SI_LANDSCAPE)).booleanValue();
  }

  /**
   @see IFullClientPrinterOptions#setLandscapeMode(boolean)
   */
  public void setLandscapeMode(boolean landscapeMode)
  {
    bag.setProperty(PropertyIDs.SI_LANDSCAPE, landscapeMode);
  }

}
