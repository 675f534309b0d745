/*
 * Tests business calendars: run-day rules added to a calendar and grouped by ID, and the queries,
 * removals and save-time merging built on them. Each rule is nine ints in the order startDay,
 * startMonth, startYear, endDay, endMonth, endYear, dayOfWeek, weekNumber, groupID. A -1 leaves a
 * field open, months are the zero-based java.util.Calendar constants, and days of the week are its
 * SUNDAY to SATURDAY values. Each test gets a fresh store and one collection. newCalendar adds
 * calendars to that collection, and save commits the whole collection and reads the last calendar
 * back by ID, so assertions after a save see the stored, merged rules. Tests that never save query
 * the unsaved calendar directly.
 */
package com.dranetor.sdk.plugin.desktop.calendar.internal;

import static java.util.Calendar.APRIL;
import static java.util.Calendar.DECEMBER;
import static java.util.Calendar.FEBRUARY;
import static java.util.Calendar.FRIDAY;
import static java.util.Calendar.JANUARY;
import static java.util.Calendar.JULY;
import static java.util.Calendar.JUNE;
import static java.util.Calendar.MARCH;
import static java.util.Calendar.MAY;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.SATURDAY;
import static java.util.Calendar.SUNDAY;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDay;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDays;
import com.dranetor.sdk.plugin.desktop.calendar.ICalendar;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BusinessCalendarTest
{
    private IInfoStore store;
    /**
     * Holds every calendar a test makes, so the single commit in save covers all of them.
     */
    private IInfoObjects objects;

    @BeforeEach
    void logOn() throws Exception
    {
        store = StoreFixture.logOn();
        objects = store.newInfoObjectCollection();
    }

    private ICalendar newCalendar() throws Exception
    {
        return (ICalendar) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Calendar"));
    }

    /** Commits the calendars made so far (the merge runs) and reads the last one back. */
    private ICalendar save() throws Exception
    {
        store.commit(objects);
        // The last calendar added is the one read back; in each test that saves, it is the only
        // calendar.
        ICalendar cal = (ICalendar) objects.get(objects.size() - 1);
        return (ICalendar) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + cal.getID()).get(0);
    }

    /**
     * A date triple in the day, month, year order that isRunDay takes.
     */
    private static int[] d(int day, int month, int year)
    {
        return new int[] { day, month, year };
    }

    private static void assertRunDays(ICalendar cal, boolean expected, int[]... dates) throws Exception
    {
        // The failure message prints the triple; its month is the zero-based constant, so a 2
        // there means March.
        for (int i = 0; i < dates.length; i++)
            assertEquals(expected, cal.isRunDay(dates[i][0], dates[i][1], dates[i][2]), Arrays.toString(dates[i]));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void definesRunDaysInGroupsAndRefusesAnInvalidPeriod() throws Exception
    {
        ICalendar cal = newCalendar();
        IBusinessCalendarDays days = cal.getDays();
        int holidays = days.getNextGroupID();
        // The holidays group covers 1–5 January 2024 and, because its year fields are -1, 25–26
        // December of every year.
        days.add(1, JANUARY, 2024, 5, JANUARY, 2024, -1, -1, holidays);
        days.add(25, DECEMBER, -1, 26, DECEMBER, -1, -1, -1, holidays);
        // Group -1 gets a new ID, here 2, the one after the holidays ID taken above.
        IBusinessCalendarDay firstMondays = days.add(-1, -1, -1, -1, -1, -1, MONDAY, 1, -1);
        // add accepts a start that falls after the end, but isValidPeriod calls it invalid. It is
        // not among the three rules counted after the save, and it makes 5 June no run day.
        days.add(10, JUNE, 2024, 1, JUNE, 2024, -1, -1, holidays);
        assertEquals(2, firstMondays.getGroupID());
        assertFalse(days.isValidPeriod(10, JUNE, 2024, 1, JUNE, 2024, -1, -1));
        // With the day fields open, a period may run across a year end.
        assertTrue(days.isValidPeriod(-1, DECEMBER, 2024, -1, FEBRUARY, 2025, MONDAY, 1));
        // Day 32 is refused at once with an exception.
        assertThrows(IllegalArgumentException.class, () -> days.add(32, MAY, 2024, 1, JUNE, 2024, -1, -1, holidays));

        ICalendar saved = save();
        assertEquals(3, saved.getDays().size());
        // 1 July 2024 is the first Monday of its month; 25 December 2030 comes from the yearly
        // rule.
        assertRunDays(saved, true, d(3, JANUARY, 2024), d(25, DECEMBER, 2030), d(1, JULY, 2024));
        // 8 July 2024 is a second Monday, and 6 January falls after the holiday range.
        assertRunDays(saved, false, d(6, JANUARY, 2024), d(8, JULY, 2024), d(5, JUNE, 2024));
    }

    @Test
    void saveMergesRulesAndKeepsTheSameRunDays() throws Exception
    {
        ICalendar cal = newCalendar();
        IBusinessCalendarDays days = cal.getDays();
        int g = days.getNextGroupID();
        // One rule for each weekday over 1–10 March, then 11–20 March, then the same 5–6 March
        // twice; together they cover every day of 1–20 March.
        for (int dow = SUNDAY; dow <= SATURDAY; dow++)
            days.add(1, MARCH, 2024, 10, MARCH, 2024, dow, -1, g);
        days.add(11, MARCH, 2024, 20, MARCH, 2024, -1, -1, g);
        days.add(5, MARCH, 2024, 6, MARCH, 2024, -1, -1, g);
        days.add(5, MARCH, 2024, 6, MARCH, 2024, -1, -1, g);

        ICalendar saved = save();
        // The save folds all ten rules into one plain range from 1 to 20 March, dropping the
        // weekday and duplicate rules and keeping the group ID.
        assertEquals(1, saved.getDays().size());
        IBusinessCalendarDay rule = (IBusinessCalendarDay) saved.getDays().get(0);
        assertArrayEquals(new int[] { 1, MARCH, 2024, 20, MARCH, 2024, -1, -1, g },
                          new int[] { rule.getStartDay(), rule.getStartMonth(), rule.getStartYear(),
                                      rule.getEndDay(), rule.getEndMonth(), rule.getEndYear(),
                                      rule.getDayOfWeek(), rule.getWeekNumber(), rule.getGroupID() });
        assertRunDays(saved, true, d(1, MARCH, 2024), d(15, MARCH, 2024), d(20, MARCH, 2024));
        // The days just outside the merged range stay out.
        assertRunDays(saved, false, d(29, FEBRUARY, 2024), d(21, MARCH, 2024));
    }

    @Test
    void tellsRunDaysAndTheGroupsCoveringThem() throws Exception
    {
        ICalendar cal = newCalendar();
        IBusinessCalendarDays days = cal.getDays();
        int weekdays = days.getNextGroupID();
        int lastFridays = days.getNextGroupID();
        for (int dow = MONDAY; dow <= FRIDAY; dow++)
            days.add(1, JANUARY, 2024, 31, DECEMBER, 2024, dow, -1, weekdays);
        // Week 6 stands for the last week of the month, as the description test shows.
        days.add(-1, -1, -1, -1, -1, -1, FRIDAY, 6, lastFridays);

        // 26 January 2024 is a Friday in the last week, so both groups cover it and both IDs come
        // back, in this order.
        assertArrayEquals(new int[] { weekdays, lastFridays }, cal.getGroupIDs(26, JANUARY, 2024));
        assertArrayEquals(new int[] { weekdays }, cal.getGroupIDs(19, JANUARY, 2024));
        // 31 January 2025 is a last-week Friday after the year of the weekday rules has ended, so
        // only one group is left.
        assertArrayEquals(new int[] { lastFridays }, cal.getGroupIDs(31, JANUARY, 2025));
        // A Saturday that no rule covers gives an empty array, not null.
        assertArrayEquals(new int[0], cal.getGroupIDs(27, JANUARY, 2024));
        assertRunDays(cal, true, d(26, JANUARY, 2024), d(31, JANUARY, 2025));
        // 24 January 2025 is a Friday, but it is not in the last week.
        assertRunDays(cal, false, d(27, JANUARY, 2024), d(24, JANUARY, 2025));
    }

    @Test
    void removesADateRangeAndAGroup() throws Exception
    {
        ICalendar cal = newCalendar();
        IBusinessCalendarDays days = cal.getDays();
        int march = days.getNextGroupID();
        int saturdays = days.getNextGroupID();
        days.add(1, MARCH, 2024, 31, MARCH, 2024, -1, -1, march);
        // Saturdays of 2024 only, with day and month left open.
        days.add(-1, -1, 2024, -1, -1, 2024, SATURDAY, -1, saturdays);

        // Removal cuts the range out of every group: 10–20 March goes for both, so Saturday 16
        // March is gone while Saturdays 9 and 23 March remain.
        cal.remove(10, MARCH, 2024, 20, MARCH, 2024);
        assertRunDays(cal, true, d(8, MARCH, 2024), d(9, MARCH, 2024), d(21, MARCH, 2024), d(23, MARCH, 2024), d(6, JULY, 2024));
        assertRunDays(cal, false, d(10, MARCH, 2024), d(16, MARCH, 2024), d(20, MARCH, 2024));

        // Removing the group takes away all of its days and leaves only the Saturdays.
        cal.removeGroup(march);
        assertRunDays(cal, false, d(8, MARCH, 2024), d(21, MARCH, 2024));
        assertRunDays(cal, true, d(9, MARCH, 2024), d(23, MARCH, 2024));
    }

    @Test
    void describesAGroup() throws Exception
    {
        ICalendar cal = newCalendar();
        IBusinessCalendarDays days = cal.getDays();
        int g = days.getNextGroupID();
        int christmas = days.getNextGroupID();
        days.add(1, MARCH, 2024, 31, MARCH, 2024, MONDAY, -1, g);
        days.add(-1, -1, -1, -1, -1, -1, FRIDAY, 6, g);
        // Days 3 to 5 of each month, in its 2nd week, over 2024 to 2025.
        days.add(3, -1, 2024, 5, -1, 2025, -1, 2, g);
        days.add(25, DECEMBER, 2024, 25, DECEMBER, 2024, -1, -1, christmas);

        // Descriptions come back in the order the rules were added, in the given locale.
        assertArrayEquals(new String[] { "Every Monday from March 1, 2024 to March 31, 2024",
                                         "Every Friday in the last week of each month",
                                         "Every day in the 2nd week of each month on the 3rd to the 5th day of each month from 2024 to 2025" },
                          cal.getGroupDescriptions(g, Locale.ENGLISH));
        assertTrue(cal.hasMoreThanOneDay(g));
        // A group with one single-day rule does not have more than one day; adding the next day
        // changes that.
        assertFalse(cal.hasMoreThanOneDay(christmas));
        days.add(26, DECEMBER, 2024, 26, DECEMBER, 2024, -1, -1, christmas);
        assertTrue(cal.hasMoreThanOneDay(christmas));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    void monthLengthsAreChecked() throws Exception
    {
        ICalendar cal = newCalendar();
        IBusinessCalendarDays days = cal.getDays();
        // 31 April and 30 February 2023 do not exist, so these periods are invalid.
        assertFalse(days.isValidPeriod(31, APRIL, 2023, 31, APRIL, 2023, -1, -1));
        assertFalse(days.isValidPeriod(1, FEBRUARY, 2023, 30, FEBRUARY, 2023, -1, -1));
        // Run-day checks and removal refuse dates that do not exist instead of rolling them over.
        assertThrows(IllegalArgumentException.class, () -> cal.isRunDay(29, FEBRUARY, 2023));
        assertThrows(IllegalArgumentException.class, () -> cal.remove(31, APRIL, 2023, 2, MAY, 2023));

        // split pieces end on the last day of short months
        days.add(1, -1, 2023, 31, -1, 2023, -1, -1, -1);
        cal.remove(10, APRIL, 2023, 12, APRIL, 2023);
        // Days 1–31 of every month in 2023 reach the last day of each shorter month, such as 28
        // February and 30 June. Cutting out 10–12 April leaves 9 and 13 April.
        assertRunDays(cal, true, d(28, FEBRUARY, 2023), d(30, JUNE, 2023), d(9, APRIL, 2023), d(13, APRIL, 2023));
        assertRunDays(cal, false, d(11, APRIL, 2023));
    }

    @Test
    void removeFromYearlyDatesUsesTheRuleOwnLength() throws Exception
    {
        ICalendar cal = newCalendar();
        cal.getDays().add(1, JUNE, -1, 5, JUNE, -1, -1, -1, -1);
        // The range spans more than a year, yet only June 2024 of the yearly 1–5 June rule falls
        // inside it; June 2023 and June 2025 stay.
        cal.remove(1, DECEMBER, 2023, 31, JANUARY, 2025);
        assertRunDays(cal, false, d(3, JUNE, 2024));
        assertRunDays(cal, true, d(3, JUNE, 2023), d(3, JUNE, 2025));
    }

    @Test
    void removeKeepsThePieceAfterTheRange() throws Exception
    {
        ICalendar monthly = newCalendar();
        monthly.getDays().add(5, -1, 2024, 10, -1, 2024, -1, -1, -1);
        // Days 5–10 of each month in 2024, minus 8 March to 2 April. 7 March is kept before the
        // cut and 5 April after it, since the April part of the range ends on the 2nd.
        monthly.remove(8, MARCH, 2024, 2, APRIL, 2024);
        assertRunDays(monthly, true, d(7, MARCH, 2024), d(5, APRIL, 2024));
        assertRunDays(monthly, false, d(8, MARCH, 2024));

        ICalendar months = newCalendar();
        months.getDays().add(-1, JUNE, -1, -1, JULY, -1, -1, -1, -1);
        // June to July of every year; the range takes June 2024 but reaches only to March 2025, so
        // June 2025 stays.
        months.remove(1, JUNE, 2024, 1, MARCH, 2025);
        assertRunDays(months, true, d(15, JUNE, 2025));
        assertRunDays(months, false, d(15, JUNE, 2024));

        ICalendar dates = newCalendar();
        dates.getDays().add(1, JUNE, -1, 5, JUNE, -1, -1, -1, -1);
        // The range starts inside 1–5 June 2024, so 1–2 June 2024 is kept, and the yearly rule
        // still holds in 2025.
        dates.remove(3, JUNE, 2024, 1, MARCH, 2025);
        assertRunDays(dates, true, d(2, JUNE, 2024), d(2, JUNE, 2025));
        assertRunDays(dates, false, d(4, JUNE, 2024));
    }

    @Test
    void removeKeepsPiecesInsideShortMonths() throws Exception
    {
        ICalendar inMonth = newCalendar();
        inMonth.getDays().add(25, -1, 2024, 31, -1, 2024, -1, -1, -1);
        // Cutting 27–28 April from days 25–31 leaves 25–26 and 29–30 April. The piece after the
        // cut must stop at April's last day and not spill into 1 May.
        inMonth.remove(27, APRIL, 2024, 28, APRIL, 2024);
        assertRunDays(inMonth, true, d(30, APRIL, 2024), d(25, MAY, 2024));
        assertRunDays(inMonth, false, d(27, APRIL, 2024), d(1, MAY, 2024));

        ICalendar acrossMonths = newCalendar();
        acrossMonths.getDays().add(25, -1, 2024, 31, -1, 2024, -1, -1, -1);
        // A cut from 27 March to 28 April keeps 25–26 March and 29–30 April and still adds no 1
        // May.
        acrossMonths.remove(27, MARCH, 2024, 28, APRIL, 2024);
        assertRunDays(acrossMonths, true, d(26, MARCH, 2024), d(30, APRIL, 2024));
        assertRunDays(acrossMonths, false, d(1, MAY, 2024));
    }

    @Test
    void removeCatchesRangesAcrossAMonthOrYearEnd() throws Exception
    {
        ICalendar monthly = newCalendar();
        monthly.getDays().add(1, -1, 2024, 5, -1, 2024, -1, -1, -1);
        // The range crosses the end of March, and its April part, 1–3 April, still removes 2 April
        // from the monthly 1–5 rule while 4 April stays.
        monthly.remove(28, MARCH, 2024, 3, APRIL, 2024);
        assertRunDays(monthly, false, d(2, APRIL, 2024));
        assertRunDays(monthly, true, d(4, APRIL, 2024), d(2, MARCH, 2024), d(2, MAY, 2024));

        ICalendar january = newCalendar();
        january.getDays().add(-1, JANUARY, -1, -1, JANUARY, -1, -1, -1, -1);
        // A range across a year end removes only January 2024 from the every-January rule.
        january.remove(1, DECEMBER, 2023, 1, FEBRUARY, 2024);
        assertRunDays(january, false, d(15, JANUARY, 2024));
        assertRunDays(january, true, d(15, JANUARY, 2023), d(15, JANUARY, 2025));

        ICalendar newYear = newCalendar();
        newYear.getDays().add(1, JANUARY, -1, 5, JANUARY, -1, -1, -1, -1);
        // A range across New Year cuts 1–3 January 2024 from the yearly 1–5 January rule, keeping
        // 4 January 2024 and all of 2025.
        newYear.remove(28, DECEMBER, 2023, 3, JANUARY, 2024);
        assertRunDays(newYear, false, d(2, JANUARY, 2024));
        assertRunDays(newYear, true, d(4, JANUARY, 2024), d(2, JANUARY, 2025));
    }

    @Test
    void saveKeepsAOneDayRuleOfTheLastWeek() throws Exception
    {
        // A one-day rule that also names the last week must survive the save; the test expects 31
        // January 2020 to count as being in that month's last week.
        newCalendar().getDays().add(31, JANUARY, 2020, 31, JANUARY, 2020, -1, 6, -1);
        assertRunDays(save(), true, d(31, JANUARY, 2020));
    }

    @Test
    void saveFoldsFourFebruaryWeeksOnlyWithinOneYear() throws Exception
    {
        IBusinessCalendarDays days = newCalendar().getDays();
        int g = days.getNextGroupID();
        // Four rules, one for each of weeks 1 to 4, with the day fields open, over February 2001
        // to March 2003.
        for (int week = 1; week <= 4; week++)
            days.add(1, FEBRUARY, 2001, 10, MARCH, 2003, -1, week, g);
        ICalendar saved = save();
        // After the save, 30 January 2002 must stay out while 28 January stays in, so whatever the
        // save folds for February does not widen the rules in other months.
        assertRunDays(saved, false, d(30, JANUARY, 2002));
        assertRunDays(saved, true, d(28, JANUARY, 2002));
    }

    @Test
    void groupIdsStartAtOneInAnotherProcess(@TempDir File dir) throws Exception
    {
        StoreFixture.useRepository(dir);
        try
        {
            // Logs on again so the store uses the repository just set, because the per-test logon
            // ran before it.
            logOn();
            // The rule is given group 7 directly, not an ID from getNextGroupID.
            newCalendar().getDays().add(1, MAY, 2024, 1, MAY, 2024, -1, -1, 7);
            int id = save().getID();
            // a fresh repository over the same file, as a second process has it
            System.clearProperty("repository.file");
            logOn();
            StoreFixture.useRepository(dir);
            logOn();
            ICalendar cal = (ICalendar) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_ID = " + id).get(0);
            // After reloading through a fresh repository, the next group ID starts at 1 even
            // though the stored rule uses 7.
            assertEquals(1, cal.getDays().getNextGroupID());
        }
        finally
        {
            // Cleared whatever the outcome, since system properties outlive the test in this JVM.
            System.clearProperty("repository.file");
        }
    }
}
