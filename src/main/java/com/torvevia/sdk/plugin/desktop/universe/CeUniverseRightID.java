/*
 * Integer right IDs for universe objects. The constants are not in numeric order, and no constant
 * uses the value 6.
 */
package com.torvevia.sdk.plugin.desktop.universe;

public class CeUniverseRightID
{
	public static final int NEW_LIST_OF_VALUES                = 1;
	public static final int PRINT_UNIVERSE                    = 2;
	public static final int SHOW_TABLE_OBJECT_VALUES          = 3;
	public static final int DATA_ACCESS                       = 7;
	public static final int EDIT_OVERLOADS                    = 4;
	public static final int UNLOCK_UNIVERSE                   = 5; 
    public CeUniverseRightID()
    {
    }
}
