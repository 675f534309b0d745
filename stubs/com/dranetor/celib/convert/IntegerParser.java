/*
 * Stand-in for the framework's integer conversion helper (the framework is not part of this
 * project).
 */
package com.dranetor.celib.convert;

/**
 * Conversions between int, Integer, boolean and text, as the property code stores flags and
 * numbers.
 */
public class IntegerParser {
  private IntegerParser() {
  }

  public static Integer valueOf(int value) {
    return Integer.valueOf(value);
  }

  public static Integer fromInt(int value) {
    return Integer.valueOf(value);
  }

  /** 1 for true, 0 for false. */
  public static int toInt(boolean value) {
    return value ? 1 : 0;
  }

  /** Any value other than 0 is true. */
  public static boolean toBoolean(int value) {
    return value != 0;
  }

  /** The decimal number in the text (surrounding blanks ignored), or null when it is not one. */
  public static Integer parse(String text) {
    if (text == null)
      return null;
    try {
      return Integer.valueOf(text.trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
