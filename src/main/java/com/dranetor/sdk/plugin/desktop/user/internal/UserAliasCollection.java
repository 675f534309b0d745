/*
 * Set of UserAlias objects stored in a PropertyBag, keyed by SI_NAME, with SI_TOTAL passed as the
 * count property. add forwards to addExisting. addExisting and addNew each build and initialize a
 * fresh alias, and validation errors throw before anything is added. They then call
 * addNewObjectToCollection. When that returns false, each returns whatever super.get(name) yields
 * for that name instead of the fresh alias. createCollectionObject wraps the stored bag entry at
 * an index in a UserAlias that shares the collection's session.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.user.IUserAlias;
import com.dranetor.sdk.plugin.desktop.user.IUserAliases;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class UserAliasCollection extends AbstractSDKSet implements IUserAliases
{
    UserAliasCollection(PropertyBag bag, ISecuritySession session)
    {
        super(bag, PropertyIDs.SI_TOTAL, UserAlias.nameProperty, false);
        this.session = session;
    }

    public IUserAlias add(String name, String authentication, boolean disable)
    {
        return addExisting(name, authentication, disable);
    }

    public IUserAlias addExisting(String name, String authentication, boolean disable)
    {
        UserAlias alias = new UserAlias(session);
        alias.initExisting(name, authentication, disable);
        // On false, the fresh alias is discarded and the lookup by name supplies the result.
        if (addNewObjectToCollection(alias))
            return alias;
        else
            return (UserAlias)super.get(name);
    }

    public IUserAlias addNew(String name, boolean disable)
    {
        UserAlias alias = new UserAlias(session);
        alias.initNew(name, disable);
        if (addNewObjectToCollection(alias))
            return alias;
        else
            return (UserAlias)super.get(name);
    }

    protected Object createCollectionObject(int ndx)
    {
        // The entry is wrapped rather than copied, so changes made through the returned alias
        // write into the collection's bag.
        IProperties alias_props = (IProperties)super.m_bag.get(ndx);
        return new UserAlias((IProperties)alias_props, session);
    }

    protected ISecuritySession session;
}
