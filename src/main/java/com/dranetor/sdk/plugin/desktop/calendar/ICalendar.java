package com.dranetor.sdk.plugin.desktop.calendar;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;

import java.util.Locale;

/**
 * A business calendar: rules of run days, kept in groups. Months are 0-based, days of week run
 * 1 (Sunday) to 7, week numbers 1 to 6, where 6 is the last week of the month.
 */
public interface ICalendar extends IInfoObject
{
    public IBusinessCalendarDays getDays() throws SDKException;

    public boolean isRunDay(int day, int month, int year) throws SDKException;

    /**
     * Removes the dates from startDay/startMonth/startYear to endDay/endMonth/endYear, both
     * inclusive, from every rule.
     */
    public void remove(int startDay, int startMonth, int startYear,
                       int endDay, int endMonth, int endYear) throws SDKException;

    public void removeGroup(int id) throws SDKException;

    public int[] getGroupIDs(int day, int month, int year) throws SDKException;

    public String[] getGroupDescriptions(int groupID, Locale loc) throws SDKException;

    public boolean hasMoreThanOneDay(int groupID) throws SDKException;
}
