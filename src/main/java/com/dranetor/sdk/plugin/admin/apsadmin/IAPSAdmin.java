/*
 * Declares eight read-only String accessors, each able to throw SDKException, for build, version
 * and database facts; ICMSAdmin declares the same eight under getCMS names.
 */
package com.dranetor.sdk.plugin.admin.apsadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Build and database facts of the CMS under their older names.
 */
public interface IAPSAdmin
{
    String getAPSBuildDate() throws SDKException;
    String getAPSDatabaseName() throws SDKException;
    String getAPSDatabaseServerName() throws SDKException;
    String getAPSDatabaseUserName() throws SDKException;
    String getAPSDataSourceName() throws SDKException;
    String getAPSPrivateBuildNumber() throws SDKException;
    String getAPSProductVersion() throws SDKException;
    String getAPSResourceVersion() throws SDKException;
}
