package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.ICacheServerGroupInfo;
import com.dranetor.sdk.plugin.desktop.common.IProcessingServerGroupInfo;

/**
 * Container for the processing information of a Full Client object.
 * 
 * This container includes Processing and Prompts.
 * 
 * @see com.dranetor.sdk.plugin.desktop.common.ICacheServerGroupInfo
 * @see com.dranetor.sdk.plugin.desktop.common.IProcessingServerGroupInfo
 */
public interface IFullClientProcessingInfo extends IProcessingServerGroupInfo, ICacheServerGroupInfo
{
    /**
     * Gets whether or not prompts are to be executed on-demand for viewing.
     * 
     * @return whether or not prompts are to be executed on-demand for viewing.
     * @throws SDKException
     */
    boolean isPromptOnDemandViewing() throws SDKException;
    /**
     * Sets whether or not prompts are to be executed on-demand for viewing.
     * 
     * @param promptOnDemandViewing a new value which specifies whether prompts are to be executed on-demand for viewing.
     */
    void setPromptOnDemandViewing(boolean promptOnDemandViewing);

    /**
     * Gets whether or not prompts have been defined.
     * 
     * @return whether or not prompts have been defined.
     * @throws SDKException
     */
    boolean hasPrompts() throws SDKException;
    /**
     * Gets the prompts.
     * 
     * @return the prompts.
     * @throws SDKException
     */
    IFullClientPrompts getPrompts() throws SDKException;

    /**
     * Gets the printer settings.
     * 
     * @return the printer settings.
     * @throws SDKException
     */
    IFullClientPrinterOptions getFullClientPrinterOptions() throws SDKException;

    /**
     * Gets whether or not viewing will use the report sharing settings.
     * 
     * @return whether or not viewing will use the report sharing settings.
     * @throws SDKException
     */
    boolean isViewingUseReportSharingSettings() throws SDKException;
    /**
     * Sets whether or not viewing will use the report sharing settings.
     * 
     * @param isViewingUseReportSharingSettings whether or not viewing will use the report sharing settings.
     */
    void setViewingUseReportSharingSettings(boolean isViewingUseReportSharingSettings);

    /**
     * Gets whether or not viewing will use report sharing.
     * 
     * @return whether or not viewing will use report sharing.
     * @throws SDKException
     */
    boolean isViewingShareReport() throws SDKException;
    /**
     * Sets whether or not viewing will use report sharing.
     * 
     * @param isViewingShareReport whether or not viewing will use report sharing.
     */
    void setViewingShareReport(boolean isViewingShareReport);

    /**
     * Gets the length (in seconds) of the interval that viewing will share report.
     * 
     * @return the length (in seconds) of the interval that viewing will share report.
     * @throws SDKException
     */
    int getViewingShareInterval() throws SDKException;
    /**
     * Sets the length (in seconds) of the interval that viewing will share report.
     * 
     * @param viewingShareInterval the length (in seconds) of the interval used for viewing report sharing.
     */
    void setViewingShareInterval(int viewingShareInterval);

    /**
     * Gets whether or not viewing should hit the database on refresh when reading from the cache.
     * 
     * @return whether or not viewing should hit the database on refresh when reading from the cache.
     * @throws SDKException
     */
    boolean isViewingShareHitDBOnRefresh() throws SDKException;
    /**
     * Sets whether or not viewing should hit the database on refresh when reading from the cache.
     * 
     * @param isViewingShareHitDBOnRefresh whether or not viewing should hit the database on refresh when reading from the cache.
     */
    void setViewingShareHitDBOnRefresh(boolean isViewingShareHitDBOnRefresh);
}
