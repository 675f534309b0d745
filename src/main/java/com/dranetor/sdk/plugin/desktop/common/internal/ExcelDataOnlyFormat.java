/*
 * Exposes the Excel data-only export settings as typed getters and setters over one shared
 * PropertyBag, with each setting kept under its own PropertyIDs key. Most getters go through
 * getRequiredValue and then cast the stored object to Boolean, Double or Integer. Every setter
 * writes through addItem with flag 0, and some check the value first. The show-group-outlines
 * getter is the one read that treats a missing property as false instead of failing.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.plugin.desktop.common.IExcelDataOnlyFormat;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ExcelDataOnlyFormat implements IExcelDataOnlyFormat {
   /**
    * The reference passed to the constructor is kept as is, so reads and writes act on the
    * caller's bag and are seen by anyone else holding it.
    */
   private PropertyBag bag;

   ExcelDataOnlyFormat(PropertyBag bag) {
      this.bag = bag;
   }

   /**
    * Looks the id up in the bag and throws the checked PropertyNotFound, named through
    * PropertyIDs.idToName, when no item exists. Otherwise it returns the raw value, which callers
    * cast, so a value stored with a different type fails with ClassCastException at the caller.
    */
   private Object getRequiredValue(Integer id) throws SDKException {
      Property item = this.bag.getItem(id);
      if(item == null) {
         throw new SDKException.PropertyNotFound((new String(PropertyIDs.idToName(id))).toString());
      } else {
         return item.getValue();
      }
   }

   public boolean isConstColWidthUsed() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_USECONSTCOLWIDTH);
      // A missing property reaches the caller as SDKException rather than a default of false.
      return ((Boolean)value).booleanValue();
   }

   public void setConstColWidthUsed(boolean used) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_USECONSTCOLWIDTH, used?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public double getConstColWidth() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_CONSTCOLWIDTH);
      return ((Double)value).doubleValue();
   }

   public void setConstColWidth(double width) {
      // The width is checked against the bounds 10.0 and 288.0 before the write, so a width such
      // as 72.0 is stored and one outside those bounds is reported by checkRange.
      SDKRuntimeException.checkRange(PropertyIDs.SI_FORMAT_XLS_CONSTCOLWIDTH, width, 10.0D, 288.0D);
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_CONSTCOLWIDTH, new Double(width), 0);
   }

   public int getBaseAreaType() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_BASEAREATYPE);
      return ((Integer)value).intValue();
   }

   public void setBaseAreaType(int type) {
      // Accepted types are 1 to 5, 7, 8 and 255. For example, 6 passes the first two tests but
      // fails the third and throws, 255 is accepted through the second test, and 0 or 9 throw
      // UndefinedValue without touching the bag.
      if(type >= 1 && (type <= 8 || type == 255) && type != 6) {
         this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_BASEAREATYPE, new Integer(type), 0);
      } else {
         throw new SDKRuntimeException.UndefinedValue(type, "IExcelFormat.SectionType");
      }
   }

   public short getBaseAreaGroupNum() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_BASEAREAGROUPNUM);
      // The value is stored as Integer, so it is narrowed to short on the way out; the setter
      // widens the short back to Integer when storing.
      return ((Integer)value).shortValue();
   }

   public void setBaseAreaGroupNum(short groupNum) {
      // checkPositive runs before the write, so a rejected group number leaves the stored value
      // unchanged.
      SDKRuntimeException.checkPositive(PropertyIDs.SI_FORMAT_XLS_BASEAREAGROUPNUM, groupNum);
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_BASEAREAGROUPNUM, new Integer(groupNum), 0);
   }

   public boolean isPageHeaderExported() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_EXPORT_PAGEHEADER);
      return ((Boolean)value).booleanValue();
   }

   public void setPageHeaderExported(boolean exported) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_EXPORT_PAGEHEADER, exported?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isPageHeaderSimplified() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_SIMPLIFY_PAGEHEADER);
      return ((Boolean)value).booleanValue();
   }

   public void setPageHeaderSimplified(boolean simplified) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_SIMPLIFY_PAGEHEADER, simplified?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isWorksheetFuncUsed() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_USE_WORKSHEETFUNC);
      return ((Boolean)value).booleanValue();
   }

   public void setWorksheetFuncUsed(boolean used) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_USE_WORKSHEETFUNC, used?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isImageExported() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_EXPORT_IMAGE);
      return ((Boolean)value).booleanValue();
   }

   public void setImageExported(boolean exported) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_EXPORT_IMAGE, exported?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isFormatUsed() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_USE_FORMAT);
      return ((Boolean)value).booleanValue();
   }

   public void setFormatUsed(boolean used) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_USE_FORMAT, used?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isColAlignmentMaintained() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_MAINTAIN_COLALIGNMENT);
      return ((Boolean)value).booleanValue();
   }

   public void setColAlignmentMaintained(boolean maintained) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_MAINTAIN_COLALIGNMENT, maintained?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isRelativeObjPositionMaintained() throws SDKException {
      Object value = this.getRequiredValue(PropertyIDs.SI_FORMAT_XLS_MAINTAIN_RELATIVE_OBJ_POSITION);
      return ((Boolean)value).booleanValue();
   }

   public void setRelativeObjPositionMaintained(boolean maintained) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_MAINTAIN_RELATIVE_OBJ_POSITION, maintained?Boolean.TRUE:Boolean.FALSE, 0);
   }

   public boolean isShowGroupOutlines() throws SDKException {
      Property item = this.bag.getItem(PropertyIDs.SI_FORMAT_XLS_SHOW_GROUP_OUTLINES);
      // Unlike the other getters, an absent property returns false instead of throwing.
      return item == null?false:((Boolean)item.getValue()).booleanValue();
   }

   public void setShowGroupOutlines(boolean show) {
      this.bag.addItem(PropertyIDs.SI_FORMAT_XLS_SHOW_GROUP_OUTLINES, show?Boolean.TRUE:Boolean.FALSE, 0);
   }
}
