/*
 * Integer right IDs for Webi documents. DOWNLOAD_FILES (71) is the literal that WebiImpl.getFiles
 * passes when it turns on the download-right check.
 */
package com.torvevia.sdk.plugin.desktop.webi;

public class CeWebiRightID
{

    public static final int EXPORT_REPORT_DATA = 60;
    public static final int RUN_AND_REFRESH_DOC = 3;
    public static final int EDIT_QUERY = 5;
    public static final int REFRESH_LIST_OF_VALUES = 6;
    public static final int USE_LIST_OF_VALUES = 7;
    public static final int VIEW_SQL = 8;
    public static final int DOWNLOAD_FILES = 71;

    public CeWebiRightID()
    {
    }
}
