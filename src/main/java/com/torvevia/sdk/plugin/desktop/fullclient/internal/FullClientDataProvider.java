package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProvider;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.ISDKSetItem;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Date;
import java.util.Iterator;

/**
 * A data provider record kept in one IProperties bag. It can either hand its values to another bag
 * and adopt it (attach) or copy everything into one (copyTo).
 */
public class FullClientDataProvider implements IFullClientDataProvider, ISDKSetItem

{
  //** The actual property bag                                                     */
  private IProperties properties;

  /*** constructors***/

  /*** Standard constructor*/
  /* This constructor is used when the class instantiates properties by itself  */
  public FullClientDataProvider()
  {
    // Starts empty, so every getter throws until a setter fills the matching property.
    properties = new SDKPropertyBag();
  }

  /*** constructor with an existing property bag*/
  /*This constructor is used when a property bag has already been populated elsewhere*/
  public FullClientDataProvider(IProperties incomming)
  {
    // Keeps the caller's bag by reference, so changes made here and through incomming are seen by
    // both.
    properties = incomming;
    //diagnostic dumping
    Iterator iter = properties.keySet().iterator();
    while (iter.hasNext())
    {
      int id = ((Integer) iter.next()).intValue();
      IProperty prop = properties.getProperty(id);
      String idName = PropertyIDs.idToName(id);
      String value = String.valueOf(prop.getValue());
    }
  }

  /**
   * Constructor for the FullClientDataProvider object
   *
   * @param name            Name of the data provider
   * @param type            Type of the data provider
   * @param sourceName      Source name
   * @param sourceID        Source ID
   * @param nbRows          Number of rows
   * @param attrDPLad       DPLad attribute
   * @param partialResults  Partial results value
   * @param lastRefreshDate Last refresh date
   * @param refreshDuration Refresh duration
   */
  FullClientDataProvider(String name, String type, String sourceName, String sourceID, int nbRows, int attrDPLad, int partialResults, Date lastRefreshDate, int refreshDuration)
  {
    // All nine fields are stored with the 65536 flag. The setters use the same flag when they
    // create a missing property, so properties made either way carry the same flags.
    properties = new SDKPropertyBag();
    properties.add(PropertyIDs.SI_NAME, name, 65536);
    properties.add(FullClientPropertyIds.FCDP_TYPE, type, 65536);
    properties.add(FullClientPropertyIds.FCDP_SOURCE_NAME, sourceName, 65536);
    properties.add(FullClientPropertyIds.FCDP_SOURCE_ID, sourceID, 65536);
    // Integer fields are boxed as Integer because the getters cast the stored value back to
    // Integer.
    properties.add(FullClientPropertyIds.FCDP_NB_ROWS, new Integer(nbRows), 65536);
    properties.add(FullClientPropertyIds.FCDP_ATTR_DPLAD, new Integer(attrDPLad), 65536);
    properties.add(FullClientPropertyIds.FCDP_PARTIAL_RESULTS, new Integer(partialResults), 65536);
    // The date is stored as given, and getLastRefreshDate casts it back to Date.
    properties.add(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE, lastRefreshDate, 65536);
    properties.add(FullClientPropertyIds.FCDP_REFRESH_DURATION, new Integer(refreshDuration), 65536);
  }

  /* (non-Javadoc)
   * @see com.torvevia.sdk.plugin.desktop.fullclient.IFullClientDataProvider#getName()
   */
  public String getName() throws SDKException
  {
    // A missing property throws SDKRuntimeException.PropertyNotFound, named through
    // FullClientPropertyIds.toPropertyName. Every getter below follows the same pattern.
    IProperty prop = properties.getProperty(PropertyIDs.SI_NAME);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(PropertyIDs.SI_NAME));
    }
    return (String) prop.getValue();
  }

  /**
   * Gets the type attribute of the FullClientDataProvider object
   *
   * @return             The type value
   */
  public String getType() throws com.dranetor.sdk.exception.SDKException
  {
    // A value stored under this id with a type other than String fails this cast.
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_TYPE);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_TYPE));
    }
    return (String) prop.getValue();
  }

  /**
   * Sets the type attribute of the FullClientDataProvider object
   *
   * @param  newType               The new type value
   */
  public void setType(String newType) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_TYPE) == null)
    {
      // Create or update: an absent property is added with the constructor's 65536 flag, and a
      // present one only gets its value replaced.
      properties.add(FullClientPropertyIds.FCDP_TYPE, newType, 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_TYPE, newType);
    }

  }

  /**
   * Gets the sourceName attribute of the FullClientDataProvider object
   *
   * @return             The sourceName value
   */
  public String getSourceName() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_SOURCE_NAME);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_SOURCE_NAME));
    }
    return (String) prop.getValue();
  }

  /**
   * Sets the sourceName attribute of the FullClientDataProvider object
   *
   * @param  newSourceName               The new sourceName value
   */
  public void setSourceName(String newSourceName) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_SOURCE_NAME) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_SOURCE_NAME, newSourceName, 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_SOURCE_NAME, newSourceName);
    }

  }

  /**
   * Gets the sourceID attribute of the FullClientDataProvider object
   *
   * @return             The sourceID value
   */
  public String getSourceID() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_SOURCE_ID);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_SOURCE_ID));
    }
    return (String) prop.getValue();
  }

  /**
   * Sets the sourceID attribute of the FullClientDataProvider object
   *
   * @param  newSourceID               The new sourceID value
   */
  public void setSourceID(String newSourceID) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_SOURCE_ID) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_SOURCE_ID, newSourceID, 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_SOURCE_ID, newSourceID);
    }

  }

  /**
   * Gets the NbRows attribute of the FullClientDataProvider object
   *
   * @return             The NbRows value
   */
  public int getNbRows() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_NB_ROWS);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_NB_ROWS));
    }
    // The stored value must be an Integer; any other type throws ClassCastException here.
    return ((Integer) prop.getValue()).intValue();
  }

  /**
   * Sets the NbRows attribute of the FullClientDataProvider object
   *
   * @param  newNbRows               The new NbRows value
   */
  public void setNbRows(int newNbRows) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_NB_ROWS) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_NB_ROWS, new Integer(newNbRows), 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_NB_ROWS, newNbRows);
    }

  }

  /**
   * Gets the DPLadAttr attribute of the FullClientDataProvider object
   *
   * @return             The DPLadAttr value
   */
  public int getAttrDPLad() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_ATTR_DPLAD);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_ATTR_DPLAD));
    }
    return ((Integer) prop.getValue()).intValue();
  }

  /**
   * Sets the DPLadAttr attribute of the FullClientDataProvider object
   *
   * @param  newAttrDPLad               The new AttrDPLad value
   */
  public void setAttrDPLad(int newAttrDPLad) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_ATTR_DPLAD) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_ATTR_DPLAD, new Integer(newAttrDPLad), 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_ATTR_DPLAD, newAttrDPLad);
    }

  }

  /**
   * Gets the DPPartialResults attribute of the FullClientDataProvider object
   *
   * @return             The DPPartialResults value
   */
  public int getDPPartialResults() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_PARTIAL_RESULTS);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_PARTIAL_RESULTS));
    }
    return ((Integer) prop.getValue()).intValue();
  }

  /**
   * Sets the DPPartialResults attribute of the FullClientDataProvider object
   *
   * @param  newDPPartialResults        The new DPPartialResults value
   */
  public void setDPPartialResults(int newDPPartialResults) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_PARTIAL_RESULTS) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_PARTIAL_RESULTS, new Integer(newDPPartialResults), 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_PARTIAL_RESULTS, newDPPartialResults);
    }

  }

  /**
   * Gets the LastRefreshDate attribute of the FullClientDataProvider object
   *
   * @return             The LastRefreshDate value
   */
  public Date getLastRefreshDate() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE));
    }
    return (Date) prop.getValue();
  }

  /**
   * Sets the LastRefreshDate attribute of the FullClientDataProvider object
   *
   * @param  newLastRefreshDate          The new LastRefreshDate value
   */
  public void setLastRefreshDate(Date newLastRefreshDate) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE, newLastRefreshDate, 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE, newLastRefreshDate);
    }

  }

  /**
   * Gets the RefreshDuration attribute of the FullClientDataProvider object
   *
   * @return             The RefreshDuration value
   */
  public int getRefreshDuration() throws com.dranetor.sdk.exception.SDKException
  {
    IProperty prop = properties.getProperty(FullClientPropertyIds.FCDP_REFRESH_DURATION);
    if (prop == null)
    {
      throw new SDKRuntimeException.PropertyNotFound(FullClientPropertyIds.toPropertyName(FullClientPropertyIds.FCDP_REFRESH_DURATION));
    }
    return ((Integer) prop.getValue()).intValue();
  }

  /**
   * Sets the RefreshDuration attribute of the FullClientDataProvider object
   *
   * @param  newRefreshDuration          The new RefreshDuration value
   */
  public void setRefreshDuration(int newRefreshDuration) throws com.dranetor.sdk.exception.SDKException
  {
    // create or update the Property
    if (properties.getProperty(FullClientPropertyIds.FCDP_REFRESH_DURATION) == null)
    {
      properties.add(FullClientPropertyIds.FCDP_REFRESH_DURATION, new Integer(newRefreshDuration), 65536);
    }
    else
    {
      properties.setProperty(FullClientPropertyIds.FCDP_REFRESH_DURATION, newRefreshDuration);
    }

  }

  /**
   * Copies the nine fields into targetProperties, then switches this object over to that bag. All
   * nine must be present, because a missing one makes getProperty return null and the getValue
   * call fail.
   */
  public void attach(IProperties targetProperties)
  {
    // The fields are copied before the bag is switched. Switching first would copy
    // targetProperties onto itself.
    targetProperties.setProperty(PropertyIDs.SI_NAME, properties.getProperty(PropertyIDs.SI_NAME).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_TYPE, properties.getProperty(FullClientPropertyIds.FCDP_TYPE).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_SOURCE_NAME, properties.getProperty(FullClientPropertyIds.FCDP_SOURCE_NAME).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_SOURCE_ID, properties.getProperty(FullClientPropertyIds.FCDP_SOURCE_ID).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_NB_ROWS, properties.getProperty(FullClientPropertyIds.FCDP_NB_ROWS).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_ATTR_DPLAD, properties.getProperty(FullClientPropertyIds.FCDP_ATTR_DPLAD).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_PARTIAL_RESULTS, properties.getProperty(FullClientPropertyIds.FCDP_PARTIAL_RESULTS).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_REFRESH_DURATION, properties.getProperty(FullClientPropertyIds.FCDP_REFRESH_DURATION).getValue());
    targetProperties.setProperty(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE, properties.getProperty(FullClientPropertyIds.FCDP_LAST_REFRESH_DATE).getValue());
    // From here on every getter and setter works on targetProperties, and the previous bag is no
    // longer referenced by this object.
    properties = targetProperties;

    //diagnostic dumping
    Iterator iter = properties.keySet().iterator();
    while (iter.hasNext())
    {
      int id = ((Integer) iter.next()).intValue();
      IProperty prop = properties.getProperty(id);
      String idName = PropertyIDs.idToName(id);
      String value = String.valueOf(prop.getValue());
    }

  }

  /**
   * Unlike attach, this hands over every entry, not just the nine fields, and this object keeps
   * its own bag.
   */
  public void copyTo(IProperties target)
  {
    target.putAll(properties);

  }

}
