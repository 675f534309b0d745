/*
 * Audit administration plugin for one server object. initialize sets up the service admin and
 * records the server kind taken from the info object. The audit status and log directory are read
 * through the inherited property getters and written with setServerProperty, and commit sends
 * changes through the service admin. getServerAuditAdmin builds a server-specific audit admin on
 * first use. It finds the matching factory through a classpath properties file named after the
 * server kind, then loads the named class by reflection. Factories are kept in a static cache that
 * all instances share.
 */
package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.celib.classloader.ClassLoaderHelper;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServerAdmin;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.enadmin.internal.IInternalServiceAdmin;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.admin.auditadmin.IAuditAdmin;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/*
 * This is the implementation class for IAuditAdmin
 *
 *
 */
class AuditAdminImpl extends AbstractServerAdmin implements IAuditAdmin, IInternalAdminService {

	/**
	 * Used only to trace the factory that loadFactory resolved.
	 */
	private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.admin.auditadmin.internal.AuditAdmin"); //$NON-NLS-1$

	// Property ID constants
	private static final Integer statusProp = PropertyIDs.define("Audit_Status"); //$NON-NLS-1$
	/**
	 * Property holding the audit log directory path, read by getLogDir and written by setLogDir.
	 */
	private static final Integer logDirProp = PropertyIDs.define("AuditLog_Dir"); //$NON-NLS-1$
	/**
	 * Shared by every instance and guarded by synchronizing on the map itself. Keys are server
	 * kinds; values are factories, or null when none was found.
	 */
	private static java.util.Map factoryCache = new HashMap();
	/**
	 * Empty string when the info object has no server kind property.
	 */
	private String serverKind;
	/**
	 * Created lazily and reused; null until getServerAuditAdmin first succeeds.
	 */
	private IInternalServiceAdmin serverAuditAdmin;

	/**
	 * This method overrides initialize method in AbstractServerAdmin class and uses initServiceAdmin() to set up the plugin.
	 * @throws SDKException
	 */
	public void initialize(final String type, final Object sessionContext, final String infoObjectUri, final IInfoObject infoAdmin) throws SDKException {
		// The base class is initialized first, then the service admin is set up, and only then is
		// the server kind read from infoAdmin.
		super.initialize(type, sessionContext, infoObjectUri, infoAdmin);
		initServiceAdmin("AuditAdmin"); //$NON-NLS-1$

		IProperty pr = infoAdmin.properties().getProperty(PropertyIDs.SI_SERVER_KIND);
		// A missing property becomes "", and getServerAuditAdmin then throws UnexpectedValue
		// instead of trying a lookup.
		this.serverKind = pr != null ? (String) pr.getValue() : ""; //$NON-NLS-1$
	}

	public void commit() throws SDKException {
		getServiceAdmin().commit();
	}

	/**
	 * Retrieves the path of the audit log file
	 */
	public String getLogDir() throws SDKException {
		return getStringProp(logDirProp);
	}

	public Object getServerAuditAdmin() throws SDKException {
		// Later calls return the same object, so the factory is consulted at most once per
		// successful plugin instance.
		if (serverAuditAdmin != null) {
			return serverAuditAdmin;
		}

		String serverKind = getServerKind();
		if ("".equals(serverKind))
		{
			throw new SDKException.UnexpectedValue(PropertyIDs.SI_SERVER_KIND, ""); //$NON-NLS-1$
		}

		IAuditAdminFactory factory = loadFactory(serverKind);
		if (factory == null) {
			throw new SDKException.Unexpected();
		}

		// The factory returns Object, so a factory whose product is not an IInternalServiceAdmin
		// fails here with a ClassCastException.
		serverAuditAdmin = (IInternalServiceAdmin) factory.makeAuditAdmin();
		// The server-specific admin is tied to this plugin's service admin, so it works on the
		// same server object.
		serverAuditAdmin.initialize(getServiceAdmin());
		return serverAuditAdmin;
	}

	public String getServerKind() throws SDKException {
		return this.serverKind;
	}

	/**
	 * Is Auditing enabled?
	 */
	public boolean getStatus() throws SDKException {
		return getBoolProp(statusProp);
	}

	public void setLogDir(String logDir) throws SDKException {
		getServiceAdmin().setServerProperty(logDirProp, logDir);
	}

	/**
	 * Enables or disables auditing
	 */
	public void setStatus(boolean status) throws SDKException {
		getServiceAdmin().setServerProperty(statusProp, status);
	}

	private IAuditAdminFactory loadFactory(String serverKind) throws SDKException {
		IAuditAdminFactory factory = null;
		// The lock covers only the lookup. Two threads can both miss and load the resource, and
		// the put below keeps whichever factory arrives first.
		synchronized (factoryCache) {
			factory = (IAuditAdminFactory) factoryCache.get(serverKind);
		}

		if (factory == null) {
			// have to do a lookup of the right implementation factory for the
			// internal interface based on serverKind
			StringBuffer fname = new StringBuffer();
			// For server kind "X" the path is the audit-admins folder under META-INF followed by
			// "X.properties".
			fname.append("META-INF/CrystalEnterprise.AuditAdmins/").append(serverKind).append(".properties"); //$NON-NLS-1$//$NON-NLS-2$
			InputStream is = ClassLoaderHelper.getResourceAsStream(fname.toString());

			if (is != null) {
				Properties props = new Properties();
				try {
					try {
						props.load(is);
					}
					finally {
						// The stream is closed in the finally block even when load throws.
						is.close();
					}

					// With no "factory" key the factory stays null, and getServerAuditAdmin throws
					// Unexpected.
					String className = props.getProperty("factory"); //$NON-NLS-1$
					if (className != null) {
						Class fclass = ClassLoaderHelper.loadClass(className);
						// The named class must have a public static getFactory taking no
						// arguments, because it is invoked with a null receiver.
						Method m = fclass.getMethod("getFactory", null);//$NON-NLS-1$
						factory = (IAuditAdminFactory) m.invoke(null, null);
					}
				}
				catch (IOException ioe) {
					throw new SDKException.Unexpected(ioe);
				}
				catch (ClassNotFoundException nfe) {
					throw new SDKException.Unexpected(nfe);
				}
				catch (NoSuchMethodException f0) {
					throw new SDKException.Unexpected(f0);
				}
				catch (SecurityException f1) {
					throw new SDKException.Unexpected(f1);
				}
				catch (IllegalAccessException f2) {
					throw new SDKException.Unexpected(f2);
				}
				catch (IllegalArgumentException f3) {
					throw new SDKException.Unexpected(f3);
				}
				catch (InvocationTargetException f4) {
					throw new SDKException.Unexpected(f4);
				}
			}
		}

		logger.traceValue(factory, "factory"); //$NON-NLS-1$

		synchronized (factoryCache) {
			// A null factory is also stored, but get then returns null again, so a later call
			// reads the resource once more.
			if (factoryCache.get(serverKind) == null) {
				factoryCache.put(serverKind, factory);
			}
		}

		// Null when the resource is missing or has no factory key; the caller turns that into an
		// exception.
		return factory;
	}
}
