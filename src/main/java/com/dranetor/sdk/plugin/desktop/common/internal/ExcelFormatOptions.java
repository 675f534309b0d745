/*
 * Exposes Excel export settings as typed getters and setters over a PropertyBag handed in at
 * construction. Each getter reads through getValue, inherited from PageFormatBase, and casts the
 * result to the boxed type that the matching setter writes. Setters store straight into the bag
 * with addItem. A few setters first check the argument against a range or an allowed set, so a
 * rejected argument never reaches the bag.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.plugin.desktop.common.IExcelFormat;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ExcelFormatOptions extends PageFormatBase implements IExcelFormat {

   /**
    * The bag is shared by reference, so writes made here are visible to any other holder of the
    * same bag, and reads see their writes.
    */
   ExcelFormatOptions(PropertyBag propertyBag) {
      this.propertyBag = propertyBag;
   }

   public boolean isColumnHeadingAvailable() throws SDKException {
      // The cast unboxes whatever is stored, so this property must hold a Boolean; any other type
      // fails here with ClassCastException.
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_COLHEADINGS);
   }

   public void setColumnHeadingAvailable(boolean colHeading) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_COLHEADINGS, colHeading ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }

   public boolean isConstColWidthUsed() throws SDKException {
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_USECONSTCOLWIDTH);
   }

   public void setConstColWidthUsed(boolean b) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_USECONSTCOLWIDTH, b ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }

   public double getConstColWidth() throws SDKException {
      return (Double)getValue(PropertyIDs.SI_FORMAT_XLS_CONSTCOLWIDTH);
   }

   public void setConstColWidth(double d) {
      // The bounds 10.0 and 288.0 go to checkRange before the write, so the bag is only changed
      // once that check has returned.
      SDKRuntimeException.checkRange(PropertyIDs.SI_FORMAT_XLS_CONSTCOLWIDTH, d, 10.0,
            288.0);
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_CONSTCOLWIDTH, new Double(d),
            0);
   }

   public boolean isTabularFormat() throws SDKException {
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_TABULARFORMAT);
   }

   public void setTabularFormat(boolean b) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_TABULARFORMAT, b ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }

   public int getBaseAreaType() throws SDKException {
      return (Integer)getValue(PropertyIDs.SI_FORMAT_XLS_BASEAREATYPE);
   }

   public void setBaseAreaType(int type) {
      // Accepted values are 1 through 8 except 6, plus 255. For example 6, 0 or 9 take the
      // UndefinedValue branch, and nothing is stored.
      if (type >= 1 && (type <= 8 || type == 255) && type != 6) {
         propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_BASEAREATYPE, new Integer(type),
               0);
      } else {
         throw new SDKRuntimeException.UndefinedValue(type,
               "IExcelFormat.SectionType");
      }
   }

   public short getBaseAreaGroupNum() throws SDKException {
      // The setter widens the short to an Integer, so the read casts to Integer and narrows back
      // with shortValue; because the input was a short, the round trip loses nothing.
      return ((Integer)getValue(PropertyIDs.SI_FORMAT_XLS_BASEAREAGROUPNUM)).shortValue();
   }

   public void setBaseAreaGroupNum(short num) {
      // The check runs on the short before it is boxed, so a value that checkPositive rejects is
      // never written.
      SDKRuntimeException.checkPositive(
            PropertyIDs.SI_FORMAT_XLS_BASEAREAGROUPNUM, num);
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_BASEAREAGROUPNUM, new Integer(num),
            0);
   }

   public boolean isPageBreakCreated() throws SDKException {
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_CREATE_PAGEBREAK);
   }

   public void setPageBreakCreated(boolean b) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_CREATE_PAGEBREAK, b ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }

   public boolean isDateConvertedToString() throws SDKException {
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_CONVERT_DATE);
   }

   public void setDateConvertedToString(boolean b) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_CONVERT_DATE, b ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }

   public boolean isPageHeaderExported() throws SDKException {
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_EXPORT_PAGEHEADER);
   }

   public void setPageHeaderExported(boolean b) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_EXPORT_PAGEHEADER, b ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }

   public int getExportPageHeaderFooter() throws SDKException {
      return (Integer)getValue(PropertyIDs.SI_FORMAT_XLS_EXPORT_PAGEAREAPAIR);
   }

   public void setExportPageHeaderFooter(int option) {
      // Only 0, 1 and 2 are stored; any other option throws UndefinedValue and leaves the bag as
      // it was.
      if (option >= 0 && option <= 2) {
         propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_EXPORT_PAGEAREAPAIR,
               new Integer(option), 0);
      } else {
         throw new SDKRuntimeException.UndefinedValue(option,
               "IExcelFormat.CeReportExportHeaderFooterOption");
      }
   }

   public boolean isGridlineShown() throws SDKException {
      return (Boolean)getValue(PropertyIDs.SI_FORMAT_XLS_SHOW_GRIDLINES);
   }

   public void setGridlineShown(boolean b) {
      propertyBag.addItem(PropertyIDs.SI_FORMAT_XLS_SHOW_GRIDLINES, b ? Boolean.TRUE
            : Boolean.FALSE, 0);
   }
}
