/*
 * Gives typed read/write access to a report's scheduling settings. Most of these live in the
 * processing info bag of a wrapped info object, and a few live in that object's own properties.
 * The processing info is looked up again on every access, and the only helper kept is the viewing
 * server group one built in the constructor. Most members call checkWritable first, so on an
 * instance built read-only they throw InvalidOperation, even for plain reads. Scalar settings are
 * read and written directly, while nested areas such as logons, parameters, formats, printer
 * options, alerts and hyperlinks come back as wrapper objects over their sub-bags.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.plugin.desktop.common.IReportFormatOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportPrinterOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtensions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingInfo;
import com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.ISDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;

/**
 * Class that deals with Processing Info for Report documents.
 */
public class ReportProcessingInfo implements IReportProcessingInfo {

    /**
     * Source of both the processing info bag and the info object's own properties; it is only
     * assigned in the constructor.
     */
    private IInfoObject infoObject;

    /**
     * Fixed at construction; when false, checkWritable makes every accessor that calls it throw,
     * getters included.
     */
    private boolean writable;
    /**
     * Built over the info object's own properties rather than the processing info; the four
     * viewing server group methods delegate to it, and this class adds no writable check to them.
     */
    private IViewingServerGroupInfo viewingServerGroupInfo; // helper

    public ReportProcessingInfo(IInfoObject infoObject, boolean writable) {
        this.writable = writable;
        this.infoObject = infoObject;

        // Created eagerly, so a null infoObject fails here with NullPointerException rather than
        // on first use.
        viewingServerGroupInfo = new ViewingServerGroupProperties(this.infoObject.properties());
    }


    /**
     * The InvalidOperation it throws is unchecked, since it is also thrown from setters that
     * declare no exceptions.
     */
    private void checkWritable() {
        if (!writable) {
            throw new SDKRuntimeException.InvalidOperation();
        }
    }

    // IReportProcessingInfo
    public boolean isLogonNeeded() throws SDKException {
        checkWritable();
        // A missing SI_DBNEEDLOGON surfaces as PropertyNotFound from getProperty, and a value that
        // is not a Boolean fails the cast with ClassCastException.
        Boolean b = (Boolean) getProperty(getProcessingInfo().properties(), PropertyIDs.SI_DBNEEDLOGON);
        return b.booleanValue();
    }

    public void setLogonNeeded(boolean val) {
        checkWritable();
        // Stores the boxed constants, which isLogonNeeded reads back through its Boolean cast.
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_DBNEEDLOGON, (val) ? (Boolean.TRUE) : (Boolean.FALSE));
    }

    /**
     * Gets list of IReportLogonInfo.
     *
     * @return list of Report Logons
     * @throws SDKException if SI_LOGON_INFO is missing
     */
    public ISDKList getReportLogons()
            throws SDKException {
        checkWritable();
        // Unlike the format and printer getters, a missing logon area is not created here; it
        // raises PropertyNotFound named by the id's text form.
        Property props = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_LOGON_INFO);
        if (props == null) {
            throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(PropertyIDs.SI_LOGON_INFO)));
        }
        return new ReportLogonList(props.getPropertyBag());
    }

    public String getRecordFormula()
            throws SDKException {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        // Goes through getProperty, so a formula that was never set raises PropertyNotFound
        // instead of returning null.
        return (java.lang.String) getProperty(props, PropertyIDs.SI_RECORD_FORMULA);
    }

    public void setRecordFormula(String val) {
        checkWritable();
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_RECORD_FORMULA, val);
    }

    public String getGroupFormula()
            throws SDKException {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        return (String) getProperty(props, PropertyIDs.SI_GROUP_FORMULA);
    }

    public void setGroupFormula(String val) {
        checkWritable();
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_GROUP_FORMULA, val);
    }

    public IReportFormatOptions getReportFormatOptions() {
        checkWritable();
        IProperties infoProp = getProcessingInfo().properties();
        // The format area is created on demand with a null value and a fixed flag value, so this
        // getter can add to the bag even when the caller only reads options.
        Property formats = (Property) infoProp.getProperty(PropertyIDs.SI_FORMAT_INFO);
        if (formats == null) {
            formats = (Property) infoProp.add(PropertyIDs.SI_FORMAT_INFO, null, 134217728);
        }
        // Each call also sets a fixed program id string on the info object's own properties, not
        // on the processing info.
        infoObject.properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.Report");

        // the scheduling info comes from the info object, not from the processing info
        return new ReportFormatOptions(formats.getPropertyBag(), (PropertyBag) infoObject.getSchedulingInfo());
    }

    public IReportPrinterOptions getReportPrinterOptions() {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        // Uses the same create-on-demand pattern as the format options, but does not touch the
        // program id.
        Property printer = (Property) props.getProperty(PropertyIDs.SI_PRINTER_INFO);
        if (printer == null) {
            printer = (Property) props.add(PropertyIDs.SI_PRINTER_INFO, null, 134217728);
        }
        return new ReportPrinterOptions(printer.getPropertyBag());
    }

    /**
     * Resolved on every call rather than stored, so this class holds no copy of the processing
     * info of its own.
     */
    private IProcessingInfo getProcessingInfo() {
        return infoObject.getProcessingInfo();
    }

    public IReportProcessingExtensions getProcessingSecurityExtensions() {
        checkWritable();
        PropertyBag infoObjBag = (PropertyBag) getProcessingInfo().properties();
        // Looked up with getItem on the raw bag; if it is absent, an empty array property is added
        // so the returned wrapper always has a bag to work on.
        Property securityExtensions = (Property) infoObjBag.getItem(PropertyIDs.SI_PROCESSING_EXTENSIONS);
        if (securityExtensions == null) {
            securityExtensions = infoObjBag.addArray(PropertyIDs.SI_PROCESSING_EXTENSIONS);
        }

        return new ProcessingExtensions(securityExtensions.getPropertyBag(),
                false);
    }

    /**
     * @return a List of IReportParameter objects
     */
    public List getReportParameters()
            throws SDKException {
        checkWritable();

        IProperties props = getProcessingInfo().properties();

        // SI_PROMPTS must already exist. Its value is cast to IProperties and wrapped as a
        // ReportParameterList, which counts items by SI_NUM_PROMPTS and indexes them from
        // SI_PROMPT0.
        IProperty prop = props.getProperty(PropertyIDs.SI_PROMPTS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PROMPTS);
        }
        return new ReportParameterList((IProperties) prop.getValue());
    }

    /**
     * This method simply queries the processing info property bag.
     *
     * @return true if the Dynamic Cascading Prompt is initialized on this report
     */
    public boolean hasDynamicCascadePrompt() {
        checkWritable();

        IProperties props = getProcessingInfo().properties();

        // A missing flag means no dynamic cascading prompt, so this returns false rather than
        // throwing; a present value must be a Boolean.
        IProperty prop = props.getProperty(PropertyIDs.SI_HAS_DCP);
        if (prop == null) {
            return false;
        }
        return ((Boolean) prop.getValue()).booleanValue();
    }

    /**
     * @return a List of IReportParameter objects
     */
    public List getPromptGroupMembers(String groupName)
            throws SDKException {
        checkWritable();

        IProperties props = getProcessingInfo().properties();

        IProperty prop = props.getProperty(PropertyIDs.SI_PROMPTS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PROMPTS);
        }

        // Reads the same SI_PROMPTS bag as getReportParameters, but hands it, together with
        // groupName, to PromptGroupParameters.
        return new PromptGroupParameters((IProperties) prop.getValue(), groupName);
    }

    // end IReportProcessingInfo

    private Object getProperty(IProperties props, Integer id)
            throws SDKException {
        // Shared lookup that turns a missing id into PropertyNotFound carrying the Integer id;
        // otherwise it returns the raw value for the caller to cast.
        IProperty item = props.getProperty(id);
        if (item == null) {
            throw new SDKException.PropertyNotFound(id);
        }
        return item.getValue();
    }

    /*
     * @see IReportProcessingInfo#getReportAlerts()
     */
    public ISDKList getReportAlerts()
            throws SDKException {
        checkWritable();
        // A missing alert area raises PropertyNotFound, and nothing is created.
        Property props = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_ALERT_INFO);
        if (props == null) {
            throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(PropertyIDs.SI_ALERT_INFO)));
        }
        return new ReportAlertList(props.getPropertyBag());
    }

    /**
     * @see IReportProcessingInfo#getReportHyperlinks()
     */
    public List getReportHyperlinks()
            throws SDKException {
        checkWritable();
        Property props = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_HYPERLINK_INFO);
        if (props == null) {
            throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(PropertyIDs.SI_HYPERLINK_INFO)));
        }
        // Hyperlinks come back as a generic SDKObjectList over the sub-bag rather than a dedicated
        // list type.
        return new SDKObjectList(props.getPropertyBag());
    }

    /*
     *  The repository setting is stored in the info object's own properties.
     */
    public boolean isRepositoryEnabled() {
        checkWritable();
        // Read from the info object's own properties, not the processing info; an absent setting
        // reads as false.
        Property props = (Property) infoObject.properties().getProperty(PropertyIDs.SI_TURNONREPOSITORY);
        if (props == null) {
            return false;
        }
        return props.getBoolean();
    }

    public void setRepositoryEnabled(boolean turnOnRepository) {
        checkWritable();
        // Writes to the same info-object bag that isRepositoryEnabled reads.
        infoObject.properties().setProperty(PropertyIDs.SI_TURNONREPOSITORY, turnOnRepository);
    }

    // only checks that the processing info is writable
    public void queryRepositoryOptions() throws SDKException {
        // Does nothing beyond the writable check, so on a writable instance it returns at once.
        checkWritable();
    }

    public int getViewingServerGroupChoice() throws SDKException {
        // Pure delegation with no writable check in this class.
        return viewingServerGroupInfo.getViewingServerGroupChoice();
    }

    public void setViewingServerGroupChoice(int viewingServerGroupChoice) {
        viewingServerGroupInfo.setViewingServerGroupChoice(viewingServerGroupChoice);
    }

    public int getViewingServerGroup() throws SDKException {
        return viewingServerGroupInfo.getViewingServerGroup();
    }

    public void setViewingServerGroup(int viewingServerGroup) {
        viewingServerGroupInfo.setViewingServerGroup(viewingServerGroup);
    }

    public boolean isViewingUseReportSharingSettings()
            throws SDKException {
        checkWritable();

        // An absent sharing-settings flag reads as false, whereas the sharing flag, the interval
        // and the hit-DB flag below throw PropertyNotFound when absent.
        Property prop = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS);
        if (prop == null) {
            return false;
        } else {
            return prop.getBoolean();
        }
    }

    public void setViewingUseReportSharingSettings(boolean viewingUseReportSharingSettings) {
        checkWritable();

        getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_SETTINGS, viewingUseReportSharingSettings);
    }

    public boolean isViewingShareReport()
            throws SDKException {
        checkWritable();

        Property prop = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARING);
        } else {
            return prop.getBoolean();
        }
    }

    public void setViewingShareReport(boolean viewingShareReport) {
        checkWritable();

        getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARING, viewingShareReport);
    }

    public int getViewingShareInterval()
            throws SDKException {
        checkWritable();

        Property prop = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARE_INTERVAL);
        } else {
            return prop.getInt();
        }
    }

    public void setViewingShareInterval(int viewingShareInterval) {
        checkWritable();

        // No range check is made here, so zero or negative intervals are stored as given.
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_INTERVAL, viewingShareInterval);
    }

    public boolean isViewingShareHitDBOnRefresh()
            throws SDKException {
        checkWritable();

        Property prop = (Property) getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_RFSH_HITS_DB);
        } else {
            return prop.getBoolean();
        }

    }

    public void setViewingShareHitDBOnRefresh(boolean viewingShareHitDBOnRefresh) {
        checkWritable();

        // Stored in the processing info next to the other sharing settings above.
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_RFSH_HITS_DB, viewingShareHitDBOnRefresh);
    }
}// end class ReportProcessingInfo
