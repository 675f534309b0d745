/*
 * Keeps the list of business calendar days stored in a PropertyBag and hands out group IDs from a
 * counter persisted under SI_MAX. add builds a BusinessCalendarDayImpl, assigning a fresh group ID
 * when given -1, and appends it through the AbstractSDKList base. createCollectionObject wraps
 * existing bag entries in the same implementation type. isValidPeriod checks a proposed period
 * without changing any state.
 */
package com.dranetor.sdk.plugin.desktop.calendar.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDay;
import com.dranetor.sdk.plugin.desktop.calendar.IBusinessCalendarDays;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Calendar;

public class CalendarDayList extends AbstractSDKList implements IBusinessCalendarDays {
  private PropertyBag bag;
  
  /**
   * In-memory copy of SI_MAX; allocateGroupId keeps the two in step.
   */
  private int maxGroupId;
  
  CalendarDayList(PropertyBag bag) {
    super(bag, PropertyIDs.SI_TOTAL, null, false, false);
    this.bag = bag;
    Property prop = this.bag.getItem(PropertyIDs.SI_MAX);
    // A bag without SI_MAX is given one starting at 0, so the first allocated ID is 1.
    if (prop == null) {
      this.bag.addItem(PropertyIDs.SI_MAX, new Integer(0), 0);
      this.maxGroupId = 0;
    } else {
      this.maxGroupId = prop.getInt();
    } 
  }
  
  public IBusinessCalendarDay add(int m1, int d1, int y1, int m2, int d2, int y2, int repeatInterval, int repeatType, int groupId) {
    int newGroupId = groupId;
    // -1 requests a new group, so every call with -1 uses up one ID.
    if (groupId == -1)
      newGroupId = allocateGroupId(); 
    BusinessCalendarDayImpl calendarDay = new BusinessCalendarDayImpl();
    calendarDay.setValues(m1, d1, y1, m2, d2, y2, repeatInterval, repeatType, newGroupId);
    this.addNewObjectToCollection(calendarDay);
    IBusinessCalendarDay result = calendarDay;
    return result;
  }
  
  public IBusinessCalendarDay add() {
    // Every argument is -1, so the new day is all wildcards and gets a freshly allocated group.
    return this.add(-1, -1, -1, -1, -1, -1, -1, -1, -1);
  }
  
  protected Object createCollectionObject(int index) {
    return new BusinessCalendarDayImpl((IProperties)this.m_bag.get(index));
  }
  
  /**
   * Each call consumes an ID even if the caller never uses it.
   */
  public int getNextGroupID() {
    return allocateGroupId();
  }
  
  private int allocateGroupId() {
    // Pre-increments then persists; with a counter of 4, SI_MAX becomes 5 and 5 is returned.
    this.bag.setProperty(PropertyIDs.SI_MAX, ++this.maxGroupId);
    return this.maxGroupId;
  }
  
  public boolean isValidPeriod(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear, int position, int repeatType) {
    // position -1 and repeatType -1 mean unset; otherwise they must lie in 1–7 and 1–6.
    if (position != -1 && (position < 1 || position > 7))
      return false; 
    if (repeatType != -1 && (repeatType < 1 || repeatType > 6))
      return false; 
    // Each part must be a wildcard on both ends or on neither.
    if ((startDay == -1 && endDay != -1) || (startDay != -1 && endDay == -1))
      return false; 
    if ((startMonth == -1 && endMonth != -1) || (startMonth != -1 && endMonth == -1))
      return false; 
    if ((startYear == -1 && endYear != -1) || (startYear != -1 && endYear == -1))
      return false; 
    if ((startYear != -1 && (startYear < 1 || startYear > 268435456)) || (endYear != -1 && (endYear < 1 || endYear > 268435456)))
      return false; 
    // Months are zero-based, matching java.util.Calendar.
    if ((startMonth != -1 && (startMonth < 0 || startMonth > 11)) || (endMonth != -1 && (endMonth < 0 || endMonth > 11)))
      return false; 
    if ((startDay != -1 && (startDay < 1 || startDay > 31)) || (endDay != -1 && (endDay < 1 || endDay > 31)))
      return false; 
    // Calendar is lenient, so a day past the month's end rolls over; day 31 of month 1 in 2021
    // becomes 3 March, get(5) returns 3 and the period is rejected.
    if (startDay != -1 && startMonth != -1 && startYear != -1) {
      Calendar sd = Calendar.getInstance();
      sd.clear();
      sd.set(startYear, startMonth, startDay);
      if (sd.get(5) != startDay)
        return false; 
      Calendar ed = Calendar.getInstance();
      ed.clear();
      ed.set(endYear, endMonth, endDay);
      if (ed.get(5) != endDay)
        return false; 
      if (ed.before(sd))
        return false; 
    } else if (startYear == -1) {
      if (startMonth > endMonth)
        return false; 
      if (startMonth == endMonth && startDay > endDay)
        return false; 
    } else {
      // A year is given but month or day is a wildcard, so the parts are compared in order and -1
      // pairs compare equal.
      if (startYear > endYear)
        return false; 
      if (startYear == endYear && startMonth > endMonth)
        return false; 
      if (startYear == endYear && startMonth == endMonth && startDay > endDay)
        return false; 
    } 
    return true;
  }
}
