/*
 * Declares text export settings as paired getters and setters: quote, separator, delimiter, lines
 * per page, characters per inch, number and date format flags, and int export mode and section
 * options. It extends no page format type, so the text formats built on it carry no page range.
 */
package com.dranetor.sdk.plugin.desktop.common;

import com.dranetor.sdk.exception.SDKException;

/**
 * Text export options, shared by the plain, paginated and separated text formats.
 */
public interface ITextFormatSeparated {

    String getQuote() throws SDKException;

    void setQuote(String val);

    String getSeparator() throws SDKException;

    void setSeparator(String val);

    boolean isSameNumberFormat() throws SDKException;

    void setSameNumberFormat(boolean val);

    boolean isSameDateFormat() throws SDKException;

    void setSameDateFormat(boolean val);

    int getLinesPerPage() throws SDKException;

    void setLinesPerPage(int linesPerPage);

    int getCharactersPerInch() throws SDKException;

    /**
     * This is the one setter here that declares SDKException.
     */
    void setCharactersPerInch(int charactersPerInch) throws SDKException;

    String getDelimiter() throws SDKException;

    void setDelimiter(String delimiter);

    int getExportMode() throws SDKException;

    void setExportMode(int val);

    int getReportSectionsOption() throws SDKException;

    void setReportSectionsOption(int val);

    int getGroupSectionsOption() throws SDKException;

    void setGroupSectionsOption(int val);
}
