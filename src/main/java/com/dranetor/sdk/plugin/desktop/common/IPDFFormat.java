/*
 * Adds a single group-tree bookmark flag to the inherited page range; of the two new methods only
 * the getter declares SDKException.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * PDF export options.
 */
public interface IPDFFormat extends IPageFormat {

    boolean isCreateBookmarksFromGroupTree() throws SDKException;

    void setCreateBookmarksFromGroupTree(boolean createBookmarksFromGroupTree);
}
