/*
 * Document-level properties of a full-client document, on top of the processing settings it
 * inherits from IFullClientProcessingInfo. Most getters declare SDKException. The three pre-cache
 * setters for HTML, PDF and XLS do not, and neither does getFullClientFormatOptions; the other
 * setters do. Dates use java.util.Date. The data providers come back as IFullClientDataProviders,
 * a raw List whose add takes every provider field at once.
 */
package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;

import java.util.Date;
import java.util.Set;

/**
 * A full-client document's own settings and its processing settings.
 */
public interface IFullClientBase extends IFullClientProcessingInfo
{
    /**
     * Raw Set; its element type is not declared here.
     */
    Set getUniverses() throws SDKException;

    boolean isPreCacheHTMLEnabled() throws SDKException;

    void setPreCacheHTMLEnabled(boolean preCacheHTML);

    boolean isPreCachePDFEnabled() throws SDKException;

    void setPreCachePDFEnabled(boolean preCachePDF);

    boolean isPreCacheXLSEnabled() throws SDKException;

    void setPreCacheXLSEnabled(boolean preCacheXLS);

    IFullClientFormatOptions getFullClientFormatOptions();

    int getDocType() throws SDKException;

    void setDocType(int docType) throws SDKException;

    int getSize() throws SDKException;

    void setSize(int size) throws SDKException;

    String getComments() throws SDKException;

    void setComments(String comments) throws SDKException;

    String getOwner() throws SDKException;

    void setOwner(String owner) throws SDKException;

    String getAuthor() throws SDKException;

    void setAuthor(String author) throws SDKException;

    String getSubject() throws SDKException;

    void setSubject(String subject) throws SDKException;

    /**
     * This flag reads through hasVbaMacrosInside, and refresh-on-open through getRefreshOnOpen,
     * not the is-prefix used for the pre-cache flags.
     */
    boolean hasVbaMacrosInside() throws SDKException;

    void setVbaMacrosInside(boolean hasMacrosInside) throws SDKException;

    boolean getRefreshOnOpen() throws SDKException;

    void setRefreshOnOpen(boolean refreshOnOpen) throws SDKException;

    int getRevisionNumber() throws SDKException;

    void setRevisionNumber(int revisionNumber) throws SDKException;

    int getNbReports() throws SDKException;

    void setNbReports(int nbReports) throws SDKException;

    Date getLastPrintDate() throws SDKException;

    void setLastPrintDate(Date lastPrintDate) throws SDKException;

    Date getLastActionDate() throws SDKException;

    void setLastActionDate(Date lastActionDate) throws SDKException;

    IFullClientDataProviders getFullClientDataProviders() throws SDKException;
}
