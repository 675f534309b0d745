package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;

/**
 * Describes the file format options of a Full Client document
 */
public interface IFullClientFormatOptions
{
  /**
   * The allowed values which define the given format
   **/
  public static interface CeFullClientFormat
  {
    /** The full client file is native and 
     * contains an entire document **/
    public static final int FullClient = 0;

    /** The transformed file is a XLS format from
     * the original report **/
    public static final int EXCEL = 1;

    /** The transformed file is a PDF format from
     * the original report **/
    public static final int PDF = 2;
  }
  /**
   * Get file format type
   **/
  int getFormat();

  /**
   * Set file format type
   **/
  void setFormat(int fileFormatType) 
    throws SDKException;
};
