/*
 * Adds to the viewing-server group settings everything that governs how a report is processed.
 * That covers the logon requirement and logons, record and group selection formulas, format,
 * printer and security-extension options, parameters, alerts and hyperlinks, and repository and
 * report-sharing settings. Most getters may throw SDKException, while the setters declare none.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.ISDKList;

import java.util.List;

public interface IReportProcessingInfo extends IViewingServerGroupInfo {

    boolean isLogonNeeded() throws SDKException;

    void setLogonNeeded(boolean logonNeeded);

    ISDKList getReportLogons() throws SDKException;

    String getRecordFormula() throws SDKException;

    void setRecordFormula(String recordFormula);

    String getGroupFormula() throws SDKException;

    void setGroupFormula(String groupFormula);

    IReportFormatOptions getReportFormatOptions();

    IReportPrinterOptions getReportPrinterOptions();

    IReportProcessingExtensions getProcessingSecurityExtensions();

    List getReportParameters() throws SDKException;

    boolean hasDynamicCascadePrompt();

    /**
     * Takes a cascade prompt group ID, the kind of String that
     * IReportParameter.getDynamicCascadePromptGroupID returns.
     */
    List getPromptGroupMembers(String dynamicCascadePromptGroupID) throws SDKException;

    ISDKList getReportAlerts() throws SDKException;

    List getReportHyperlinks() throws SDKException;

    boolean isRepositoryEnabled();

    void setRepositoryEnabled(boolean enabled);

    /**
     * Declared to throw SDKException, unlike the setters around it.
     */
    void queryRepositoryOptions() throws SDKException;

    boolean isViewingUseReportSharingSettings() throws SDKException;

    void setViewingUseReportSharingSettings(boolean override);

    boolean isViewingShareReport() throws SDKException;

    void setViewingShareReport(boolean enabled);

    int getViewingShareInterval() throws SDKException;

    void setViewingShareInterval(int shareSpan);

    boolean isViewingShareHitDBOnRefresh() throws SDKException;

    void setViewingShareHitDBOnRefresh(boolean enabled);
}
