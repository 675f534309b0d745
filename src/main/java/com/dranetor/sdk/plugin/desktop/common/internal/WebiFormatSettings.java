/*
 * Maps an output format index to two stored values: a format name in one bag and a prog ID in a
 * schedule bag. Two parallel arrays share the index, so entry i of each belongs to format i.
 * getFormat reads only the format bag and turns the stored name back into an index.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.webi.IWebiFormatOptions;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class WebiFormatSettings implements IWebiFormatOptions {

    /**
     * Written by setFormat but never read here.
     */
    private PropertyBag scheduleBag;
    private PropertyBag formatBag;
    /**
     * Must stay the same length and order as formatNames, since both are indexed by the same
     * format number.
     */
    private static final String[] progIds = {"CrystalEnterprise.Webi", "CrystalEnterprise.Excel", "CrystalEnterprise.Pdf"};
    private static final String[] formatNames = {"Webi", "Excel", "PDF"};

    /**
     * Constructor for WebiFormatSettings
     */
    WebiFormatSettings(PropertyBag formatBag, PropertyBag scheduleBag)
    {
        this.formatBag= formatBag;
        this.scheduleBag=scheduleBag;
    }

    /* (non-Javadoc)
    * @see com.torvevia.sdk.plugin.desktop.webi.IWebiFormatOptions#getFormat()
    */
    public int getFormat() {
        String format = formatBag.getString(PropertyIDs.SI_FORMAT);
        // unknown or missing formats fall back to the first entry (Webi)
        if (format == null || format.length() == 0){
            return 0;
        } 
        // Case is ignored, so a stored "pdf" returns index 2.
        for(int i = 0 ; i < formatNames.length; ++i){
            if (format.compareToIgnoreCase(formatNames[i]) == 0){
                return i;
            }
        }
        return 0;
    }

    /* (non-Javadoc)
     * @see com.torvevia.sdk.plugin.desktop.webi.IWebiFormatOptions#setFormat(int)
     */
    public void setFormat(int format) throws SDKException{
        // Rejects values outside 0 to 2, such as -1 or 3, before either bag is written, so the two
        // bags never get half an update.
        if (format <0 || format >= formatNames.length){
            throw new SDKException.InvalidArg(format);
        }
        // Example: setFormat(1) stores progIds[1] in scheduleBag and formatNames[1] in formatBag,
        // after which getFormat returns 1.
        scheduleBag.setProperty(PropertyIDs.SI_PROGID_SCHEDULE, progIds[format]);
        formatBag.setProperty(PropertyIDs.SI_FORMAT, formatNames[format]);
    }
}
