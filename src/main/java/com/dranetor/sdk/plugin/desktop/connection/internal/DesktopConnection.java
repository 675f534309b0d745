/*
 * Presents a connection's details read-only. Each getter reads one property from the inherited
 * property bag and converts it with a typed accessor on Property, giving a String, Date or int. No
 * setters are defined, and initialize always throws PluginInitialization, so this type cannot be
 * set up as a new object.
 */
package com.dranetor.sdk.plugin.desktop.connection.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.connection.IConnection;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;

class DesktopConnection extends AbstractInfoObject implements IConnection
{
	/**
	 * Unlike the encyclopedia types, this does not call super.initialize, and every call fails
	 * whatever the arguments.
	 */
	public void initialize(final ISecuritySession securitySession, final IInfoObjects infoObjects, final ObjectID_Ex objectID, final short opMode) throws SDKException
	{
		// Connection objects cannot be initialized as new objects.
		throw new SDKException.PluginInitialization("CrystalEnterprise.Connection");
	}

	public String getUserAlias()
	{
		// The cast to Property gives access to getString, getDate and getInt; each getter below
		// reads and converts its value the same way.
		return ((Property) getProperty(PropertyIDs.LOGON_ALIAS)).getString();
	}

	public String getUserID()
	{
		return ((Property) getProperty(PropertyIDs.USERID)).getString();
	}

	public String getCMSName()
	{
		return ((Property) getProperty(PropertyIDs.SI_APSNAME)).getString();
	}

	/**
	 * Delegates to getCMSName, so both names return the same SI_APSNAME property.
	 */
	public String getApsName()
	{
		return getCMSName();
	}

	public Date getLastAccess()
	{
		return ((Property) getProperty(PropertyIDs.LAST_ACCESS)).getDate();
	}

	public Date getLastLogon()
	{
		return ((Property) getProperty(PropertyIDs.LASTLOGONTIME)).getDate();
	}

	public int getFailedLogonCount()
	{
		// getInt yields a primitive, so the count comes back as an int rather than an Integer.
		return ((Property) getProperty(PropertyIDs.FAILEDLOGONCOUNT)).getInt();
	}

	public String getAuthenticationMethod()
	{
		return ((Property) getProperty(PropertyIDs.SI_AUTHEN_METHOD)).getString();
	}

}
