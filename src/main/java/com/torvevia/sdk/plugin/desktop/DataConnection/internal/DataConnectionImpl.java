/*
 * Data connection info object that keeps its settings in a ConnectionInfo attribute bag. unpack
 * fills the bag from XML stored under the bvconn attributes metadata property. The setters change
 * the bag and mark the object dirty. When the listener for event type 2 fires, saveAttributes
 * serializes the bag back to that same property. The connection string is assembled from the
 * network layer plus user details and is kept only encrypted, so the network layer has to be known
 * before setUVConnectionInfo is called.
 */
package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

import com.torvevia.sdk.plugin.desktop.DataConnection.IDataConnection;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.xml.sax.SAXException;

class DataConnectionImpl extends AbstractInfoObject implements
		IDataConnection {

	private static final TraceLogger log = LogManager
			.getLogger("com.torvevia.sdk.plugin.desktop.publication.internal.DataConnection");

	/**
	 * Set by every setter. saveAttributes returns early while it is false, and isDirty combines it
	 * with the superclass state.
	 */
	private boolean dirty = false;

	/**
	 * Created in initialize or unpack if absent. Every getter and setter dereferences it, so one
	 * of those two must run first.
	 */
	private ConnectionInfo connectionInfo;

	public void initialize(ISecuritySession pISession,
			IInfoObjects pInfoObjects, ObjectID_Ex pEntID, short pVer)
			throws SDKException {

		super.initialize(pISession, pInfoObjects, pEntID, pVer);
		setProperty(PropertyIDs.SI_APPLICATION_OBJECT, Boolean.TRUE);
		if (connectionInfo == null) {
			connectionInfo = new ConnectionInfo();
		}
	}

	/**
	 * Loads the attribute bag from the XML string under SI_METADATA_BVCONN_ATTRIBUTES, nested
	 * inside SI_METADATA_PROPERTIES. If either property is missing, the method returns and keeps
	 * the existing or empty bag.
	 */
	public void unpack(ISecuritySession session,
			IInfoObjects iinfoobject, info_wire_ob3 wire) {
		super.unpack(session, iinfoobject, wire);

		if (connectionInfo == null) {
			connectionInfo = new ConnectionInfo();
		}

		// no metadata properties
		IProperty metadataPropertiesProperty = getProperty(PropertyIDs.SI_METADATA_PROPERTIES);
		if (metadataPropertiesProperty == null)
			return;

		// no bvconn attributes
		IProperty connAttributesProperty = ((IProperties) metadataPropertiesProperty
				.getValue())
				.getProperty(PropertyIDs.SI_METADATA_BVCONN_ATTRIBUTES);
		if (connAttributesProperty == null)
			return;

		// find the bvconn attributes from metadata properties
		String metadata = (String) connAttributesProperty.getValue();
		XMLObjectSerializer serializer = new XMLObjectSerializer();

		// Init input
		StringReader strReader = new StringReader(metadata);

		try {
			// A read or parse error is only logged, which leaves the earlier attributes in place
			// instead of failing the unpack.
			PropertyBag bag = (PropertyBag) serializer.load(strReader);
			connectionInfo.setAttributes(bag);
		} catch (IOException ioe) {
			log.error(
					"Catch IOException when deserialize the object:"
							+ ioe.getMessage(), ioe);
		} catch (SAXException saxe) {
			log.error(
					"Catch SAXExcption when deserialize the object:"
							+ saxe.getMessage(), saxe);
		}
	}

	/**
	 * When the key is absent this throws PropertyNotFound rather than returning null.
	 * getUVNetworkLayer follows the same rule.
	 */
	public String getUVRdmsName() throws SDKException {
		PropertyBag properties = connectionInfo.getAttributes();
		if (!properties.containsKey(ConnectionStringHelper.RDMS_NAME_KEY)) {
			throw new SDKException.PropertyNotFound(
					ConnectionStringHelper.RDMS_NAME_KEY);
		}

		return properties.getStringValue(ConnectionStringHelper.RDMS_NAME_KEY);
	}

	/**
	 * Marking dirty is what makes saveAttributes write the change at the next save event.
	 */
	public void setUVRdmsName(String RdmsName) throws SDKException {
		connectionInfo.getAttributes().putStringValue(
				ConnectionStringHelper.RDMS_NAME_KEY, RdmsName);
		dirty = true;
	}

	public String getUVNetworkLayer() throws SDKException {
		PropertyBag properties = connectionInfo.getAttributes();

		if (!properties.containsKey(ConnectionStringHelper.NETWORK_LAYER_KEY))
			throw new SDKException.PropertyNotFound(
					ConnectionStringHelper.NETWORK_LAYER_KEY);

		return properties
				.getStringValue(ConnectionStringHelper.NETWORK_LAYER_KEY);
	}

	public void setUVNetworkLayer(String networkLayer) throws SDKException {
		connectionInfo.getAttributes().putStringValue(
				ConnectionStringHelper.NETWORK_LAYER_KEY, networkLayer);
		dirty = true;
	}

	/**
	 * Decrypts the stored CONNECT value. Text that fails to decrypt comes back as an empty string.
	 */
	public String getUVConnectionString() throws SDKException {
		return ConnectionStringHelper.decryptString(connectionInfo.getAttributes().getStringValue(
				ConnectionStringHelper.CONNECT_KEY));
	}

	public void setUVConnectionInfo(String userName, String password, String db)
			throws SDKException {
		// An empty server later becomes three spaces in buildPair.
		setUVConnectionInfo(userName, password, db, "");
	}

	public void setUVConnectionInfo(String userName, String password, String db,
			String server) throws SDKException {
		// getUVNetworkLayer runs before the bag is changed. If no layer is set, PropertyNotFound
		// leaves CONNECT and the dirty flag unchanged.
		connectionInfo.getAttributes().putStringValue(
				ConnectionStringHelper.CONNECT_KEY,
				buildConnectString(getUVNetworkLayer(), userName, password, db,
						server));
		dirty = true;
	}

	/**
	 * Worked example with layer "Oracle OCI": the result is
	 * VERSION=7;USER=u;PASSWORD=p;DBTYPE=Relational;DATABASE=d;. With "OLE DB" or "Sybase CTL",
	 * SERVER=s; comes before DATABASE. Any other layer is treated as ODBC and adds ODBC_USER,
	 * ODBC_PASSWORD, BO_DSN=d and BO_DRV_CONNECT_MODE=0 after DATABASE. The finished string is
	 * then encrypted.
	 */
	String buildConnectString(String networkLayer, String userName,
			String password, String db, String server) throws SDKException {
		String connStr = "";
		connStr += ConnectionStringHelper.buildPair(
				ConnectionStringHelper.VERSION_KEY, Integer.toString(7));
		connStr += ConnectionStringHelper.buildPair(
				ConnectionStringHelper.USER_KEY, userName);
		connStr += ConnectionStringHelper.buildPair(
				ConnectionStringHelper.PASSWORD_KEY, password);
		connStr += ConnectionStringHelper.buildPair(
				ConnectionStringHelper.DBTYPE_KEY,
				ConnectionStringHelper.RELATIONAL_TYPE);

		// A null networkLayer would throw here. Only these two layers get a SERVER pair.
		if ((networkLayer.compareToIgnoreCase(ConnectionStringHelper.SYBASE_CTL_TYPE) == 0)
				|| (networkLayer
						.compareToIgnoreCase(ConnectionStringHelper.OLE_DB_TYPE) == 0)) {
			connStr += ConnectionStringHelper.buildPair(
					ConnectionStringHelper.SERVER_KEY, server);
			connStr += (ConnectionStringHelper.buildPair(
					ConnectionStringHelper.DATABASE_KEY, db));
		} else {
			connStr += ConnectionStringHelper.buildPair(
					ConnectionStringHelper.DATABASE_KEY, db);
		}
		// The empty branch is intentional in effect: the three native layers get no ODBC pairs.
		if ((networkLayer.compareToIgnoreCase(ConnectionStringHelper.ORACLE_OCI_TYPE) == 0)
				|| (networkLayer
						.compareToIgnoreCase(ConnectionStringHelper.SYBASE_CTL_TYPE) == 0)
				|| (networkLayer
						.compareToIgnoreCase(ConnectionStringHelper.OLE_DB_TYPE) == 0)) {

		} else {
			// in case of ODBC
			connStr += ConnectionStringHelper.buildPair(
					ConnectionStringHelper.ODBC_USER_KEY, userName);
			connStr += ConnectionStringHelper.buildPair(
					ConnectionStringHelper.ODBC_PASSWORD_KEY, password);
			connStr += ConnectionStringHelper.buildPair(
					ConnectionStringHelper.BO_DSN_KEY, db);
			connStr += ConnectionStringHelper.buildPair(
					ConnectionStringHelper.BO_DRV_CONNECT_MODE_KEY,
					Integer.toString(0));
		}

		return ConnectionStringHelper.encryptString(connStr);
	}

	/**
	 * The object reports itself dirty when either the superclass or this class's own flag says so.
	 */
	public boolean isDirty() {
		return (super.isDirty() || dirty);
	}

	/**
	 * Writes the whole bag as XML into the nested bvconn property and creates the
	 * SI_METADATA_PROPERTIES container when it is missing. An IOException is logged and rethrown
	 * as SerializationError.
	 */
	protected void saveAttributes() throws SDKException {
		try {
			if (!dirty) {
				return;
			}
			IProperty metadataProperties = getProperty(PropertyIDs.SI_METADATA_PROPERTIES);
			if (metadataProperties == null) {
				metadataProperties = addProperty(
						PropertyIDs.SI_METADATA_PROPERTIES, null,
						134217728);
			}
			IProperties properties = (IProperties) metadataProperties
					.getValue();

			PropertyBag bag = connectionInfo.getAttributes();
			// save bvconn with xmlserializer
			XMLObjectSerializer serializer = new XMLObjectSerializer();
			StringWriter strWriter = new StringWriter();
			serializer.save(bag, strWriter);
			String metadata = strWriter.getBuffer().toString();

			properties.setProperty(
					PropertyIDs.SI_METADATA_BVCONN_ATTRIBUTES, metadata);
		} catch (IOException ioe) {
			log.error("Failed to serialize the object:" + ioe.getMessage());
			throw new SDKException.SerializationError(ioe);
		}
	}

	/**
	 * Only event type 2 gets a wrapping listener. That listener runs saveAttributes and returns
	 * the superclass listener as its super listener; every other event type uses the superclass
	 * listener unchanged.
	 */
	public IInfoObjectEventListener getInfoObjectEventListener(
			final int eventType) {
		final IInfoObjectEventListener eventListener = super
				.getInfoObjectEventListener(eventType);

		IInfoObjectEventListener infoobjectEventListner;

		if (eventType == 2) {
			infoobjectEventListner = new AbstractInfoObjectEventListener() {
				protected void processEvent(IInfoObjectEvent infoevent)
						throws SDKException {
					saveAttributes();
				}

				protected IInfoObjectEventListener getSuperEventListener() {
					return eventListener;
				}
			};
		} else
			infoobjectEventListner = eventListener;
		return infoobjectEventListner;
	}
}
