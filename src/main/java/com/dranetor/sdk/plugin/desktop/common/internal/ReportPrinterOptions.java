/*
 * Exposes a report's printer settings over a PropertyBag given at construction, with each getter
 * reading one entry through a shared lookup helper. Most getters throw PropertyNotFound for a
 * missing entry; the collation type instead falls back to 0. setPageSize keeps the size code,
 * width and height in step for its known codes. For code 0 it writes only the size code, so width
 * and height must then be set through their own setters.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportPrinterOptions;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Printer options for a report, read from and written to a property bag. This class
 * assumes that the property bag itself is always valid and not null.
 */
class ReportPrinterOptions implements IReportPrinterOptions {

   private PropertyBag propertyBag;

   public ReportPrinterOptions(PropertyBag props) {
      propertyBag = props;
   }

   /**
    * Missing entries raise PropertyNotFound, named through PropertyIDs.idToName. Getters then cast
    * and unbox the value, so each entry must hold the boxed type that getter expects.
    */
   private Object getPropertyValue(Integer id) throws SDKException {
      Property prop = propertyBag.getItem(id);
      if(prop == null) throw new SDKException.PropertyNotFound(new String(PropertyIDs
            .idToName(id)));
      return prop.getValue();
   }

   public boolean isEnabled() throws SDKException {
      return ((Boolean)getPropertyValue(PropertyIDs.SI_ENABLED)).booleanValue();
   }

   public void setEnabled(boolean b) throws SDKException {
      propertyBag.setProperty(PropertyIDs.SI_ENABLED, b);
   }

   public String getPrinterName() throws SDKException {
      return (String)getPropertyValue(PropertyIDs.SI_NAME);
   }

   public void setPrinterName(String name) throws SDKException {
      propertyBag.addItem(PropertyIDs.SI_NAME, name, 0);
   }

   public int getCopies() throws SDKException {
      return ((Integer)getPropertyValue(PropertyIDs.SI_COPIES)).intValue();
   }

   public void setCopies(int numOfcopies) throws SDKException {
      propertyBag.addItem(PropertyIDs.SI_COPIES, new Integer(numOfcopies),
            0);
   }

   public int getFromPage() throws SDKException {
      return ((Integer)getPropertyValue(PropertyIDs.SI_FROMPAGE)).intValue();
   }

   public void setFromPage(int pg) throws SDKException {
      propertyBag.addItem(PropertyIDs.SI_FROMPAGE, new Integer(pg), 0);
   }

   public int getToPage() throws SDKException {
      return ((Integer)getPropertyValue(PropertyIDs.SI_TOPAGE)).intValue();
   }

   public void setToPage(int pg) throws SDKException {
      propertyBag.addItem(PropertyIDs.SI_TOPAGE, new Integer(pg), 0);
   }

   public int getPageLayout() throws SDKException {
      return ((Integer)getPropertyValue(PropertyIDs.SI_PAGELAYOUT)).intValue();
   }

   /**
    * Layout codes 0 through 4 are stored; any other code throws InvalidArg before the bag is
    * touched.
    */
   public void setPageLayout(int pl) throws SDKException {
      // little data validation on whether incoming data in correct range
      if(pl >= 0 && pl <= 4)
         propertyBag.setProperty(PropertyIDs.SI_PAGELAYOUT, pl);
      else
         throw new SDKException.InvalidArg(pl);
   }

   public int getPageSize() throws SDKException {
      return ((Integer)getPropertyValue(PropertyIDs.SI_SIZE)).intValue();
   }

   public void setPageSize(int pageSizeType) throws SDKException {
      // Known codes write size, width and height together in units of 0.1 mm. For example, code 9
      // stores 2100 by 2970, which is 210 by 297 mm.
      if(pageSizeType != 0) {
         int w, h; // width and height in 0.1mm
         switch(pageSizeType) {
         case 9: // A4
            w = 2100;
            h = 2970;
            break;
         case 13: // B5
            w = 1820;
            h = 2570;
            break;
         case 5: // legal
            w = 2160;
            h = 3560;
            break;
         case 1: // letter
            w = 2160;
            h = 2790;
            break;
         case 11: // A5
            w = 1480;
            h = 2100;
            break;
         default:
            // The throw comes before any write, so an unknown code such as 2 leaves the size,
            // width and height as they were.
            throw new SDKException.InvalidArg(pageSizeType);
         }
         propertyBag.setProperty(PropertyIDs.SI_SIZE, pageSizeType);
         propertyBag.setProperty(PropertyIDs.SI_WIDTH, w);
         propertyBag.setProperty(PropertyIDs.SI_HEIGHT, h);
      } else {
         // just set it to custom
         propertyBag.setProperty(PropertyIDs.SI_SIZE, pageSizeType);
         // user needs to call setPageHeight/Width();
      }
   }

   public int getPrintCollationType() throws SDKException {
      try {
         // This is the only getter here that tolerates a missing entry, returning 0 instead of
         // propagating PropertyNotFound.
         return ((Integer)getPropertyValue(PropertyIDs.SI_PRINTCOLLATION)).intValue();
      } catch (SDKException.PropertyNotFound e) {
         return 0;
      }
   }

   public void setPrintCollationType(int type) {
      propertyBag.setProperty(PropertyIDs.SI_PRINTCOLLATION, type);
   }

   public short getPageWidth() throws SDKException {
      // The entry is cast to Integer and narrowed with shortValue, so values outside the short
      // range would wrap.
      return ((Integer)getPropertyValue(PropertyIDs.SI_WIDTH)).shortValue();
   }

   public void setPageWidth(short width) {
      propertyBag.setProperty(PropertyIDs.SI_WIDTH, width);
   }

   public short getPageHeight() throws SDKException {
      return ((Integer)getPropertyValue(PropertyIDs.SI_HEIGHT)).shortValue();
   }

   public void setPageHeight(short height) {
      propertyBag.setProperty(PropertyIDs.SI_HEIGHT, height);
   }

   public boolean isLandscapeMode() throws SDKException {
      return ((Boolean)getPropertyValue(PropertyIDs.SI_LANDSCAPE)).booleanValue();
   }

   public void setLandscapeMode(boolean lsmode) {
      propertyBag.setProperty(PropertyIDs.SI_LANDSCAPE, lsmode);
   }
}
