/*
 * Wraps one report parameter's property bag. The constructor reads SI_PROMPT_TYPE once and builds
 * ParameterValueList views over the nested current-value and default-value bags, both typed by the
 * value type derived from that prompt type. Boolean settings are bits of SI_OPTIONS read through
 * hasOption, and a missing SI_OPTIONS makes them all false. getParameterField assembles a
 * ParameterField from the other getters. Most getters throw the unchecked PropertyNotFound for a
 * missing property, while the dynamic cascade prompt getters throw the checked SDKException.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.ParameterDefaultValueDisplayType;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldType;
import com.dranetor.sdk.occa.report.data.ParameterSortMethod;
import com.dranetor.sdk.occa.report.data.ParameterSortOrder;
import com.dranetor.sdk.plugin.desktop.common.IReportParameter;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterValue;
import com.dranetor.sdk.plugin.desktop.common.IReportParameterValues;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Locale;

class ReportParameter implements IReportParameter, ReportRefresher {
   // Bit flags stored in SI_OPTIONS.
   private static final int OPTION_ALLOW_NULL = 1;
   /**
    * Each flag is a distinct power of two, so several pack into one int; for example, 4 | 128 =
    * 132 means multiple values and range values are both set. The flag getters below pass the same
    * numbers as literals.
    */
   private static final int OPTION_DISALLOW_EDITING = 2;
   private static final int OPTION_MULTIPLE_VALUES = 4;
   private static final int OPTION_DISCRETE_VALUE = 8;
   private static final int OPTION_PART_OF_GROUP = 16;
   private static final int OPTION_EXCLUSIVE_GROUP = 32;
   private static final int OPTION_RANGE_LIMIT = 64;
   private static final int OPTION_RANGE_VALUE = 128;
   private static final int OPTION_DESCRIPTION_ONLY = 256;
   private static final int OPTION_SORT_BY_DESCRIPTION = 512;
   private static final int OPTION_NOT_IN_USE = 1024;
   private final IProperties properties;
   private final IReportParameterValues defaultValues;
   private final IReportParameterValues currentValues;
   /**
    * Cached at construction, so a later change to SI_PROMPT_TYPE in the bag does not change the
    * value type used here or by the value lists.
    */
   private final int promptType;

   /**
    * SI_PROMPT_TYPE, SI_CURRENT_VALUES and SI_DEFAULT_VALUES are read without null checks, so
    * construction fails if any is missing. It also fails with UnexpectedValue if the prompt type
    * is outside 0 to 7, because getValueType is called here.
    */
   ReportParameter(IProperties properties) {
      this.properties = properties;
      this.promptType = ((Integer)this.properties.getProperty(PropertyIDs.SI_PROMPT_TYPE).getValue()).intValue();
      int valueType = this.getValueType();
      IProperties currentBag = (IProperties)this.properties.getProperty(PropertyIDs.SI_CURRENT_VALUES).getValue();
      this.currentValues = new ParameterValueList(currentBag, valueType);
      IProperties defaultBag = (IProperties)this.properties.getProperty(PropertyIDs.SI_DEFAULT_VALUES).getValue();
      this.defaultValues = new ParameterValueList(defaultBag, valueType);
   }

   public IReportParameterValues getCurrentValues() {
      return this.currentValues;
   }

   public IReportParameterValues getDefaultValues() {
      return this.defaultValues;
   }

   public boolean isEditingDisallowed() {
      return this.hasOption(2);
   }

   public String getEditMask() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_EDIT_MASK);
      if(property == null) {
         throw new SDKRuntimeException.PropertyNotFound("SI_EDIT_MASK");
      } else {
         return (String)property.getValue();
      }
   }

   public boolean isExclusiveGroupEnabled() {
      return this.hasOption(32);
   }

   public boolean isMultipleValuesEnabled() {
      return this.hasOption(4);
   }

   public boolean isNullValueEnabled() {
      return this.hasOption(1);
   }

   public boolean isRangeLimitEnabled() {
      return this.hasOption(64);
   }

   public boolean isShowDescriptionOnlyEnabled() {
      return this.hasOption(256);
   }

   public boolean isSortBasedOnDescEnabled() {
      return this.hasOption(512);
   }

   public int getGroupNumber() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_NUM_GROUP);
      if(property != null) {
         Object value = property.getValue();
         return ((Integer)value).intValue();
      } else {
         throw new SDKRuntimeException.PropertyNotFound("SI_NUM_GROUP");
      }
   }

   public boolean isCurrentValueSet() {
      // A parameter counts as having current values as soon as its list holds one entry; the
      // default-value check below works the same way.
      return this.currentValues.size() > 0;
   }

   public boolean isDefaultValueSet() {
      return this.defaultValues.size() > 0;
   }

   public Object getMaximumValue() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_MAX);
      if(property != null) {
         return property.getValue();
      } else {
         throw new SDKRuntimeException.PropertyNotFound("SI_MAX");
      }
   }

   public Object getMinimumValue() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_MIN);
      if(property != null) {
         return property.getValue();
      } else {
         throw new SDKRuntimeException.PropertyNotFound("SI_MIN");
      }
   }

   public ParameterField getParameterField() {
      ParameterField field = new ParameterField();
      // Each list converts its entries with the mapped value type, so a prompt type of 5 yields
      // values of type 6 here.
      field.setCurrentValues(this.getCurrentValues().getValues(this.getValueType()));
      field.setDefaultValues(this.getDefaultValues().getValues(this.getValueType()));
      // Unlike maximum and minimum, the edit mask, name, prompt, subreport and prompt-on-demand
      // flag are all required, and a missing one makes the whole call throw.
      field.setEditMask(this.getEditMask());

      // Maximum and minimum are optional; a missing one is skipped.
      try {
         ParameterFieldDiscreteValue maximum = new ParameterFieldDiscreteValue();
         maximum.setValue(this.getMaximumValue());
         field.setMaximumValue(maximum);
      } catch (SDKRuntimeException ignored) {
         ;
      }

      try {
         ParameterFieldDiscreteValue minimum = new ParameterFieldDiscreteValue();
         minimum.setValue(this.getMinimumValue());
         field.setMinimumValue(minimum);
      } catch (SDKRuntimeException ignored) {
         ;
      }

      field.setName(this.getParameterName());
      field.setDescription(this.getPrompt());
      String reportName = this.getReportName();
      // getReportName already throws when SI_SUBREPORT is missing, so this check only skips a
      // stored null or empty name.
      if(reportName != null && reportName.length() > 0) {
         field.setReportName(reportName);
      }

      // Traced mapping: prompt type 6 gives value type 4 and so timeField, while prompt types 4
      // and 5 both give 6 and so stringField.
      switch(this.getValueType()) {
      case 0:
         field.setType(FieldValueType.numberField);
         break;
      case 1:
         field.setType(FieldValueType.currencyField);
         break;
      case 2:
         field.setType(FieldValueType.booleanField);
         break;
      case 3:
         field.setType(FieldValueType.dateField);
         break;
      case 4:
         field.setType(FieldValueType.timeField);
         break;
      case 5:
         field.setType(FieldValueType.dateTimeField);
         break;
      case 6:
         field.setType(FieldValueType.stringField);
         break;
      default:
         field.setType(FieldValueType.unknownField);
      }

      // Custom current values are allowed exactly when prompt-on-demand viewing is set.
      field.setAllowCustomCurrentValues(this.isPromptOnDemandViewing());
      field.setAllowMultiValue(this.isMultipleValuesEnabled());
      field.setAllowNullValue(this.isNullValueEnabled());
      if(this.isShowDescriptionOnlyEnabled()) {
         field.setDefaultValueDisplayType(ParameterDefaultValueDisplayType.displayDescriptionOnly);
      } else {
         field.setDefaultValueDisplayType(ParameterDefaultValueDisplayType.displayDescriptionAndValue);
      }

      if(this.isSortBasedOnDescEnabled()) {
         field.setDefaultValueSortMethod(ParameterSortMethod.basedOnDescription);
      } else {
         field.setDefaultValueSortMethod(ParameterSortMethod.basedOnValue);
      }

      // The sort order is numericalAscending for every parameter; only the sort method follows the
      // option bits.
      field.setDefaultValueSortOrder(ParameterSortOrder.numericalAscending);
      field.setParameterType(ParameterFieldType.reportParameter);
      return field;
   }

   public String getParameterName() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_NAME);
      if(property != null) {
         return (String)property.getValue();
      } else {
         throw new SDKRuntimeException.PropertyNotFound("SI_NAME");
      }
   }

   public boolean isPartOfGroup() {
      return this.hasOption(16);
   }

   public boolean isPromptOnDemandViewing() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING);
      if(property == null) {
         throw new SDKRuntimeException.PropertyNotFound("SI_PROMPT_USER_VIEWING");
      } else {
         return ((Boolean)property.getValue()).booleanValue();
      }
   }

   public void setPromptOnDemandViewing(boolean prompt) {
      this.properties.setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, prompt?Boolean.TRUE:Boolean.FALSE);
   }

   public String getPrompt() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_PROMPT);
      if(property != null) {
         return (String)property.getValue();
      } else {
         throw new SDKRuntimeException.PropertyNotFound("SI_PROMPT");
      }
   }

   public String getReportName() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_SUBREPORT);
      if(property == null) {
         throw new SDKRuntimeException.PropertyNotFound("SI_SUBREPORT");
      } else {
         return (String)property.getValue();
      }
   }

   public boolean isDiscreteValueSupported() {
      return this.hasOption(8);
   }

   public boolean isRangeValueSupported() {
      return this.hasOption(128);
   }

   public boolean isInUse() {
      // The 1024 bit has inverted meaning: when set, the parameter is reported as not in use, and
      // an absent SI_OPTIONS counts as in use.
      return !this.hasOption(1024);
   }

   public boolean isDynamicCascadePromptAvailable() {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_HAS_BINARY_DATA);
      // An absent flag means no cascade prompt is available instead of an error.
      return property == null?false:((Boolean)property.getValue()).booleanValue();
   }

   /**
    * This getter and the group ID getter throw the checked SDKException rather than the runtime
    * exception used elsewhere.
    */
   public byte[] getDynamicCascadePromptData() throws SDKException {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_BINARY_DATA);
      if(property == null) {
         throw new SDKException.PropertyNotFound("SI_BINARY_DATA");
      } else {
         return (byte[])property.getValue();
      }
   }

   public String getDynamicCascadePromptGroupID() throws SDKException {
      IProperty property = this.properties.getProperty(PropertyIDs.SI_GROUP_ID);
      if(property == null) {
         throw new SDKException.PropertyNotFound("SI_GROUP_ID");
      } else {
         return (String)property.getValue();
      }
   }

   /**
    * Only the first current value is rendered, and an empty string is returned when there are
    * none. For example, values 10 and 20 give "10, ...", and the same values under a "PASSWORD" or
    * "*" mask give "*, ...". getEditMask throws if SI_EDIT_MASK is missing, but only once a
    * current value exists.
    */
   public String getValueDisplayString(Locale locale) {
      String display = "";
      if(this.isCurrentValueSet()) {
         IReportParameterValue firstValue = (IReportParameterValue)this.currentValues.get(0);
         // The "Password" match ignores case, while "*" must match exactly.
         if(!this.getEditMask().equalsIgnoreCase("Password") && !this.getEditMask().equals("*")) {
            display = firstValue.makeDisplayString(locale);
         } else {
            // Masked parameters are shown as a single asterisk.
            StringBuffer buffer = new StringBuffer(firstValue.makeDisplayString(locale));
            buffer.replace(0, buffer.length(), "*");
            display = buffer.toString();
         }

         if(this.currentValues.size() > 1) {
            display = (new StringBuffer()).append(display).append(", ...").toString();
         }
      }

      return display;
   }

   // Maps the stored prompt type to the value type used by the parameter values.
   public int getValueType() {
      Object valueType;
      // Codes 0 to 3 keep their number, 4 and 5 both become 6, 6 becomes 4 and 7 becomes 5;
      // anything else throws UnexpectedValue.
      switch(this.promptType) {
      case 0:
         valueType = new Integer(0);
         break;
      case 1:
         valueType = new Integer(1);
         break;
      case 2:
         valueType = new Integer(2);
         break;
      case 3:
         valueType = new Integer(3);
         break;
      case 4:
      case 5:
         valueType = new Integer(6);
         break;
      case 6:
         valueType = new Integer(4);
         break;
      case 7:
         valueType = new Integer(5);
         break;
      default:
         throw new SDKRuntimeException.UnexpectedValue("SI_PROMPT_TYPE", this.promptType);
      }

      return ((Integer)valueType).intValue();
   }

   private boolean hasOption(int flag) {
      // Tests the masked bit of the stored int; for example, options 132 with flag 4 gives 4,
      // which is nonzero and so true.
      return this.properties.getProperty(PropertyIDs.SI_OPTIONS) == null?false:(((Integer)this.properties.getProperty(PropertyIDs.SI_OPTIONS).getValue()).intValue() & flag) != 0;
   }

   /**
    * Performs a read-modify-write of SI_OPTIONS that starts from 0 when the property is absent.
    * For example, stored 5 with flag 4 disabled gives 5 & ~4 = 1, and flag 64 enabled on an absent
    * property stores 64.
    */
   private void setOption(int flag, boolean enabled) {
      IProperty property;
      int options;
      if((property = this.properties.getProperty(PropertyIDs.SI_OPTIONS)) == null) {
         options = 0;
      } else {
         options = ((Integer)property.getValue()).intValue();
      }

      if(enabled) {
         this.properties.setProperty(PropertyIDs.SI_OPTIONS, new Integer(options | flag));
      } else {
         this.properties.setProperty(PropertyIDs.SI_OPTIONS, new Integer(options & ~flag));
      }

   }

   /**
    * Acts on the target bag rather than this object. Unless option 4 is enabled, the target's
    * local current and default values are removed. SI_PROMPT_USER_VIEWING is removed from the
    * target in every case.
    */
   public void refresh(IProperties target, IReportRefreshOptions options) throws SDKException {
      PropertyBag targetBag = (PropertyBag)target;
      if(!options.isOptionEnabled(4)) {
         targetBag.removeLocal(PropertyIDs.SI_CURRENT_VALUES);
         targetBag.removeLocal(PropertyIDs.SI_DEFAULT_VALUES);
      }

      targetBag.removeLocal(PropertyIDs.SI_PROMPT_USER_VIEWING);
   }

   /**
    * Names the prompt type codes that getValueType switches on; STRING and TEXT share one value
    * type.
    */
   private interface PromptTypes {
      int NUMBER = 0;
      int CURRENCY = 1;
      int BOOLEAN = 2;
      int DATE = 3;
      int STRING = 4;
      int TEXT = 5;
      int TIME = 6;
      int DATE_TIME = 7;
   }
}
