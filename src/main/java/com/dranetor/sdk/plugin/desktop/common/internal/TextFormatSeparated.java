/*
 * Exposes separated-text export settings held in one property bag. Most getters read through
 * getItemValue, so an absent item falls back to a fixed default. Setters write with addItem,
 * storing lines per page as a String and the two same-format flags through IntegerParser, so each
 * getter's cast has to match the type its setter stores. The export mode and the two section
 * options have no default and are read straight from the bag with getInt.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.celib.convert.IntegerParser;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.plugin.desktop.common.ITextFormatSeparated;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Class that implements the <code>ITextFormatSeparated</code> interface.
 */
class TextFormatSeparated
        implements ITextFormatSeparated {

    /**
     * This and fallbackQuote hold the same double-quote string, while the separator defaults to a
     * comma.
     */
    private static final String defaultQuote = "\"";
    private static final String defaultSeparator = ",";
    private static final String fallbackQuote = "\"";
    /**
     * Kept as text because lines per page is stored as a String; getLinesPerPage parses it, giving
     * 60 when nothing is stored.
     */
    private static final String defaultLinesPerPage = "60";
    private static final Integer defaultCharactersPerInch = new Integer(9);

    protected PropertyBag propertyBag;

    TextFormatSeparated(PropertyBag propertyBag) {
        this.propertyBag = propertyBag;
    }


    /**
     * Returns defaultVal only when the item is absent; a present item's value is returned as is,
     * even when that value is null.
     */
    private Object getItemValue(Integer key, Object defaultVal) {
        Property prop = this.propertyBag.getItem(key);
        if (prop == null) {
            return defaultVal;
        }
        return prop.getValue();
    }

    public String getQuote() throws SDKException {
        return (String) getItemValue(PropertyIDs.SI_QUOTE, defaultQuote);
    }

    public void setQuote(String val) {
        this.propertyBag.addItem(PropertyIDs.SI_QUOTE, val, 0);
    }

    public String getSeparator() throws SDKException {
        return (String) getItemValue(PropertyIDs.SI_SEPARATOR, defaultSeparator);
    }

    public void setSeparator(String val) {
        this.propertyBag.addItem(PropertyIDs.SI_SEPARATOR, val, 0);
    }

    public boolean isSameNumberFormat() throws SDKException {
        // An absent flag becomes Integer 0 before IntegerParser.toBoolean, and a present value
        // must be an Integer or the cast fails.
        int result = ((Integer) getItemValue(PropertyIDs.SI_SAME_NUMBER, new Integer(0))).intValue();
        return IntegerParser.toBoolean(result);
    }

    public void setSameNumberFormat(boolean val) {
        // The stored form is whatever IntegerParser.fromInt yields, which isSameNumberFormat reads
        // back through an Integer cast; the date flag below works the same way.
        this.propertyBag.addItem(PropertyIDs.SI_SAME_NUMBER, IntegerParser.fromInt(IntegerParser.toInt(val)), 0);
    }

    public boolean isSameDateFormat() throws SDKException {
        int result = ((Integer) getItemValue(PropertyIDs.SI_SAME_DATE, new Integer(0))).intValue();
        return IntegerParser.toBoolean(result);
    }

    public void setSameDateFormat(boolean val) {
        this.propertyBag.addItem(PropertyIDs.SI_SAME_DATE, IntegerParser.fromInt(IntegerParser.toInt(val)), 0);
    }

    public int getLinesPerPage() throws SDKException {
        String str = (String) getItemValue(PropertyIDs.SI_LINES_PER_PAGE, defaultLinesPerPage);
        // A stored non-numeric string makes parseInt throw NumberFormatException; a stored 66, for
        // example, returns 66.
        return Integer.parseInt(str);
    }

    public void setLinesPerPage(int linesPerPage) {
        // The value goes through checkPositive first and is then stored as text, so 66 becomes the
        // string 66.
        SDKRuntimeException.checkPositive(PropertyIDs.SI_LINES_PER_PAGE, linesPerPage);
        this.propertyBag.addItem(PropertyIDs.SI_LINES_PER_PAGE, Integer.toString(linesPerPage), 0);
    }

    public int getCharactersPerInch() throws SDKException {
        return ((Integer) getItemValue(PropertyIDs.SI_FORMAT_CHARACTERS_PERINCH, defaultCharactersPerInch)).intValue();
    }

    public void setCharactersPerInch(int charactersPerInch)
            throws SDKException {
        SDKRuntimeException.checkPositive(PropertyIDs.SI_FORMAT_CHARACTERS_PERINCH, charactersPerInch);
        this.propertyBag.addItem(PropertyIDs.SI_FORMAT_CHARACTERS_PERINCH, new Integer(charactersPerInch), 0);
    }

    public String getDelimiter()
            throws SDKException {
        // An absent delimiter falls back to the double-quote string, not to the separator.
        return (String) getItemValue(PropertyIDs.SI_FORMAT_FIELD_DELIMITER, fallbackQuote);
    }

    public void setDelimiter(String delimiter) {
        this.propertyBag.addItem(PropertyIDs.SI_FORMAT_FIELD_DELIMITER, delimiter, 0);
    }

    public int getExportMode()
            throws SDKException {
        // No default is given here, so a never-stored mode is handled however PropertyBag.getInt
        // treats a missing key.
        return this.propertyBag.getInt(PropertyIDs.SI_FORMAT_EXPORT_MODE);
    }

    public void setExportMode(int val) {
        this.propertyBag.addItem(PropertyIDs.SI_FORMAT_EXPORT_MODE, new Integer(val), 0);
    }

    public int getReportSectionsOption()
            throws SDKException {
        return this.propertyBag.getInt(PropertyIDs.SI_FORMAT_REPORT_SECTIONS_OPTION);
    }

    public void setReportSectionsOption(int val) {
        this.propertyBag.addItem(PropertyIDs.SI_FORMAT_REPORT_SECTIONS_OPTION, new Integer(val), 0);
    }

    public int getGroupSectionsOption()
            throws SDKException {
        return this.propertyBag.getInt(PropertyIDs.SI_FORMAT_GROUP_SECTIONS_OPTION);
    }

    public void setGroupSectionsOption(int val) {
        this.propertyBag.addItem(PropertyIDs.SI_FORMAT_GROUP_SECTIONS_OPTION, new Integer(val), 0);
    }
} //TextFormatSeparated
