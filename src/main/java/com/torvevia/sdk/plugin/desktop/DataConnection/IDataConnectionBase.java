/*
 * Declares the connection settings a data connection plug-in exposes: RDMS name, network layer,
 * and a connection string built from user, password, database and an optional server. Every
 * accessor may throw SDKException.
 */
package com.torvevia.sdk.plugin.desktop.DataConnection;

import com.dranetor.sdk.exception.SDKException;

public interface IDataConnectionBase {

	public abstract String getUVRdmsName() throws SDKException;

	public abstract void setUVRdmsName(String RdmsName) throws SDKException;

	public abstract String getUVNetworkLayer() throws SDKException;

	public abstract void setUVNetworkLayer(String networkLayer)
			throws SDKException;

	public abstract String getUVConnectionString() throws SDKException;

	public abstract void setUVConnectionInfo(String userName, String passwrod,
			String db) throws SDKException;

	public abstract void setUVConnectionInfo(String userName, String password,
			String db, String server) throws SDKException;

}
