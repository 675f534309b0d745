/*
 * Holds one report parameter value as string properties in an IProperties set, along with a
 * description, a show-description-only flag and a null flag. The null flag is a bit inside
 * SI_OPTIONS. The value type fixed at construction drives two things: how setValue checks incoming
 * strings, and how makeDisplayString formats numbers and currency. Reads of optional properties
 * fall back to empty, false or zero when a property is missing. getValue instead throws when
 * SI_DATA is absent, so setDefaults or setValue must have written SI_DATA first.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.locale.DateParser;
import com.dranetor.celib.locale.LocaleHelper;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterSingleValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterValue;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implements parameter value interface, reading and writing the value through the
 * properties of the parameter.
 */
class ReportParameterValue implements IReportParameterSingleValue, IReportParameterValue {
   /**
    * Type code taken from the constructor: 0 number, 1 currency, 2 boolean, 3 date, 4 time, 5 date
    * and time. Any other code skips validation and formatting.
    */
   private final int valueType;

   /**
    * One shared boxed zero, written as the starting SI_OPTIONS so that every option bit, the null
    * flag included, begins cleared.
    */
   private final static Integer zeroOptions = new Integer(0);

   /**
    * Bit in SI_OPTIONS that marks the value as null; it is read and written only through hasOption
    * and setOption.
    */
   private final static int NULL_FLAG = 0x1;

   private IProperties properties; // properties for this parameter

   ReportParameterValue(IProperties p, int vt, boolean setDefaults) {
      valueType = vt;
      properties = p;

      // When setDefaults is false, the constructor writes nothing and relies on properties that
      // are already present, for example those of an existing parameter.
      if(setDefaults) {
         setDefaults(p);
      }
   }

   /**
    * Writes an empty value and description, options of zero and show-description-only off. After
    * this, getValue returns "" rather than throwing.
    */
   public static void setDefaults(IProperties p) {
      p.setProperty(PropertyIDs.SI_OPTIONS, zeroOptions);
      p.setProperty(PropertyIDs.SI_DATA, "");
      p.setProperty(PropertyIDs.SI_DESCRIPTION, "");
      p.setProperty(PropertyIDs.SI_SHOWDESCONLY, Boolean.FALSE);
   }

   public String getDescription() {
      IProperty prop = properties.getProperty(PropertyIDs.SI_DESCRIPTION);
      if(prop != null) {
         // A missing property and a null value both yield "", so callers can test length() without
         // a null check.
         return (null == prop.getValue()) ? "" : prop.getValue().toString();
      } else
         return "";
   }

   public ParameterFieldValue getParameterFieldValue(int type) {
      ParameterFieldDiscreteValue value = new ParameterFieldDiscreteValue();
      value.setDescription(this.getDescription());
      try {
         // The stored string is parsed into a typed object for the requested type, not for
         // valueType. The result goes into a new discrete value together with the current
         // description.
         value.setValue(TypedObjectFactory.parseValue(this.getValue(), type));

      } catch (SDKException e) {
         // Parse failures are rethrown unchecked, because this method declares no checked
         // exceptions.
         throw new SDKRuntimeException.UnexpectedValue(e.getMessage(), type);
      }
      return value;
   }

   public void setDescription(String desc) {
      properties.setProperty(PropertyIDs.SI_DESCRIPTION, desc);
   }

   public boolean isShowDescriptionOnly() {
      IProperty prop = properties.getProperty(PropertyIDs.SI_SHOWDESCONLY);
      // A missing flag reads as false, so the value is shown by default.
      return (prop == null) ? false : ((Boolean)prop.getValue()).booleanValue();
   }

   public void setShowDescriptionOnly(boolean toDescription) {
      properties.setProperty(PropertyIDs.SI_SHOWDESCONLY,
            toDescription ? Boolean.TRUE : Boolean.FALSE);
   }

   public String getValue() {
      IProperty prop = properties.getProperty(PropertyIDs.SI_DATA);
      if(prop != null) {
         // Values are stored only as strings, both by setValue and by setDefaults, so the cast
         // matches what this class writes.
         return (String)(prop.getValue());
      } else
         throw new SDKRuntimeException.PropertyNotFound("SI_DATA");
   }

   public boolean isNull() {
      return hasOption(NULL_FLAG);
   }

   public void setNull(boolean isNull) {
      setOption(NULL_FLAG, isNull);
   }

   public void setValue(String value) {
      // we need to verify the string
      boolean invalid = false;
      // The string is validated only; it is stored unchanged after the switch, not converted.
      switch (valueType) {
      case 0: // number
      case 1: // currency
         try {
            // Types 0 and 1 accept anything Double.parseDouble accepts, such as "12.5" or "1e3". A
            // string like "abc" sets invalid.
            Double.parseDouble(value);
         } catch (NumberFormatException e) {
            invalid = true;
         }
         break;
      case 2: // boolean
         // Only "true" and "false" pass, in any letter case; "yes" or "1" is rejected.
         if(!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
            invalid = true;
         }
         break;
      case 3: // date
         // Dates are parsed in the JVM's default time zone; a null result from the parser is the
         // only failure signal checked here.
         if(DateParser.parseDate(value, TimeZone.getDefault()) == null) {
            invalid = true;
         }
         break;
      case 4: // time
         if(DateParser.parseTime(value, TimeZone.getDefault()) == null) {
            invalid = true;
         }
         break;
      case 5: // date and time
         if(DateParser.parseDateTime(value, TimeZone.getDefault()) == null) {
            invalid = true;
         }
         break;
      }
      // Rejection happens before the write, so an invalid string leaves the previous SI_DATA in
      // place.
      if(invalid) {
         throw new IllegalArgumentException("Invalid argument type");
      }
      properties.setProperty(PropertyIDs.SI_DATA, value);
   }

   public String makeDisplayString(Locale locale) {
      String displayString = "";
      // The null flag takes priority over both the description and the value.
      if(isNull())
         displayString = "null";
      else {
         // With this flag set, only the description is shown, with no value and no separator.
         if(isShowDescriptionOnly())
            displayString = getDescription();
         else {
            displayString = getValue();
            // The empty check matters because Double.parseDouble("") throws. An empty value is
            // shown as empty, not formatted. Both branches force at least two fraction digits in
            // the locale from LocaleHelper.
            if(valueType == 1 && displayString.length() != 0) {
               double amount = Double.parseDouble(displayString);
               DecimalFormat formatter = (DecimalFormat)java.text.NumberFormat
                     .getCurrencyInstance(LocaleHelper.getFormatLocale(locale));
               formatter.setMinimumFractionDigits(2);
               displayString = formatter.format(amount);
            } else if(valueType == 0
                  && displayString.length() != 0) {
               // For example, with a format locale that groups by comma, the stored number
               // "1234.5" becomes "1,234.50".
               double amount = Double.parseDouble(displayString);
               java.text.NumberFormat formatter = java.text.NumberFormat
                     .getNumberInstance(LocaleHelper.getFormatLocale(locale));
               formatter.setMinimumFractionDigits(2);
               displayString = formatter.format(amount);
            }
            // A non-empty description is appended after " - ". Continuing the number example with
            // description "Total", the result is "1,234.50 - Total".
            if(getDescription().length() != 0) {
               displayString += " - " + getDescription();
            }
         }
      }
      return (displayString);
   }

   /**
    * Utility function for checking if an option flag is enabled in the SI_OPTIONS
    * property
    *
    * @param option The option flag to check
    */
   private boolean hasOption(int option) {
      // A missing SI_OPTIONS means no bits are set, so every flag reads as false.
      if(properties.getProperty(PropertyIDs.SI_OPTIONS) == null) {
         return false;
      } else {
         int optionValue = ((Integer)properties.getProperty(PropertyIDs.SI_OPTIONS)
               .getValue()).intValue();
         // Bitwise test. For example, options 5 (binary 101) with flag 1 gives 1, so the flag is
         // set; options 4 gives 0.
         return (optionValue & option) != 0;
      }
   }

   /**
    * Utility function for setting/unsetting an option flag in the SI_OPTIONS property.
    *
    * @param option The option flag to set
    * @param set Use <code>true</code> to set the option; use <code>false</code> to
    * unset.
    */
   private void setOption(int option, boolean set) {
      int options;
      IProperty optionsProperty = properties.getProperty(PropertyIDs.SI_OPTIONS);
      // A missing SI_OPTIONS is treated as 0, so the first call creates the property holding only
      // this flag's bit.
      if(optionsProperty == null)
         options = 0;
      else {
         options = ((Integer)optionsProperty.getValue()).intValue();
      }
      // Other bits are preserved. Setting flag 1 on options 4 stores 5, and clearing flag 1 from 5
      // stores 4.
      if(set)
         properties.setProperty(PropertyIDs.SI_OPTIONS, new Integer(options | option));
      else
         properties.setProperty(PropertyIDs.SI_OPTIONS, new Integer(options & (~option)));
   }
}
