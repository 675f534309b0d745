package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServiceAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IWebiServerAuditAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Each getter and setter pair maps to one boolean server property. That property is named by the
 * decimal text of a hex event id.
 */
class WebiServerAuditAdminImpl extends AbstractServiceAdmin implements IWebiServerAuditAdmin
{
    private static final int defaultId = 0x00000000;
    private static final int zeroId = 0x00000000;
    /**
     * Integer.toString renders these ids in decimal without padding. For example, 0x0000000B
     * becomes "11", 0x00000013 becomes "19" and 0x0000001C becomes "28".
     */
    private static final int listOfUniversesId = 0x00000006;
    private static final int documentSavedId = 0x00000009;
    private static final int documentReadId = 0x0000000B;
    private static final int universeSelectedId = 0x0000000D;
    private static final int documentRefreshedId = 0x00000013;
    private static final int listOfValuesAccessedId = 0x00000015;
    private static final int documentEditedId = 0x00000016;
    private static final int formatAppliedId = 0x0000001C;
    private static final int pageAccessedId = 0x00000028;
    private static final int sqlGeneratedId = 0x00000029;
    private static final int drillOutOfScopeId = 0x0000002A;

    // defining properties
    private static final Integer listOfUniversesRetrievedProp = PropertyIDs.define(Integer.toString(listOfUniversesId));
    /**
     * Leading zeros in the hex literals have no effect on the name: documentSavedId 0x00000009
     * yields "9". Each id must stay distinct, or two flags would share one property.
     */
    private static final Integer documentSavedProp = PropertyIDs.define(Integer.toString(documentSavedId));
    private static final Integer documentReadProp = PropertyIDs.define(Integer.toString(documentReadId));
    private static final Integer universeSelectedProp = PropertyIDs.define(Integer.toString(universeSelectedId));
    private static final Integer documentRefreshedProp = PropertyIDs.define(Integer.toString(documentRefreshedId));
    private static final Integer listOfValuesAccessedProp = PropertyIDs.define(Integer.toString(listOfValuesAccessedId));
    private static final Integer documentEditedProp = PropertyIDs.define(Integer.toString(documentEditedId));
    private static final Integer formatAppliedProp = PropertyIDs.define(Integer.toString(formatAppliedId));
    /**
     * pageAccessedId 0x28 gives "40", sqlGeneratedId 0x29 gives "41" and drillOutOfScopeId 0x2A
     * gives "42".
     */
    private static final Integer pageAccessedProp = PropertyIDs.define(Integer.toString(pageAccessedId));
    private static final Integer sqlGeneratedProp = PropertyIDs.define(Integer.toString(sqlGeneratedId));
    private static final Integer drillOutOfScopeProp = PropertyIDs.define(Integer.toString(drillOutOfScopeId));

    /**
     * Returns whether we are auditing the list of universes retrieved by a user.
     *
     * @return true if we are auditing the list of universes retrieved
     */
    public boolean getListOfUniversesRetrieved() throws SDKException
    {
        // Reads through getBoolProp with the same Integer id that setListOfUniversesRetrieved
        // writes, so the two stay in step.
        return (getBoolProp(listOfUniversesRetrievedProp));
    }

    /**
     * Sets whether we are auditing the list of universes retrieved by a user.
     *
     * @param listOfUniversesRetrieved the boolean value to assign to the metric
     */
    public void setListOfUniversesRetrieved(boolean listOfUniversesRetrieved) throws SDKException
    {
        setServerProperty(listOfUniversesRetrievedProp, listOfUniversesRetrieved);
    }

    /**
     * Gets the boolean property that determines if the user is auditing document
     * save requests.
     *
     * @return whether we will audit on document save
     */
    public boolean getDocumentSavedToRepository() throws SDKException
    {
        return (getBoolProp(documentSavedProp));
    }

    /**
     * Sets the boolean property that determines if the user is auditing document
     * save requests.
     *
     * @param documentSaved the boolean value to assign to the metric
     */
    public void setDocumentSavedToRepository(boolean documentSaved) throws SDKException
    {
        // The parameter name differs from the method name, but it targets documentSavedProp ("9"),
        // which getDocumentSavedToRepository reads.
        setServerProperty(documentSavedProp, documentSaved);
    }

    /**
     * Gets whether we will audit on a Document, whenever a document object from the
     * repository is read.
     *
     * @return whether we will audit on document read
     */
    public boolean getDocumentRead() throws SDKException
    {
        return (getBoolProp(documentReadProp));
    }

    /**
     * Sets whether we will audit on a Document, whenever a document object from the
     * repository is read.
     *
     * @param documentRead the boolean value to assign to the metric
     */
    public void setDocumentRead(boolean documentRead) throws SDKException
    {
        setServerProperty(documentReadProp, documentRead);
    }

    /**
     * Gets whether Webi is auditing the event where a universe has been selected.
     *
     * @return boolean value of the universe select metric
     */
    public boolean getUniverseSelected() throws SDKException
    {
        return (getBoolProp(universeSelectedProp));
    }

    /**
     * Sets whether Webi audits the event where a universe has been selected.
     *
     * @param universeSelected the boolean value to assign to the metric
     */
    public void setUniverseSelected(boolean universeSelected) throws SDKException
    {
        setServerProperty(universeSelectedProp, universeSelected);
    }

    /**
     * Returns whether we are auditing a document refresh.
     *
     * @return whether we are auditing a document refresh
     */
    public boolean getDocumentRefreshed() throws SDKException
    {
        return (getBoolProp(documentRefreshedProp));
    }

    /**
     * Sets whether we are auditing a document refresh.
     *
     * @param documentRefreshed the boolean value to assign to the metric
     */
    public void setDocumentRefreshed(boolean documentRefreshed) throws SDKException
    {
        setServerProperty(documentRefreshedProp, documentRefreshed);
    }

    /**
     * Returns whether we are auditing on a Document, whenever the list of values of
     * an object is retrieved.
     *
     * @return whether we audit list of values accessed
     */
    public boolean getListOfValuesAcccessed() throws SDKException
    {
        // Backed by listOfValuesAccessedProp ("21"). setListOfValuesAcccessed writes the same
        // property.
        return (getBoolProp(listOfValuesAccessedProp));
    }

    /**
     * Sets whether we are auditing on a Document, whenever the list of values of an
     * object is retrieved.
     *
     * @param listOfValuesAccessed the boolean value to assign to the metric
     */
    public void setListOfValuesAcccessed(boolean listOfValuesAccessed) throws SDKException
    {
        setServerProperty(listOfValuesAccessedProp, listOfValuesAccessed);
    }

    /**
     * Returns whether we are auditing document edits.
     *
     * @return whether we audit on modification events
     */
    public boolean getDocumentEdited() throws SDKException
    {
        return (getBoolProp(documentEditedProp));
    }

    /**
     * Sets whether we will audit document edits.
     *
     * @param documentEdited the boolean value to assign to the metric
     */
    public void setDocumentEdited(boolean documentEdited) throws SDKException
    {
        setServerProperty(documentEditedProp, documentEdited);
    }

    /**
     * Returns whether we are auditing when a formatting or layout modification occurs.
     *
     * @return boolean value of the format metric
     */
    public boolean getFormatAppliedToDocument() throws SDKException
    {
        // Backed by formatAppliedProp ("28"), the same property setFormatAppliedToDocument writes.
        return (getBoolProp(formatAppliedProp));
    }

    /**
     * Sets whether we are auditing when a formatting or layout modification
     * occurs.
     *
     * @param formatApplied the boolean value to assign to the metric
     */
    public void setFormatAppliedToDocument(boolean formatApplied) throws SDKException
    {
        setServerProperty(formatAppliedProp, formatApplied);
    }

    /**
     * Returns whether we are auditing on pages accessed.
     *
     * @return whether pages accessed are being audited
     */
    public boolean getPageAccessed() throws SDKException
    {
        return (getBoolProp(pageAccessedProp));
    }

    /**
     * Sets whether we are auditing on pages accessed.
     *
     * @param pageAccessed the boolean value to assign to the metric
     */
    public void setPageAccessed(boolean pageAccessed) throws SDKException
    {
        setServerProperty(pageAccessedProp, pageAccessed);
    }

    /**
     * Returns whether we are auditing on a Document whenever SQL is generated.
     *
     * @return whether SQL Generation is being audited
     */
    public boolean getSQLGenerated() throws SDKException
    {
        return (getBoolProp(sqlGeneratedProp));
    }

    /**
     * Sets whether we are auditing on a Document whenever SQL is generated.
     *
     * @param generateSQLAudit the boolean value to assign to the metric
     */
    public void setSQLGenerated(boolean generateSQLAudit) throws SDKException
    {
        // generateSQLAudit is stored under sqlGeneratedProp ("41"), which getSQLGenerated reads
        // back.
        setServerProperty(sqlGeneratedProp, generateSQLAudit);
    }

    /**
     * Sets whether we are auditing on out of scope drills.
     *
     * @param drillAudit - (boolean)
     */
    public void setDrillOutOfScope(boolean drillAudit) throws SDKException
    {
        // Writes drillOutOfScopeProp ("42"). getDrillOutOfScope below reads the same property.
        setServerProperty(drillOutOfScopeProp, drillAudit);
    }

    /**
     * Returns whether we are auditing on out of scope drills.
     *
     * @return true if the drillAuditing property is on, false otherwise
     */
    public boolean getDrillOutOfScope() throws SDKException
    {
        return (getBoolProp(drillOutOfScopeProp));
    }
}
