/*
 * Declares string constants for program identifiers. Most of them are the matching CeKind value
 * with one fixed dotted prefix in front, for example CeKind.FOLDER "Folder" becomes FOLDER here.
 * Some constants have no CeKind counterpart, and the security entries have no prefix at all. The
 * interface has no methods, so callers only read these fields.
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
public interface CeProgID
{

    /**
     * Each prefixed value is the shared dotted prefix followed by the CeKind value of the same
     * field name, so CONNECTION here matches CeKind.CONNECTION "Connection".
     */
    public static final String CONNECTION  = "CrystalEnterprise.Connection"; //$NON-NLS-1$

    public static final String EVENT  = "CrystalEnterprise.Event"; //$NON-NLS-1$

    public static final String EXCEL  = "CrystalEnterprise.Excel"; //$NON-NLS-1$

    public static final String FAVORITESF  = "CrystalEnterprise.FavoritesFolder"; //$NON-NLS-1$

    public static final String FOLDER  = "CrystalEnterprise.Folder"; //$NON-NLS-1$

    public static final String LICENSEKEY  = "CrystalEnterprise.LicenseKey"; //$NON-NLS-1$

    public static final String PDF  = "CrystalEnterprise.Pdf"; //$NON-NLS-1$

    /**
     * CeKind has no REPORT field, and its CRYSTAL_REPORT value "CrystalReport" is not the tail of
     * this string.
     */
    public static final String REPORT  = "CrystalEnterprise.Report"; //$NON-NLS-1$

    public static final String RTF  = "CrystalEnterprise.Rtf"; //$NON-NLS-1$

    /**
     * The three SEC_ values have no prefix and equal the CeKind fields of the same names. Code
     * that strips the prefix to get a kind must leave these as they are.
     */
    public static final String SEC_ENTERPRISE = "secEnterprise"; //$NON-NLS-1$

    public static final String SEC_WINAD = "secWinAD"; //$NON-NLS-1$

    public static final String SEC_LDAP = "secLDAP"; //$NON-NLS-1$

    public static final String SERVER  = "CrystalEnterprise.Server"; //$NON-NLS-1$

    public static final String SERVERGROUP  = "CrystalEnterprise.ServerGroup"; //$NON-NLS-1$

    public static final String SHORTCUT  = "CrystalEnterprise.Shortcut"; //$NON-NLS-1$

    /**
     * The tail is "Txt", matching CeKind.TEXT, so the field name and the value differ.
     */
    public static final String TEXT  = "CrystalEnterprise.Txt"; //$NON-NLS-1$

    public static final String USER  = "CrystalEnterprise.User"; //$NON-NLS-1$

    public static final String USERGROUP  = "CrystalEnterprise.UserGroup"; //$NON-NLS-1$

    public static final String WORD  = "CrystalEnterprise.Word"; //$NON-NLS-1$

    public static final String DISKUNMANAGED  = "CrystalEnterprise.DiskUnmanaged"; //$NON-NLS-1$

    public static final String FTP  = "CrystalEnterprise.Ftp"; //$NON-NLS-1$

    public static final String SMTP  = "CrystalEnterprise.Smtp"; //$NON-NLS-1$

    public static final String OBJECTPACKAGE  = "CrystalEnterprise.ObjectPackage"; //$NON-NLS-1$

    public static final String CALENDAR  = "CrystalEnterprise.Calendar"; //$NON-NLS-1$

    public static final String POWERPOINT  = "CrystalEnterprise.Powerpoint"; //$NON-NLS-1$

    public static final String HYPERLINK  = "CrystalEnterprise.Hyperlink"; //$NON-NLS-1$

    public static final String PROGRAM  = "CrystalEnterprise.Program"; //$NON-NLS-1$

    /**
     * EPORTFOLIO has no CeKind counterpart, and its tail starts with a lower-case e.
     */
    public static final String EPORTFOLIO = "CrystalEnterprise.ePortfolio"; //$NON-NLS-1$

    public static final String INFOVIEW  = "CrystalEnterprise.InfoView"; //$NON-NLS-1$

    public static final String APPFOUNDATION = "CrystalEnterprise.AppFoundation";

    public static final String DESIGNER = "CrystalEnterprise.Designer";

    public static final String WEBINTELLIGENCE = "CrystalEnterprise.WebIntelligence";

    public static final String CATEGORY = "CrystalEnterprise.Category";

    public static final String PERSONALCAT = "CrystalEnterprise.PersonalCategory";

    public static final String OVERLOAD = "CrystalEnterprise.Overload";

    public static final String WEBI = "CrystalEnterprise.Webi";

    public static final String REPORTCONVTOOL = "CrystalEnterprise.ReportConvTool";

    public static final String FullClient = "CrystalEnterprise.FullClient";

    public static final String FullClientAddin = "CrystalEnterprise.FullClientAddin";

    public static final String FullClientTemplate = "CrystalEnterprise.FullClientTemplate";

    /**
     * PRINT is written in lower case after the prefix and has no CeKind field.
     */
    public static final String PRINT  = "CrystalEnterprise.print"; //$NON-NLS-1$

    public static final String UNIVERSE = "CrystalEnterprise.Universe";

    public static final String STRATEGY_BUILDER = "CrystalEnterprise.StrategyBuilder";

    /**
     * The three SB_SEC_ identifiers and the five WEBI_SEC_ identifiers below exist only here, with
     * no matching CeKind constants.
     */
    public static final String SB_SEC_STRATEGY_BUILDER = "CrystalEnterprise.SBStrategyBuilder";

    public static final String SB_SEC_PERFORMANCE_MANAGEMENT = "CrystalEnterprise.SBPerformanceManagement";

    public static final String SB_SEC_INTELLIGENCE_MANAGEMENT = "CrystalEnterprise.SBIntelligenceManagement";

    public static final String INBOX = "CrystalEnterprise.Inbox";

    public static final String WEBI_SEC_ADMINISTRATION = "CrystalEnterprise.WebiAdministration";

    public static final String WEBI_SEC_ANALYSIS = "CrystalEnterprise.WebiAnalysis";

    public static final String WEBI_SEC_INFO_VIEW = "CrystalEnterprise.WebiInfoView";

    public static final String WEBI_SEC_PUBLICATIONS = "CrystalEnterprise.WebiPublications";

    public static final String WEBI_SEC_QUERY_WEB_PANEL = "CrystalEnterprise.WebiQueryWebPanel";

    /**
     * MANAGED_DEST ends in "Managed", the same tail as CeKind.MANAGED_DEST.
     */
    public static final String MANAGED_DEST = "CrystalEnterprise.Managed";

    public static final String ANALYTIC = "CrystalEnterprise.Analytic";

    public static final String ANALYSIS = "CrystalEnterprise.Analysis";

    public static final String MYINFOVIEW = "CrystalEnterprise.MyInfoView";

    public static final String DESTINATION = "CrystalEnterprise.Destination";

    public static final String AFDASHBOARDPAGE = "CrystalEnterprise.AFDashboardPage";

    public static final String PUBLICATION = "CrystalEnterprise.Publication"; //$NON-NLS-1$

    public static final String PROFILE = "CrystalEnterprise.Profile"; //$NON-NLS-1$

    public static final String ENCYCLOPEDIA = "CrystalEnterprise.Encyclopedia"; //$NON-NLS-1$

    /**
     * The tail "MetaData.DataConnection" holds a dot of its own, so this value has two dots in
     * all.
     */
    public static final String DATACONNECTION = "CrystalEnterprise.MetaData.DataConnection";

    
}
