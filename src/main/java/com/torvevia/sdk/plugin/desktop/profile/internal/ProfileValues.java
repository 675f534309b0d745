/*
 * List of profile values backed by a property bag and counted by SI_TOTAL, with one set of profile
 * IDs shared by every element it wraps. add checks the set before creating an element. remove
 * drops the element's ID from the set before the base class removes it, so the set follows the IDs
 * in the list.
 */
package com.torvevia.sdk.plugin.desktop.profile.internal;

import com.torvevia.sdk.plugin.desktop.profile.IProfileValue;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValues;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

/**
 * ProfileValues实现
 *
 */
public class ProfileValues extends AbstractSDKList implements IProfileValues
{
	private Set profileIds;
  public ProfileValues(PropertyBag pb, Set profileIds)
  {
    super(pb,PropertyIDs.SI_TOTAL, null, false, false);
    this.profileIds=profileIds;
  }

  protected Object createCollectionObject(int index)
  {
    PropertyBag pb = (PropertyBag)super.m_bag.get(index);

    return new ProfileValue(pb,profileIds);
  }

  public IProfileValue add(int profId) throws SDKException
  {
    // Both checks run before the bag is touched, so a null set or a duplicate ID adds nothing.
    if(profileIds==null)
      throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRINCIPAL_PROFILES);
    if(profileIds.contains(new Integer(profId)))
      throw new SDKException.InvalidArg(profId);
    PropertyBag pb = super.m_bag.add(null, 134217728).getPropertyBag();
    ProfileValue value = new ProfileValue(pb,profileIds);
    // init records profId in the shared set and sets an empty formula.
    value.init(profId);
    return (IProfileValue)super.addNewObjectToCollection();
  }

  public Object remove(int index)
  {
  	if(profileIds==null)
  		throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.SI_PRINCIPAL_PROFILES);
  	// Only an index below size frees an ID; any index is still passed to the base remove, which
  	// decides the result.
  	if (index < size())
  	{
  		ProfileValue value = (ProfileValue) get(index);
  		if (value != null) {
				profileIds.remove(new Integer(value.getProfileID()));
			}
  	}
  	return super.remove(index);
  }
}
