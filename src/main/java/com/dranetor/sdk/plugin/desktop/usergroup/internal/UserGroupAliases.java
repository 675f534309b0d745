package com.dranetor.sdk.plugin.desktop.usergroup.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAliases;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * Collection of user group aliases
 */
class UserGroupAliases extends AbstractSDKSet implements IUserGroupAliases
{
    
    protected ISecuritySession securitySession;

    /**
     * Standard constructor
     * @param pb property bag containing array
     * @param ss security session for checking authentication
     */
    UserGroupAliases(PropertyBag pb, ISecuritySession ss)
    {        
        // The set counts entries with SI_TOTAL and uses the alias name property as each entry's
        // key.
        super(pb, PropertyIDs.SI_TOTAL, UserGroupAlias.nameId, false);
        securitySession = ss;        
    }


	/**
	 * Add a new alias
	 * @param name with authentication prefix
	 * @returns user group alias, or null if it could not be added
	 */ 
	public IUserGroupAlias addNew(String name, boolean disabled)
	{
	    // create new object and initialise it
	    UserGroupAlias p = new UserGroupAlias(securitySession);
	    // An invalid name throws here and never reaches the collection, so null means only that
	    // adding failed.
	    p.initForNew(name, disabled);

	    // try and add the alias	
	    if (addNewObjectToCollection(p)) 
		{
		    return(p);
		}
	    else
				return(null);
	}
	
    /**
     * Add a new alias from the specific alias
     * @param name with authentication prefix
     * @param id with authentication prefix
     * @returns user group alias, or null if it could not be added
     */    
	public IUserGroupAlias addExisting(String name, String id, boolean disabled)
	{
	    // create new object and initialise it
	    UserGroupAlias p = new UserGroupAlias(securitySession);
	    // Also validates the authentication prefix of id against the session's plugins when a
	    // session exists.
	    p.initExisting(name, id, disabled);

	    // try and add the alias	
	    if (addNewObjectToCollection(p)) 
		{
		    return(p);
		}
	    else
				return(null);
	}
	
	/**
	 * Same as addNew.
	 */
	public IUserGroupAlias add(String name, boolean disabled)
	{
	    return addNew(name, disabled);
	}
	
	protected Object createCollectionObject(int index)
	{
	    // Existing entries share the collection's session so their validation uses the same plugin
	    // lookup.
	    return new UserGroupAlias((IProperties) super.m_bag.get(index), this.securitySession);
	}

}
