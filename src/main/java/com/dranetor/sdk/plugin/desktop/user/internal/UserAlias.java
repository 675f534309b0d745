/*
 * Holds one user alias as a property bag with SI_NAME, SI_ID, SI_DISABLED and, for aliases being
 * added, ADM_ALIAS_NAME. Names and ids use a "prefix:rest" form, where the prefix before the first
 * colon must equal the prog id of one of the session's "auth" plugins. That plugin list is fetched
 * once and cached. initExisting and initNew validate their input and then fill the bag, and the
 * getters parse the colon strings back out. equals and hashCode use SI_NAME alone, matching
 * nameProperty, which UserAliasCollection uses as its key.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.sdk.plugin.desktop.user.IUserAlias;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.IPropertiesHolder;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

/*
 * Implementation of a alias object.
 */
class UserAlias implements IUserAlias, IPropertiesHolder
{
    UserAlias(ISecuritySession session)
    {
        properties = new SDKPropertyBag();
        this.session = session;
        pluginInfos = null;
    }

    /**
     * Uses the given bag directly, so writes through this alias land in it.
     */
    UserAlias(IProperties props, ISecuritySession session)
    {
        properties = props;
        this.session = session;
        pluginInfos = null;
    }

    /**
     * A null name throws NullPointerException; an empty name or one without a colon throws
     * IllegalArgumentException. For example, "auth:user1" passes.
     */
    void validateName(String name)
    {
        if (name == null)
            throw new NullPointerException();
        if (name.length() == 0)
            throw new IllegalArgumentException(name);
        int ndx = name.indexOf(":");
        if (ndx == -1)
            throw new IllegalArgumentException(name);
        name.substring(0, ndx);
    }

    void checkAuthentication(String authentication)
    {
        // A null string throws NullPointerException here, before the session check.
        int ndx = authentication.indexOf(":");
        if (ndx == -1)
            throw new IllegalArgumentException(authentication);
        String authName = authentication.substring(0, ndx);
        if (session != null)
        {
            // On a failed fetch the method returns without checking and leaves pluginInfos null,
            // so the next call tries the fetch again.
            if (pluginInfos == null)
                try
                {
                    IPluginMgr mgr = (IPluginMgr)OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", session);
                    pluginInfos = mgr.getPlugins("auth");
                }
                catch (com.dranetor.sdk.exception.SDKException sdkex)
                {
                    return;
                }
            boolean found = false;
            for (int i = 0; i < pluginInfos.length; i++)
                if (authName.compareTo(pluginInfos[i].getProgID()) == 0)
                {
                    found = true;
                    break;
                }

            if (!found)
                throw new IllegalArgumentException(authentication);
        }
        else
        {
            // Without a session, only the colon check above applies.
            return;
        }
    }

    void validateNameAndId(String name, String authentication)
    {
        validateName(name);
        checkAuthentication(authentication);
    }

    /**
     * Used for users that already exists
     */
    void initExisting(String name, String authentication, boolean isDisabled)
    {
        // The full authentication string is kept as SI_ID: "auth:42" is stored as is, and getID
        // later returns "42".
        validateNameAndId(name, authentication);
        properties.setProperty(PropertyIDs.SI_NAME, name);
        properties.setProperty(PropertyIDs.SI_ID, authentication);
        properties.setProperty(PropertyIDs.SI_DISABLED, isDisabled);
    }

    /**
     * Used for user that are being added
     */
    void initNew(String name, boolean isDisabled)
    {
        // The name is stored both as ADM_ALIAS_NAME and as SI_NAME. No SI_ID is set, so getID
        // fails until one is present.
        validateName(name);
        // For a new alias the name itself carries the plugin prefix, so the name is checked as the
        // authentication string.
        checkAuthentication(name);
        properties.setProperty(PropertyIDs.ADM_ALIAS_NAME, name);
        properties.setProperty(PropertyIDs.SI_NAME, name);
        properties.setProperty(PropertyIDs.SI_DISABLED, isDisabled);
    }

    /**
     * Copies the four known values, where present, from the current bag into props, then adopts
     * props, so later writes go to the new bag and these values carry over.
     */
    public void setProperties(IProperties props)
    {
        copyProperty(PropertyIDs.SI_NAME, props);
        copyProperty(PropertyIDs.SI_ID, props);
        copyProperty(PropertyIDs.SI_DISABLED, props);
        copyProperty(PropertyIDs.ADM_ALIAS_NAME, props);
        properties = props;
    }

    /**
     * Relies on both bags being Maps at runtime, and copies every entry from this alias's bag.
     */
    public void copyPropertiesTo(IProperties props)
    {
        ((Map)props).putAll(properties);
    }

    public String getID()
    {
       Property prop = (Property) properties.getProperty ( PropertyIDs.SI_ID );
       logger.assertNotNull ( prop, "prop" );
       String id = prop.getString ();
       // Takes the text after the first colon; with no colon, indexOf gives -1 and the whole
       // string is returned.
       int ndx = id.indexOf(":");
       String aliasId = id.substring(ndx + 1);
       return aliasId;
    }

    public String getName()
    {
       Property prop = (Property) properties.getProperty ( PropertyIDs.SI_NAME );
       logger.assertNotNull ( prop, "prop" );
       return prop.getString();
    }

    public String getAuthentication()
    {
        // Reads SI_NAME, not SI_ID. With no colon, substring(0, -1) throws
        // StringIndexOutOfBoundsException; names set through initExisting or initNew always
        // contain one.
        Property prop = (Property)properties.getProperty(PropertyIDs.SI_NAME);
        logger.assertNotNull(prop, "prop");
        String id = prop.getString();
        int ndx = id.indexOf(":");
        String authId = id.substring(0, ndx);
        return authId;
    }

    public int getType()
    {
        // Returns 0 only when the prefix matches the fixed literal, ignoring case; any other
        // prefix returns 1.
        if ("secEnterprise".equalsIgnoreCase(getAuthentication()))
            return 0;
        else
            return 1;
    }

    public boolean isDisabled()
    {
       Property prop = (Property) properties.getProperty ( PropertyIDs.SI_DISABLED );
       logger.assertNotNull ( prop, "prop" );
       return prop.getBoolean();
    }

    public void setDisabled(boolean isDisabled)
    {
        Boolean isDisabledBool = isDisabled ? Boolean.TRUE : Boolean.FALSE;
        properties.setProperty(PropertyIDs.SI_DISABLED, isDisabledBool);
    }

    public int hashCode()
    {
        // Hashes on the name alone, consistent with equals, so two aliases with equal names
        // collide regardless of id or disabled state.
        return getName().hashCode();
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof UserAlias)
            return ((UserAlias)obj).getName().equals(getName());
        else
            return false;
    }

    public String toString()
    {
        // Calls every getter, so it throws if SI_ID, SI_NAME or SI_DISABLED is missing, as it is
        // for an alias built by initNew without an SI_ID.
        return new StringBuffer().append("ID=").append(getID()).append(", Authentication=").append(getAuthentication()).append(", Name=").append(getName()).append(",Type=").append(getType()).append(",Disabled=").append(isDisabled()).toString();
    }

    private void copyProperty(Integer id, IProperties props)
    {
        IProperty prop = properties.getProperty(id);
        if (prop != null)
            props.setProperty(id, prop.getValue());
    }

    private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.user.internal.UserAlias");

    /**
     * The property used as the key of the alias collection.
     */
    static final Integer nameProperty;


    private IProperties properties;
    protected ISecuritySession session;
    /**
     * Auth plugin list cached by checkAuthentication; null until the first successful fetch.
     */
    protected IPluginInfo pluginInfos[];
    static
    {
       // The same property drives equals and hashCode, so collection keys and alias equality
       // agree.
       nameProperty = PropertyIDs.SI_NAME;
    }
}
