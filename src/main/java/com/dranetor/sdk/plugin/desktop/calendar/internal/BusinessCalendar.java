package com.dranetor.sdk.plugin.desktop.calendar.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDay;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDays;
import com.dranetor.sdk.plugin.desktop.calendar.ICalendar;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.text.DateFormatSymbols;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * <p>Represents a BusinessCalendar infoobject following the calendar template format.</p>
 * <p>This class enables developers to:
 * <ul>
 *      <li> Access the day rules of the calendar. </li>
 *      <li> Query days against the working calendar. </li>
 *      <li> Remove ranges of days and groups of days. </li>
 * </ul>
 * </p>
 */
public class BusinessCalendar extends AbstractInfoObject implements ICalendar
{
    private static final TraceLogger log = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.calendar.internal.Calendar");

    static final Integer parentFolderId = new Integer(22); // parent folder of calendar objects

    // static comparators, single instances shared by all BusinessCalendar objects
    private static final CalendarDayRange.FullComparator fullComparator = 
                        new CalendarDayRange.FullComparator();
    private static final CalendarDayRange.StartFirstComparator startFirstComparator = 
                        new CalendarDayRange.StartFirstComparator();
    private static final CalendarDayRange.GroupFirstComparator groupFirstComparator = 
                        new CalendarDayRange.GroupFirstComparator();
    /**
     * All nine fields are -1, meaning unset: any date, any day of week, any week number, and a
     * group ID of -1.
     */
    private static final CalendarDayRange ALL_DAYS = 
                        new CalendarDayRange(-1,-1,-1,-1,-1,-1,-1,-1,-1);
    /**
     * 1000*60*60*24*6 = 518,400,000 stays within int range, so the int product is exact before it
     * widens to long. The same holds for one day, 86,400,000.
     */
    private static final long MILLIS_PER_SIX_DAYS = 1000*60*60*24*6;
    private static final long MILLIS_PER_DAY = 1000*60*60*24;
    /**
     * Read once when the class loads. The window in remove() is based on that year, not on the
     * date of each call.
     */
    private static final Calendar now = Calendar.getInstance();

    private CalendarDayList days;

    // kinds of rules used to pick a group description
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    private static final int MODE_FOUR = 4;
    
    /**
     * Default constructor.
     */
    BusinessCalendar() {}

    /**
     * Initialize the infoobject, and set relevent properties.
     */
    public void initialize(ISecuritySession secSession,
                           IInfoObjects parent,
                           ObjectID_Ex objid,
                           short nSubClass)
        throws SDKException
    {
        super.initialize(secSession, parent, objid, nSubClass);

        setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
        setProperty(PropertyIDs.SI_PARENTID, parentFolderId);
    }

    /**
     * Merging is skipped while the property is absent, since getDays would otherwise add an empty
     * array to the property bag.
     */
    protected void refreshDays() throws SDKException
    {
        // only merge when the days property is present
        if (getProperty(PropertyIDs.SI_TEMPLATE_DAYS) != null)
            mergeDayRules();
    }

    /**
     * Get the days that this BusinessCalendar contains run days or nonrun days for.
     * @return IBusinessCalendarDays list all the run days or nonrun days in this calendar.
     */
    public IBusinessCalendarDays getDays() throws SDKException
    {
        // Built once and kept; nothing here resets it, so later calls return the same list. A
        // missing SI_TEMPLATE_DAYS property is created as an empty array so the list has storage
        // behind it.
        if (days == null)
        {
            Property p = (Property) getProperty(PropertyIDs.SI_TEMPLATE_DAYS);
            if (p == null)
                p = ((PropertyBag)properties()).addArray(PropertyIDs.SI_TEMPLATE_DAYS);
            days = new CalendarDayList(p.getPropertyBag());
        }
        return ((CalendarDayList)days);
    }
    
    /**
     * Return true if any day rule of this calendar covers the given date.
     * @param day A day in this BusinessCalendar.
     * @param month A month in this BusinessCalendar.
     * @param year A year in this BusinessCalendar.
     * @return True if the given date is covered by a day rule, otherwise false.
     */
    public boolean isRunDay(int day, int month, int year) throws SDKException
    {
        // Only the first match is needed: any valid rule covering the date makes it a run day.
        if (matchingGroupIds(day,month,year,false).size() == 0)
            return false;
        else
            return true;
    }

    /**
     * Convert an integer day, month, and year into a calendar.
     * @param day A day in this BusinessCalendar.
     * @param month A month in this BusinessCalendar.
     * @param year A year in this BusinessCalendar.
     * @return Calendar equivalent to given day, month, and year.
     */
    private Calendar toCalendar(int day, int month, int year)
    {
        // reject out-of-range months, years and days
        if (month < 0 || month > 11 || year < 0 || year > 1<<28)
            throw new IllegalArgumentException();
        
        // Months are 0-based, from 0 to 11. Years run from 0 to 1<<28, that is 268,435,456.
        // clear() drops the time of day, so calendars built here compare by date alone.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year,month,day);

        // Calendar is lenient by default, so set() rolls an out-of-range day into another month
        // instead of failing. A day that rolled over is rejected afterwards, such as day 29 of
        // February in a non-leap year.
        if (day < 1 || day != cal.get(Calendar.DAY_OF_MONTH)) 
            throw new IllegalArgumentException();
        
        return cal;
    }
    
    // merges the day rules into as few rules as possible and saves them
    private void mergeDayRules() throws SDKException
    {
        // The TreeSet keeps one rule per fullComparator key, so duplicates drop out here. The
        // order of every later pass starts from this comparator.
        TreeSet noDupeDays = new TreeSet(fullComparator);        

        CalendarDayList dayRulesList = (CalendarDayList) getDays();
        // An empty list is left untouched.
        if (dayRulesList.size() <= 0)
            return;
        
        // remove all duplicates and invalid rules, and save into a clean list
        IBusinessCalendarDay day;
        for (Iterator itor = dayRulesList.iterator(); itor.hasNext(); )
        {
            day = (IBusinessCalendarDay) itor.next();
            // Invalid rules are not carried over. Every later save clears the list first, so they
            // are removed from the calendar.
            if (!dayRulesList.isValidPeriod(
                day.getStartDay(),
                day.getStartMonth(),
                day.getStartYear(),
                day.getEndDay(),
                day.getEndMonth(),
                day.getEndYear(),
                day.getDayOfWeek(),
                day.getWeekNumber()))
            {
                continue;
            }
            // In a CalendarDayRange the seventh argument (position) holds the rule's day of week,
            // the eighth (group id) its week number and the ninth (priority) the rule's group ID.
            // Every pass below uses these names in that sense.
            noDupeDays.add(new CalendarDayRange(
                day.getStartDay(),
                day.getStartMonth(),
                day.getStartYear(),
                day.getEndDay(),
                day.getEndMonth(),
                day.getEndYear(),
                day.getDayOfWeek(),
                day.getWeekNumber(),
                day.getGroupID()));
        }
        
        // a rule covering all days is saved as the only rule
        if (noDupeDays.contains(ALL_DAYS))
        {
            ArrayList simpleRules = new ArrayList();
            simpleRules.add(ALL_DAYS);
            saveDayRules(dayRulesList,simpleRules);
        }
        
        // Set when pass 0 changes or drops a rule. It forces a re-sort before pass 1.
        boolean overallDirty = false;
        
        // create a working list
        ArrayList dayRules = new ArrayList(noDupeDays);
        // postOpt1 is a shallow copy. Changes go to it while the loop reads dayRules, so indices
        // stay stable.
        ArrayList postOpt1 = (ArrayList)dayRules.clone();
        
        // optimization 0: Clean up bogus day rules.  Strip off position and week
        //  number on single day rules where they match the day, and drop rules
        //  whose position or week number cannot match their only day.
        for (int i = 0; i < dayRules.size(); i++)
        {
            CalendarDayRange thisDay = (CalendarDayRange) dayRules.get(i);
            int position = thisDay.getPosition();
            int groupid = thisDay.getGroupId();
            // A rule with neither a day of week nor a week number has nothing to clean.
            if (position == -1 && groupid == -1)
                continue;
            if (thisDay.isValid())
                continue;

            boolean dirtiedOptimization0 = false;
            if (thisDay.getEnd().getCalendar().equals(thisDay.getStart().getCalendar()))
            {
                if (position != -1)
                {
                    // position uses Calendar.DAY_OF_WEEK numbering, 1 for Sunday to 7 for
                    // Saturday. A one-day rule set to another weekday can never match and is
                    // dropped. One set to its own weekday does not need the field.
                    if (position != thisDay.getStart().getCalendar().get(Calendar.DAY_OF_WEEK))
                    {
                        postOpt1.remove(thisDay);
                        overallDirty = true;
                        continue;
                    } else {
                        position = -1;
                        dirtiedOptimization0 = true;
                    }
                }                    
                if (groupid != -1)
                {
                    // The same applies to the week number of the start day.
                    if (groupid != CalendarDayRange.weekNumber(thisDay.getStartDay()) &&
                        (groupid != 6 || !isInLastWeek(thisDay.getStart().getCalendar(), thisDay.getStartDay())))
                    {
                        postOpt1.remove(thisDay);
                        overallDirty = true;
                        continue;
                    } else {
                        groupid = -1;
                        dirtiedOptimization0 = true;
                    }
                }                    
            } else {
                // a week number matching both ends of a range shorter
                //  than a week is redundant
                if ((thisDay.getEnd().getCalendar().getTime().getTime() <=
                     (thisDay.getStart().getCalendar().getTime().getTime()+MILLIS_PER_SIX_DAYS)) &&
                    (groupid != -1) &&
                    (groupid == CalendarDayRange.weekNumber(thisDay.getStartDay())) &&
                    (groupid == CalendarDayRange.weekNumber(thisDay.getEndDay())))
                {
                    groupid = -1;
                    dirtiedOptimization0 = true;
                }
            }
            if (dirtiedOptimization0)
            {
                overallDirty = true;
                postOpt1.remove(thisDay);
                // The edited rule is appended at the end of postOpt1, out of order; the re-sort
                // below puts it back.
                postOpt1.add(new CalendarDayRange(
                            thisDay.getStartDay(),
                            thisDay.getStartMonth(),
                            thisDay.getStartYear(),
                            thisDay.getEndDay(),
                            thisDay.getEndMonth(),
                            thisDay.getEndYear(),
                            position,
                            groupid,
                            thisDay.getPriority()));
            }
        }
        
        if (saveIfSingle(postOpt1,dayRulesList))
            return;
        
        // if the days have been corrected, ensure we order by position correctly later
        if (overallDirty)
        {
            // The passes below only compare neighbours, so the list is sorted again with
            // fullComparator after edits.
            noDupeDays.clear();
            noDupeDays.addAll(postOpt1);
            dayRules = new ArrayList(noDupeDays);
            postOpt1 = (ArrayList)dayRules.clone();
        }
        
        // optimization 1: For each full date range and priority level,
        // a run of all seven days of week (or any rules without a day of week)
        // is replaced by one rule without a day of week.
        for (int i = 0; i < dayRules.size(); i++)
        {
            CalendarDayRange thisDay = (CalendarDayRange) dayRules.get(i);
            int priority = thisDay.getPriority();
            // A run must start with Sunday (1) or with a rule without a day of week. Rules for any
            // later day are skipped as starts.
            int position = thisDay.getPosition();
            int groupid = thisDay.getGroupId();
            
            // this optimization doesn't apply for this rule
            if (position > 1)
                continue;
            
            boolean dirtiedOptimization1 = false;
            
            CalendarDate startIndex = thisDay.getStart();
            CalendarDate endIndex = thisDay.getEnd();
            
            int j = i+1; 
            // A rule without a day of week already covers every weekday. Each following rule with
            // the same range, priority and week number is absorbed into it.
            if (position == -1)
            {
                while (j < dayRules.size())
                {
                    CalendarDayRange nextDay = (CalendarDayRange) dayRules.get(j);
                    if (priority != nextDay.getPriority() ||
                        !startIndex.equals(nextDay.getStart()) ||
                        !endIndex.equals(nextDay.getEnd()) ||
                        groupid != nextDay.getGroupId()
                        )
                    {
                        break;
                    }
                    dirtiedOptimization1 = true;
                    j++;
                }
            } else {
                // Otherwise positions 2 through 7 must follow in the sorted order. A rule with
                // another position, such as a repeated one, is stepped over. The run is complete
                // only when Saturday (7) is reached.
                long lastPos = 1;
                while (j < dayRules.size())
                {
                    CalendarDayRange nextDay = (CalendarDayRange) dayRules.get(j);
                    if (priority != nextDay.getPriority() ||
                        !startIndex.equals(nextDay.getStart()) ||
                        !endIndex.equals(nextDay.getEnd()) ||
                        groupid != nextDay.getGroupId()
                        )
                    {
                        break;
                    }
                    if (nextDay.getPosition() != lastPos+1)
                    {
                        j++;
                        continue;
                    }
                    lastPos++;
                    if (lastPos == 7)
                    {
                        dirtiedOptimization1 = true;
                        j++;
                        break;
                    }
                    j++;
                }
            }
            if (dirtiedOptimization1)
            {
                // Everything from i to j-1 is removed, including rules stepped over; the new rule
                // covers every weekday.
                postOpt1.removeAll(dayRules.subList(i,j));
                postOpt1.add(new CalendarDayRange(
                    thisDay.getStartDay(),
                    thisDay.getStartMonth(),
                    thisDay.getStartYear(),
                    thisDay.getEndDay(),
                    thisDay.getEndMonth(),
                    thisDay.getEndYear(),
                    -1,     // all positions
                    thisDay.getGroupId(),
                    thisDay.getPriority()));
            }
            // The index jumps past every rule examined, whether or not a run was completed.
            i = j-1;  // set the index to the last thing we checked
        }
        
        if (saveIfSingle(postOpt1,dayRulesList))
            return;
        
        // order by start first for the next optimization
        TreeSet startFirstDays = new TreeSet(startFirstComparator);
        startFirstDays.addAll(postOpt1);
        dayRules = new ArrayList(startFirstDays);
        ArrayList postOpt2 = (ArrayList)dayRules.clone();
        
        // optimization 2: For each full date range and priority level,
        // a run of all week numbers (or any rules without a week number)
        // is replaced by one rule without a week number.
        for (int i = 0; i < dayRules.size(); i++)
        {
            CalendarDayRange thisDay = (CalendarDayRange) dayRules.get(i);
            int priority = thisDay.getPriority();
            int position = thisDay.getPosition();
            // As in the pass above, a run must start at week 1 or at a rule without a week number.
            int groupid = thisDay.getGroupId();
            
            // this optimization doesn't apply for this rule
            if (groupid > 1)
                continue;
            
            boolean dirtiedOptimization2 = false;
            
            CalendarDate startIndex = thisDay.getStart();
            CalendarDate endIndex = thisDay.getEnd();
            
            int j = i+1; 
            if (groupid == -1)
            {
                while (j < dayRules.size())
                {
                    CalendarDayRange nextDay = (CalendarDayRange) dayRules.get(j);
                    if (priority != nextDay.getPriority() ||
                        !startIndex.equals(nextDay.getStart()) ||
                        !endIndex.equals(nextDay.getEnd()) ||
                        position != nextDay.getPosition()
                        )
                    {
                        break;
                    }
                    dirtiedOptimization2 = true;
                    j++;
                }
            } else {
                // Week numbers 2 to 5 must follow; week 6 is not needed to complete the run.
                long lastWeekNumber = 1;
                while (j < dayRules.size())
                {
                    CalendarDayRange nextDay = (CalendarDayRange) dayRules.get(j);
                    if (priority != nextDay.getPriority() ||
                        !startIndex.equals(nextDay.getStart()) ||
                        !endIndex.equals(nextDay.getEnd()) ||
                        position != nextDay.getPosition()
                        )
                    {
                        break;
                    }
                    if (nextDay.getGroupId() != lastWeekNumber+1)
                    {
                        j++;
                        continue;
                    }
                    lastWeekNumber++;
                    if (lastWeekNumber == 5)
                    {
                        dirtiedOptimization2 = true;
                        j++;
                        break;
                    }
                    // a non-leap February has only four weeks
                    if (lastWeekNumber == 4 && startIndex.getCalendar().get(Calendar.MONTH) == Calendar.FEBRUARY &&
                        !startIndex.getCalendar().isLeapYear(startIndex.getCalendar().get(Calendar.YEAR)) &&
                        endIndex.getCalendar().get(Calendar.YEAR) == startIndex.getCalendar().get(Calendar.YEAR) &&
                        endIndex.getCalendar().get(Calendar.MONTH) <= Calendar.MARCH &&
                        endIndex.getCalendar().get(Calendar.DATE) <= 28)
                    {
                        // Four weeks of seven days fill the 28 days of a non-leap February, so
                        // weeks 1 to 4 are enough when the range ends by the 28th. The scan still
                        // goes on and may take in week 5.
                        dirtiedOptimization2 = true;
                    }
                    j++;
                }
            }
            if (dirtiedOptimization2)
            {
                postOpt2.removeAll(dayRules.subList(i,j));
                postOpt2.add(new CalendarDayRange(
                            thisDay.getStartDay(),
                            thisDay.getStartMonth(),
                            thisDay.getStartYear(),
                            thisDay.getEndDay(),
                            thisDay.getEndMonth(),
                            thisDay.getEndYear(),
                            thisDay.getPosition(),
                            -1,                 // all weeks
                            thisDay.getPriority()));
            }
            i = j-1;  // set the index to the last thing we checked
        }
        
        if (saveIfSingle(postOpt2,dayRulesList))
            return;
        
        // order by group first for the next optimization
        TreeSet groupFirstDays = new TreeSet(groupFirstComparator);
        groupFirstDays.addAll(postOpt2);
        dayRules = new ArrayList(groupFirstDays);
        ArrayList postOpt3 = (ArrayList) dayRules.clone();

        // optimization 3: Merge following rules with the same priority, position
        // and week number whose dates overlap or touch into one date range.
        int j;
        // Each pass starts where the last run ended, so merged rules are not looked at again. With
        // no merge, j is i+1.
        for (int i = 0; i < dayRules.size(); i = j)
        {
            boolean dirtiedOptimization3 = false;
            CalendarDayRange thisDay = (CalendarDayRange) dayRules.get(i);

            CalendarDate endIndex = thisDay.getEnd();
            CalendarDayRange lastDay = thisDay;

            for (j = i+1; j < dayRules.size(); j++)
            {
                CalendarDayRange nextDay = (CalendarDayRange) dayRules.get(j);
                // Priority is compared with the first rule of the run; position and week number
                // are compared with the previous rule. The run also stops when either end is not
                // compatible with the running end, or when compareAfterDay puts the next start
                // after it.
                if (thisDay.getPriority() != nextDay.getPriority() ||
                    lastDay.getPosition() != nextDay.getPosition() ||
                    lastDay.getGroupId() != nextDay.getGroupId() ||
                    !nextDay.getStart().isCompatibleWith(endIndex) ||
                    !nextDay.getEnd().isCompatibleWith(endIndex) ||
                    nextDay.getStart().compareAfterDay(endIndex) == 1)
                {
                    break;
                }
                dirtiedOptimization3 = true;
                // The end only grows, so a rule lying inside the run does not shorten it.
                if (nextDay.getEnd().compareAfter(endIndex) == 1)
                    endIndex = nextDay.getEnd();
                lastDay = nextDay;
            }

            if (dirtiedOptimization3)
            {
                // The merged rule takes its start from the first rule of the run, so the order
                // must put the earliest start first.
                postOpt3.removeAll(dayRules.subList(i,j));
                // save merged dates
                postOpt3.add(new CalendarDayRange(
                            thisDay.getStartDay(),
                            thisDay.getStartMonth(),
                            thisDay.getStartYear(),
                            endIndex.getDay(),
                            endIndex.getMonth(),
                            endIndex.getYear(),
                            thisDay.getPosition(),
                            thisDay.getGroupId(),
                            thisDay.getPriority()));
            }
        }
        
        if (saveIfSingle(postOpt3,dayRulesList))
            return;

        // optimization 4: For each range without a week number or without a
        // day of week, remove any range with the same priority that lies inside
        // it and is covered by it.  For ranges without day and month, compare
        // the years only.
        CalendarDayRange fullRange;
        
        // Sorted again with fullComparator, because postOpt3 had merged rules appended at its end.
        noDupeDays.clear();
        noDupeDays.addAll(postOpt3);
        dayRules = new ArrayList(noDupeDays);
        ArrayList postOpt4 = (ArrayList) dayRules.clone();
        
        for (int i = 0; i < dayRules.size(); i++)
        {
            fullRange = (CalendarDayRange) dayRules.get(i);
            // Only a rule without a day of week or without a week number can cover others. A rule
            // already removed is not used as a cover.
            if ((fullRange.getPosition() != -1 && fullRange.getGroupId() != -1) ||
                !postOpt4.contains(fullRange))
            {
                continue;
            }
            
            // Only the start day and month are tested. Such a rule is compared by years, and a
            // start year of -1 covers every year.
            boolean infiniteOptimization = (fullRange.getStartMonth() == -1 && fullRange.getStartDay() == -1);             

            for (Iterator itor = dayRules.iterator(); itor.hasNext(); )
            {
                CalendarDayRange nextDay = (CalendarDayRange) itor.next();
                // dayRules is iterated while removals go to postOpt4, so the iteration is
                // unaffected. Identity, not equality, keeps a rule from removing itself.
                if (fullRange != nextDay &&
                    (fullRange.getPriority() == nextDay.getPriority()) &&
                    (postOpt4.contains(nextDay)) &&
                    (infiniteOptimization ? 
                     ((fullRange.getStartYear() == -1) || 
                      (nextDay.getStartYear() >= fullRange.getStartYear() && nextDay.getEndYear() <= fullRange.getEndYear())) :
                     // only remove days fully enclosed by the range
                     (nextDay.getStart().isCompatibleWith(fullRange.getStart()) && 
                      nextDay.getStart().compareBefore(fullRange.getStart()) != 1 &&
                      nextDay.getEnd().isCompatibleWith(fullRange.getEnd()) &&
                      nextDay.getEnd().compareAfter(fullRange.getEnd()) != 1))
                   )
                {
                    // A rule with neither field removes any enclosed rule. One without a day of
                    // week removes only those with its week number, and one without a week number
                    // only those with its day of week.
                    if (fullRange.getPosition() == -1 && fullRange.getGroupId() == -1)
                        postOpt4.remove(nextDay);
                    else if (fullRange.getPosition() == -1 && fullRange.getGroupId() == nextDay.getGroupId())
                        postOpt4.remove(nextDay);
                    else if (fullRange.getGroupId() == -1 && fullRange.getPosition() == nextDay.getPosition())
                        postOpt4.remove(nextDay);
                }
            }            
        }
        
        collapseToAllDays(postOpt4);
        saveDayRules(dayRulesList, postOpt4);
    }

    /**
     * Remove the given date range from all day rules.  Rules that only partly
     * overlap the range are split into the parts outside of it.
     * @param startDay The start day for the range of days to remove.
     * @param startMonth The start month for the range of days to remove.
     * @param startYear The start year for the range of days to remove.
     * @param endDay The end day for the range of days to remove.
     * @param endMonth The end month for the range of days to remove.
     * @param endYear The end year for the range of days to remove.
     * @throws IllegalArgumentException If a date is illegal, or if the start date is after the end date.
     */
    public void remove(int startDay, int startMonth, int startYear, 
                 int endDay, int endMonth, int endYear) throws SDKException
    {
        // Months are 0-based; an illegal date throws IllegalArgumentException before any rule is
        // touched.
        Calendar startDate = toCalendar(startDay,startMonth,startYear);
        Calendar endDate = toCalendar(endDay,endMonth,endYear);
        // Both dates are inclusive, so equal dates remove a single day.
        if (startDate.after(endDate))
            throw new IllegalArgumentException();
        CalendarDayList daysInCalendar = (CalendarDayList) getDays();
        // iterate over a copy, since rules are added and removed on the way
        Object[] os = daysInCalendar.toArray();
        for (int i = 0; i < os.length; i++)
        {
            BusinessCalendarDayImpl day = (BusinessCalendarDayImpl)os[i];
            if (!daysInCalendar.isValidPeriod(day.getStartDay(),
                                              day.getStartMonth(),
                                              day.getStartYear(),
                                              day.getEndDay(),
                                              day.getEndMonth(),
                                              day.getEndYear(),
                                              day.getDayOfWeek(),
                                              day.getWeekNumber()))
            {
                // Rules failing isValidPeriod are deleted for good here, even when they lie
                // outside the removed range.
                daysInCalendar.remove(day);
                continue;
            }

            int day1 = day.getStartDay();
            int month1 = day.getStartMonth();
            int year1 = day.getStartYear();
            int day2 = day.getEndDay();
            int month2 = day.getEndMonth();
            int year2 = day.getEndYear();
            int dayOfWeek = day.getDayOfWeek();
            int weekNum = day.getWeekNumber();
            int groupid = day.getGroupID();

            // skip rules whose years do not overlap the removed range
            if (year1 != -1 && year1 > endYear)
                continue;
            if (year2 != -1 && year2 < startYear)
                continue;
            // open year bounds are limited to a window around the current year
            int effectiveYear1 = year1;
            int effectiveYear2 = year2;
            if (year1 == -1)
                effectiveYear1 = now.get(Calendar.YEAR) - 10;
            if (year2 == -1)
                effectiveYear2 = now.get(Calendar.YEAR) + 50;
            boolean needToDelete = false;
            // A removed range that starts before and ends after the whole effective window removes
            // the rule outright, and no pieces are kept.
            if (startYear < effectiveYear1 && endYear > effectiveYear2)
            {
                daysInCalendar.remove(day);
            } else {
                if (day1 == -1 && month1 == -1)
                {
                    if (effectiveYear1 >= startYear && effectiveYear1 <= endYear ||
                        startYear >= effectiveYear1 && startYear <= effectiveYear2)
                    {
                        // A whole-year rule is turned into January 1 of its first year through
                        // December 31 of its last, then split around the removed range.
                        Calendar c1 = Calendar.getInstance();
                        c1.clear();
                        c1.set(effectiveYear1,
                               month1 == -1 ? 0 : month1,
                               day1 == -1 ? 1 : day1);
                        Calendar c2 = Calendar.getInstance();
                        c2.clear();
                        c2.set(effectiveYear2,
                               month2 == -1 ? 11 : month2,
                               day2 == -1 ? 31 : day2);
                        needToDelete |= addSplitRange(daysInCalendar,
                                                      startDate,
                                                      endDate,
                                                      c1,
                                                      c2,
                                                      dayOfWeek,
                                                      weekNum,
                                                      groupid);
                    }
                } else if (day1 != -1 && month1 == -1) {
                    // days of every month
                    if (((endDate.getTime().getTime() - startDate.getTime().getTime()) > ((31 - (day2 - day1 + 1))*MILLIS_PER_DAY)) ||
                         (startDay >= day1 && startDay <= day2) ||
                         (day1 >= startDay && day1 <= endDay) ||
                         ((startMonth != endMonth || startYear != endYear) && (day2 >= startDay || day1 <= endDay)))
                    {
                        // The test above passes in three cases. One is a removed span longer than
                        // 31 minus the rule's length in days, which must hit every month's window.
                        // Another is either range's start day lying inside the other; the last is
                        // a span across a month end that reaches the rule's days. For days 5
                        // to 10 the rule is six days long, so any span over 25 days qualifies. The
                        // rule is then rebuilt from pieces: years before, years after, months
                        // before the start month, months after the end month, and the partial
                        // start and end months.
                        if (effectiveYear1 < startYear)
                        {
                            // keep the years before the removed range
                            needToDelete |= addClampedDay(daysInCalendar,
                                                          day1,
                                                          -1,
                                                          effectiveYear1,
                                                          day2,
                                                          -1,
                                                          startYear - 1,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        if (effectiveYear2 > endYear)
                        {
                            // keep the years after the removed range
                            needToDelete |= addClampedDay(daysInCalendar,
                                                          day1,
                                                          -1,
                                                          endYear + 1,
                                                          day2,
                                                          -1,
                                                          effectiveYear2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        if (effectiveYear1 <= startYear)
                        {
                            // Months are 0-based, so this keeps each month before startMonth in
                            // startYear as a one-month rule.
                            for (int month = 0; month < startMonth; month++) 
                            {
                                // keep the months before the removed range
                                needToDelete |= addClampedDay(daysInCalendar,
                                                              day1,
                                                              month,
                                                              startYear,
                                                              day2,
                                                              month,
                                                              startYear,
                                                              dayOfWeek,
                                                              weekNum,
                                                              groupid);
                            }
                        }
                        if (effectiveYear2 >= endYear)
                        {
                            for (int month = endMonth + 1; month <= 11; month++) 
                            {
                                // keep the months after the removed range
                                needToDelete |= addClampedDay(daysInCalendar,
                                                              day1,
                                                              month,
                                                              endYear,
                                                              day2,
                                                              month,
                                                              endYear,
                                                              dayOfWeek,
                                                              weekNum,
                                                              groupid);
                            }
                        }
                        Calendar c1 = Calendar.getInstance();
                        c1.clear();
                        c1.set(startYear,
                               startMonth,
                               day1);
                        Calendar c2 = Calendar.getInstance();
                        c2.clear();
                        c2.set(startYear,
                               startMonth,
                               1);
                        c2.set(Calendar.DAY_OF_MONTH, Math.min(day2, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        if (effectiveYear1 <= startYear)
                        {
                            needToDelete |= addSplitRange(daysInCalendar,
                                                          startDate,
                                                          endDate,
                                                          c1,
                                                          c2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        // The end month is split separately only when it differs from the start
                        // month; otherwise the split above already handled it.
                        if (effectiveYear2 >= endYear &&
                            (startYear != endYear ||
                             startMonth != endMonth))
                        {
                            c1.set(endYear,
                                   endMonth,
                                   day1);
                            c2.set(endYear,
                                   endMonth,
                                   1);
                            c2.set(Calendar.DAY_OF_MONTH, Math.min(day2, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                            needToDelete |= addSplitRange(daysInCalendar,
                                                          startDate,
                                                          endDate,
                                                          c1,
                                                          c2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                    }
                } else if (day1 == -1 && month1 != -1) {
                    // whole months of every year
                    if (((endDate.getTime().getTime() - startDate.getTime().getTime()) > ((366 - (month2 - month1 + 1)*28)*MILLIS_PER_DAY)) ||
                        (startMonth >= month1 && startMonth <= month2) ||
                        (month1 >= startMonth && month1 <= endMonth) ||
                        (startYear != endYear && (month2 >= startMonth || month1 <= endMonth)))
                    {
                        // The test above counts 28 days for each month of the rule, the shortest
                        // month length. For months 2 to 3 the rule spans at least 56 days, so any
                        // removed span over 310 days must hit it in some year.
                        if (effectiveYear1 < startYear)
                        {
                            // keep the years before the removed range
                            needToDelete |= addClampedDay(daysInCalendar,
                                                          -1,
                                                          month1,
                                                          effectiveYear1,
                                                          -1,
                                                          month2,
                                                          startYear - 1,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        if (effectiveYear2 > endYear)
                        {
                            // keep the years after the removed range
                            needToDelete |= addClampedDay(daysInCalendar,
                                                          -1,
                                                          month1,
                                                          endYear + 1,
                                                          -1,
                                                          month2,
                                                          effectiveYear2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        Calendar c1 = Calendar.getInstance();
                        c1.clear();
                        c1.set(startYear,
                               month1,
                               1);
                        Calendar c2 = Calendar.getInstance();
                        c2.clear();
                        // The last day of month2 is found with getActualMaximum after the year and
                        // month are set, so a February end gets 28 or 29 days for that year.
                        c2.set(Calendar.YEAR,
                               startYear);
                        c2.set(Calendar.MONTH,
                               month2);
                        c2.set(Calendar.DAY_OF_MONTH,
                               c2.getActualMaximum(Calendar.DAY_OF_MONTH));
                        if (effectiveYear1 <= startYear)
                        {
                            needToDelete |= addSplitRange(daysInCalendar,
                                                          startDate,
                                                          endDate,
                                                          c1,
                                                          c2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        // The end year is split separately only when it differs from the start
                        // year.
                        if (effectiveYear2 >= endYear &&
                            startYear != endYear)
                        {
                            c1.set(endYear,
                                   month1,
                                   1);
                            c2.set(Calendar.YEAR,
                                   endYear);
                            c2.set(Calendar.MONTH,
                                   month2);
                            c2.set(Calendar.DAY_OF_MONTH,
                                   c2.getActualMaximum(Calendar.DAY_OF_MONTH));
                            needToDelete |= addSplitRange(daysInCalendar,
                                                          startDate,
                                                          endDate,
                                                          c1,
                                                          c2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                    }
                } else if (day1 != -1 && month1 != -1 && year1 == -1) {
                    // the same dates of every year
                    if ((((endDate.getTime().getTime() - startDate.getTime().getTime()) > ((366 - (month2 - month1 + 1)*28)*MILLIS_PER_DAY)) ||
                        ((startMonth > month1 || (startMonth == month1 && startDay >= day1)) && 
                         (startMonth < month2 || startMonth == month2 && startDay <= day2)) ||
                        ((month1 > startMonth || (month1 == startMonth && day1 >= startDay)) && 
                         (month1 < endMonth || month1 == endMonth && day1 <= endDay)) ||
                        (startYear != endYear &&
                         (month2 > startMonth || month2 == startMonth && day2 >= startDay ||
                          month1 < endMonth || month1 == endMonth && day1 <= endDay))))
                    {
                        // keep every year outside of the removed range
                        for (int year = effectiveYear1; year < startYear; year++) 
                            needToDelete |= addClampedDay(daysInCalendar,
                                                          day1,
                                                          month1,
                                                          year,
                                                          day2,
                                                          month2,
                                                          year,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        // One rule is added per kept year. With both years open and the removed
                        // range in the load year, that is ten rules before the range and fifty
                        // after it.
                        for (int year = endYear + 1; year <= effectiveYear2; year++) 
                            needToDelete |= addClampedDay(daysInCalendar,
                                                          day1,
                                                          month1,
                                                          year,
                                                          day2,
                                                          month2,
                                                          year,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        Calendar c1 = Calendar.getInstance();
                        c1.clear();
                        c1.set(startYear,
                               month1,
                               day1);
                        Calendar c2 = Calendar.getInstance();
                        c2.clear();
                        c2.set(startYear,
                               month2,
                               day2);
                        // The start-year piece applies only when the rule's window reaches
                        // startYear.
                        if (effectiveYear1 <= startYear)
                        {
                            needToDelete |= addSplitRange(daysInCalendar,
                                                          startDate,
                                                          endDate,
                                                          c1,
                                                          c2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                        if (effectiveYear2 >= endYear &&
                            startYear != endYear)
                        {
                            c1.set(endYear,
                                   month1,
                                   day1);
                            c2.set(endYear,
                                   month2,
                                   day2);
                            needToDelete |= addSplitRange(daysInCalendar,
                                                          startDate,
                                                          endDate,
                                                          c1,
                                                          c2,
                                                          dayOfWeek,
                                                          weekNum,
                                                          groupid);
                        }
                    }
                } else if (day1 != -1 && month1 != -1 && year1 != -1) {
                    // a plain date range
                    Calendar c1 = Calendar.getInstance();
                    c1.clear();
                    c1.set(effectiveYear1,
                           month1 == -1 ? 0 : month1,
                           day1 == -1 ? 1 : day1);
                    Calendar c2 = Calendar.getInstance();
                    c2.clear();
                    c2.set(effectiveYear2,
                           month2 == -1 ? 0 : month2,
                           day2 == -1 ? 31 : day2);
                    needToDelete |= addSplitRange(daysInCalendar,
                                                  startDate,
                                                  endDate,
                                                  c1,
                                                  c2,
                                                  dayOfWeek,
                                                  weekNum,
                                                  groupid);
                } else {
                    // Every combination of set and unset start day and month is handled above, so
                    // this branch is not reached.
                    log.assertTrue(false, "remove(): Should never happen");
                }
                
                // The original is dropped only after its kept pieces were added. A rule with no
                // overlap keeps needToDelete false and stays as it is.
                if (needToDelete)
                    daysInCalendar.remove(day);
            }
        }
    }
    
    /**
     * Remove the group of days with the given id. All days with the given
     * groupID will be removed.
     * @param id ID of the group to remove.
     */
    public void removeGroup(int id) throws SDKException
    {
        CalendarDayList daysInCalendar = (CalendarDayList) getDays();
        // Every rule with the id is removed, whether or not it passes isValidPeriod.
        for (Iterator itor = daysInCalendar.iterator(); itor.hasNext(); )
        {
            if (((BusinessCalendarDayImpl) itor.next()).getGroupID() == id)
                itor.remove();
        }
    }
    
     /**
     * Get the group IDs of the groups that define the specified date.
     * @param day Day in the current BusinessCalendar.
     * @param month Month in the current BusinessCalendar.
     * @param year Year of the current BusinessCalendar.
     * @return int[] of the group IDs covering the date, empty if none.
     */
    public int[] getGroupIDs(int day, int month, int year) throws SDKException
    {
        // Ids come in list order, one per matching rule, so a group with several matching rules
        // appears more than once.
        List ids = (List)matchingGroupIds(day,month,year,true);
        int[] idsArray = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++)
            idsArray[i] = ((Integer)ids.get(i)).intValue();
        return idsArray;
    }

    /**
     * Return a human readable description of the given group.
     * @param groupID Group to describe.
     * @param loc Locale the description should be generated in.
     * @return String Human Readable description of the group.
     */
    public String[] getGroupDescriptions(int groupID, Locale loc)
        throws SDKException
    {
        ArrayList results = new ArrayList();
        CalendarDayList daysInCalendar = (CalendarDayList) getDays();

        // A null locale falls back to the JVM default.
        if (loc == null)
            loc = Locale.getDefault();
        DateFormatSymbols symbols = new DateFormatSymbols(loc);
        // getMonths is indexed by 0-based month, matching the stored months. getWeekdays is
        // indexed 1 (Sunday) to 7 (Saturday) with an empty entry at 0, matching
        // Calendar.DAY_OF_WEEK and the stored day of week.
        String[] months = symbols.getMonths();
        String[] weekdays = symbols.getWeekdays();

        for (Iterator itor = daysInCalendar.iterator(); itor.hasNext(); )
        {
            BusinessCalendarDayImpl bcd = (BusinessCalendarDayImpl) itor.next();

            if (groupID != bcd.getGroupID())
                continue;
            // Filter out old, obsolete data.
            if (!daysInCalendar.isValidPeriod(bcd.getStartDay(), bcd.getStartMonth(), bcd.getStartYear(),
                                              bcd.getEndDay(), bcd.getEndMonth(), bcd.getEndYear(),
                                              bcd.getDayOfWeek(), bcd.getWeekNumber()))
            {
                continue;
            }
            
            int day1 = bcd.getStartDay();
            int month1 = bcd.getStartMonth();
            int year1 = bcd.getStartYear();
            int day2 = bcd.getEndDay();
            int month2 = bcd.getEndMonth();
            int year2 = bcd.getEndYear();
            int dayOfWeek = bcd.getDayOfWeek();
            int weekNum = bcd.getWeekNumber();

            // pick the mode from the week number and day of week
            int mode = 0;
            // MODE_ONE means week number and day of week are both set, MODE_TWO week number only,
            // MODE_THREE day of week only, MODE_FOUR neither. The four tests cover every case, so
            // the final else is not reached.
            if (weekNum != -1 && 
                dayOfWeek != -1)
                mode = MODE_ONE;
            else if (weekNum != -1 && 
                     dayOfWeek == -1)
                mode = MODE_TWO;
            else if (weekNum == -1 && 
                     dayOfWeek != -1)
                mode = MODE_THREE;
            else if (weekNum == -1 && 
                     dayOfWeek == -1)
                mode = MODE_FOUR;
            else
                log.assertTrue(false, "shouldn't reach here");
            
            int id = 0;

            // Parameters are added in placeholder order: date fields first, then the week and
            // weekday below. Each message text must expect them in that order.
            ArrayList titleParams = new ArrayList();
            if (day1 != -1 && month1 != -1 && year1 != -1)
            {
                // full start and end dates
                switch (mode)
                {
                case MODE_ONE:
                    id = 61001;
                    break;
                case MODE_TWO:
                    // Week 6 has its own message, and in MODE_TWO no week parameter is added for
                    // it.
                    if (weekNum == 6)
                        id = 61002;
                    else
                        id = 61003;
                    break;
                case MODE_THREE:
                    id = 61004;
                    break;
                case MODE_FOUR:
                    id = 61005;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                titleParams.add(months[month1]);
                titleParams.add(Integer.toString(day1));
                titleParams.add(Integer.toString(year1));
                titleParams.add(months[month2]);
                titleParams.add(Integer.toString(day2));
                titleParams.add(Integer.toString(year2));
            } else if (day1 != -1 && month1 != -1 && year1 == -1)
            {
                // days and months of every year
                switch (mode)
                {
                case MODE_ONE:
                    id = 61006;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61007;
                    else
                        id = 61008;
                    break;
                case MODE_THREE:
                    id = 61009;
                    break;
                case MODE_FOUR:
                    id = 61010;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                titleParams.add(months[month1]);
                titleParams.add(new String(Integer.toString(day1)));
                titleParams.add(months[month2]);
                titleParams.add(new String(Integer.toString(day2)));
            } else if (day1 != -1 && month1 == -1 && year1 != -1)
            {
                // days of every month between two years
                switch (mode)
                {
                case MODE_ONE:
                    id = 61011;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61012;
                    else
                        id = 61013;
                    break;
                case MODE_THREE:
                    id = 61014;
                    break;
                case MODE_FOUR:
                    id = 61015;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                // The key is 61101 plus the day minus one, so day 1 uses key 61101 and day 31 uses
                // key 61131.
                titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61101 + day1 - 1),loc));
                titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61101 + day2 - 1),loc));
                titleParams.add(Integer.toString(year1));
                titleParams.add(Integer.toString(year2));
            } else if (day1 != -1 && month1 == -1 && year1 == -1)
            {
                // days of every month of every year
                switch (mode)
                {
                case MODE_ONE:
                    id = 61016;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61017;
                    else
                        id = 61018;
                    break;
                case MODE_THREE:
                    id = 61019;
                    break;
                case MODE_FOUR:
                    id = 61020;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61101 + day1 - 1),loc));
                titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61101 + day2 - 1),loc));
            } else if (day1 == -1 && month1 != -1 && year1 != -1)
            {
                // months between two years
                switch (mode)
                {
                case MODE_ONE:
                    id = 61021;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61022;
                    else
                        id = 61023;
                    break;
                case MODE_THREE:
                    id = 61024;
                    break;
                case MODE_FOUR:
                    id = 61025;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                titleParams.add(months[month1]);
                titleParams.add(months[month2]);
                titleParams.add(Integer.toString(year1));
                titleParams.add(Integer.toString(year2));
            } else if (day1 == -1 && month1 != -1 && year1 == -1)
            {
                // months of every year
                switch (mode)
                {
                case MODE_ONE:
                    id = 61026;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61027;
                    else
                        id = 61028;
                    break;
                case MODE_THREE:
                    id = 61029;
                    break;
                case MODE_FOUR:
                    id = 61030;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                titleParams.add(months[month1]);
                titleParams.add(months[month2]);
            } else if (day1 == -1 && month1 == -1 && year1 != -1)
            {
                // whole years
                switch (mode)
                {
                case MODE_ONE:
                    id = 61031;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61032;
                    else
                        id = 61033;
                    break;
                case MODE_THREE:
                    id = 61034;
                    break;
                case MODE_FOUR:
                    id = 61035;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
                titleParams.add(Integer.toString(year1));
                titleParams.add(Integer.toString(year2));
            } else if (day1 == -1 && month1 == -1 && year1 == -1)
            {
                // no date limits
                switch (mode)
                {
                case MODE_ONE:
                    id = 61036;
                    break;
                case MODE_TWO:
                    if (weekNum == 6)
                        id = 61037;
                    else
                        id = 61038;
                    break;
                case MODE_THREE:
                    id = 61039;
                    break;
                case MODE_FOUR:
                    id = 61040;
                    break;
                default:
                    log.assertTrue(false, "shouldn't be here");
                    break;
                }
            }
            
            // week number and day of week parameters
            switch (mode)
            {
            case MODE_ONE:
                // Week 6 uses the fixed key 61132 as its week parameter; other weeks use 61101 +
                // weekNum - 1.
                if (weekNum != 6)
                    titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61101 + weekNum - 1),loc));
                else
                    titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61132),loc));
                titleParams.add(weekdays[dayOfWeek]);
                break;
            case MODE_TWO:
                if (weekNum != 6)
                    titleParams.add(ServerMsgResourcesBundle.getString(Integer.toString(61101 + weekNum - 1),loc));
                break;
            case MODE_THREE:
                titleParams.add(weekdays[dayOfWeek]);
                break;
            }

            // Each valid rule of the group gives one entry, so a group with several rules returns
            // several descriptions.
            results.add(MessageFormat.format(ServerMsgResourcesBundle.getString(Integer.toString(id),loc),
                                             titleParams.toArray()));
        }
        
        String[] retval = new String[results.size()];
        return (String[]) results.toArray(retval);
    }
    
    /**
     * Checks if the given group spans multiple days.
     * It does not check if the days have the same mark.
     * @param groupID The id of the group to check.
     * @return If the group spans multiple days, no matter if the day always
     * has the same run marker.
     */
    public boolean hasMoreThanOneDay(int groupID) throws SDKException
    {
        CalendarDayList daysInCalendar = (CalendarDayList) getDays();
        BusinessCalendarDayImpl bcd;
        boolean singleLen = false;
        boolean multiLen = false;
        for (Iterator itor = daysInCalendar.iterator(); itor.hasNext(); )
        {
            bcd = (BusinessCalendarDayImpl) itor.next();
            if (bcd.getGroupID() != groupID)
                continue;                    

            // Filter out old, obsolete data.
            if (!daysInCalendar.isValidPeriod(bcd.getStartDay(), bcd.getStartMonth(), bcd.getStartYear(),
                                              bcd.getEndDay(), bcd.getEndMonth(), bcd.getEndYear(),
                                              bcd.getDayOfWeek(), bcd.getWeekNumber()))
            {
                continue;
            }
            
            int day1 = bcd.getStartDay();
            int month1 = bcd.getStartMonth();
            int year1 = bcd.getStartYear();
            int day2 = bcd.getEndDay();
            int month2 = bcd.getEndMonth();
            int year2 = bcd.getEndYear();

            // Only the start fields are checked. A rule with any of them unset counts as more than
            // one day.
            if (day1 == -1 || month1 == -1 || year1 == -1)
            {
                // at least one range can span days.
                multiLen = true;
                break;
            }
            Calendar c1 = Calendar.getInstance();
            c1.clear();
            c1.set(year1,month1,day1);
            Calendar c2 = Calendar.getInstance();
            c2.clear();
            c2.set(year2,month2,day2);
            // A fully dated rule whose end comes after its start covers at least two days.
            if (c2.after(c1))
            {
                // at least one range can span days.
                multiLen = true;
                break;
            }
            // remember the date if single, c1.equals(c2)
            if (c1.equals(c2))
            {
                // if two of these ranges, its multi-len
                if (singleLen)
                {
                    // Two single-day rules in the same group make more than one day, even when
                    // both name the same date.
                    multiLen = true;
                    break;
                }
                singleLen = true;
            }
        }
        // A group with one single-day rule or none gives false. A rule whose end comes before its
        // start counts for neither.
        return multiLen;   
    }
    
    
    /**
     * Return the list of group IDs whose rules cover the given day, month and
     * year.  If allMatches is false, return as soon as one group id is found.
     * @param day A day in this BusinessCalendar.
     * @param month A month in this BusinessCalendar.
     * @param year A year in this BusinessCalendar.
     * @param allMatches Whether to collect all matching group IDs.
     * @return List of Integers of the matching group IDs, or an empty list 
     * if none found.
     */
    private List matchingGroupIds(int day, int month, int year, boolean allMatches) throws SDKException
    {
        Calendar cal = toCalendar(day,month,year);
        int dow = cal.get(Calendar.DAY_OF_WEEK);
        // Week number of the queried day, computed from the day of month alone.
        int weekNum = CalendarDayRange.weekNumber(day);
        int day1;
        int month1;
        int year1;
        int day2;
        int month2;
        int year2;
        int weeknum;
        int dayofweek;
        int groupid;
        
        ArrayList groupIds = new ArrayList();
        CalendarDayList daysInCalendar = (CalendarDayList) getDays();
        for (int i = 0; i < daysInCalendar.size(); i++)
        {
            BusinessCalendarDayImpl bcd = (BusinessCalendarDayImpl) daysInCalendar.get(i);
            // Filter out old, obsolete data.
            if (!daysInCalendar.isValidPeriod(bcd.getStartDay(), bcd.getStartMonth(), bcd.getStartYear(),
                                              bcd.getEndDay(), bcd.getEndMonth(), bcd.getEndYear(),
                                              bcd.getDayOfWeek(), bcd.getWeekNumber()))
            {
                continue;
            }
            
            day1 = bcd.getStartDay();
            month1 = bcd.getStartMonth();
            year1 = bcd.getStartYear();
            day2 = bcd.getEndDay();
            month2 = bcd.getEndMonth();
            year2 = bcd.getEndYear();
            dayofweek = bcd.getDayOfWeek();
            weeknum = bcd.getWeekNumber();
            groupid = bcd.getGroupID();
            
            // A set day of week must equal the date's Calendar.DAY_OF_WEEK.
            if ((dayofweek != -1 && (dayofweek != dow)))
                continue;
            
            if ((weeknum != -1 && 
                 weeknum != weekNum &&
                 // week 6 stands for the last week of the month
                 (weeknum != 6 || !isInLastWeek(cal, day))))
                continue;
            
            // Fully dated rules compare whole dates. Both bounds are inclusive, since every
            // calendar here is cleared to midnight.
            if (day1 != -1 && month1 != -1 && year1 != -1)
            {
                Calendar c1 = Calendar.getInstance();
                c1.clear();
                c1.set(year1,month1,day1);
                Calendar c2 = Calendar.getInstance();
                c2.clear();
                c2.set(year2,month2,day2);
                if ((cal.before(c1)) || (cal.after(c2)))
                    continue;
            } else if (year1 == -1 && month1 != -1 && day1 != -1) {
                // Year-less dates are placed in the queried year and compared as a range within
                // it.
                Calendar c1 = new GregorianCalendar();
                c1.clear();
                c1.set(year,month1,day1);
                Calendar c2 = new GregorianCalendar();
                c2.clear();
                c2.set(year,month2,day2);
                if ((cal.before(c1)) || (cal.after(c2)))
                    continue;
            } else {
                // Otherwise each set field is bounded on its own, and unset fields match anything.
                // A rule with years year1 to year2 and months month1 to month2 matches only those
                // months within each of those years, not one continuous span.
                if (year1 != -1 && (year < year1 || year > year2))
                    continue;
                if (month1 != -1 && (month < month1 || month > month2))
                    continue;
                if (day1 != -1 && (day < day1 || day > day2))
                    continue;
            }
            
            groupIds.add(new Integer(groupid));
            // With allMatches false, the first matching rule ends the scan.
            if (!allMatches)
                return groupIds;
        }
        return groupIds;
    }    
    
    // adds the parts of c1..c2 outside of startDate..endDate as rules;
    // true if the original rule should be erased
    private boolean addSplitRange(CalendarDayList daysInCalendar, Calendar startDate, Calendar endDate, Calendar c1, Calendar c2, 
                                  int dayOfWeek, int weekNum, int groupid)
    {
        boolean needToDelete = false;
        // A rule that ends before the removed range or starts after it is re-added as a fully
        // dated copy and the original is marked for deletion. Open parts of the original are
        // replaced by the concrete dates in c1 and c2.
        if (c2.before(startDate) || c1.after(endDate))
        {
            needToDelete |= addClampedDay(daysInCalendar,
                                          c1.get(Calendar.DAY_OF_MONTH),
                                          c1.get(Calendar.MONTH),
                                          c1.get(Calendar.YEAR),
                                          c2.get(Calendar.DAY_OF_MONTH),
                                          c2.get(Calendar.MONTH),
                                          c2.get(Calendar.YEAR),
                                          dayOfWeek,
                                          weekNum,
                                          groupid);
        }
        // date1Between means the removed range starts inside c1..c2. date2Between means c1 lies
        // inside the removed range. Either one means the two ranges overlap, and all bounds are
        // inclusive.
        boolean date1Between = ((!startDate.before(c1)) && (!startDate.after(c2)));
        boolean date2Between = ((!c1.before(startDate)) && (!c1.after(endDate)));
        if (date1Between || date2Between)
        {
            if (date1Between)
            {
                if (c1.before(startDate))
                {
                    // keep the part before the removed range
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(startDate.get(Calendar.YEAR),
                          startDate.get(Calendar.MONTH),
                          startDate.get(Calendar.DAY_OF_MONTH));
                    // Stepping back one day through Calendar.add crosses month and year ends. A
                    // removed range that starts on the 1st leaves a piece ending on the last day
                    // of the previous month.
                    c.add(Calendar.DAY_OF_MONTH,-1);
                    needToDelete |= addClampedDay(daysInCalendar,
                                                  c1.get(Calendar.DAY_OF_MONTH),
                                                  c1.get(Calendar.MONTH),
                                                  c1.get(Calendar.YEAR),
                                                  c.get(Calendar.DAY_OF_MONTH),
                                                  c.get(Calendar.MONTH),
                                                  c.get(Calendar.YEAR),
                                                  dayOfWeek,
                                                  weekNum,
                                                  groupid);
                }
            }
            if (c2.after(endDate))
            {
                // keep the part after the removed range
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(endDate.get(Calendar.YEAR),
                      endDate.get(Calendar.MONTH),
                      endDate.get(Calendar.DAY_OF_MONTH));
                // Likewise, the day after endDate rolls into the next month or year when needed.
                c.add(Calendar.DAY_OF_MONTH,1);
                needToDelete |= addClampedDay(daysInCalendar,
                                              c.get(Calendar.DAY_OF_MONTH),
                                              c.get(Calendar.MONTH),
                                              c.get(Calendar.YEAR),
                                              c2.get(Calendar.DAY_OF_MONTH),
                                              c2.get(Calendar.MONTH),
                                              c2.get(Calendar.YEAR),
                                              dayOfWeek,
                                              weekNum,
                                              groupid);
            } else if (date2Between) {
                // The rule starts inside the removed range and does not reach past it, so nothing
                // is kept and the rule is deleted.
                needToDelete = true;
            }
        }
        return needToDelete;
    }

    // adds the rule with its end day clamped to the end of its month;
    // always returns true, meaning the original rule should be erased
    boolean addClampedDay(CalendarDayList daysInCalendar, int day1, int month1, int year1, 
                          int day2, int month2, int year2, int dayOfWeek, int weekNum, int groupid)
    {
        int day2clamped = day2;
        // Only an end with day, month and year all set is clamped. Ends with any part unset pass
        // through unchanged.
        if (day2 != -1 && month2 != -1 && year2 != -1)
        {
            Calendar c1 = Calendar.getInstance();
            c1.clear();
            c1.set(year2,month2,1);
            int maxDay = c1.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day2 > maxDay)
                day2clamped = maxDay;
        }
        if (daysInCalendar.isValidPeriod(day1,month1,year1,day2clamped,month2,year2,dayOfWeek,weekNum))
            daysInCalendar.add(day1,month1,year1,day2clamped,month2,year2,dayOfWeek,weekNum,groupid);
        // Returns true even when the clamped period fails isValidPeriod and nothing is added, so
        // the caller still deletes the original rule.
        return true;
    }
    
    private boolean saveIfSingle(ArrayList dayRules, CalendarDayList dayRulesList)
    {
        // if at most one rule is left, save it and stop optimizing
        collapseToAllDays(dayRules);

        // A size of zero also counts, so when every rule has been dropped the stored list is
        // cleared.
        if (dayRules.size() <= 1)
        {
            saveDayRules(dayRulesList,dayRules);
            return true;
        }
        return false;
    }
    
    // replaces the rules with ALL_DAYS if they contain it
    private void collapseToAllDays(ArrayList dayRules)
    {
        // A rule equal to ALL_DAYS covers every date, so the list is cut down to that one rule in
        // place. Callers see the change in the list they passed.
        if (dayRules.contains(ALL_DAYS))
        {
            dayRules.clear();
            dayRules.add(ALL_DAYS);
        }
    }
    
    private void saveDayRules(IBusinessCalendarDays dayRulesList, ArrayList dayRules)
    {
        // The list is emptied before the rules are written, so whatever is passed here replaces
        // every stored rule. An empty list leaves the calendar with no rules.
        dayRulesList.clear();
        for (Iterator itor = dayRules.iterator(); itor.hasNext(); )
        {
            CalendarDayRange bcd = (CalendarDayRange) itor.next();
            // This maps back in the order the list takes: position becomes the day of week, group
            // id the week number and priority the group ID.
            dayRulesList.add(bcd.getStartDay(),
                             bcd.getStartMonth(),bcd.getStartYear(),
                             bcd.getEndDay(),
                             bcd.getEndMonth(),bcd.getEndYear(),
                             bcd.getPosition(),
                             bcd.getGroupId(),bcd.getPriority());

        }
    }

    private boolean isInLastWeek(Calendar cal,int day)
    {
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The last week is the final seven days of the month: days 24 to 30 in a 30-day month, and
        // days 22 to 28 in February of a non-leap year.
        if (day <= (maxDay - 7))
            return false;
        if (day <= maxDay)
            return true;
        return false;
    }
   
    /**
     * Override to give callback implementation.
     */
    public IInfoObjectEventListener getInfoObjectEventListener(int pid)
    {
        final IInfoObjectEventListener superListener = 
            super.getInfoObjectEventListener(pid);
            
        switch (pid)
        {
        // For property id 2, the returned listener merges the day rules when the event fires and
        // hands back the base listener through getSuperEventListener. Other ids get the base
        // listener as it is.
        case 2:
            return new AbstractInfoObjectEventListener()
            {
                protected void processEvent(IInfoObjectEvent event)
                    throws SDKException
                {
                    refreshDays();
                }
                
                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
            };
        default:
            return superListener;
        }
    }
}
