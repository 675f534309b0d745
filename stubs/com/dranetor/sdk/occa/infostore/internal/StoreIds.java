/*
 * Stand-in for the SDK framework (the framework is not part of this project): ids of the
 * properties the repository stand-in itself reads and writes.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.properties.internal.PropertyIDs;

final class StoreIds
{
    static final Integer SI_ID = PropertyIDs.SI_ID;
    static final Integer SI_CUID = PropertyIDs.SI_CUID;
    static final Integer SI_NAME = PropertyIDs.SI_NAME;
    static final Integer SI_DESCRIPTION = PropertyIDs.SI_DESCRIPTION;
    static final Integer SI_PARENTID = PropertyIDs.SI_PARENTID;
    static final Integer SI_OWNER = PropertyIDs.SI_OWNER;
    static final Integer SI_PROCESSINFO = PropertyIDs.SI_PROCESSINFO;
    static final Integer SI_FILES = PropertyIDs.SI_FILES;
    static final Integer SI_NUM_FILES = PropertyIDs.SI_NUM_FILES;
    static final Integer SI_SIZE = PropertyIDs.SI_SIZE;
    static final Integer SI_TOTAL = PropertyIDs.SI_TOTAL;
    static final Integer SI_PROGID = PropertyIDs.define("SI_PROGID");
    static final Integer SI_KIND = PropertyIDs.define("SI_KIND");
    static final Integer SI_INSTANCE = PropertyIDs.define("SI_INSTANCE");
    static final Integer SI_OWNERID = PropertyIDs.define("SI_OWNERID");
    static final Integer SI_SCHEDULEINFO = PropertyIDs.define("SI_SCHEDULEINFO");
    static final Integer SI_CORPORATE_CATEGORIES = PropertyIDs.define("SI_CORPORATE_CATEGORIES");
    static final Integer SI_PERSONAL_CATEGORIES = PropertyIDs.define("SI_PERSONAL_CATEGORIES");
    static final Integer SI_SECURITY = PropertyIDs.define("SI_SECURITY");
    static final Integer SI_LOCAL_PATH = PropertyIDs.define("SI_LOCAL_PATH");
    static final Integer SI_DELETE_LOCAL = PropertyIDs.define("SI_DELETE_LOCAL");
    static final Integer SI_PASSWORD_DIGEST = PropertyIDs.define("SI_PASSWORD_DIGEST");
    static final Integer SI_OBTYPE = PropertyIDs.define("SI_OBTYPE");

    private StoreIds()
    {
    }
}
