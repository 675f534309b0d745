/*
 * Printer settings for a scheduled full-client document. Every getter declares SDKException. The
 * setters up to setPageSize declare it too, but the collation, width, height and landscape setters
 * do not.
 */
package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;

/**
 * Printing of a scheduled full-client document.
 */
public interface IFullClientPrinterOptions
{
    boolean isEnabled() throws SDKException;

    void setEnabled(boolean flag) throws SDKException;

    String getPrinterName() throws SDKException;

    void setPrinterName(String printerName) throws SDKException;

    int getCopies() throws SDKException;

    void setCopies(int copies) throws SDKException;

    /**
     * The page range is a pair of ints, from and to.
     */
    int getFromPage() throws SDKException;

    void setFromPage(int fromPage) throws SDKException;

    int getToPage() throws SDKException;

    void setToPage(int toPage) throws SDKException;

    int getPageLayout() throws SDKException;

    void setPageLayout(int nPageLayout) throws SDKException;

    int getPageSize() throws SDKException;

    void setPageSize(int nPageSize) throws SDKException;

    int getPrintCollationType() throws SDKException;

    void setPrintCollationType(int printCollationType);

    /**
     * Width and height are shorts, unlike the int page size above.
     */
    short getPageWidth() throws SDKException;

    void setPageWidth(short width);

    short getPageHeight() throws SDKException;

    void setPageHeight(short height);

    boolean isLandscapeMode() throws SDKException;

    void setLandscapeMode(boolean landscapeMode);
}
