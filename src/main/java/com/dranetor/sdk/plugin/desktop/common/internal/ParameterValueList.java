/*
 * Presents a parameter's value bag as a list of value wrappers, with the count held in
 * SI_NUM_VALUES and entries starting at SI_VALUE0. The add methods create a nested entry, fill in
 * its defaults and then hand it to the collection. createCollectionObject chooses the wrapper
 * class from the properties each entry holds. The same valueType is passed to every wrapper, and
 * getValues converts them in list order.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterRangeValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterSingleValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterValues;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ParameterValueList extends AbstractSDKList implements IReportParameterValues, ReportRefresher {
   private final IProperties properties;
   private final int valueType;

   /**
    * The same object serves as the list's backing bag and as the source copied by refresh.
    */
   ParameterValueList(IProperties iProperties, int valueType) {
      super((PropertyBag)iProperties, PropertyIDs.SI_NUM_VALUES, null, false, PropertyIDs.SI_VALUE0, false);
      this.properties = iProperties;
      this.valueType = valueType;
   }

   /**
    * Both add methods are synchronized on the list, so creating an entry and wrapping it cannot
    * interleave with another add on the same list.
    */
   public synchronized IReportParameterSingleValue addSingleValue() {
      // The new entry is added with a null name, and its value is a nested property bag that
      // receives the defaults.
      Object value = super.m_bag.add(null, 134217728).getValue();
      ReportParameterValue.setDefaults((IProperties)value);
      return (IReportParameterSingleValue)this.addNewObjectToCollection();
   }

   public synchronized IReportParameterRangeValue addRangeValue() {
      IProperties value = (IProperties)super.m_bag.add(null, 134217728).getValue();
      // initializeProperties must run first, because the next two lines read SI_MAX and SI_MIN and use them
      // without a null check.
      ParameterRangeValue.initializeProperties(value);
      ReportParameterValue.setDefaults((IProperties)value.getProperty(PropertyIDs.SI_MAX).getValue());
      ReportParameterValue.setDefaults((IProperties)value.getProperty(PropertyIDs.SI_MIN).getValue());
      return (IReportParameterRangeValue)this.addNewObjectToCollection();
   }

   public Values getValues(int type) {
      Values values = new Values();

      // Values keep list order, and an empty list yields an empty Values; each entry is converted
      // with the caller's type, not the stored valueType.
      for(int index = 0; index < this.size(); ++index) {
         IReportParameterValue parameterValue = (IReportParameterValue)this.get(index);
         values.add(parameterValue.getParameterFieldValue(type));
      }

      return values;
   }

   // Entries with data but no minimum are single values; entries with a minimum are ranges.
   protected Object createCollectionObject(int index) {
      Object result = null;
      IProperties entry = (IProperties)super.m_bag.get(index);
      // Traced cases: SI_DATA present and SI_MIN absent gives a single value; SI_MIN present, with
      // or without SI_DATA, gives a range; neither property present reaches the inner check and
      // throws Unexpected.
      if(entry.getProperty(PropertyIDs.SI_DATA) == null || entry.getProperty(PropertyIDs.SI_MIN) != null) {
         if(entry.getProperty(PropertyIDs.SI_MIN) == null) {
            throw new SDKRuntimeException.Unexpected();
         }

         result = new ParameterRangeValue(entry, this.valueType, false);
      } else {
         result = new ReportParameterValue(entry, this.valueType, false);
      }

      return result;
   }

   /**
    * Copies every property of this list's bag into the target with putAll; the options argument
    * plays no part.
    */
   public void refresh(IProperties target, IReportRefreshOptions options) throws SDKException {
      ((PropertyBag)target).putAll((PropertyBag)this.properties);
   }
}
