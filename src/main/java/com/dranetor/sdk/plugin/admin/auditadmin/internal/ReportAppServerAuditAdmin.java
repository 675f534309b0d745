package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServiceAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IReportAppServerAuditAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Six boolean flags, each a server property whose ID is the decimal text of reportBaseId plus an
 * offset. reportBaseId is reportVersion << 16 = 458752.
 */
public class ReportAppServerAuditAdmin extends AbstractServiceAdmin implements IReportAppServerAuditAdmin {

	/** value of the report version */
	private static final int reportVersion = 7;

	/** value of the report property base */
	private static final int reportBaseId = 458752; //0x070000;

	// Report properties

	// Open

	/**
	 * value of the property for a successful open report request
	 */
	private static final int openReportSucceededValue = reportBaseId + 1;
	/**
	 * Offsets 1 to 3 are the succeeded flags for open, save and create. Offsets 4 to 6 are the
	 * failed flags in the same order. Open succeeded is "458753".
	 */
	private static final Integer openReportSucceededProp = PropertyIDs.define(Integer.toString(openReportSucceededValue));

	/**
	 * value of the property for a failed open report request
	 */
	private static final int openReportFailedValue = reportBaseId + 4;
	/**
	 * Open failed is offset 4, "458756".
	 */
	private static final Integer openReportFailedProp = PropertyIDs.define(Integer.toString(openReportFailedValue));
	// Save
	/** value of the property indicating if save report succeeded */
	private static final int saveReportSucceededValue = reportBaseId + 2;
	/** property indicating if save report succeeded */
	private static final Integer saveReportSucceededProp = PropertyIDs.define(Integer.toString(saveReportSucceededValue));
	/**
	 * value of the property for a failed save report request
	 */
	private static final int saveReportFailedValue = reportBaseId + 5;
	/**
	 * property indicating if a save report request failed
	 */
	private static final Integer saveReportFailedProp = PropertyIDs.define(Integer.toString(saveReportFailedValue));
	// Create
	/**
	 * property indicating if create report succeeded
	 */
	private static final int createReportSucceededValue = reportBaseId + 3;
	/**
	 * Create succeeded is offset 3, "458755", after save's offset 2.
	 */
	private static final Integer createReportSucceededProp = PropertyIDs.define(Integer.toString(createReportSucceededValue));

	/**
	 * value of the property for a failed create report request
	 */
	private static final int createReportFailedValue = reportBaseId + 6;
	/**
	 * Create failed is offset 6, "458758", the highest offset used.
	 */
	private static final Integer createReportFailedProp = PropertyIDs.define(Integer.toString(createReportFailedValue));

	/**
	 * Each is-method reads the same property its paired setter writes through setServerProperty.
	 */
	public boolean isOpenReportSucceeded() throws SDKException {
		return getBoolProp(openReportSucceededProp);
	}

	public void setOpenReportSucceeded(boolean value) throws SDKException {
		setServerProperty(openReportSucceededProp, value);
	}

	public boolean isOpenReportFailed() throws SDKException {
		return getBoolProp(openReportFailedProp);
	}

	public void setOpenReportFailed(boolean value) throws SDKException {
		setServerProperty(openReportFailedProp, value);
	}

	public boolean isSaveReportSucceeded() throws SDKException {
		return getBoolProp(saveReportSucceededProp);
	}

	public void setSaveReportSucceeded(boolean value) throws SDKException {
		setServerProperty(saveReportSucceededProp, value);
	}

	public boolean isSaveReportFailed() throws SDKException {
		return getBoolProp(saveReportFailedProp);
	}

	public void setSaveReportFailed(boolean value) throws SDKException {
		setServerProperty(saveReportFailedProp, value);
	}

	public boolean isCreateReportSucceeded() throws SDKException {
		return getBoolProp(createReportSucceededProp);
	}

	public void setCreateReportSucceeded(boolean value) throws SDKException {
		setServerProperty(createReportSucceededProp, value);
	}

	public boolean isCreateReportFailed() throws SDKException {
		return getBoolProp(createReportFailedProp);
	}

	public void setCreateReportFailed(boolean value) throws SDKException {
		setServerProperty(createReportFailedProp, value);
	}

}
