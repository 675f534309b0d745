/*
 * A rule holds a start and an end date, each as separate day, month and year ints, plus day of
 * week, week number and group id; no method throws.
 */
package com.dranetor.sdk.plugin.desktop.calendar;

/**
 * One day rule of a business calendar. -1 means "not set"; months are 0-based.
 */
public interface IBusinessCalendarDay
{
    public int getStartDay();

    public void setStartDay(int day);

    public int getStartMonth();

    public void setStartMonth(int month);

    public int getStartYear();

    public void setStartYear(int year);

    public int getEndDay();

    public void setEndDay(int day);

    public int getEndMonth();

    public void setEndMonth(int month);

    public int getEndYear();

    public void setEndYear(int year);

    public int getDayOfWeek();

    public void setDayOfWeek(int dayOfWeek);

    public int getWeekNumber();

    public void setWeekNumber(int weekNum);

    /**
     * The id by which ICalendar.removeGroup and hasMoreThanOneDay address rules.
     */
    public int getGroupID();

    public void setGroupID(int groupID);
}
