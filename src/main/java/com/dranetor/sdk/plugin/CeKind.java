/*
 * Declares string constants for the kinds of objects, each a short name such as "Folder" or
 * "Server" with no dotted prefix. The interface has no methods, so code uses it only by reading
 * these fields. CeProgID has a constant of the same name for most of these, holding this value
 * with a dotted prefix in front.
 */
package com.dranetor.sdk.plugin;

/**
 *
 * This interface contains objects that represents all the possible
 * traversable Cerulean objects.
 *
 *
 *
 */
public interface CeKind
{

    public static final String CONNECTION  = "Connection";     //$NON-NLS-1$

    public static final String EVENT  = "Event";   //$NON-NLS-1$

    public static final String EXCEL  = "Excel";   //$NON-NLS-1$

    public static final String FAVORITESF  = "FavoritesFolder";   //$NON-NLS-1$

    public static final String FOLDER  = "Folder";   //$NON-NLS-1$

    public static final String LICENSEKEY  = "LicenseKey";   //$NON-NLS-1$

    public static final String PDF  = "Pdf";   //$NON-NLS-1$

    /**
     * CeProgID has no CRYSTAL_REPORT constant; its nearest entry is REPORT, which ends in "Report"
     * and not in this value.
     */
    public static final String CRYSTAL_REPORT  = "CrystalReport"; //$NON-NLS-1$

    public static final String RTF  = "Rtf";   //$NON-NLS-1$

    public static final String SERVER  = "Server";   //$NON-NLS-1$

    public static final String SERVERGROUP  = "ServerGroup";   //$NON-NLS-1$

    public static final String SHORTCUT  = "Shortcut";   //$NON-NLS-1$

    /**
     * The value is "Txt", not the field name, so code that builds kind strings from field names
     * gets a different string.
     */
    public static final String TEXT  = "Txt"; //$NON-NLS-1$

    public static final String USER  = "User";   //$NON-NLS-1$

    public static final String USERGROUP  = "UserGroup";   //$NON-NLS-1$

    public static final String WORD  = "Word";   //$NON-NLS-1$

    public static final String OBJECTPACKAGE  = "ObjectPackage";   //$NON-NLS-1$

    public static final String CALENDAR  = "Calendar";   //$NON-NLS-1$

    /**
     * The value is spelled "Powerpoint" with a lower-case p in the middle, and CeProgID.POWERPOINT
     * uses the same spelling.
     */
    public static final String POWERPOINT  = "Powerpoint";   //$NON-NLS-1$

    public static final String HYPERLINK  = "Hyperlink"; //$NON-NLS-1$

    public static final String PROGRAM  = "Program"; //$NON-NLS-1$

    public static final String INFOVIEW  = "InfoView"; //$NON-NLS-1$

    public static final String APPFOUNDATION = "AppFoundation";

    public static final String DESIGNER = "Designer";

    public static final String WEBINTELLIGENCE = "WebIntelligence";

    public static final String CATEGORY = "Category";

    public static final String PERSONALCAT = "PersonalCategory";

    public static final String OVERLOAD = "Overload";

    public static final String WEBI = "Webi";

    public static final String REPORTCONVTOOL = "ReportConvTool";

    /**
     * Unlike the fields around them, these three field names are mixed case, so code must refer to
     * them exactly as written.
     */
    public static final String FullClient = "FullClient";

    public static final String FullClientAddin = "FullClientAddin";

    public static final String FullClientTemplate = "FullClientTemplate";

    public static final String UNIVERSE = "Universe";

    public static final String STRATEGY_BUILDER = "StrategyBuilder";

    public static final String INBOX = "Inbox";

    public static final String ANALYTIC = "Analytic";

    public static final String ANALYSIS = "Analysis";

    public static final String MYINFOVIEW = "MyInfoView";

    public static final String DESTINATION = "Destination";

    public static final String AFDASHBOARDPAGE = "AFDashboardPage";

    /**
     * CMC and DISCUSSIONS have no same-named constant in CeProgID.
     */
    public static final String CMC = "CMC";

    public static final String DISCUSSIONS = "Discussions";

    /**
     * The four SEC_ values start with a lower-case "sec" and have no dotted prefix.
     * CeProgID.SEC_ENTERPRISE, SEC_LDAP and SEC_WINAD hold the same strings.
     */
    public static final String SEC_ENTERPRISE = "secEnterprise";

    public static final String SEC_LDAP = "secLDAP";

    /**
     * CeProgID has no SEC_WINDOWSNT constant.
     */
    public static final String SEC_WINDOWSNT = "secWindowsNT";

    public static final String SEC_WINAD = "secWinAD";

    public static final String DISKUNMANAGED = "DiskUnmanaged";

    public static final String FTP  = "Ftp"; //$NON-NLS-1$

    public static final String SMTP  = "Smtp"; //$NON-NLS-1$

    public static final String MANAGED_DEST = "Managed"; //$NON-NLS-1$

    public static final String PUBLICATION = "Publication"; //$NON-NLS-1$

    public static final String PROFILE = "Profile"; //$NON-NLS-1$

    public static final String ENCYCLOPEDIA = "Encyclopedia"; //$NON-NLS-1$

    /**
     * This kind value already contains a dot, so code that splits a value at its first dot does
     * not get the whole kind back.
     */
    public static final String DATACONNECTION = "MetaData.DataConnection";


}
