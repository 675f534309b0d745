/*
 * Holds a day, month and year where -1 marks a wildcard part. It also holds a GregorianCalendar
 * that resolves those parts to a concrete instant for ordering. setDate fills the calendar, taking
 * the earliest possible value for a start date and the latest for an end date. The compare methods
 * then order dates by that calendar, while equals and isCompatibleWith look only at the raw parts.
 */
package com.dranetor.sdk.plugin.desktop.calendar.internal;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarDate {
  private int year;
  
  private int month;
  
  private int day;
  
  /**
   * True when any of the three parts is -1; set in setDate and copied by the copy constructor.
   */
  boolean hasWildcard;
  
  GregorianCalendar calendar;
  
  private static final int MILLIS_PER_DAY = 86400000;
  
  CalendarDate() {
    this.hasWildcard = false;
    day = 0;
    month = 0;
    year = 0;
  }
  
  CalendarDate(int day, int month, int year, boolean isStartDate) {
    this.setDate(day, month, year, isStartDate);
  }
  
  /**
   * Shares the source's GregorianCalendar object rather than building a new one.
   */
  CalendarDate(CalendarDate date) {
    this.hasWildcard = date.isWildcard();
    this.year = date.getYear();
    this.month = date.getMonth();
    this.day = date.getDay();
    this.calendar = date.getCalendar();
  }
  
  void setDate(int day, int month, int year, boolean isStartDate) {
    this.day = day;
    this.month = month;
    this.year = year;
    this.hasWildcard = (this.year == -1 || this.month == -1 || this.day == -1);
    this.calendar = (GregorianCalendar)Calendar.getInstance();
    this.calendar.clear();
    // -1 marks an unspecified part: a start date takes the earliest value, an end date the latest
    if (isStartDate) {
      // Month is zero-based, so day -1, month 3, year -1 resolves to 1 April 1972.
      this.calendar.set((this.year == -1) ? 1972 : this.year, (this.month == -1) ? 0 : this.month, (this.day == -1) ? 1 : this.day);
    } else {
      // Fields are set one at a time so getActualMaximum(5) sees the chosen year and month; day
      // -1, month 1, year 1972 gives 29 February because 1972 is a leap year.
      this.calendar.set(1, (this.year == -1) ? 1972 : this.year);
      this.calendar.set(2, (this.month == -1) ? 11 : this.month);
      this.calendar.set(5, (this.day == -1) ? this.calendar.getActualMaximum(5) : this.day);
    } 
  }
  
  /**
   * Compares only the three stored parts, so the wildcard flag and the calendar play no role.
   */
  public boolean equals(Object obj) {
    return (obj instanceof CalendarDate) ? (((CalendarDate)obj).getYear() == this.year && ((CalendarDate)obj).getMonth() == this.month && ((CalendarDate)obj).getDay() == this.day) : false;
  }
  
  int getYear() {
    return this.year;
  }
  
  int getMonth() {
    return this.month;
  }
  
  int getDay() {
    return this.day;
  }
  
  GregorianCalendar getCalendar() {
    return this.calendar;
  }
  
  int compareBefore(CalendarDate periodDate) {
    return this.calendar.before(periodDate.getCalendar()) ? 1 : 0;
  }
  
  /**
   * Returns 1 only when this date is more than one full day (86,400,000 ms) after the other, so
   * the following day does not count.
   */
  int compareAfterDay(CalendarDate periodDate) {
    return (this.calendar.getTime().getTime() > periodDate.getCalendar().getTime().getTime() + 86400000L) ? 1 : 0;
  }
  
  int compareAfter(CalendarDate periodDate) {
    return this.calendar.after(periodDate.getCalendar()) ? 1 : 0;
  }
  
  /**
   * Both dates must leave the same parts as wildcards; with day -1 on both, month 5 and years 2020
   * and 2021, the final check fails because a year is given alongside a month.
   */
  boolean isCompatibleWith(CalendarDate date) {
    if ((this.year == -1 && date.getYear() != -1) || (this.year != -1 && date.getYear() == -1))
      return false; 
    if ((this.month == -1 && date.getMonth() != -1) || (this.month != -1 && date.getMonth() == -1))
      return false; 
    if ((this.day == -1 && date.getDay() != -1) || (this.day != -1 && date.getDay() == -1))
      return false; 
    if (this.hasWildcard) {
      if (this.year != -1 && (this.month != -1 || this.day != -1) && 
        this.year != date.getYear())
        return false; 
    } 
    return true;
  }
  
  boolean isWildcard() {
    return this.hasWildcard;
  }
}
