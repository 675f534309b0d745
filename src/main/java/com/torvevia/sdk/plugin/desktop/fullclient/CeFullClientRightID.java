/*
 * Holds integer right IDs for full client document actions as plain constants, with no behaviour.
 * The values are not in declaration order, and two of them are far larger than the rest.
 */
package com.torvevia.sdk.plugin.desktop.fullclient;

public class CeFullClientRightID 
{
    public static final int EXPORT_REPORT_DATA         =  131132;
    public static final int RUN_AND_REFRESH_DOC        =       3;
    public static final int EDIT_QUERY                 =       5;
    public static final int REFRESH_LIST_OF_VALUES     =       6;
    public static final int USE_LIST_OF_VALUES         =       7;
    public static final int VIEW_SQL                   =       8;
    public static final int INTERACTIVEVIEW            =       9;
    public static final int HTMLREPORTPANEL            =      10;
    public static final int JAVAREPORTPANEL            =      11;
    public static final int EXTENDSCOPE                =      12;
    public static final int DRILLMODE                  =      13;
    /**
     * CREATEDOCUMENTS is 1 even though it is declared after 13. Every value in this class is
     * distinct, so a value maps back to exactly one constant here.
     */
    public static final int CREATEDOCUMENTS            =       1;
    public static final int FORMULALANGUAGE            =      15;
    public static final int INTERACTIVE_FORMATTING     =      16;
    /**
     * This equals FullClientPropertyIds.DOWNLOAD_FILES_RIGHT_ID but is a separate literal, so
     * editing one does not change the other.
     */
    public static final int DOWNLOAD_FILES             =  131143;
}
