package com.torvevia.sdk.plugin.desktop.infoview;

import com.dranetor.sdk.exception.SDKException;

/**
 * InfoViewInfoObject implements this interface, and its setters enforce these rules. The int
 * setters accept only the constants nested in IInfoView and throw SDKException.InvalidArg for
 * anything else: logo mode 0 to 2, viewer 0, 1, 4 or 6, action 0 to 2, navigation view 0 or 1, and
 * pages per index greater than zero. A rejected value leaves the stored property as it was.
 */
public interface IInfoViewBase
{
	/**
	 * gets an int describing the logo to use in the info view
	 * see CeLogoMode
	 * 
	 * @throws SDKException
	 * @return int - abstract type of logo
	 */
	public int getLogoMode() throws SDKException;

	/**
	 * sets the Logo type
	 * 
	 * @param logoMode
	 * @throws SDKException
	 */
	public void setLogoMode(int logoMode) throws SDKException;

	/**
	 * gets the Logo URL
	 * 
	 * @throws SDKException
	 * @return String - logo URL
	 */
	public String getLogoURL() throws SDKException;

	/**
	 * sets the Logo URL (LogoUrl)
	 * 
	 * @param logoUrl
	 */
	public void setLogoURL(String logoUrl);

	/**
	 * gets a bool indicating whether or not the info view should display a top
	 * header 
	 * e.g. true/false
	 * 
	 * @throws SDKException
	 * @return boolean - info view should display a header
	 */
	public boolean isHeaderColorUsed() throws SDKException;

	/**
	 * sets a bool indicating whether or not the info view should display a top
	 * header 
	 * 
	 * @param useHeaderColor 
	 */
	public void setHeaderColorUsed(boolean useHeaderColor);

	/**
	 *  gets a string indicating the color of the top header. 
	 * 
	 * @throws SDKException
	 * @return String - color of the top header
	 */
	public String getTopHeaderColor() throws SDKException;

	/**
	 * sets a string indicating the color of the top header
	 * It should be of the form: <color> 
	 * where #FFCC33 and 0xFFCC33 are valid.
	 * 
	 * @param topHeaderColor
	 * @throws SDKException
	 */
	public void setTopHeaderColor(String topHeaderColor) throws SDKException;

	/**
	 *  gets a string indicating the color of the header text. 
	 * 
	 * @throws SDKException
	 * @return String - header text color
	 */
	public String getHeaderTextColor() throws SDKException;

	/**
	 * sets a string indicating the color of the header text.
	 * It should be of the form: <color> 
	 * where a color may be in any of the following forms:
	 * <ul>
	 * <li>#FFCC33</li>
	 * <li>0xFFCC33</li>
	 * </ul>
	 * 
	 * @param headerTextColor
	 * @throws SDKException
	 */
	public void setHeaderTextColor(String headerTextColor) throws SDKException;

	/**
	 * gets a bool indicating whether preferences should be displayed in the
	 * default info view. This will cause the preferences link to show up in the
	 * list of links on the left hand side.
	 * e.g. true/false
	 * 
	 * @throws SDKException
	 * @return boolean - info view should display preferences
	 */
	public boolean isPreferencesShown() throws SDKException;

	/**
	 * sets a bool indicating whether preferences should be displayed in the
	 * default info view. This will cause the preferences link to show up in the
	 * list of links on the left hand side.
	 * 
	 * @param showPreferences
	 */
	public void setPreferencesShown(boolean showPreferences);

	/**
	 * gets a bool indicating whether or not type lists should be displayed in the
	 * default info view. This will cause the drop down list for the list of
	 * document types that can be opened to be displayed in the default info view
	 * banner. e.g. true/false
	 * 
	 * @throws SDKException
	 * @return boolean - info view should display the type list
	 */
	public boolean isTypeListShown() throws SDKException;

	/**
	 * sets a bool indicating whether or not type lists should be displayed in the
	 * default info view. This will cause the drop down list for the list of
	 * document types that can be opened to be displayed in the default info view
	 * banner. e.g. true/false
	 * 
	 * @param  showTypeList
	 */
	public void setTypeListShown(boolean showTypeList);

	/**
	 * gets a bool indicating whether or not a link should be shown to the
	 * advanced DHTML viewer in the DefaultInfoView. This will cause the drop
	 * down list for the advanced DHTML to be displayed in the DefaultInfoView
	 * banner. e.g. true/false
	 * 
	 * @throws SDKException
	 * @return boolean - info view should display the advanced DHTML link
	 */
	public boolean isAdvancedDHTMLShown() throws SDKException;

	/**
	 * sets a bool indicating whether or not a link should be shown to the
	 * advanced DHTML viewer in the DefaultInfoView. This will cause the drop
	 * down list for the advanced DHTML to be displayed in the DefaultInfoView
	 * banner. e.g. true/false
	 * 
	 * @param showAdvancedDHTML
	 */
	public void setAdvancedDHTMLShown(boolean showAdvancedDHTML);

	/**
	 * gets a bool indicating whether or not the scheduling filter options
	 * should be displayed in the info view. 
	 * e.g. true/false
	 * 
	 * @throws SDKException
	 * @return boolean - info view should display the scheduling filter options
	 */
	public boolean isScheduleFiltersShown() throws SDKException;

	/**
	 * sets a bool indicating whether or not the scheduling filter options
	 * should be displayed in the info view. 
	 * e.g. true/false
	 * 
	 * @param showScheduleFilter
	 */
	public void setScheduleFiltersShown(boolean showScheduleFilter);

	/**
	 * gets the number that indicates the pages per page index for the DHTML
	 * view. 
	 * e.g. 2
	 * 
	 * @throws SDKException
	 * @return int - the pages per page index for the DHTML view
	 */
	public int getPagesPerIndex() throws SDKException;

	/**
	 * sets a positive integer that indicates the pages per page index for the
	 * DHTML view.
	 *  
	 * @param pagesPerIndex
	 * @throws SDKException
	 */
	public void setPagesPerIndex(int pagesPerIndex) throws SDKException;

	/**
	 * gets a string that indicates a URI to the stylesheet file.
	 * 
	 * @throws SDKException
	 * @return String - URI to the stylesheet file
	 */
	public String getStyleSheetFile() throws SDKException;

	/**
	 * sets a string that indicates a URI to the stylesheet file.
	 * 
	 * @param styleSheet
	 */
	public void setStyleSheetFile(String styleSheet);

	/**
	 * gets an int that indicates the default viewer to use
	 * e.g. 1
	 * (0 == activex, 1 == DHTML, 4 == JAVA, 6 == advanced DHTML)
	 * see CeViewer
	 * @throws SDKException
	 * @return int - default viewer to use
	 */
	public int getDefaultViewer() throws SDKException;

	/**
	 * sets an int that indicates the default viewer to use
	 * @param spec
	 * @throws SDKException
	 */
	public void setDefaultViewer(int spec) throws SDKException;

	/**
	 * gets an in that indicates the default action to use for info view
	 * (0=Not Specified, 1=View, 2=ViewLatestInstance)
	 * see CeAction
	 * 
	 * @throws SDKException
	 * @return int - default action to use for infoview
	 */
	public int getDefaultAction() throws SDKException;

	/**
	 * sets an int that indicates the default action to use. Valid values are:
	 * <ul>
	 * <li>CeAction.NOTSPECIFIED</li>
	 * <li>CeAction.VIEW</li>
	 * <li>CeAction.VIEWLATESTINSTANCE</li>
	 * </ul>
	 * 
	 * @param spec
	 * @throws SDKException
	 */
	public void setDefaultAction(int spec) throws SDKException;

	/**
	 * gets the view used to display information when the info view is first started.
	 * valid values are:
	 * CeNavigationView.FOLDER
	 * CeNavigationView.CATEGORY
	 * 
	 * @throws SDKException
	 * @return int - navigation view: CeNavigationView.FOLDER and
	 * CeNavigationView.CATEGORY
	 */
	public int getDefaultNavigationView() throws SDKException;

	/**
	 * sets the  view used to display information when the info view is first started.
	 * valid values are:
	 * <ul>
	 * <li>CeNavigationView.FOLDER</li>
	 * <li>CeNavigationView.CATEGORY</li>
	 * </ul>
	 * @param view
	 * @throws SDKException
	 */
	public void setDefaultNavigationView(int view) throws SDKException;
}
