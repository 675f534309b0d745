/*
 * Adds a report's file name, thumbnail flag, saved-data and prompt style flags and business views
 * to the inherited processing info. refreshProperties is its one action, and
 * getReportRefreshOptions and getHyperlinkResolves return separate objects rather than plain
 * values.
 */
package com.dranetor.sdk.plugin.desktop.report;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingInfo;
import com.dranetor.sdk.plugin.desktop.common.IReportRefreshOptions;

import java.util.Set;

/**
 * A report's own settings: its file, thumbnail, and how a refresh from the file runs.
 */
public interface IReportBase extends IReportProcessingInfo
{
    String getReportFileName() throws SDKException;

    boolean isThumbnailEnabled() throws SDKException;

    /**
     * setThumbnailEnabled is the only setter here that does not declare SDKException.
     */
    void setThumbnailEnabled(boolean enabledThumbnail);

    IReportRefreshOptions getReportRefreshOptions() throws SDKException;

    IReportHyperlinkResolves getHyperlinkResolves() throws SDKException;

    void refreshProperties() throws SDKException;

    boolean isKeepSavedData() throws SDKException;

    void setKeepSavedData(boolean keepSavedData) throws SDKException;

    Set getBusinessViews() throws SDKException;

    void setUseOldPromptStyle(boolean useOldPromptStyle) throws SDKException;

    boolean isUseOldPromptStyle() throws SDKException;
}
