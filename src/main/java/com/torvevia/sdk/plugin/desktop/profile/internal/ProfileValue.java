/*
 * Profile value stored in a property bag as a profile ID and a formula. It shares a set of used
 * profile IDs with the other values in its list, so no two values hold the same ID. setProfileID
 * keeps that set in step by freeing the old ID and claiming the new one. init fills a fresh value
 * with an ID and an empty formula.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import com.torvevia.sdk.plugin.desktop.profile.IProfileValue;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Set;

public class ProfileValue implements IProfileValue
{
	private static final TraceLogger logger=LogManager.getLogger("com.torvevia.sdk.plugin.desktop.profile.internal.ProfileValue");
	private PropertyBag bag;
	/**
	 * Set of IDs already used, shared across the list; null after the no-argument constructor.
	 */
	private Set profileIds;
  public ProfileValue(){}

  public ProfileValue(PropertyBag pb, Set profIds)
  {
    bag = pb;
    profileIds=profIds;
    logger.assertNotNull(profileIds,"Profile relation bag");
  }
  
  public void init(int profId) throws SDKException
  {
    if(bag==null)
    {
      bag = new SDKPropertyBag();
    }
    setProfileID(profId);
    setFormula("");
  }

  public int getProfileID()
  {
    return bag.getInt(PropertyIDs.SI_ID);
  }

  public void setProfileID(int newId) throws SDKException
  {
  	int id=getProfileID();
  	// Setting the current ID returns early, so it is not rejected as a duplicate of itself.
  	if(id==newId)
  		return;
  	if(profileIds==null)
  		throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRINCIPAL_PROFILES);
    Integer newID=new Integer(newId);
  	// The duplicate check runs before any change, so a failure leaves both the bag and the set
  	// untouched.
  	if(profileIds.contains(newID))
			throw new SDKException.InvalidArg(newId);
  	// Zero counts as no ID yet, so nothing is freed then. For example, changing 5 to 7 removes 5
  	// from the set and adds 7.
  	if(id!=0)
  		profileIds.remove(new Integer(id));
    bag.setProperty(PropertyIDs.SI_ID, newID);
    profileIds.add(newID);
  }

  
  public String getFormula()
  {
    return bag.getString(PropertyIDs.SI_VALUE);
  }

  public void setFormula(String value) throws SDKException
  {
    bag.setProperty(PropertyIDs.SI_VALUE, value);
  }
}
