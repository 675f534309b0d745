/*
 * Builds the key=value; text of a connection string and moves it in and out of its stored
 * encrypted form. buildPair escapes each value with escapeValue, and the connection object
 * concatenates the pairs. encryptString and decryptString wrap CipherUtil and must apply their
 * steps in mirror order to round-trip.
 */
package com.torvevia.sdk.plugin.desktop.DataConnection.internal;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;

import java.io.UnsupportedEncodingException;

public class ConnectionStringHelper {

	private final static TraceLogger logger = LogManager
			.getLogger("com.torvevia.sdk.plugin.desktop.publication.internal.BOHelper");

	static String VERSION_KEY = "VERSION";

	static String USER_KEY = "USER"; // the name of the user allowed to connect

	static String PASSWORD_KEY = "PASSWORD"; // database password

	static String DATASOURCE_KEY = "DATASOURCE";

	static String DATABASE_KEY = "DATABASE"; // database name

	static String DBTYPE_KEY = "DBTYPE"; // database server type

	static final String SERVER_KEY = "SERVER"; // database server

	static final String ODBC_USER_KEY = "ODBC_USER";

	static final String ODBC_PASSWORD_KEY = "ODBC_PASSWORD";

	static final String BO_DRV_CONNECT_MODE_KEY = "BO_DRV_CONNECT_MODE";

	static final String BO_DSN_KEY = "BO_DSN";

	// Database types
	static final String RELATIONAL_TYPE = "Relational";

	/**
	 * These network layer names are compared case-insensitively against the stored layer to choose
	 * which pairs go into the connect string.
	 */
	static final String ORACLE_OCI_TYPE = "Oracle OCI";

	static final String SYBASE_CTL_TYPE = "Sybase CTL";

	static final String OLE_DB_TYPE = "OLE DB";

	// Database attributes
	static final String NETWORK_LAYER_KEY = "NetworkLayer";

	static final String RDMS_NAME_KEY = "RdmsName";

	/**
	 * The attribute under this key holds the connect string only in its encrypted form.
	 */
	static final String CONNECT_KEY = "Connect";

	// Other string
	static final String EQUALS_SIGN = "=";

	static final String SEMICOLON = ";";

	static final String DOUBLE_BACKSLASH = "\\\\";

	/**
	 * A null or blank value, after escaping and trimming, becomes three spaces, so every pair
	 * keeps a non-empty value. For example, ("USER", "a;b") gives USER=a\;b; and ("SERVER", "")
	 * gives SERVER=   ;.
	 */
	static String buildPair(String key, String value) {
		String pair = key;
		pair += EQUALS_SIGN;
		String cleanedValue = (null == value) ? null : escapeValue(value).trim();
		if (null == cleanedValue || cleanedValue.length() == 0) {
			cleanedValue = "   ";
		}
		pair += cleanedValue;
		pair += SEMICOLON;
		return pair;
	}

	static String escapeValue(String value) {
		String workingValue = value;
		// Backslashes are doubled first. Otherwise the backslashes added before = and ; would
		// themselves be doubled, and a\= could not be told apart from an escaped backslash.
		workingValue = workingValue.replaceAll("\\\\", "\\\\\\\\");
		workingValue = workingValue.replaceAll("=", "\\\\=");
		workingValue = workingValue.replaceAll(";", "\\\\;");
		return workingValue;
	}

	static String encryptString(String str) throws SDKException {
		String escapedStr = "";
		// CipherUtil's ASCII output is passed on as UTF-8 bytes, and the returned string is what
		// gets stored.
		try {
			escapedStr = com.dranetor.celib.d.h.if_(CipherUtil
					.encryptString(str).getBytes("UTF8"));
		} catch (UnsupportedEncodingException usee) {
			logger
					.error("Catch UnsupportedEncodingException:"
							+ usee.getMessage(), usee);
			throw new SDKException.EncryptionError(usee);
		}
		return escapedStr;
	}

	static String decryptString(String str) throws SDKException {
		String decryptedString = "";
		try {
			// Undoes encryptString's steps in reverse order. A cipher failure inside CipherUtil
			// yields an empty string rather than an exception; only an encoding error is logged
			// and rethrown as EncryptionError.
			String unescapedStr = new String(
					com.dranetor.celib.d.h.a(str), "UTF8");
			decryptedString = CipherUtil.decryptString(unescapedStr);
		} catch (UnsupportedEncodingException usee) {
			logger
					.error("Catch UnsupportedEncodingException:"
							+ usee.getMessage(), usee);
			throw new SDKException.EncryptionError(usee);
		}

		return decryptedString;
	}
}
