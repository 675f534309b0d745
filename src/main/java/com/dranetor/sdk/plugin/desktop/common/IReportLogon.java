/*
 * Describes one report or subreport logon as two sets of values, those of the original data source
 * and custom ones, next to an isOriginalDataSource flag. The custom setters declare SDKException
 * while the plain setters do not, so only custom writes can fail with a checked exception.
 * getConnectionInfo and getReportTablePrefixes hand out the connection details and an ISDKSet of
 * table prefixes.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.properties.ISDKSet;

/**
 * Database logon of a report or subreport: the original data source and an optional custom one.
 */
public interface IReportLogon {

    String getDatabaseName() throws SDKException;

    void setDatabaseName(String databaseName);

    /**
     * No getter returns the password; isPasswordSet and isPasswordNotEmpty are the only reads of
     * anything about it.
     */
    void setPassword(String password);

    boolean isPromptOnDemandViewing() throws SDKException;

    void setPromptOnDemandViewing(boolean value);

    String getServerName() throws SDKException;

    void setServerName(String serverName);

    String getSubReportName() throws SDKException;

    void setSubReportName(String subReportName);

    String getUserName() throws SDKException;

    void setUserName(String userName);

    /**
     * Only a getter exists for the server type, while the custom server type also has a setter.
     */
    int getServerType() throws SDKException;

    String getCustomServerName() throws SDKException;

    void setCustomServerName(String customServerName) throws SDKException;

    String getCustomDatabaseName() throws SDKException;

    void setCustomDatabaseName(String customDatabaseName) throws SDKException;

    String getCustomUserName() throws SDKException;

    void setCustomUserName(String customUserName) throws SDKException;

    /**
     * The custom password is write-only in the same way, read back only through
     * isCustomPasswordSet and isCustomPasswordNotEmpty.
     */
    void setCustomPassword(String password) throws SDKException;

    int getCustomServerType() throws SDKException;

    void setCustomServerType(int dbType) throws SDKException;

    String getCustomDatabaseDLLName() throws SDKException;

    ConnectionInfo getConnectionInfo() throws SDKException;

    void setCustomDatabaseDLLName(String customDatabaseDLLName) throws SDKException;

    boolean isOriginalDataSource() throws SDKException;

    void setOriginalDataSource(boolean originalDataSource) throws SDKException;

    boolean isOLAPDataSource() throws SDKException;

    ISDKSet getReportTablePrefixes() throws SDKException;

    boolean isCustomizable() throws SDKException;

    boolean isCustomPasswordNotEmpty() throws SDKException;

    boolean isCustomPasswordSet() throws SDKException;

    boolean isPasswordNotEmpty() throws SDKException;

    boolean isPasswordSet() throws SDKException;

    boolean isSSOEnabled() throws SDKException;

    void setSSOEnabled(boolean ssoEnabled);
}
