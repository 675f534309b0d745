package com.dranetor.sdk.plugin.admin.auditadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Administration interface to auditing on Cerulean's WebiServer
 *
 *
 *
 */
public interface IWebiServerAuditAdmin
{

    /**
     * @return true if a list of universes has been retrieved
     * @throws SDKException
     */
    public boolean getListOfUniversesRetrieved() throws SDKException;

    /**
     * Sets the list of universes retrieved flag
     * @param listOfUniversesRetrieved
     * @throws SDKException
     */
    public void setListOfUniversesRetrieved(boolean listOfUniversesRetrieved)
                    throws SDKException;

    /**
     * @return true if a document has been saved to the repository
     * @throws SDKException
     */
    public boolean getDocumentSavedToRepository() throws SDKException;

    /**
     * Sets the document saved to repository flag
     * @param documentSavedToRepository
     * @throws SDKException
     */
    public void setDocumentSavedToRepository(boolean documentSavedToRepository)
                    throws SDKException;

    /**
     * @return true if a document has been read
     * @throws SDKException
     */
    public boolean getDocumentRead() throws SDKException;

    /**
     * Sets the document read flag
     * @param documentRead
     * @throws SDKException
     */
    public void setDocumentRead(boolean documentRead) throws SDKException;

    /**
     * @return true if a universe has been selected
     * @throws SDKException
     */
    public boolean getUniverseSelected() throws SDKException;

    /**
     * Sets the flag that getUniverseSelected reads back.
     */
    public void setUniverseSelected(boolean universeSelected) throws SDKException;

    /**
     * @return true if the data in the document has been refreshed
     * @throws SDKException
     */
    public boolean getDocumentRefreshed() throws SDKException;

    /**
     * Sets the flag that getDocumentRefreshed reads back.
     */
    public void setDocumentRefreshed(boolean documentRefreshed) throws SDKException;

    /**
     * @return true if a list of values has been accessed
     * @throws SDKException
     */
    public boolean getListOfValuesAcccessed() throws SDKException;

    /**
     * @return true if a document has been edited
     * @throws SDKException 
     */
    public boolean getDocumentEdited() throws SDKException;

    /**
     * Sets the flag that getListOfValuesAcccessed reads back. It is declared after
     * getDocumentEdited rather than beside its getter, and both methods share the same spelling.
     */
    public void setListOfValuesAcccessed(boolean listOfValuesAcccessed)
                    throws SDKException;

    /**
     *
     * @param value format applied to document
     * @throws SDKException
     */
    public void setFormatAppliedToDocument(boolean value) throws SDKException;

    /**
     * 
     * @return true if Formatting has been applied to document
     * @throws SDKException
     */
    public boolean getFormatAppliedToDocument() throws SDKException;

    /**
     * 
     * @param value page accessed flag
     * @throws SDKException
     */
    public void setPageAccessed(boolean value) throws SDKException;
    
    /**
     * 
     * @return true if a page has been accessed
     * @throws SDKException
     */
    public boolean getPageAccessed() throws SDKException;
    
    /**
     * Sets a value indicating if a document has been edited.  
     * @param value
     * @throws SDKException
     */
    public void setDocumentEdited(boolean value) throws SDKException;

    /**
     * 
     * @return true if SQL has been generated
     * @throws SDKException
     */
    public boolean getSQLGenerated() throws SDKException;
    /**
     * 
     * @param value SQL generated flag
     * @throws SDKException
     */
    public void setSQLGenerated(boolean value) throws SDKException;

    /**
     * Sets the drill out of scope flag. Like the other setters, it may throw SDKException.
     */
    public void setDrillOutOfScope(boolean value) throws SDKException;
    /**
     * Returns the drill out of scope flag written by setDrillOutOfScope.
     */
    public boolean getDrillOutOfScope() throws SDKException;

}
