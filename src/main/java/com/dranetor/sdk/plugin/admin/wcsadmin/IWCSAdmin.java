package com.dranetor.sdk.plugin.admin.wcsadmin;

import com.dranetor.sdk.exception.SDKException;

/**
 * Admin object for the Web Component Services (WCS).
 *
 */
public interface IWCSAdmin
{
    /**
     * Tests to see if logging is enabled.
     * @return True, if logging is enabled; otherwise, false.
     */
    boolean isLoggingEnabled() throws SDKException;

    /**
     * Enables/disables request logging.
     * @param enableLogging Set to true to enable logging; false, to disable.
     */
    void setLoggingEnabled(boolean enableLogging) throws SDKException;

    /**
     * Gets the request log file path.
     * @return The request log file path.
     */
    String getLogPath() throws SDKException;

    /**
     * Sets the request log file path.
     * @param logPath The request log file path.
     */
    void setLogPath(String logPath) throws SDKException;

    /**
     * Tests to see if Single-Sign-On is enabled.
     * @return True, if Single-Sign-On is enabled; otherwise, false.
     */
    boolean isSingleSignOn() throws SDKException;

    /**
     * Enables/disables Single-Sign-On.
     * @param enableSingleSignOn Set to true to enable Single-Sign-On; false, to disable.
     */
    void setSingleSignOn(boolean enableSingleSignOn) throws SDKException;

    /**
     * Gets the average number of bytes processed by the
     * Web Component Services per request.
     * @return The average number of bytes processed.
     */
    double getAverageBytes() throws SDKException;

    /**
     * Gets the average amount of time it takes the
     * Web Component Services to process each request.
     * @return The average time per request.
     */
    double getAverageRequestTime() throws SDKException;

    /**
     * Gets the current number of requests being serviced by the
     * Web Component Services.
     * @return The current number of requests.
     */
    int getCurrentRequests() throws SDKException;

    /**
     * Gets the total number of bytes processed by the
     * Web Component Services.
     * @return The total number of bytes.
     */
    double getTotalBytes() throws SDKException;

    /**
     * Gets the total number of requests for the
     * Web Component Services.
     * @return The total number of requests.
     */
    int getTotalRequests() throws SDKException;

    /**
     * Gets the total time the server has been processing all requests.
     * @return The total processing time.
     */
    double getTotalTime() throws SDKException;

    /**
     * Commits any changes to the admin object.
     */
    void commit() throws SDKException;

    /**
     * Gets the log entry fields.
     * @return The log entry fields.
     */
    ILogFields getLogFields() throws SDKException;
}
