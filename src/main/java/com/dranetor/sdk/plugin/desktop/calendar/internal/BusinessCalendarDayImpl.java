/*
 * Stores one business-calendar day rule as integer entries in a property bag, converting between
 * the values callers use and the codes that are stored. Each public setter encodes its argument
 * and writes it under a PropertyIDs key. Encoding range-checks the value and maps -1, meaning
 * unset, to a sentinel. Each getter reads the entry back through getIntProperty and decodes it.
 * The bag is the only state: it is supplied, created empty, or swapped by bindProperties, which
 * first copies the current entries into the new bag so values set before binding survive.
 */
package com.dranetor.sdk.plugin.desktop.calendar.internal;

import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDay;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyBinding;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

class BusinessCalendarDayImpl implements IBusinessCalendarDay, PropertyBinding {
    /**
     * Backing store for every field; the constructor and bindProperties keep the caller's bag
     * itself, so writes go into that same object.
     */
    IProperties properties;
    private static final int UNSET = 255;
    private static final int ZERO = 0;
    private static final int FIRST_VALUE = 1;

    /**
     * Wraps an existing bag without copying it, so the getters read whatever entries it already
     * holds.
     */
    BusinessCalendarDayImpl(IProperties props) {
        this.properties = props;
    }

    BusinessCalendarDayImpl() {
        this.properties = new SDKPropertyBag();
    }

    /**
     * Copies only the nine bound IDs, and only those present, into props before adopting it;
     * assigning this.properties first would copy props onto itself and lose the current values.
     */
    public void bindProperties(IProperties props) {
        this.copyProperty(PropertyIDs.SI_DAYS_NTH_WEEK, props);
        this.copyProperty(PropertyIDs.SI_DAYS_OF_WEEK, props);
        this.copyProperty(PropertyIDs.SI_DATES_END_DAY, props);
        this.copyProperty(PropertyIDs.SI_DATES_END_MONTH, props);
        this.copyProperty(PropertyIDs.SI_DATES_END_YEAR, props);
        this.copyProperty(PropertyIDs.SI_DATES_START_DAY, props);
        this.copyProperty(PropertyIDs.SI_DATES_START_MONTH, props);
        this.copyProperty(PropertyIDs.SI_DATES_START_YEAR, props);
        this.copyProperty(PropertyIDs.SI_GROUP_ID, props);
        this.properties = props;
    }

    /**
     * Parameters are start day, month and year, then end day, month and year, weekday, nth week
     * and group. Each setter validates on its own, so an IllegalArgumentException from a later one
     * leaves the earlier fields already written.
     */
    void setValues(int sd, int sm, int sy, int ed, int em, int ey, int wd, int nw, int groupID) {
        this.setStartYear(sy);
        this.setStartMonth(sm);
        this.setStartDay(sd);
        this.setEndYear(ey);
        this.setEndMonth(em);
        this.setEndDay(ed);
        this.setDayOfWeek(wd);
        this.setWeekNumber(nw);
        this.setGroupID(groupID);
    }

    public int getDayOfWeek() {
        return this.decodeDayOfWeek(this.getIntProperty(PropertyIDs.SI_DAYS_OF_WEEK));
    }

    public int getEndDay() {
        return this.decodeDay(this.getIntProperty(PropertyIDs.SI_DATES_END_DAY));
    }

    public int getEndMonth() {
        return this.decodeMonth(this.getIntProperty(PropertyIDs.SI_DATES_END_MONTH));
    }

    public int getEndYear() {
        return this.decodeYear(this.getIntProperty(PropertyIDs.SI_DATES_END_YEAR));
    }

    public int getStartDay() {
        return this.decodeDay(this.getIntProperty(PropertyIDs.SI_DATES_START_DAY));
    }

    public int getStartMonth() {
        return this.decodeMonth(this.getIntProperty(PropertyIDs.SI_DATES_START_MONTH));
    }

    public int getStartYear() {
        return this.decodeYear(this.getIntProperty(PropertyIDs.SI_DATES_START_YEAR));
    }

    public int getWeekNumber() {
        return this.decodeWeekNumber(this.getIntProperty(PropertyIDs.SI_DAYS_NTH_WEEK));
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.properties.setProperty(PropertyIDs.SI_DAYS_OF_WEEK, this.encodeDayOfWeek(dayOfWeek));
    }

    public void setEndDay(int day) {
        this.properties.setProperty(PropertyIDs.SI_DATES_END_DAY, new Integer(this.encodeDay(day)));
    }

    public void setEndMonth(int month) {
        this.properties.setProperty(PropertyIDs.SI_DATES_END_MONTH, new Integer(this.encodeMonth(month)));
    }

    public void setEndYear(int year) {
        this.properties.setProperty(PropertyIDs.SI_DATES_END_YEAR, new Integer(this.encodeYear(year)));
    }

    public void setStartDay(int day) {
        this.properties.setProperty(PropertyIDs.SI_DATES_START_DAY, new Integer(this.encodeDay(day)));
    }

    public void setStartMonth(int month) {
        this.properties.setProperty(PropertyIDs.SI_DATES_START_MONTH, new Integer(this.encodeMonth(month)));
    }

    public void setStartYear(int year) {
        this.properties.setProperty(PropertyIDs.SI_DATES_START_YEAR, new Integer(this.encodeYear(year)));
    }

    public void setWeekNumber(int weekNum) {
        this.properties.setProperty(PropertyIDs.SI_DAYS_NTH_WEEK, new Integer(this.encodeWeekNumber(weekNum)));
    }

    /**
     * Both -1 and 0 encode to 0, which removes the entry (the bag is cast to Map for this) instead
     * of storing it, so getGroupID then reads the absent entry as 0 and returns -1. Any other
     * value goes through checkRange with bounds 0 and 32767 before it is stored.
     */
    public void setGroupID(int groupID) {
        groupID = this.encodeGroupID(groupID);
        if (groupID != 0) {
            SDKRuntimeException.checkRange(PropertyIDs.SI_GROUP_ID, groupID, 0, 32767);
            this.properties.setProperty(PropertyIDs.SI_GROUP_ID, new Integer(groupID));
        } else {
            ((Map) this.properties).remove(PropertyIDs.SI_GROUP_ID);
        }
    }

    public int getGroupID() {
        return this.decodeGroupID(this.getIntProperty(PropertyIDs.SI_GROUP_ID));
    }

    /**
     * Example: 15 is stored as 15 and -1 as 255, while 0 or 32 throw IllegalArgumentException.
     */
    private int encodeDay(int day) {
        if (day == -1) {
            return 255;
        }
        if (day < 1 || day > 31) {
            throw new IllegalArgumentException();
        }
        return day;
    }

    private int decodeDay(int day) {
        if (day == 255) {
            return -1;
        }
        return day;
    }

    /**
     * Unset (-1) is stored as 0, which is why 0 lies outside the accepted range of 1 to 268435456.
     */
    private int encodeYear(int year) {
        if (year == -1) {
            return 0;
        }
        if (year < 1 || year > 268435456) {
            throw new IllegalArgumentException();
        }
        return year;
    }

    private int decodeYear(int year) {
        if (year == 0) {
            return -1;
        }
        return year;
    }

    /**
     * Week ordinal 1 to 6 is stored unchanged, and -1 is stored as 0.
     */
    private int encodeWeekNumber(int weekNum) {
        if (weekNum == -1) {
            return 0;
        }
        if (weekNum < 1 || weekNum > 6) {
            throw new IllegalArgumentException();
        }
        return weekNum;
    }

    private int decodeWeekNumber(int weekNum) {
        if (weekNum == 0) {
            return -1;
        }
        return weekNum;
    }

    /**
     * Takes a zero-based month from 0 to 11 and stores it one-based: 0 becomes 1, 11 becomes 12
     * and -1 becomes 255. decodeMonth subtracts 1, so a stored 12 reads back as 11.
     */
    private int encodeMonth(int month) {
        if (month == -1) {
            return 255;
        }
        if (month - 0 < 0 || month - 0 > 11) {
            throw new IllegalArgumentException();
        }
        return month - 0 + 1;
    }

    private int decodeMonth(int month) {
        if (month == 255) {
            return -1;
        }
        return month - 1 + 0;
    }

    /**
     * Accepts 1 to 7 and stores the value unchanged, and -1 is stored as 0.
     */
    private int encodeDayOfWeek(int day) {
        if (day == -1) {
            return 0;
        }
        if (day - 1 < 0 || day - 1 > 6) {
            throw new IllegalArgumentException();
        }
        return day - 1 + 1;
    }

    private int decodeDayOfWeek(int day) {
        if (day == 0) {
            return -1;
        }
        return day - 1 + 1;
    }

    private int encodeGroupID(int groupID) {
        if (groupID == -1) {
            return 0;
        }
        return groupID;
    }

    private int decodeGroupID(int groupID) {
        if (groupID == 0) {
            return -1;
        }
        return groupID;
    }

    /**
     * Absent entries are skipped, so the target keeps any value it already had for that ID.
     */
    private void copyProperty(Integer pid, IProperties targets) {
        IProperty p = this.properties.getProperty(pid);
        if (p != null) {
            targets.setProperty(pid, p.getValue());
        }
    }

    /**
     * A missing entry yields 0, which each decode method then interprets; year, week, weekday,
     * month and group all turn it into -1. A present value that is not an Integer throws
     * SDKRuntimeException.Unexpected.
     */
    private int getIntProperty(Integer pid) {
        IProperty p = this.properties.getProperty(pid);
        if (p == null) {
            return 0;
        }
        Object v = p.getValue();
        if (v instanceof Integer) {
            return ((Integer)v).intValue();
        }
        throw new SDKRuntimeException.Unexpected();
    }

    /**
     * Copies every entry, including any outside the bound IDs; props is cast to Map, so it must be
     * one.
     */
    public void copyPropertiesTo(IProperties props) {
        ((Map) props).putAll(this.properties);
    }
}
