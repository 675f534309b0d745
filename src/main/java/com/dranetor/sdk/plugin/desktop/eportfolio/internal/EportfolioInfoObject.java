/*
 * Stores each ePortfolio setting as a property on the inherited info object, read with getProperty
 * and written with setProperty under a PropertyIDs key. Getters cast and unbox the stored value.
 * Setters for logo mode, the two header colors and pages per index check their input first and
 * throw SDKException.InvalidArg without touching the property when it is rejected. Both color
 * setters pass their input through normalizeColor, so a stored color is only the six hex digits,
 * with any "0x" or "#" prefix removed.
 */
package com.dranetor.sdk.plugin.desktop.eportfolio.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.plugin.desktop.eportfolio.IEportfolio;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * The Eportfolio Infoobject implementation
 * @see com.dranetor.sdk.plugin.desktop.eportfolio.IEportfolio IEportfolio
 */
class EportfolioInfoObject extends AbstractInfoObject implements IEportfolio {

    /**
     * Assumes SI_LOGO_MODE holds an Integer; when it was written by setLogoMode it is one of the
     * CeLogoMode values 0, 1 or 2.
     */
    public int getLogoMode() throws SDKException {
            return ((Integer)(this.getProperty(PropertyIDs.SI_LOGO_MODE).getValue())).intValue();
    }

    public void setLogoMode(int logoMode) throws SDKException {
    	// Only NONE (0), DEFAULT (1) and CUSTOM (2) pass; for example 3 or -1 ends in InvalidArg
    	// and the old mode stays.
    	if ((IEportfolio.CeLogoMode.NONE == logoMode) ||
    		 (IEportfolio.CeLogoMode.DEFAULT == logoMode) ||		 
		 (IEportfolio.CeLogoMode.CUSTOM == logoMode)) {
          this.setProperty(PropertyIDs.SI_LOGO_MODE, new Integer(logoMode));
    	}
    	else
    		throw new SDKException.InvalidArg();
    }

    public String getLogoURL() throws SDKException {
        return (String) this.getProperty(PropertyIDs.SI_LOGO_URL).getValue();
    }

    public void setLogoURL(String logoURL) {
        setProperty(PropertyIDs.SI_LOGO_URL, logoURL);
    }

    public boolean isHeaderColorUsed() throws SDKException {
        return ((Boolean) this.getProperty(PropertyIDs.SI_USE_HEADER_COLOR).getValue()).booleanValue();
    }

    public void setHeaderColorUsed(boolean headerColorUsed) {
        // Stores the shared Boolean constants rather than new Boolean instances; the other boolean
        // setters do the same.
        this.setProperty(PropertyIDs.SI_USE_HEADER_COLOR, (headerColorUsed?Boolean.TRUE:Boolean.FALSE));        
    }
    
    public String getTopHeaderColor() throws SDKException {
        return (String) this.getProperty(PropertyIDs.SI_TOP_HEADER_COLOR).getValue();
    }
    
    /**
     * For example "#1a2B3c" is stored as "1a2B3c", with the case of the letters kept.
     */
    public void setTopHeaderColor(String topHeaderColor) throws SDKException {
		// must be a hex string 0xFFFFFF, #FFFFFF or FFFFFF
    	String newhdr = normalizeColor(topHeaderColor);
    	// A null result means normalizeColor rejected the string, so nothing is stored.
    	if (null==newhdr)
    		throw new SDKException.InvalidArg();     	
    	else
    		this.setProperty(PropertyIDs.SI_TOP_HEADER_COLOR, newhdr); 
    }
    
    public String getHeaderTextColor() throws SDKException {
        return (String) this.getProperty(PropertyIDs.SI_HEADER_TEXT_COLOR).getValue();
    }
    
    public void setHeaderTextColor(String headerTextColor) throws SDKException {
		// must be a hex string 0xFFFFFF, #FFFFFF or FFFFFF
    	String newtxt = normalizeColor(headerTextColor);
    	if (null==newtxt)
    		throw new SDKException.InvalidArg();
    	else
    		this.setProperty(PropertyIDs.SI_HEADER_TEXT_COLOR, newtxt); 
    }
    
    public boolean isPreferencesShown() throws SDKException {
    	return ((Boolean) this.getProperty(PropertyIDs.SI_SHOW_PREF).getValue()).booleanValue();
    }
    public void setPreferencesShown(boolean showPref) {
        this.setProperty(PropertyIDs.SI_SHOW_PREF, (showPref?Boolean.TRUE:Boolean.FALSE));
    }
    
    public boolean isTypeListShown() throws SDKException {
    	return ((Boolean) this.getProperty(PropertyIDs.SI_SHOW_TYPE).getValue()).booleanValue();
    }
    public void setTypeListShown(boolean userList) {
        this.setProperty(PropertyIDs.SI_SHOW_TYPE, (userList?Boolean.TRUE:Boolean.FALSE));
	}

    public boolean isAdvancedDHTMLShown() throws SDKException {
    	return ((Boolean) this.getProperty(PropertyIDs.SI_SHOW_ADV_DHTML_VIEWER).getValue()).booleanValue();
    }
    public void setAdvancedDHTMLShown(boolean advDhtml) {
        this.setProperty(PropertyIDs.SI_SHOW_ADV_DHTML_VIEWER, (advDhtml?Boolean.TRUE:Boolean.FALSE));
	}
       

    public boolean isPoweredByLogoShown() throws SDKException {
        return ((Boolean) this.getProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO).getValue()).booleanValue();
    }
    
    public void setPoweredByLogoShown(boolean poweredByShown) {
        this.setProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO, (poweredByShown?Boolean.TRUE:Boolean.FALSE));
	}

    public boolean isScheduleFiltersShown() throws SDKException {
        return ((Boolean) this.getProperty(PropertyIDs.SI_SHOW_SCHEDULE_FILTERS).getValue()).booleanValue();
    }
    
    public void setScheduleFiltersShown(boolean advDhtml) {
        this.setProperty(PropertyIDs.SI_SHOW_SCHEDULE_FILTERS, (advDhtml?Boolean.TRUE:Boolean.FALSE));
	}

    public int getPagesPerIndex() throws SDKException {
        return ((Integer) this.getProperty(PropertyIDs.SI_PAGES_PER_INDEX).getValue()).intValue();
    }

    public void setPagesPerIndex(int pagesPerIndex) throws SDKException {
    	// Zero and negative counts are rejected before setProperty runs, so a bad value never
    	// overwrites the stored one; 1 is the smallest accepted value.
    	if (pagesPerIndex <= 0)
    		throw new SDKException.InvalidArg();
        this.setProperty(PropertyIDs.SI_PAGES_PER_INDEX, new Integer(pagesPerIndex));
	}

    public String getWCAContextPath() throws SDKException {
        return (String) this.getProperty(PropertyIDs.SI_WCA_CONTEXT_PATH).getValue();
    }
    public void setWCAContextPath(String wcaContextPath) {
        setProperty(PropertyIDs.SI_WCA_CONTEXT_PATH, wcaContextPath);
    }
   
    // take a string and return null if it cannot be converted into a color
    // otherwise return the six hex digits of the color
    protected String normalizeColor(String colorString) {
        // Only lengths 6, 7 and 8 can pass: 8 must start with "0x", 7 with "#", and 6 has no
        // prefix.
        final int count=colorString.length();
        
        /*
        colorString can be either:
        (a) 0x666666   (String length 8)
        (b) #666666    (String length 7)
        (c)  666666	(String length 6)
        */ 
        
    	// but not any other length
        if (count < 6 || count > 8)
        	return null;

        // check overall structure
        // this way it can support non-existent # 0x or 0X values
        if (count == 8) {
        	// The compare ignores case, so "0X" is accepted as well as "0x".
        	if (!colorString.substring(0,2).equalsIgnoreCase("0x"))
        		return null;
        }
        else if (count == 7) {
        	// At length 7 any first character other than '#' fails, for example "x123456".
        	if (!(colorString.charAt(0) == '#'))
        		return null;
        }

        // extract the last 6 characters
		String browserColors = colorString.substring(count - 6, count);
    	
		// test each one to make sure it is a hex character
		char [] ca = browserColors.toCharArray();
		// Each of the last six characters must be 0-9, a-f or A-F; for example "#12345G" returns
		// null when it reaches 'G'.
		for (int i = 0; i < 6; i++) {
			char ch = ca[i];
			if ((ch < '0' || ch > '9') &&
				(ch < 'a' || ch > 'f') &&
				(ch < 'A' || ch > 'F'))
			return null;
		}
		// Returns the six digits exactly as given, without changing case; for example "0xFfA0b1"
		// gives "FfA0b1".
		return browserColors;
	} /*normalizeColor*/
    
} //class EportfolioInfoObject
