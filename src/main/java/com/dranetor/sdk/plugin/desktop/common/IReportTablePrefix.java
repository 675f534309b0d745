package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * A table prefix of a report logon and the prefix it is mapped to.
 */
public interface IReportTablePrefix {

    String getTablePrefix() throws SDKException;

    String getMappedTablePrefix() throws SDKException;

    void setMappedTablePrefix(String prefix) throws SDKException;

    boolean getUseMappedTablePrefix() throws SDKException;

    boolean isUseMappedTablePrefix() throws SDKException;

    void setUseMappedTablePrefix(boolean useMapped) throws SDKException;
}
