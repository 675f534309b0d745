package com.dranetor.sdk.plugin.desktop.eportfolio;

import com.dranetor.sdk.exception.SDKException;

/**
 * IEportfolioBase declares the ePortfolio specific properties of an
 * ePortfolio object.
 */

public interface IEportfolioBase {
    /**
     * This function gets the SI_LOGO_MODE property. It determines whether the 
     * highlight logo shown is the default, custom or empty.
     *
     *@return the value of SI_LOGO_MODE property
     *@see #setLogoMode(int)
     */
    int getLogoMode() throws SDKException;
    /**
     * Sets SI_LOGO_MODE. It determines whether the highlight logo shown is 
     * the default, custom or empty.
     *
     *@param mode value of SI_LOGO_MODE
     *@throws SDKException.InvalidArg
     *@see #getLogoMode()
     */
    void setLogoMode(int mode) throws SDKException;

    
    /**
     * This function gets the SI_LOGO_URL property.
     * This is the URL of the image used as the highlight logo when 
     * SI_LOGO_MODE is set to CUSTOM
     *
     * @return the value of SI_LOGO_URL property
     * @see #setLogoURL(String)
     * @see #getLogoMode()
     */
    String getLogoURL() throws SDKException;
    /**
     * Sets SI_LOGO_URL. This is the URL of the image used as the highlight logo when 
     * SI_LOGO_MODE is set to CUSTOM
     * 
     * @param logoURL value of SI_LOGO_URL
     *
     * @see #getLogoURL()
     * @see #setLogoMode(int)
     */
    void setLogoURL(String logoURL);
    /**
     * This function gets the SI_USE_HEADER_COLOR property.
     * If true it indicates that the header bgcolor should be rendered.
     *
     * @return the value of SI_USE_HEADER_COLOR property
     * @see #setHeaderColorUsed(boolean) 
     */
     boolean isHeaderColorUsed() throws SDKException;
    /**
     * Sets SI_USE_HEADER_COLOR property. 
     * If true it indicates that the header color should be rendered.
     *
     * @param headerColorUsed boolean value of SI_USE_HEADER_COLOR
     * @see #isHeaderColorUsed()
     */
     void setHeaderColorUsed(boolean headerColorUsed);

 	/**
	 * This function gets the SI_TOP_HEADER_COLOR property.
	 * This is the hex value of the top header color
	 * 
	 * @return the value of SI_TOP_HEADER_COLOR property
	 * @see #setTopHeaderColor(String)
	 */
	String getTopHeaderColor() throws SDKException;

	/**
	 * Sets SI_TOP_HEADER_COLOR property. 
	 * This is the hex value of the top header color
	 *
	 * @param topHeaderColor string value of SI_TOP_HEADER_COLOR
	 * @see #getTopHeaderColor()
	 * @throws SDKException.InvalidArg
	 */
	void setTopHeaderColor(String topHeaderColor) throws SDKException;

 	/**
	 * This function gets the SI_HEADER_TEXT_COLOR property.
	 * This is the hex value of the color of the header text
	 *
	 * @return the value of SI_HEADER_TEXT_COLOR property
	 * @see #setHeaderTextColor(String)
	 */
	String getHeaderTextColor() throws SDKException;
	/**
	 * Sets SI_HEADER_TEXT_COLOR property. 
	 * This is the hex value of the color of the header text
	 *
	 * @param headerTextColor hex value of SI_HEADER_TEXT_COLOR
	 * @see #getHeaderTextColor()
	 * @throws SDKException.InvalidArg
	 */
	void setHeaderTextColor(String headerTextColor) throws SDKException;
	
    /**
     * This function gets the SI_SHOW_PREF property.
     * If true it indicates that the Preferences tab 
     * should be visible
     *
     * @return the value of SI_SHOW_PREF property
     * @see #setPreferencesShown(boolean)
     */
     boolean isPreferencesShown() throws SDKException;
    /**
     * Sets SI_SHOW_PREF property. 
     * If true it indicates that the Preferences tab should be rendered.
     *
     * @param showPrefences boolean value of SI_SHOW_PREF
     * @see #isPreferencesShown()
     */
	 void setPreferencesShown(boolean showPrefences);

    /**
     * This function gets the SI_SHOW_TYPE property.
     * If true it indicates that the list of types 
     * should be visible
     *
     * @return the value of SI_SHOW_TYPE property
     * @see #setTypeListShown(boolean)
     */
     boolean isTypeListShown() throws SDKException;
    /**
     * Sets SI_SHOW_TYPE property. 
     * If true it indicates that the list of types should be rendered.
     *
     * @param userListShown boolean value of SI_SHOW_TYPE
     * @see #isTypeListShown()
     */
	 void setTypeListShown(boolean userListShown);

    /**
     * This function gets the SI_SHOW_ADV_DHTML_VIEWER property.
     * If true it indicates that the Advanced DHTML Viewer is visible
     * to users
     *
     * @return the value of SI_SHOW_ADV_DHTML_VIEWER property
     * @see #setAdvancedDHTMLShown(boolean)
     */
     boolean isAdvancedDHTMLShown() throws SDKException;
    /**
     * Sets SI_SHOW_ADV_DHTML_VIEWER property. 
     * If true it indicates that the Advanced DHTML Viewer is visible
     * to users
     *
     * @param advancedDHTMLShown boolean value of SI_SHOW_ADV_DHTML_VIEWER
     * @see #isAdvancedDHTMLShown()
     */
	 void setAdvancedDHTMLShown(boolean advancedDHTMLShown);
	 
	/**
     * This function gets the SI_SHOW_PWR_BY_LOGO property.
     * If true it indicates that the powered by logo is visible
     * to users
     *
     * @return the value of SI_SHOW_PWR_BY_LOGO property
     * @see #setPoweredByLogoShown(boolean)
     */
	boolean isPoweredByLogoShown() throws SDKException;
	/**
     * Sets SI_SHOW_PWR_BY_LOGO property. 
     * If true it indicates that the powered by logo is visible
     * to users
     *
     * @param poweredByLogoShown boolean value of SI_SHOW_PWR_BY_LOGO
     * @see #isPoweredByLogoShown()
     */
	void setPoweredByLogoShown(boolean poweredByLogoShown);

	/**
     * This function gets the SI_SHOW_SCHEDULE_FILTERS property.
     * If true it indicates that the filters shown when scheduling a report is visible
     * to users
     *
     * @return the value of SI_SHOW_SCHEDULE_FILTERS property
     * @see #setScheduleFiltersShown(boolean)
     */
	boolean isScheduleFiltersShown() throws SDKException;
	/**
     * Sets SI_SHOW_SCHEDULE_FILTERS property. 
     * If true it indicates that the filters shown when scheduling a report 
     * should be shown
     *
     * @param scheduleFiltersShown boolean value of SI_SHOW_SCHEDULE_FILTERS
     * @see #isScheduleFiltersShown()
     */
	void setScheduleFiltersShown(boolean scheduleFiltersShown);

	
    /**
     * This function gets the SI_PAGES_PER_INDEX property.
     *
     * @return the value of SI_PAGES_PER_INDEX property
     * @see #setPagesPerIndex(int)
     */
     int getPagesPerIndex() throws SDKException;
     
    /**
     * Sets the SI_PAGES_PER_INDEX property. The value must be positive.
     *
     * @param pagesPerIndex the value of SI_PAGES_PER_INDEX property
     * @throws SDKException.InvalidArg
     * @see #getPagesPerIndex()
     */
     void setPagesPerIndex(int pagesPerIndex) throws SDKException;
     
     /**
  	 * This function gets the SI_WCA_CONTEXT_PATH property.
  	 * This is the WCA context path
  	 *
  	 * @return the value of SI_WCA_CONTEXT_PATH property
  	 * @see #setWCAContextPath(String)
  	 */
  	String getWCAContextPath() throws SDKException;
  	/**
     * Sets SI_WCA_CONTEXT_PATH. This is the WCA context path
     * 
     * @param wcaContextPath value of SI_WCA_CONTEXT_PATH
     *
     * @see #getWCAContextPath()
     */
     void setWCAContextPath(String wcaContextPath);
}
