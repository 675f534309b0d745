package com.dranetor.sdk.plugin.desktop.calendar;

import java.util.List;

/**
 * The day rules of a business calendar, a list of IBusinessCalendarDay. -1 means "not set".
 */
public interface IBusinessCalendarDays extends List
{
    /**
     * Adds a rule; dates are given day first. A groupId of -1 takes a new group id.
     */
    public IBusinessCalendarDay add(int startDay, int startMonth, int startYear,
                                    int endDay, int endMonth, int endYear,
                                    int dayOfWeek, int weekNumber, int groupId);

    public IBusinessCalendarDay add();

    public int getNextGroupID();

    public boolean isValidPeriod(int startDay, int startMonth, int startYear,
                                 int endDay, int endMonth, int endYear,
                                 int dayOfWeek, int weekNumber);
}
