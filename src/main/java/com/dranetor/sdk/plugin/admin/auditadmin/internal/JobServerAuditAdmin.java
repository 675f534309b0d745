package com.dranetor.sdk.plugin.admin.auditadmin.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.internal.AbstractServiceAdmin;
import com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Each flag is a boolean server property whose ID is the decimal text of a number. Getters read it
 * through getBoolProp and setters write it through setServerProperty.
 */
public class JobServerAuditAdmin extends AbstractServiceAdmin implements IJobServerAuditAdmin {

	/** value of the job version */
	private static final int jobVersion = 5;

	/** value of the base for the property */
	private static final int jobPropBase = 327680; // 0x050000

	/**
	 * property for whether a job succeeded
	 */
	private static final int jobSucceededValue = 327681; // 0x050001
	/**
	 * The ID is "327681", which is jobPropBase + 1. jobPropBase equals jobVersion << 16, so 5 *
	 * 65536 = 327680.
	 */
	private static final Integer jobSucceededProp = PropertyIDs.define(Integer.toString(jobSucceededValue));

	/** property for whether a job failed */
	private static final int jobFailedValue = 327682; // 0x050002
	/**
	 * The ID is "327682", which is jobPropBase + 2.
	 */
	private static final Integer jobFailedProp = PropertyIDs.define(Integer.toString(jobFailedValue));

	/**
	 * property for whether a job failed but was retried
	 */
	private static final int jobFailedRetriedValue = 327683; // 0x050003
	/**
	 * The ID is "327683", which is jobPropBase + 3. The three offsets must stay distinct, or two
	 * flags would share one server property.
	 */
	private static final Integer jobFailedRetriedProp = PropertyIDs.define(Integer.toString(jobFailedRetriedValue));

	/**
	 * @see com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin#isJobSucceeded()
	 */
	public boolean isJobSucceeded() throws SDKException {
		return getBoolProp(jobSucceededProp);
	}

	/**
	 * @see com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin#setJobSucceeded(boolean)
	 */
	public void setJobSucceeded(boolean value) throws SDKException {
		setServerProperty(jobSucceededProp, value);
	}

	/**
	 * @see com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin#isJobFailed()
	 */
	public boolean isJobFailed() throws SDKException {
		return getBoolProp(jobFailedProp);
	}

	/**
	 * @see com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin#setJobFailed(boolean)
	 */
	public void setJobFailed(boolean value) throws SDKException {
		setServerProperty(jobFailedProp, value);
	}

	/**
	 * @see com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin#isJobFailedButRetried()
	 */
	public boolean isJobFailedButRetried() throws SDKException {
		return getBoolProp(jobFailedRetriedProp);
	}

	/**
	 * @see com.dranetor.sdk.plugin.admin.auditadmin.IJobServerAuditAdmin#setJobFailedButRetried(boolean)
	 */
	public void setJobFailedButRetried(boolean value) throws SDKException {
		setServerProperty(jobFailedRetriedProp, value);
	}

}
