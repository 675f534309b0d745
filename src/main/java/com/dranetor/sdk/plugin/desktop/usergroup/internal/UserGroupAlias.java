package com.dranetor.sdk.plugin.desktop.usergroup.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

/**
 * An individual user group alias
 * 
 * <p>
 * An alias of a user group is simply a reference prefixed by the authentication 
 * type.  This class wraps the properties of one alias from the set of aliases
 * in the group's properties (such as ADM_ALIAS_NAME, SI_NAME, SI_ID and SI_DISABLED).
 */

class UserGroupAlias implements IUserGroupAlias, com.dranetor.sdk.properties.internal.IPropertiesHolder
{
    private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAlias");
    /**
     * Aliases are keyed by SI_NAME in the alias set, matching equals and hashCode.
     */
    static final Integer nameId = PropertyIDs.SI_NAME;

    private IProperties properties;
    protected ISecuritySession session;
    protected IPluginInfo plugins[];

    /**
     * Constructor from set property bag
     * @param pb property bag with properties
     * @param ss you need a security session to check authentication types, otherwise they are not checked
     */    
    UserGroupAlias(IProperties pb, ISecuritySession ss)
    {
        properties = pb;
        session = ss;
        // Authentication plugins are loaded lazily on the first validateAuthentication call that
        // has a session.
        plugins = null;
    }
    
    /**
     * Constructor for a new alias
     * @param ss security session to check authentication types
     */    
    UserGroupAlias(ISecuritySession ss)
    {
        properties = new SDKPropertyBag();
        session = ss;
        plugins = null;
    }
    
    /**
     * Rejects null, empty, and names lacking ':'; getAuthentication relies on the ':' being
     * present.
     */
    void checkName(String name)
    {
        // null?
        if (name == null) throw new NullPointerException();        

        // format
        if (name.length() == 0) throw new IllegalArgumentException();
        if (name.indexOf(":") == -1) throw new IllegalArgumentException(name);
    }
    
    
    /**
     * Checks that the authentication prefix is a legitimate name for authentication
     * secEnterprise is not legitimate
     * If no session object, the check against the authentication plugins is not performed
     * @param name authentication qualified name to check
     */    
    void validateAuthentication(String name)
    {
        
        int ind = name.indexOf(":");
        
        // format
        if (ind == -1) throw new IllegalArgumentException(name);
        
        String authentication = name.substring(0, ind);
        
        // check for secEnterprise
        if (authentication.compareTo("secEnterprise") == 0)
        {
            throw new IllegalArgumentException(authentication);
        }
        
        // no session, no checking
        if (session == null) return;
        
        // The plugin list is fetched once per alias and reused; after a failed fetch it stays
        // null, so the next call tries again.
        if (plugins == null)
        {
            
            try
            {
                // With no plugin manager reachable, the name is accepted unchecked rather than
                // rejected.
                IPluginMgr pm = (IPluginMgr) OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", session);
                plugins = pm.getPlugins("auth");
            }
            catch (SDKException e)
            {
                // could not find out which authentications are legitimate,
                // so skip the check
                return;
            }
        }

        // assume it is illegitimate        
        boolean ok = false;
        
        // found one? remember it
        for (int i = 0; i < plugins.length; i++)
        {
            // Exact, case-sensitive match on the prog ID, e.g. "secLDAP:x" needs a plugin with
            // prog ID "secLDAP".
            if (authentication.compareTo(plugins[i].getProgID()) == 0)
            {
                    ok = true;
                    break;
            }    
        }
        if (!ok) throw new IllegalArgumentException(name);
    }
    
    /**
     * Initialise user group information for a new user alias
     * @param name authentication qualified alias name
     * @param disabled true if the alias is disabled
     */    
    void initForNew(String name, boolean disabled)
    {
        // Throws before any property is set, so a bad name leaves the bag untouched. SI_ID is not
        // set here, so getID and toString throw until an ID exists.
        checkName(name);
        validateAuthentication(name);
        properties.setProperty(PropertyIDs.ADM_ALIAS_NAME, name);
        properties.setProperty(PropertyIDs.SI_NAME, name);
        properties.setProperty(PropertyIDs.SI_DISABLED, disabled);        
    }

    /**
     * Initialise user group information for an existing user alias
     * @param name authentication qualified alias name
     * @param id authentication qualified alias ID
     */
    void initExisting(String name, String id, boolean disabled)
    {
        checkName(name);
        // The authentication prefix checked is the one on id, not on name.
        validateAuthentication(id);
        properties.setProperty(PropertyIDs.SI_NAME, name);
        properties.setProperty(PropertyIDs.SI_ID, id);
        properties.setProperty(PropertyIDs.SI_DISABLED, disabled);
    }
    
    /**
     * Copies the alias properties into another set of properties
     * and makes this UserGroupAlias use that set from then on
     * @param properties property handler
     */    
    public void setProperties(IProperties properties)
    {
        // Copy from the current bag before switching to the new one; reassigning first would copy
        // the target onto itself. Absent properties are skipped, not cleared.
        copyProperty(PropertyIDs.ADM_ALIAS_NAME, properties);
        copyProperty(PropertyIDs.SI_NAME, properties);
        copyProperty(PropertyIDs.SI_ID, properties); 
        copyProperty(PropertyIDs.SI_DISABLED, properties);
        this.properties = properties;  
    }

    /**
     * Copy properties from one set of properties to another
     * this copies from the current object to the supplied collection of properties
     * @param pHandler collection of properties to copy to
     */
    public void copyPropertiesTo(IProperties pHandler) 
    {
        ((Map) pHandler).putAll(properties);
    }
    
    /**
     * Get the ID of the alias (unqualified by authentication)
     */
    public String getID()
    {
        Property prop = (Property) properties.getProperty(PropertyIDs.SI_ID);
        // An alias without SI_ID throws here, and so does toString.
        if (prop == null) throw new NullPointerException(); 
        String t = prop.getString();
        int ind = t.indexOf(":");
        // With no ':' indexOf gives -1 and the whole string is returned; "secLDAP:cn=x" gives
        // "cn=x".
        return t.substring(ind+1);
    }

    /**
     * Get the name of the group alias (fully qualified including authentication)
     */
    public String getName()
    {
        Property prop = (Property) properties.getProperty(PropertyIDs.SI_NAME);
        logger.assertNotNull(prop, "prop");
        return prop.getString();
    }

    /**
     * Get authentication type of a specific alias
     * @return name of authorisation type
     */
    public String getAuthentication()
    {
        Property prop = (Property) properties.getProperty(PropertyIDs.SI_NAME);
        logger.assertNotNull(prop, "prop");
        String t = prop.getString();
        int ind = t.indexOf(":");
        // Requires a ':' in the name; without one, substring(0, -1) throws. "secLDAP:admins" gives
        // "secLDAP".
        return t.substring(0, ind);
    }

    /**
     * Get the type of the alias.
     * @return 0 for an Enterprise alias, 1 otherwise
     */
    public int getType()
    {
        // Case-insensitive, unlike validateAuthentication.
        if ("secEnterprise".equalsIgnoreCase(getAuthentication()) == true)
           return 0;
        else
           return 1;
    }

    /**
     * Tell the user if the user is disabled.
     * @return true if disabled
     */
    public boolean isDisabled()
    {
        Property prop = (Property) properties.getProperty(PropertyIDs.SI_DISABLED);
        logger.assertNotNull(prop, "prop");
        return prop.getBoolean();
    }

    /**
     * Set if the user is disabled.
     * @param disabled true to disable
     */
    public void setDisabled(boolean disabled)
    {
        Boolean bv = disabled ? Boolean.TRUE : Boolean.FALSE;
        properties.setProperty(PropertyIDs.SI_DISABLED, bv);
    }    
        
    /**
     * Provides a hashCode implementation for the user group alias. It is based on the
     * name of the alias.
     */
    public int hashCode()
    {
        // Must stay consistent with equals, which also compares getName only.
        return getName().hashCode();
    }

    /**
     * Provides an equals implementation for the user group alias. It returns true only
     * if the names are equal.
     * 
     * @param obj  The object to compare to.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof UserGroupAlias)
        {
            UserGroupAlias other = (UserGroupAlias) obj;
            // Names compare case-sensitively; ID and disabled state are ignored.
            return other.getName().equals(this.getName());
        }
        else
            return false;
    }
    
    /**
     * Returns a nicely formatted display string of the contents
     * @return display string
     */    
    public String toString()
    {
        StringBuffer text = new StringBuffer();
        text.append("ID=");
        text.append(getID());
        text.append(", Authentication=");
        text.append(getAuthentication());
        text.append(", Name=");
        text.append(getName());
        text.append(",Type=");
        text.append(getType());
        text.append(",Disabled=");
        text.append(isDisabled());
        return(text.toString());
    }

    
    private void copyProperty(Integer pid, IProperties pc) 
    {
		IProperty prop = properties.getProperty(pid);
		if (prop != null)
		{
		    pc.setProperty(pid, prop.getValue());
		}
    }

}
