package com.dranetor.sdk.plugin.desktop.usergroup.internal;

import com.torvevia.sdk.plugin.desktop.common.principal.PrincipalInfoObject;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.group.GroupAssociation;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAliases;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

/**
 * User group source class
 */

class UserGroup extends PrincipalInfoObject implements IUserGroup
{

	/** the group's users */
    private Set users;
    /** the group's parent groups */    
    private Set parentGroups;
    /** the group's sub-groups*/    
    private Set subGroups;
    /** user group aliases */
    private IUserGroupAliases aliases;

    /** parent ID given to user groups in the CMS */
    public static final Integer userGroupKind = new Integer (20);
    
    public void initialize(ISecuritySession ss
            , IInfoObjects collection
            , ObjectID_Ex objectID
            , short mode)
            throws SDKException
        {
            // Runs the base initialization first, then forces these values every time, overriding
            // any loaded ones.
            super.initialize(ss, collection, objectID, mode);
            setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
            // Parent ID 20 marks the object as a user group.
            setProperty(PropertyIDs.SI_PARENTID,userGroupKind);
        }   

    public IInfoObjectEventListener getInfoObjectEventListener(int eventType)
    {
        final IInfoObjectEventListener seListener = super.getInfoObjectEventListener(eventType);
        switch(eventType)
        {
            // Event type 2 gets a wrapping listener; every other type uses the base listener
            // unchanged.
            case 2:        
                    return (new AbstractInfoObjectEventListener(){
                        protected void processEvent(IInfoObjectEvent obj)throws SDKException
                        {
                            // create the collections if the object is new
                            if(UserGroup.this.isNew())
                            {                               
                                // Called for their side effect of adding empty SI_SUBGROUPS and
                                // SI_GROUP_MEMBERS properties to a new group; parent groups are
                                // not created here.
                                UserGroup.this.getSubGroups();
                                UserGroup.this.getUsers();
                            }
                        }
                        protected IInfoObjectEventListener getSuperEventListener() {
                            return seListener;
                        }});
            default:
                return seListener;
        }
    }
    
    
    /**
     * Get child (sub-) groups
     * @return set of child groups as IInfoObject
     */
    public synchronized Set getSubGroups()
    {
        // Built once and cached; synchronized so concurrent callers share one instance. If
        // construction throws, the error is passed on and the next call retries.
        if (subGroups == null)
        {
        	try
        	{    
	        	// there is not a subgroups property then add it
	        	if (properties().getProperty(PropertyIDs.SI_SUBGROUPS) == null)
	        	{
	                // The property must exist before the association is built, since
	                // GroupAssociation is given the whole property set.
	                properties().add(PropertyIDs.SI_SUBGROUPS, null,134217728);
	            }	            
				// Kind 0 here, 1 for users and 2 for parent groups.
				subGroups = new GroupAssociation(0, properties(), isNew());
        	}
	        catch(SDKException e)
	        {
	            throw new RuntimeException(e);
	        }            
        }
        return subGroups;
    }

    /**
     * Get the users in this group
     * @return set of users as IInfoObject 
     */
    public synchronized Set getUsers()
    {
        if (users == null)
        {
        	try
        	{    
                if (properties().getProperty(PropertyIDs.SI_GROUP_MEMBERS) == null)
                {                        
                    properties().add(PropertyIDs.SI_GROUP_MEMBERS, null,134217728);     
                }
				users = new GroupAssociation(1, properties(), isNew());
        	}
	        catch(SDKException e)
	        {
	            throw new RuntimeException(e);
	        }
        }
        return users; 
    }    
    
    /**
     * Get the parent groups for this group
     * @return set of parent groups as IInfoObject 
     */    
    public synchronized Set getParentGroups()
    {
        if (parentGroups == null)
        {
        	try
        	{
                // there is not a parent groups property then add it
                if (properties().getProperty(PropertyIDs.SI_USERGROUPS) == null)
                {                        
                    properties().add(PropertyIDs.SI_USERGROUPS, null,134217728);  
                }
				parentGroups = new GroupAssociation(2, properties(), isNew());
        	}
	        catch(SDKException e)
	        {
	            throw new RuntimeException(e);
	        }
        }
        return parentGroups;    
    }   
    
    /**
     * Get aliases for this user group 
     * the alias array is created if it does not exist yet
     * @return aliases
     */    
    public synchronized IUserGroupAliases getAliases()
    {
        // The first call adds an empty SI_ALIASES array to the group's properties if none exists,
        // even when no alias is added.
        if (aliases == null)
        {
            PropertyBag pbChild;
            PropertyBag pb = (PropertyBag) properties();
            pbChild = pb.getPropertyBag(PropertyIDs.SI_ALIASES);         
            if  (pbChild == null)
            {
                pbChild = pb.addArray(PropertyIDs.SI_ALIASES).getPropertyBag();
            }            
            // Passing the session lets aliases check authentication prefixes against installed
            // plugins.
            aliases =  new UserGroupAliases(pbChild, getSession());
        }    
        return aliases; 
    }    
 
}
