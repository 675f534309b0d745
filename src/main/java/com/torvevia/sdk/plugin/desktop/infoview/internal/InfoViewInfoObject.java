/*
 * Stores the info-view display settings as properties of an info object. Each getter reads a
 * property with getProperty and casts its value to Integer, Boolean or String, and each setter
 * writes the value back with setProperty. Setters for enumerated settings accept only the matching
 * IInfoView constants, and setPagesPerIndex accepts only positive counts; anything else throws
 * InvalidArg before any write happens. The two color setters first pass their input through
 * normalizeHexColor, which strips a '#' or "0x" prefix and checks for six hex digits, so colors
 * are stored in bare six-digit form.
 */
package com.torvevia.sdk.plugin.desktop.infoview.internal;

import com.torvevia.sdk.plugin.desktop.infoview.IInfoView;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class InfoViewInfoObject extends AbstractInfoObject implements IInfoView {

	/**
	 * Package-private, so instances come from InfoViewFactory in the same package.
	 */
	InfoViewInfoObject()
	{
		super();
	}
	
    /**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getLogoMode()
     */
	public int getLogoMode() throws SDKException {
		
		// The stored value must be an Integer, or the cast throws ClassCastException. The result
		// is returned without checking it against CeLogoMode.
		int logoMode = ((Integer)this.getProperty(PropertyIDs.SI_LOGO_MODE).getValue()).intValue();
		return logoMode;
	}

	/**
	 * Valid logo types include:
	 * <ul>
	 * <li>CeLogoMode.NONE</li>
	 * <li>CeLogoMode.DEFAULT</li>
	 * <li>CeLogoMode.CUSTOM</li>
	 * </ul>
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setLogoMode(int)
	 */
	public void setLogoMode(int logoMode) throws SDKException {
		
		// Accepts only 0, 1 or 2 (NONE, DEFAULT, CUSTOM). A value such as 3 skips the write and
		// throws InvalidArg, leaving the stored mode unchanged.
		if ( (CeLogoMode.NONE == logoMode) ||
			 (CeLogoMode.DEFAULT == logoMode) ||
			 (CeLogoMode.CUSTOM == logoMode) )
		{
			this.setProperty(PropertyIDs.SI_LOGO_MODE, new Integer(logoMode));
		}
		else
		{
			throw new SDKException.InvalidArg();
		}	
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getLogoURL()
	 */
	public String getLogoURL() throws SDKException {
		String logUrl = (String)this.getProperty(PropertyIDs.SI_LOGO_URL).getValue();
		return logUrl;
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setLogoURL(java.lang.String)
	 */
	public void setLogoURL(String logoUrl)  {

		// Written as given, with no validation, unlike the color and mode setters.
		this.setProperty(PropertyIDs.SI_LOGO_URL, logoUrl);		
	}
	
	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#isHeaderColorUsed()
	 */
	public boolean isHeaderColorUsed() throws SDKException {
		
		// The property must hold a Boolean, or the cast fails. The value is then unboxed.
		return (((Boolean)this.getProperty(PropertyIDs.SI_USE_HEADER_COLOR).getValue()).booleanValue());
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setHeaderColorUsed(boolean)
	 */
	public void setHeaderColorUsed(boolean useHeaderColor) {
		// Passes the shared Boolean constants, so no new wrapper is allocated on each call.
		this.setProperty(PropertyIDs.SI_USE_HEADER_COLOR, (useHeaderColor ? Boolean.TRUE : Boolean.FALSE));
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getTopHeaderColor()
	 */
	public String getTopHeaderColor() throws SDKException {
		
			// When the value was written through setTopHeaderColor, it comes back as six digits
			// with no '#' or "0x" prefix.
			return (String) this.getProperty(PropertyIDs.SI_TOP_HEADER_COLOR).getValue();
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setTopHeaderColor(java.lang.String)
	 */
	public void setTopHeaderColor(String topHeaderColor) throws SDKException {
		// A null argument throws NullPointerException inside normalizeHexColor before the
		// InvalidArg check is reached. The prefix is stripped here, so passing "#ffcc33" stores
		// "ffcc33".
		String topHeaderColorValue = normalizeHexColor(topHeaderColor);
		
		// Any shape normalizeHexColor rejects, such as "FFCC3" or "#GGCC33", ends here and the
		// property is left unchanged.
		if (null == topHeaderColorValue )
		{
			throw new SDKException.InvalidArg();
		}
		this.setProperty(PropertyIDs.SI_TOP_HEADER_COLOR,  topHeaderColorValue);	
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getHeaderTextColor()
	 */
	public String getHeaderTextColor() throws SDKException {
		return (String)this.getProperty(PropertyIDs.SI_HEADER_TEXT_COLOR).getValue();	
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setHeaderTextColor(java.lang.String)
	 */
	public void setHeaderTextColor(String headerTextColor) throws SDKException {
	
		// Uses the same normalization as the top header color: "0xFFCC33" becomes "FFCC33" before
		// it is stored.
		String headerTextColorValue = normalizeHexColor(headerTextColor);
		
		if (null == headerTextColorValue )
		{
			throw new SDKException.InvalidArg();
		}
		
		this.setProperty(PropertyIDs.SI_HEADER_TEXT_COLOR,  headerTextColorValue);	
	}
	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#isPreferencesShown()
	 */
	public boolean isPreferencesShown() throws SDKException {
		
		return (((Boolean)this.getProperty(PropertyIDs.SI_SHOW_PREF).getValue()).booleanValue());
		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setPreferencesShown(boolean)
	 */
	public void setPreferencesShown(boolean showPreferences) {
		this.setProperty(PropertyIDs.SI_SHOW_PREF, (showPreferences ? Boolean.TRUE : Boolean.FALSE));
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#isTypeListShown()
	 */
	public boolean isTypeListShown() throws SDKException {
	
		return (((Boolean)this.getProperty(PropertyIDs.SI_SHOW_TYPE).getValue()).booleanValue());
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setTypeListShown(boolean)
	 */
	public void setTypeListShown(boolean showTypeList) {
		
		this.setProperty(PropertyIDs.SI_SHOW_TYPE, (showTypeList ? Boolean.TRUE : Boolean.FALSE));
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#isAdvancedDHTMLShown()
	 */
	public boolean isAdvancedDHTMLShown() throws SDKException {
	
		return (((Boolean)this.getProperty(PropertyIDs.SI_SHOW_ADV_DHTML_VIEWER).getValue()).booleanValue());
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setAdvancedDHTMLShown(boolean)
	 */
	public void setAdvancedDHTMLShown(boolean showAdvancedDHTML) {
		
		this.setProperty(PropertyIDs.SI_SHOW_ADV_DHTML_VIEWER, (showAdvancedDHTML ? Boolean.TRUE : Boolean.FALSE));		
		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#isScheduleFiltersShown()
	 */
	public boolean isScheduleFiltersShown() throws SDKException {
		
		return (((Boolean)this.getProperty(PropertyIDs.SI_SHOW_SCHEDULE_FILTERS).getValue()).booleanValue());
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setScheduleFiltersShown(boolean)
	 */
	public void setScheduleFiltersShown(boolean showScheduleFilter) {
		
		this.setProperty(PropertyIDs.SI_SHOW_SCHEDULE_FILTERS, (showScheduleFilter ? Boolean.TRUE : Boolean.FALSE));		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getPagesPerIndex()
	 */
	public int getPagesPerIndex() throws SDKException {
		
		// The cast requires an Integer value. setPagesPerIndex writes only positive Integers, but
		// this getter does not check the value it reads.
		return ((Integer)this.getProperty(PropertyIDs.SI_PAGES_PER_INDEX).getValue()).intValue();
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setPagesPerIndex(int)
	 */
	public void setPagesPerIndex(int pagesPerIndex) throws SDKException {

		// Zero and negative counts are rejected. For example, 0 throws InvalidArg while 2 is
		// stored.
		if (pagesPerIndex > 0)
		{
			this.setProperty(PropertyIDs.SI_PAGES_PER_INDEX, new Integer(pagesPerIndex));	
		}
		else
		{
			throw new SDKException.InvalidArg();
		}		
	}
	/**
	 * Returns the six hex digits of a color written as six digits, as '#' plus six, or as "0x" or
	 * "0X" plus six, keeping their original letter case. Every other input returns null instead of
	 * throwing, so each caller chooses its own error. Trace: "#FFcc33" has length 7 and starts
	 * with '#', so value becomes "FFcc33"; all six characters pass the digit test, and "FFcc33" is
	 * returned.
	 */
	protected String normalizeHexColor(String hexColor)
	{
			String value  = null;

			// hexColor must not be null, because length() on null throws NullPointerException.
			int stringLength = hexColor.length();

			// They must include a bit for the color
			if (stringLength < 6)
			{
				return null;
			}

			// Valid lengths are:
			// 		6 - <color in hex>
			//		7 - #<color in hex>
			// 		8 - 0x<color in hex>
			if (stringLength > 8)
			{
				return null;
			}

			// If 6, the whole string is the color
			if (6 == stringLength)
			{
				value = hexColor;
			}
			else
			{
				//if first 2 chars are not 0x (length 8) or first char is not # (length 7), the string is not valid
				if ( (stringLength == 8) && !(hexColor.substring(0, 2).equalsIgnoreCase("0x")) )
				{
					// The prefix test ignores case, so "0XFFCC33" is accepted, but "00FFCC33"
					// returns null.
					return null;
				}
				else if ( (stringLength == 7) && (hexColor.charAt(0) != '#'))
				{
					return null;
				}
								
				// Keeps only the last six characters, dropping the one- or two-character prefix
				// checked above.
				value = hexColor.substring(stringLength - 6, stringLength);			
			}

			// Now that we've parsed it out, if there are color bits, make sure that they 
			// can be translated into valid colors

			char ch[] = value.toCharArray();

			// value has exactly six characters at this point, so the fixed bound of 6 cannot run
			// past the array.
			for (int i = 0; i < 6; i++) 
			{
				// A character passes only if it falls in 0-9, a-f or A-F. The first character
				// outside all three ranges, such as 'G' in "FFCC3G", makes the method return null.
				if( ((ch[i] < '0') || (ch[i] > '9')) && 
					((ch[i] < 'a') || (ch[i] > 'f')) &&
					((ch[i] < 'A') || (ch[i] > 'F')) )
				{
					return null;
				}

			}

		return value;			
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getStyleSheetFile()
	 */
	public String getStyleSheetFile() throws SDKException {
		// The cast requires a String value. The URI is returned as stored, with no check that it
		// resolves.
		String styleSheet = (String)this.getProperty(PropertyIDs.SI_CSS_FILE).getValue();
		
		return styleSheet;
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setStyleSheetFile(java.lang.String)
	 */
	public void setStyleSheetFile(String styleSheet)
	{
		this.setProperty(PropertyIDs.SI_CSS_FILE, styleSheet);	
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getDefaultViewer()
	 */
	public int getDefaultViewer() throws SDKException {
		
		int viewer = ((Integer)this.getProperty(PropertyIDs.SI_DEFAULT_VWR).getValue()).intValue();
		
		return viewer;
		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setDefaultViewer(int)
	 */
	public void setDefaultViewer(int viewer) throws SDKException {


		// Accepts only 0, 1, 4 or 6. Values in the gaps, such as 2, 3 or 5, throw InvalidArg.
		if ((CeViewer.ACTIVEX == viewer) ||
			(CeViewer.DHTML == viewer)	 ||
			(CeViewer.JAVA == viewer)    ||
			(CeViewer.ADVDHTML == viewer) )
		{
			this.setProperty(PropertyIDs.SI_DEFAULT_VWR, new Integer(viewer));
		}
		else
		{
			throw new SDKException.InvalidArg();
		}		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getDefaultAction()
	 */
	public int getDefaultAction() throws SDKException {
		
		int action = ((Integer)this.getProperty(PropertyIDs.SI_DEFAULT_ACTION).getValue()).intValue();
		
		return action;		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setDefaultAction(int)
	 */
	public void setDefaultAction(int action) throws SDKException {


		// Accepts only 0, 1 or 2 (NOTSPECIFIED, VIEW, VIEWLATESTINSTANCE). Anything else throws
		// InvalidArg without writing.
		if ((CeAction.NOTSPECIFIED == action) ||
			(CeAction.VIEW == action)	      ||
			(CeAction.VIEWLATESTINSTANCE == action) )
		{
			this.setProperty(PropertyIDs.SI_DEFAULT_ACTION, new Integer(action));
		}
		else
		{
			throw new SDKException.InvalidArg();
		}		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#getDefaultNavigationView()
	 */
	public int getDefaultNavigationView() throws SDKException {
		
		int view = ((Integer)this.getProperty(PropertyIDs.SI_DEFAULT_NAVIGATION_VIEW).getValue()).intValue();
		
		return view;		
	}

	/**
     * @see com.torvevia.sdk.plugin.desktop.infoview.IInfoView#setDefaultNavigationView(int)
	 */
	public void setDefaultNavigationView(int view) throws SDKException {


		// Only FOLDER (0) and CATEGORY (1) are stored. A value such as 2 throws InvalidArg.
		if ((CeNavigationView.FOLDER == view) ||
			(CeNavigationView.CATEGORY == view) )
		{
			this.setProperty(PropertyIDs.SI_DEFAULT_NAVIGATION_VIEW, new Integer(view));
		}
		else
		{
			throw new SDKException.InvalidArg();
		}		
	}
}
