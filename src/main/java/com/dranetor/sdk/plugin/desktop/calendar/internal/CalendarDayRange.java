/*
 * Describes a calendar day period as a start and end CalendarDate plus position, group ID and
 * priority. The constructor resolves wildcard parts of the start to the earliest value and those
 * of the end to the latest. Three static comparisons give different sort orders and are wrapped in
 * Comparator classes for sorting. Every ordering compares priority first, and because a wildcard
 * part is stored as -1, it sorts ahead of any given value.
 */
package com.dranetor.sdk.plugin.desktop.calendar.internal;

import java.util.Comparator;

public class CalendarDayRange {
  private int position;
  
  private int groupId;
  
  private int priority;
  
  private CalendarDate start;
  
  private CalendarDate end;
  
  CalendarDayRange(int startDay, int startMonth, int startYear, int endDay, int endMonth, int endYear, int position, int groupId, int priority) {
    this.position = position;
    this.groupId = groupId;
    this.priority = priority;
    this.start = new CalendarDate(startDay, startMonth, startYear, true);
    this.end = new CalendarDate(endDay, endMonth, endYear, false);
  }
  
  /**
   * Shares the source's start and end CalendarDate objects rather than copying them.
   */
  CalendarDayRange(CalendarDayRange h) {
    this.start = h.getStart();
    this.end = h.getEnd();
    this.position = h.getPosition();
    this.groupId = h.getGroupId();
    this.priority = h.getPriority();
  }
  
  public static int weekNumber(int position) {
    // Maps a position to its week: 1–7 give 1, 8 gives (7 / 7) + 1 = 2, 15 gives 3.
    return (position - 1) / 7 + 1;
  }
  
  public int getStartDay() {
    return this.start.getDay();
  }
  
  public int getStartMonth() {
    return this.start.getMonth();
  }
  
  public int getStartYear() {
    return this.start.getYear();
  }
  
  public int getEndDay() {
    return this.end.getDay();
  }
  
  public int getEndMonth() {
    return this.end.getMonth();
  }
  
  public int getEndYear() {
    return this.end.getYear();
  }
  
  public int getGroupId() {
    return this.groupId;
  }
  
  public int getPosition() {
    return this.position;
  }
  
  public int getPriority() {
    return this.priority;
  }
  
  public CalendarDate getStart() {
    return this.start;
  }
  
  public CalendarDate getEnd() {
    return this.end;
  }
  
  public boolean isValid() {
    // True only when both start and end contain at least one wildcard part.
    return (this.start.isWildcard() && this.end.isWildcard());
  }
  
  public boolean equals(Object ob) {
    CalendarDayRange h2 = (CalendarDayRange)ob;
    return (h2.getStart().equals(this.start) && h2.getEnd().equals(this.end) && h2.getPosition() == this.position && h2.getGroupId() == this.groupId && h2.getPriority() == this.priority);
  }
  
  public int hashCode() {
    // Sums every field that equals compares, so equal ranges hash alike; different ranges can
    // still share a sum.
    return getStartDay() + getStartMonth() + getStartYear() + getEndDay() + getEndMonth() + getEndYear() + this.position + this.groupId + this.priority;
  }
  
  /**
   * Order is priority, start date, end date, group ID, then position, comparing year before month
   * before day.
   */
  public static int compareFull(CalendarDayRange h1, CalendarDayRange h2) {
    if (h1.getPriority() < h2.getPriority())
      return -1; 
    if (h1.getPriority() > h2.getPriority())
      return 1; 
    if (h1.getStartYear() < h2.getStartYear())
      return -1; 
    if (h1.getStartYear() > h2.getStartYear())
      return 1; 
    if (h1.getStartMonth() < h2.getStartMonth())
      return -1; 
    if (h1.getStartMonth() > h2.getStartMonth())
      return 1; 
    if (h1.getStartDay() < h2.getStartDay())
      return -1; 
    if (h1.getStartDay() > h2.getStartDay())
      return 1; 
    if (h1.getEndYear() < h2.getEndYear())
      return -1; 
    if (h1.getEndYear() > h2.getEndYear())
      return 1; 
    if (h1.getEndMonth() < h2.getEndMonth())
      return -1; 
    if (h1.getEndMonth() > h2.getEndMonth())
      return 1; 
    if (h1.getEndDay() < h2.getEndDay())
      return -1; 
    if (h1.getEndDay() > h2.getEndDay())
      return 1; 
    if (h1.getGroupId() < h2.getGroupId())
      return -1; 
    if (h1.getGroupId() > h2.getGroupId())
      return 1; 
    if (h1.getPosition() < h2.getPosition())
      return -1; 
    if (h1.getPosition() > h2.getPosition())
      return 1; 
    return 0;
  }
  
  /**
   * Same as compareFull except that position is compared before group ID.
   */
  public static int compareStartFirst(CalendarDayRange h1, CalendarDayRange h2) {
    if (h1.getPriority() < h2.getPriority())
      return -1; 
    if (h1.getPriority() > h2.getPriority())
      return 1; 
    if (h1.getStartYear() < h2.getStartYear())
      return -1; 
    if (h1.getStartYear() > h2.getStartYear())
      return 1; 
    if (h1.getStartMonth() < h2.getStartMonth())
      return -1; 
    if (h1.getStartMonth() > h2.getStartMonth())
      return 1; 
    if (h1.getStartDay() < h2.getStartDay())
      return -1; 
    if (h1.getStartDay() > h2.getStartDay())
      return 1; 
    if (h1.getEndYear() < h2.getEndYear())
      return -1; 
    if (h1.getEndYear() > h2.getEndYear())
      return 1; 
    if (h1.getEndMonth() < h2.getEndMonth())
      return -1; 
    if (h1.getEndMonth() > h2.getEndMonth())
      return 1; 
    if (h1.getEndDay() < h2.getEndDay())
      return -1; 
    if (h1.getEndDay() > h2.getEndDay())
      return 1; 
    if (h1.getPosition() < h2.getPosition())
      return -1; 
    if (h1.getPosition() > h2.getPosition())
      return 1; 
    if (h1.getGroupId() < h2.getGroupId())
      return -1; 
    if (h1.getGroupId() > h2.getGroupId())
      return 1; 
    return 0;
  }
  
  /**
   * Order is priority, position, group ID, then start and end dates, so ranges of one group sort
   * together within a position.
   */
  public static int compareGroupFirst(CalendarDayRange h1, CalendarDayRange h2) {
    if (h1.getPriority() < h2.getPriority())
      return -1; 
    if (h1.getPriority() > h2.getPriority())
      return 1; 
    if (h1.getPosition() < h2.getPosition())
      return -1; 
    if (h1.getPosition() > h2.getPosition())
      return 1; 
    if (h1.getGroupId() < h2.getGroupId())
      return -1; 
    if (h1.getGroupId() > h2.getGroupId())
      return 1; 
    if (h1.getStartYear() < h2.getStartYear())
      return -1; 
    if (h1.getStartYear() > h2.getStartYear())
      return 1; 
    if (h1.getStartMonth() < h2.getStartMonth())
      return -1; 
    if (h1.getStartMonth() > h2.getStartMonth())
      return 1; 
    if (h1.getStartDay() < h2.getStartDay())
      return -1; 
    if (h1.getStartDay() > h2.getStartDay())
      return 1; 
    if (h1.getEndYear() < h2.getEndYear())
      return -1; 
    if (h1.getEndYear() > h2.getEndYear())
      return 1; 
    if (h1.getEndMonth() < h2.getEndMonth())
      return -1; 
    if (h1.getEndMonth() > h2.getEndMonth())
      return 1; 
    if (h1.getEndDay() < h2.getEndDay())
      return -1; 
    if (h1.getEndDay() > h2.getEndDay())
      return 1; 
    return 0;
  }
  
  /**
   * Adapts compareFull to the raw Comparator interface; elements must be CalendarDayRange or the
   * cast fails.
   */
  public static class FullComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      return CalendarDayRange.compareFull((CalendarDayRange)o1, (CalendarDayRange)o2);
    }
  }
  
  public static class StartFirstComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      return CalendarDayRange.compareStartFirst((CalendarDayRange)o1, (CalendarDayRange)o2);
    }
  }
  
  public static class GroupFirstComparator implements Comparator {
    public int compare(Object o1, Object o2) {
      return CalendarDayRange.compareGroupFirst((CalendarDayRange)o1, (CalendarDayRange)o2);
    }
  }
}
