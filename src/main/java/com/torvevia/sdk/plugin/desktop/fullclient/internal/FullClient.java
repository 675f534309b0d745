/*
 * Keeps a schedulable document object's state in two property bags: the object's own properties()
 * and the processing bag from getProcessingInfo().properties(). Most accessor pairs share one
 * pattern: the getter looks up a property ID and throws SDKException.PropertyNotFound when it is
 * absent, and the setter adds the property when absent and overwrites it otherwise. initialize
 * seeds defaults and the universe and data-provider entries before the accessors are used. Nested
 * containers (prompts, format options, printer options, data providers) are created on first
 * request and handed to wrapper objects built over their nested bags.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClient;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProviders;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientFormatOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrinterOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompts;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;
import java.util.Set;

public class FullClient extends AbstractSchedulableObject implements IFullClient
{
    /**
     * Obtained once in the static block at the end of the class, under the class's fully qualified
     * name.
     */
    private static final TraceLogger logger;
    /**
     * Cached set for getUniverses; null until the first call, after which that same instance is
     * returned.
     */
    private Set universes;
    private IFiles files;
    
    /**
     * Initializes the base object, then sets the three precache flags, refresh and
     * prompt-on-demand viewing to false in the processing bag and adds the universe and
     * data-provider entries.
     */
    public void initialize(final ISecuritySession securitySession, final IInfoObjects infoObjects, final ObjectID_Ex objectId, final short cuid) throws SDKException {
        super.initialize(securitySession, infoObjects, objectId, cuid);
        final IProperties schedulableObjectParams = this.getProcessingInfo().properties();
        schedulableObjectParams.setProperty(PropertyIDs.SI_PRECACHE_HTML, Boolean.FALSE);
        schedulableObjectParams.setProperty(PropertyIDs.SI_PRECACHE_PDF, Boolean.FALSE);
        schedulableObjectParams.setProperty(PropertyIDs.SI_PRECACHE_XLS, Boolean.FALSE);
        schedulableObjectParams.setProperty(PropertyIDs.SI_REFRESH, Boolean.FALSE);
        // SI_UNIVERSE goes into the object bag, not the processing bag, because that is the bag
        // getUniverses hands to AbstractAssociates.
        this.properties().add(PropertyIDs.SI_UNIVERSE, null, 167772160);
        // Added with a null value; getFullClientDataProviders still checks for absence and falls
        // back to addArray if this entry is missing.
        this.getProcessingInfo().properties().add(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS, null, 167772160);
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, Boolean.FALSE);
    }
    
    /**
     * Built lazily over SI_UNIVERSE in the object bag, with isNew() as the last argument. Repeated
     * calls return the cached set, so edits made through it accumulate on one instance.
     */
    public Set getUniverses() throws SDKException {
        if (this.universes == null) {
            this.universes = new AbstractAssociates();
            ((AbstractAssociates)this.universes).initialize(PropertyIDs.SI_UNIVERSE, this.properties(), false, this.isNew());
        }
        return this.universes;
    }
    
    /**
     * Reads the processing bag and throws instead of defaulting when the flag is missing. The cast
     * unboxes the stored value: a present property holding null raises NullPointerException, and a
     * non-Boolean value raises ClassCastException. The other boolean and int getters that cast
     * getValue() behave the same way.
     */
    public boolean isPreCacheHTMLEnabled() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_HTML);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_HTML);
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * There is no add-if-absent branch here. The normal path is an overwrite because initialize
     * sets this flag.
     */
    public void setPreCacheHTMLEnabled(final boolean preCacheHTML) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_HTML, new Boolean(preCacheHTML));
    }
    
    /**
     * Same lookup and failure rules as the HTML flag, for the PDF flag.
     */
    public boolean isPreCachePDFEnabled() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_PDF);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_PDF);
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * Same direct setProperty write as the HTML setter, with no add branch.
     */
    public void setPreCachePDFEnabled(final boolean preCachePDF) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_PDF, new Boolean(preCachePDF));
    }
    
    /**
     * Same lookup and failure rules as the HTML flag, for the XLS flag.
     */
    public boolean isPreCacheXLSEnabled() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_XLS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_XLS);
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * Direct overwrite of the XLS flag set by initialize.
     */
    public void setPreCacheXLSEnabled(final boolean preCacheXLS) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_XLS, new Boolean(preCacheXLS));
    }
    
    /**
     * Only delegates to the superclass, so the result and its failures are those of the inherited
     * method.
     */
    public Set getCorporateCategories() throws SDKException {
        return super.getCorporateCategories();
    }
    
    /**
     * Delegates to the superclass, like the corporate categories getter.
     */
    public Set getPersonalCategories() throws SDKException {
        return super.getPersonalCategories();
    }
    
    /**
     * initialize sets this flag to false, so absence only occurs if the entry is later removed.
     * The exception is then built from the property name string.
     */
    public boolean isPromptOnDemandViewing() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING);
        if (prop == null) {
            throw new SDKException.PropertyNotFound("SI_PROMPT_USER_VIEWING");
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * Add-if-absent, else overwrite. For example, if the entry is missing,
     * setPromptOnDemandViewing(true) adds it as true; a later call with false finds it and
     * replaces the value through setProperty.
     */
    public void setPromptOnDemandViewing(final boolean promptOnDemandViewing) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_PROMPT_USER_VIEWING, new Boolean(promptOnDemandViewing), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, promptOnDemandViewing);
        }
    }
    
    /**
     * Unlike the throwing getters, a missing SI_HAS_PROMPTS is not an error. The method adds it to
     * the processing bag as false and returns false, so this read can change the object. Later
     * calls find the property and return its stored value.
     */
    public boolean hasPrompts() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_HAS_PROMPTS);
        if (prop == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_HAS_PROMPTS, new Boolean(false), 65536);
            return false;
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * Each call returns a new FullClientPrompts over the nested bag of SI_FULLCLIENT_PROMPTS. An
     * empty array property is created first if none exists.
     */
    public IFullClientPrompts getPrompts() throws SDKException {
        final IProperties processingProperties = this.getProcessingInfo().properties();
        Property prop = (Property)processingProperties.getProperty(PropertyIDs.SI_FULLCLIENT_PROMPTS);
        if (prop == null) {
            // addArray is reached through a PropertyBag cast, so the processing bag must be a
            // PropertyBag at runtime or a ClassCastException is thrown.
            prop = ((PropertyBag)processingProperties).addArray(PropertyIDs.SI_FULLCLIENT_PROMPTS);
        }
        return new FullClientPrompts(prop.getPropertyBag());
    }
    
    /**
     * Creates SI_FORMAT_INFO on demand. Every call also writes a fixed program ID string into
     * SI_PROGID_MACHINE of the object bag, so merely asking for format options changes the object.
     */
    public IFullClientFormatOptions getFullClientFormatOptions() {
        final IProperties processingProperties = this.getProcessingInfo().properties();
        Property f_prop = (Property)processingProperties.getProperty(PropertyIDs.SI_FORMAT_INFO);
        if (f_prop == null) {
            f_prop = (Property)processingProperties.add(PropertyIDs.SI_FORMAT_INFO, null, 134217728);
        }
        this.properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.FullClient");
        // The wrapper receives two bags: the format bag and the scheduling info. The scheduling
        // info is cast to PropertyBag, which succeeds only if the runtime object is one.
        return new FullClientFormatOptions(f_prop.getPropertyBag(), (PropertyBag)(Object)this.getSchedulingInfo());
    }
    
    /**
     * DOC_TYPE lives in the object bag. The not-found message uses the readable name from
     * toPropertyName rather than the numeric ID.
     */
    public int getDocType() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.DOC_TYPE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.DOC_TYPE));
        }
        return (int)prop.getValue();
    }
    
    /**
     * For example, a first setDocType(3) adds DOC_TYPE as 3. A second setDocType(5) finds the
     * entry and overwrites it through the int setProperty overload.
     */
    public void setDocType(final int docType) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.DOC_TYPE) == null) {
            this.properties().add(FullClientPropertyIds.DOC_TYPE, new Integer(docType), 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.DOC_TYPE, docType);
        }
    }
    
    /**
     * SIZE is kept in the processing bag, unlike the document metadata around it, so looking for
     * it in properties() would miss it.
     */
    public int getSize() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.SIZE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.SIZE));
        }
        return (int)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the processing bag, matching where getSize reads.
     */
    public void setSize(final int size) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.SIZE) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.SIZE, new Integer(size), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.SIZE, size);
        }
    }
    
    /**
     * The value is cast to String rather than unboxed, so a present property holding null comes
     * back as null instead of throwing.
     */
    public String getComments() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.COMMENTS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.COMMENTS));
        }
        return (String)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the object bag. The owner, author and subject setters below follow the
     * same steps.
     */
    public void setComments(final String comments) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.COMMENTS) == null) {
            this.properties().add(FullClientPropertyIds.COMMENTS, comments, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.COMMENTS, comments);
        }
    }
    
    /**
     * Object-bag string lookup with the same rules as getComments.
     */
    public String getOwner() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.OWNER);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.OWNER));
        }
        return (String)prop.getValue();
    }
    
    /**
     * Same add-or-overwrite steps as setComments, for OWNER.
     */
    public void setOwner(final String owner) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.OWNER) == null) {
            this.properties().add(FullClientPropertyIds.OWNER, owner, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.OWNER, owner);
        }
    }
    
    /**
     * Object-bag string lookup with the same rules as getComments.
     */
    public String getAuthor() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.AUTHOR);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.AUTHOR));
        }
        return (String)prop.getValue();
    }
    
    /**
     * Same add-or-overwrite steps as setComments, for AUTHOR.
     */
    public void setAuthor(final String author) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.AUTHOR) == null) {
            this.properties().add(FullClientPropertyIds.AUTHOR, author, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.AUTHOR, author);
        }
    }
    
    /**
     * Object-bag string lookup with the same rules as getComments.
     */
    public String getSubject() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.SUBJECT);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.SUBJECT));
        }
        return (String)prop.getValue();
    }
    
    /**
     * Same add-or-overwrite steps as setComments, for SUBJECT.
     */
    public void setSubject(final String subject) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.SUBJECT) == null) {
            this.properties().add(FullClientPropertyIds.SUBJECT, subject, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.SUBJECT, subject);
        }
    }
    
    /**
     * Reads the processing bag, unlike the string metadata, and throws when the flag was never
     * set.
     */
    public boolean hasVbaMacrosInside() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.HAS_VBA_MACROS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.HAS_VBA_MACROS));
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * Adds the flag on first use and overwrites it afterwards, in the processing bag.
     */
    public void setVbaMacrosInside(final boolean hasMacrosInside) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.HAS_VBA_MACROS) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.HAS_VBA_MACROS, new Boolean(hasMacrosInside), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.HAS_VBA_MACROS, hasMacrosInside);
        }
    }
    
    /**
     * Reads a Boolean from the processing bag with the same missing and unboxing rules as the
     * precache getters.
     */
    public boolean getRefreshOnOpen() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.IS_REFRESH_ON_OPEN));
        }
        return (boolean)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the processing bag, where getRefreshOnOpen reads.
     */
    public void setRefreshOnOpen(final boolean refreshOnOpen) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.IS_REFRESH_ON_OPEN, new Boolean(refreshOnOpen), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN, refreshOnOpen);
        }
    }
    
    /**
     * Object-bag int lookup. Absence throws, and a null value fails on unboxing.
     */
    public int getRevisionNumber() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.REVISION);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.REVISION));
        }
        return (int)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the object bag.
     */
    public void setRevisionNumber(final int revisionNumber) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.REVISION) == null) {
            this.properties().add(FullClientPropertyIds.REVISION, new Integer(revisionNumber), 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.REVISION, revisionNumber);
        }
    }
    
    /**
     * Object-bag int lookup with the same rules as getRevisionNumber.
     */
    public int getNbReports() throws SDKException {
        final IProperty prop = this.properties().getProperty(FullClientPropertyIds.NB_REPORTS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.NB_REPORTS));
        }
        return (int)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the object bag, matching getNbReports.
     */
    public void setNbReports(final int nbReports) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.NB_REPORTS) == null) {
            this.properties().add(FullClientPropertyIds.NB_REPORTS, new Integer(nbReports), 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.NB_REPORTS, nbReports);
        }
    }
    
    /**
     * Processing-bag lookup cast to Date. A present property holding null is returned as null.
     */
    public Date getLastPrintDate() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_PRINT_DATE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.LAST_PRINT_DATE));
        }
        return (Date)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the processing bag with the Date passed in.
     */
    public void setLastPrintDate(final Date lastPrintDate) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_PRINT_DATE) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.LAST_PRINT_DATE, lastPrintDate, 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.LAST_PRINT_DATE, lastPrintDate);
        }
    }
    
    /**
     * Same rules as getLastPrintDate, for the last action date.
     */
    public Date getLastActionDate() throws SDKException {
        final IProperty prop = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_ACTION_DATE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.LAST_ACTION_DATE));
        }
        return (Date)prop.getValue();
    }
    
    /**
     * Add-or-overwrite in the processing bag, matching getLastActionDate.
     */
    public void setLastActionDate(final Date lastActionDate) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_ACTION_DATE) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.LAST_ACTION_DATE, lastActionDate, 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.LAST_ACTION_DATE, lastActionDate);
        }
    }
    
    /**
     * Same lazy-array steps as getPrompts: addArray runs only if the entry is missing. The result
     * wraps the entry's nested bag in a new DataProviderList on each call.
     */
    public IFullClientDataProviders getFullClientDataProviders() throws SDKException {
        final IProperties processingProperties = this.getProcessingInfo().properties();
        Property prop = (Property)processingProperties.getProperty(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS);
        if (prop == null) {
            prop = ((PropertyBag)this.getProcessingInfo().properties()).addArray(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS);
        }
        return new DataProviderList(prop.getPropertyBag());
    }
    
    /**
     * Creates SI_PRINTER_INFO on demand with the same add call used for format info. Unlike format
     * options, no other property is written.
     */
    public IFullClientPrinterOptions getFullClientPrinterOptions() throws SDKException {
        final IProperties processingProperties = this.getProcessingInfo().properties();
        Property f_prop = (Property)processingProperties.getProperty(PropertyIDs.SI_PRINTER_INFO);
        if (f_prop == null) {
            f_prop = (Property)processingProperties.add(PropertyIDs.SI_PRINTER_INFO, null, 134217728);
        }
        return new FullClientPrinterOptions(f_prop.getPropertyBag());
    }
    
    /**
     * Tolerates absence by returning false without adding the entry, so repeated reads leave the
     * bag unchanged. Reads through Property.getBoolean rather than unboxing getValue().
     */
    public boolean isViewingUseReportSharingSettings() throws SDKException {
        final Property prop = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS);
        if (prop == null) {
            return false;
        }
        return prop.getBoolean();
    }
    
    /**
     * Add-or-overwrite in the processing bag.
     */
    public void setViewingUseReportSharingSettings(final boolean isSetting) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_SHARE_SETTINGS, new Boolean(isSetting), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_SETTINGS, isSetting);
        }
    }
    
    /**
     * Throws when sharing was never set, unlike isViewingUseReportSharingSettings, which returns
     * false.
     */
    public boolean isViewingShareReport() throws SDKException {
        final Property prop = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARING);
        }
        return prop.getBoolean();
    }
    
    /**
     * Add-or-overwrite in the processing bag, matching isViewingShareReport.
     */
    public void setViewingShareReport(final boolean isSharing) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_SHARING, new Boolean(isSharing), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARING, isSharing);
        }
    }
    
    /**
     * Reads through Property.getInt and throws when the interval was never set.
     */
    public int getViewingShareInterval() throws SDKException {
        final Property prop = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARE_INTERVAL);
        }
        return prop.getInt();
    }
    
    /**
     * For example, a first call with 30 adds the interval as an Integer; a later call with 60
     * overwrites it through setProperty.
     */
    public void setViewingShareInterval(final int shareInterval) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_SHARE_INTERVAL, new Integer(shareInterval), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_INTERVAL, shareInterval);
        }
    }
    
    /**
     * Same missing-property rule as the other sharing getters, read through getBoolean.
     */
    public boolean isViewingShareHitDBOnRefresh() throws SDKException {
        final Property prop = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_RFSH_HITS_DB);
        }
        return prop.getBoolean();
    }
    
    /**
     * Add-or-overwrite in the processing bag.
     */
    public void setViewingShareHitDBOnRefresh(final boolean hitDB) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_RFSH_HITS_DB, new Boolean(hitDB), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_RFSH_HITS_DB, hitDB);
        }
    }
    
    /**
     * The four server-group accessors that follow use the object bag. Their getters throw when the
     * entry is missing.
     */
    public int getProcessingServerGroupChoice() throws SDKException {
        final Property prop = (Property)this.properties().getProperty(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE);
        }
        return prop.getInt();
    }
    
    /**
     * Writes with setProperty directly, with no add-if-absent branch, unlike the metadata setters.
     */
    public void setProcessingServerGroupChoice(final int n) {
        this.properties().setProperty(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE, n);
    }
    
    /**
     * Object-bag int lookup through Property.getInt; absence throws.
     */
    public int getProcessingServerGroup() throws SDKException {
        final Property prop = (Property)this.properties().getProperty(PropertyIDs.SI_MACHINE_R21_PROC);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE_R21_PROC);
        }
        return prop.getInt();
    }
    
    /**
     * Direct setProperty write, like setProcessingServerGroupChoice.
     */
    public void setProcessingServerGroup(final int n) {
        this.properties().setProperty(PropertyIDs.SI_MACHINE_R21_PROC, n);
    }
    
    /**
     * Object-bag int lookup through Property.getInt; absence throws.
     */
    public int getCacheServerGroupChoice() throws SDKException {
        final Property prop = (Property)this.properties().getProperty(PropertyIDs.SI_MACHINECHOICE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINECHOICE);
        }
        return prop.getInt();
    }
    
    /**
     * Direct setProperty write with no add branch.
     */
    public void setCacheServerGroupChoice(final int n) {
        this.properties().setProperty(PropertyIDs.SI_MACHINECHOICE, n);
    }
    
    /**
     * Object-bag int lookup through Property.getInt; absence throws.
     */
    public int getCacheServerGroup() throws SDKException {
        final Property prop = (Property)this.properties().getProperty(PropertyIDs.SI_MACHINE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE);
        }
        return prop.getInt();
    }
    
    /**
     * Direct setProperty write with no add branch.
     */
    public void setCacheServerGroup(final int n) {
        this.properties().setProperty(PropertyIDs.SI_MACHINE, n);
    }
    
    /**
     * Fixed answer, not read from either bag.
     */
    public boolean isUnmanagedDestinationSupported() {
        return true;
    }
    
    static {
        // Runs once when the class loads, so the logger exists before any instance method runs.
        logger = LogManager.getLogger("com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClient");
    }
}
