/*
 * Holds an all-pages flag and a start and end page number as ints; each getter declares
 * SDKException and no setter does.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Page range of an export format.
 */
public interface IPageFormat {

    boolean isAllPagesExported() throws SDKException;

    void setAllPageExported(boolean isAll);

    int getStartPageNumber() throws SDKException;

    void setStartPageNumber(int startPageNumber);

    int getEndPageNumber() throws SDKException;

    void setEndPageNumber(int endPageNumber);
}
