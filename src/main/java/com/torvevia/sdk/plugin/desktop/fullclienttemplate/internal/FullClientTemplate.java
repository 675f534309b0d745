/*
 * Exposes a full-client document template as a schedulable object whose settings are stored in two
 * property bags: the object's own properties and the bag returned by
 * getProcessingInfo().properties(). initialize must run first, because it seeds the precache,
 * refresh and prompt-viewing flags and registers the universe and data-provider entries that later
 * accessors read. Scalar getters read a value by property ID and throw PropertyNotFound when the
 * entry is absent, while most setters add the entry on first use and overwrite it afterwards.
 * Nested option objects (prompts, format, printer, data providers) are wrappers built over child
 * property bags, which are created on demand.
 */
package com.torvevia.sdk.plugin.desktop.fullclienttemplate.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProviders;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientFormatOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrinterOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompts;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.DataProviderList;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientFormatOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientPrinterOptions;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientPrompts;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClientPropertyIds;
import com.torvevia.sdk.plugin.desktop.fullclienttemplate.IFullClientTemplate;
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

/**
 * Each accessor works directly on the backing property bags, and nothing is cached except the
 * universe set. Two instances built over the same object therefore see each other's writes only
 * through those bags.
 */
public class FullClientTemplate extends AbstractSchedulableObject implements IFullClientTemplate
{
    /**
     * Class-level logger, created once when the class is loaded.
     */
    private static final TraceLogger tracer;
    /**
     * Lazily built view over the SI_UNIVERSE entry. It stays null until the first getUniverses
     * call and is reused after that.
     */
    private Set universes;
    private IFiles files;

    static
    {
        tracer = LogManager.getLogger("com.torvevia.sdk.plugin.desktop.fullclienttemplate.internal.FullClientTemplate");
    }

    /**
     * The superclass sets up the session, object ID and property storage first, and the property
     * bags read below depend on that. The defaults written here mean the three precache getters
     * and isPromptOnDemandViewing read false on a fresh object rather than failing the lookup.
     */
    @Override
	public void initialize(final ISecuritySession session, final IInfoObjects infoObjects, final ObjectID_Ex objectID, final short poolName) throws SDKException {
        super.initialize(session, infoObjects, objectID, poolName);

        System.out.println(this.getClass().getName() + ".initialize");

        // This local bag is used only for the four flag writes below. Later lines fetch the
        // processing-info bag again through getProcessingInfo().
        final IProperties processingInfoProperties = this.getProcessingInfo().properties();

        processingInfoProperties.setProperty(PropertyIDs.SI_PRECACHE_HTML, Boolean.FALSE);
        processingInfoProperties.setProperty(PropertyIDs.SI_PRECACHE_PDF, Boolean.FALSE);
        processingInfoProperties.setProperty(PropertyIDs.SI_PRECACHE_XLS, Boolean.FALSE);
        // SI_REFRESH is only written here; no accessor in this class reads it back.
        processingInfoProperties.setProperty(PropertyIDs.SI_REFRESH, Boolean.FALSE);

        // Registers SI_UNIVERSE on the object properties and the data-provider entry on the
        // processing info, each with a null value and the same flag value. getUniverses later
        // binds to the first of these.
        this.properties().add(PropertyIDs.SI_UNIVERSE, null, 167772160);
        this.getProcessingInfo().properties().add(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS, null, 167772160);

        // The prompt-viewing default is written after the other entries, so it goes into the same
        // processing-info bag as the precache flags.
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, Boolean.FALSE);
    }

    /**
     * The first call creates an AbstractAssociates bound to the SI_UNIVERSE entry of the object
     * properties and passes whether the object is new. Later calls return that same instance, so
     * it must not be replaced while callers hold it.
     */
    public Set getUniverses() throws SDKException {
        if (this.universes == null) {
            this.universes = new AbstractAssociates();
            ((AbstractAssociates)this.universes).initialize(PropertyIDs.SI_UNIVERSE, this.properties(), false, this.isNew());
        }
        return this.universes;
    }

    /**
     * The cast from Object to boolean unboxes a Boolean. A stored value of another type raises
     * ClassCastException, and a null value raises NullPointerException rather than
     * PropertyNotFound.
     */
    public boolean isPreCacheHTMLEnabled() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_HTML);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_HTML);
        }
        return (boolean)property.getValue();
    }

    /**
     * Writes straight through setProperty with no check for an existing entry, unlike the
     * add-or-update setters further down. The PDF and XLS setters follow the same pattern.
     */
    public void setPreCacheHTMLEnabled(final boolean preCacheHTMLEnabled) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_HTML, new Boolean(preCacheHTMLEnabled));
    }

    public boolean isPreCachePDFEnabled() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_PDF);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_PDF);
        }
        return (boolean)property.getValue();
    }

    public void setPreCachePDFEnabled(final boolean preCachePDFEnabled) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_PDF, new Boolean(preCachePDFEnabled));
    }

    public boolean isPreCacheXLSEnabled() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_XLS);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_XLS);
        }
        return (boolean)property.getValue();
    }

    public void setPreCacheXLSEnabled(final boolean preCacheXLSEnabled) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_XLS, new Boolean(preCacheXLSEnabled));
    }

    /**
     * Only delegates to the superclass, so the inherited category lookup is exposed as a public
     * method of this type.
     */
    public Set getCorporateCategories() throws SDKException {
        return super.getCorporateCategories();
    }

    public Set getPersonalCategories() throws SDKException {
        return super.getPersonalCategories();
    }

    /**
     * Unlike the other getters, the missing-property exception here carries the literal name
     * SI_PROMPT_USER_VIEWING instead of the property ID.
     */
    public boolean isPromptOnDemandViewing() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING);
        if (property == null) {
            throw new SDKException.PropertyNotFound("SI_PROMPT_USER_VIEWING");
        }
        return (boolean)property.getValue();
    }

    /**
     * Add-or-update pattern: when the entry is missing it is added with the value and flag 65536,
     * otherwise only its value is replaced. For example, calling with true on an object that has
     * no entry adds it, and a second call with false then overwrites that value in place.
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
     * Reading has a side effect: a missing SI_HAS_PROMPTS entry is created with false and false is
     * returned. The first call on a new object therefore changes its processing info, and later
     * calls read back that stored false.
     */
    public boolean hasPrompts() throws SDKException {
        final IProperty rootProperty = this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_HAS_PROMPTS);
        if (rootProperty == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_HAS_PROMPTS, new Boolean(false), 65536);
            return false;
        }
        return (boolean)rootProperty.getValue();
    }

    /**
     * Creates an empty SI_PROMPTS array entry when none exists, then wraps its child bag. Repeated
     * calls return new wrapper objects over the same child bag, so edits made through one are
     * visible through the others.
     */
    public IFullClientPrompts getPrompts() throws SDKException {
        final IProperties propertyBag = this.getProcessingInfo().properties();
        Property property = (Property)propertyBag.getProperty(PropertyIDs.SI_PROMPTS);
        if (property == null) {
            property = ((PropertyBag)propertyBag).addArray(PropertyIDs.SI_PROMPTS);
        }
        return new FullClientPrompts(property.getPropertyBag());
    }

    /**
     * Builds the format-options wrapper over the SI_FORMAT_INFO child bag and also hands it the
     * scheduling info. Every call, including one that only reads options, overwrites
     * SI_PROGID_MACHINE on the object properties with the fixed program identifier.
     */
    public IFullClientFormatOptions getFullClientFormatOptions() {
        final IProperties propertyBag = this.getProcessingInfo().properties();

        Property property = (Property)propertyBag.getProperty(PropertyIDs.SI_FORMAT_INFO);
        if (property == null) {
            // A missing SI_FORMAT_INFO is added with a null value and flag 134217728, and the
            // returned Property supplies the child bag used below.
            property = (Property)propertyBag.add(PropertyIDs.SI_FORMAT_INFO, null, 134217728);
        }

        this.properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.FullClient");

        final FullClientFormatOptions fullClientFormatOptions = new FullClientFormatOptions(property.getPropertyBag(), (PropertyBag)this.getSchedulingInfo());
        return fullClientFormatOptions;
    }

    /**
     * Reads from the object properties, not the processing info. The (int) cast unboxes an
     * Integer, and the error message uses the name from FullClientPropertyIds.toPropertyName.
     */
    public int getDocType() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.DOC_TYPE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.DOC_TYPE));
        }
        return (int)property.getValue();
    }

    /**
     * Example: on a new object, setDocType(3) adds DOC_TYPE with Integer 3, and a later
     * setDocType(5) replaces the value, so getDocType returns 5.
     */
    public void setDocType(final int n) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.DOC_TYPE) == null) {
            this.properties().add(FullClientPropertyIds.DOC_TYPE, new Integer(n), 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.DOC_TYPE, n);
        }
    }

    /**
     * SIZE lives in the processing info, so it is read and written in a different bag from
     * DOC_TYPE.
     */
    public int getSize() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.SIZE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.SIZE));
        }
        return (int)property.getValue();
    }

    public void setSize(final int n) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.SIZE) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.SIZE, new Integer(n), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.SIZE, n);
        }
    }

    /**
     * The value is cast to String. If a setter stored null, the entry still exists, so this
     * returns null instead of throwing.
     */
    public String getComments() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.COMMENTS);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.COMMENTS));
        }
        return (String)property.getValue();
    }

    /**
     * Passing null for s on the first call still adds the COMMENTS entry, with a null value.
     * Lookup succeeds from then on, and the getter returns null.
     */
    public void setComments(final String s) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.COMMENTS) == null) {
            this.properties().add(FullClientPropertyIds.COMMENTS, s, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.COMMENTS, s);
        }
    }

    /**
     * Same lookup-and-cast pattern as getComments, on the OWNER entry of the object properties.
     */
    public String getOwner() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.OWNER);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.OWNER));
        }
        return (String)property.getValue();
    }

    /**
     * Add-or-update on OWNER, with the same null handling as setComments.
     */
    public void setOwner(final String s) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.OWNER) == null) {
            this.properties().add(FullClientPropertyIds.OWNER, s, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.OWNER, s);
        }
    }

    /**
     * Reads AUTHOR from the object properties and throws PropertyNotFound when it has never been
     * set.
     */
    public String getAuthor() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.AUTHOR);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.AUTHOR));
        }
        return (String)property.getValue();
    }

    /**
     * Adds AUTHOR with flag 65536 on first use and replaces the value afterwards.
     */
    public void setAuthor(final String s) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.AUTHOR) == null) {
            this.properties().add(FullClientPropertyIds.AUTHOR, s, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.AUTHOR, s);
        }
    }

    /**
     * Reads SUBJECT from the object properties. A stored null is returned as null.
     */
    public String getSubject() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.SUBJECT);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.SUBJECT));
        }
        return (String)property.getValue();
    }

    /**
     * Same add-or-update rule as the other string setters.
     */
    public void setSubject(final String s) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.SUBJECT) == null) {
            this.properties().add(FullClientPropertyIds.SUBJECT, s, 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.SUBJECT, s);
        }
    }

    /**
     * The macro flag is kept in the processing info. A missing entry throws, and there is no
     * default false.
     */
    public boolean hasVbaMacrosInside() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.HAS_VBA_MACROS);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.HAS_VBA_MACROS));
        }
        return (boolean)property.getValue();
    }

    /**
     * Boxes b with new Boolean only when the entry is first added. Later updates pass the
     * primitive to setProperty.
     */
    public void setVbaMacrosInside(final boolean b) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.HAS_VBA_MACROS) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.HAS_VBA_MACROS, new Boolean(b), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.HAS_VBA_MACROS, b);
        }
    }

    /**
     * Reads the refresh-on-open flag from the processing info. It must have been set before, or
     * PropertyNotFound is thrown.
     */
    public boolean getRefreshOnOpen() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.IS_REFRESH_ON_OPEN));
        }
        return (boolean)property.getValue();
    }

    /**
     * Add-or-update on the processing-info refresh-on-open entry.
     */
    public void setRefreshOnOpen(final boolean b) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.IS_REFRESH_ON_OPEN, new Boolean(b), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.IS_REFRESH_ON_OPEN, b);
        }
    }

    /**
     * REVISION is kept in the object properties, and the value is unboxed from Integer.
     */
    public int getRevisionNumber() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.REVISION);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.REVISION));
        }
        return (int)property.getValue();
    }

    /**
     * The first call adds REVISION, and later calls replace it; no check is made that the number
     * grows.
     */
    public void setRevisionNumber(final int n) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.REVISION) == null) {
            this.properties().add(FullClientPropertyIds.REVISION, new Integer(n), 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.REVISION, n);
        }
    }

    /**
     * Reads NB_REPORTS from the object properties and unboxes it as an int.
     */
    public int getNbReports() throws SDKException {
        final IProperty property = this.properties().getProperty(FullClientPropertyIds.NB_REPORTS);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.NB_REPORTS));
        }
        return (int)property.getValue();
    }

    /**
     * Add-or-update on NB_REPORTS, with any int accepted, including zero and negative values.
     */
    public void setNbReports(final int n) throws SDKException {
        if (this.properties().getProperty(FullClientPropertyIds.NB_REPORTS) == null) {
            this.properties().add(FullClientPropertyIds.NB_REPORTS, new Integer(n), 65536);
        }
        else {
            this.properties().setProperty(FullClientPropertyIds.NB_REPORTS, n);
        }
    }

    /**
     * Returns the stored Date reference as held in the processing-info bag. A stored null is
     * returned as null.
     */
    public Date getLastPrintDate() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_PRINT_DATE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.LAST_PRINT_DATE));
        }
        return (Date)property.getValue();
    }

    /**
     * The date is stored as passed. A null on the first call adds an entry holding null.
     */
    public void setLastPrintDate(final Date date) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_PRINT_DATE) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.LAST_PRINT_DATE, date, 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.LAST_PRINT_DATE, date);
        }
    }

    /**
     * Same lookup as getLastPrintDate, on the last-action entry.
     */
    public Date getLastActionDate() throws SDKException {
        final IProperty property = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_ACTION_DATE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.LAST_ACTION_DATE));
        }
        return (Date)property.getValue();
    }

    /**
     * Add-or-update on the last-action date in the processing info.
     */
    public void setLastActionDate(final Date date) throws SDKException {
        if (this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.LAST_ACTION_DATE) == null) {
            this.getProcessingInfo().properties().add(FullClientPropertyIds.LAST_ACTION_DATE, date, 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(FullClientPropertyIds.LAST_ACTION_DATE, date);
        }
    }

    /**
     * initialize registers this entry, so the addArray branch runs only when it is absent from the
     * bag. Each call wraps the entry's child bag in a new DataProviderList.
     */
    public IFullClientDataProviders getFullClientDataProviders() throws SDKException {
        IProperty fullClientDataProviders = this.getProcessingInfo().properties().getProperty(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS);
        if (fullClientDataProviders == null) {
            fullClientDataProviders = (IProperty)((PropertyBag)this.getProcessingInfo().properties()).addArray(FullClientPropertyIds.FULL_CLIENT_DATA_PROVIDERS);
        }
        return new DataProviderList(((Property)fullClientDataProviders).getPropertyBag());
    }

    /**
     * Same create-on-demand step as getFullClientFormatOptions, but without the scheduling info
     * and without writing SI_PROGID_MACHINE.
     */
    public IFullClientPrinterOptions getFullClientPrinterOptions() throws SDKException {
        final IProperties propertyBag = this.getProcessingInfo().properties();
        Property property = (Property)propertyBag.getProperty(PropertyIDs.SI_PRINTER_INFO);
        if (property == null) {
            property = (Property)propertyBag.add(PropertyIDs.SI_PRINTER_INFO, null, 134217728);
        }
        final FullClientPrinterOptions fullClientPrinterOptions = new FullClientPrinterOptions(property.getPropertyBag());
        return fullClientPrinterOptions;
    }

    /**
     * A missing SI_SHARE_SETTINGS reads as false without being added, unlike hasPrompts, which
     * stores its default. Property.getBoolean converts the stored value.
     */
    public boolean isViewingUseReportSharingSettings() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS);
        if (property == null) {
            return false;
        }
        return property.getBoolean();
    }

    /**
     * Add-or-update on SI_SHARE_SETTINGS. Once it has been set, the getter no longer falls back to
     * its default.
     */
    public void setViewingUseReportSharingSettings(final boolean b) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_SETTINGS) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_SHARE_SETTINGS, new Boolean(b), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_SETTINGS, b);
        }
    }

    /**
     * Unlike the share-settings flag, a missing SI_SHARING entry is an error here and not a
     * default false.
     */
    public boolean isViewingShareReport() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARING);
        }
        return property.getBoolean();
    }

    /**
     * Add-or-update on SI_SHARING in the processing info.
     */
    public void setViewingShareReport(final boolean b) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARING) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_SHARING, new Boolean(b), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARING, b);
        }
    }

    /**
     * Reads the share interval through Property.getInt. A missing entry throws PropertyNotFound.
     */
    public int getViewingShareInterval() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHARE_INTERVAL);
        }
        return property.getInt();
    }

    /**
     * Add-or-update on SI_SHARE_INTERVAL, and the value is not range-checked.
     */
    public void setViewingShareInterval(final int n) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_SHARE_INTERVAL) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_SHARE_INTERVAL, new Integer(n), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_SHARE_INTERVAL, n);
        }
    }

    /**
     * Reads SI_RFSH_HITS_DB as a boolean. A missing entry throws.
     */
    public boolean isViewingShareHitDBOnRefresh() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_RFSH_HITS_DB);
        }
        return property.getBoolean();
    }

    /**
     * Add-or-update on SI_RFSH_HITS_DB.
     */
    public void setViewingShareHitDBOnRefresh(final boolean b) {
        if (this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_RFSH_HITS_DB) == null) {
            this.getProcessingInfo().properties().add(PropertyIDs.SI_RFSH_HITS_DB, new Boolean(b), 65536);
        }
        else {
            this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_RFSH_HITS_DB, b);
        }
    }

    /**
     * This getter and the three pairs below it read int entries through getInt and throw when an
     * entry is missing. Their setters write through setProperty directly, without the add branch.
     */
    public int getProcessingServerGroupChoice() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE);
        }
        return property.getInt();
    }

    public void setProcessingServerGroupChoice(final int n) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINE_R21_PROC_CHOICE, n);
    }

    /**
     * Reads SI_MACHINE_R21_PROC as an int.
     */
    public int getProcessingServerGroup() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINE_R21_PROC);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE_R21_PROC);
        }
        return property.getInt();
    }

    public void setProcessingServerGroup(final int n) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINE_R21_PROC, n);
    }

    /**
     * The cache server group is read from the SI_MACHINE entry of the processing info.
     */
    public int getCacheServerGroup() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINE);
        }
        return property.getInt();
    }

    public void setCacheServerGroup(final int n) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINE, n);
    }

    /**
     * Reads SI_MACHINECHOICE as an int. Its setter below writes the same entry.
     */
    public int getCacheServerGroupChoice() throws SDKException {
        final Property property = (Property)this.getProcessingInfo().properties().getProperty(PropertyIDs.SI_MACHINECHOICE);
        if (property == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_MACHINECHOICE);
        }
        return property.getInt();
    }

    public void setCacheServerGroupChoice(final int n) {
        this.getProcessingInfo().properties().setProperty(PropertyIDs.SI_MACHINECHOICE, n);
    }

}
