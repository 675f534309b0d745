/*
 * Stand-in for the SDK framework (the framework is not part of this project): the security of an
 * info object. Explicit rights live in the object's SI_SECURITY bag: principal id -> right id ->
 * granted (custom rights of a kind sit in a nested bag under the kind's id). An absent principal or
 * right reads as null.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IObjectPrincipal;
import com.dranetor.sdk.occa.infostore.IObjectPrincipals;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.infostore.ISecurityRight;
import com.dranetor.sdk.occa.infostore.ISecurityRights;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class SecurityInfo implements ISecurityInfo, IObjectPrincipals
{
    private final AbstractInfoObject object;

    SecurityInfo(AbstractInfoObject object)
    {
        this.object = object;
    }

    private PropertyBag principals()
    {
        PropertyBag bag = (PropertyBag) object.properties();
        PropertyBag security = bag.getPropertyBag(StoreIds.SI_SECURITY);
        if (security == null)
        {
            bag.add(StoreIds.SI_SECURITY, null, PropertyBag.BAG);
            security = bag.getPropertyBag(StoreIds.SI_SECURITY);
        }
        return security;
    }

    public IObjectPrincipals getObjectPrincipals()
    {
        return this;
    }

    public IObjectPrincipals getObjectPrincipals(int queryType)
    {
        return this;
    }

    /**
     * Administrators hold every right; others need the right granted to them or to one of their
     * groups on this object.
     */
    public boolean checkRight(int rightID) throws SDKException
    {
        ISecuritySession session = object.getSession();
        if (session == null)
            return false;
        return RepositoryServer.get().isAllowed((PropertyBag) object.properties(), session.getUserInfo().getUserID(), rightID);
    }

    void grantToSessionUser(int rightID) throws SDKException
    {
        if (object.getSession() == null)
            throw new SDKException.InvalidOperation();
        add(object.getSession().getUserInfo().getUserID()).getRights().addSystemRight(rightID).setGranted(true);
    }

    public IObjectPrincipal add(int principalID)
    {
        PropertyBag all = principals();
        Integer key = Integer.valueOf(principalID);
        if (all.getPropertyBag(key) == null)
            all.add(key, null, PropertyBag.BAG);
        return new Principal(principalID, all.getPropertyBag(key));
    }

    public IObjectPrincipal get(int principalID) throws SDKException
    {
        PropertyBag rights = principals().getPropertyBag(Integer.valueOf(principalID));
        if (rights == null)
            return null;
        return new Principal(principalID, rights);
    }

    public int size()
    {
        return principals().size();
    }

    private static class Principal implements IObjectPrincipal, ISecurityRights
    {
        private final int id;
        private final PropertyBag rights;

        Principal(int id, PropertyBag rights)
        {
            this.id = id;
            this.rights = rights;
        }

        public int getID()
        {
            return id;
        }

        public ISecurityRights getRights()
        {
            return this;
        }

        private PropertyBag kindBag(String kind)
        {
            Integer key = PropertyIDs.define(kind);
            if (rights.getPropertyBag(key) == null)
                rights.add(key, null, PropertyBag.BAG);
            return rights.getPropertyBag(key);
        }

        public ISecurityRight addCustomRight(int rightID, String kind)
        {
            return new Right(kindBag(kind), rightID, true);
        }

        public ISecurityRight addSystemRight(int rightID)
        {
            return new Right(rights, rightID, true);
        }

        public ISecurityRight get(int rightID) throws SDKException
        {
            if (rights.getItem(Integer.valueOf(rightID)) == null)
                return null;
            return new Right(rights, rightID, false);
        }

        public ISecurityRight get(int rightID, String kind) throws SDKException
        {
            PropertyBag bag = rights.getPropertyBag(PropertyIDs.define(kind));
            if (bag == null || bag.getItem(Integer.valueOf(rightID)) == null)
                return null;
            return new Right(bag, rightID, false);
        }

        /** Removes the right as a system right and as a custom right of any kind. */
        public void remove(int rightID)
        {
            rights.removeLocal(Integer.valueOf(rightID));
            for (Object value : rights.values())
                if (((Property) value).getPropertyBag() != null)
                    ((Property) value).getPropertyBag().removeLocal(Integer.valueOf(rightID));
        }
    }

    private static class Right implements ISecurityRight
    {
        private final PropertyBag bag;
        private final Integer id;

        Right(PropertyBag bag, int id, boolean create)
        {
            this.bag = bag;
            this.id = Integer.valueOf(id);
            if (create && bag.getItem(this.id) == null)
                bag.addItem(this.id, Boolean.TRUE, 0);
        }

        public int getID()
        {
            return id.intValue();
        }

        public boolean isGranted()
        {
            return bag.getBoolean(id);
        }

        public void setGranted(boolean granted)
        {
            bag.setProperty(id, Boolean.valueOf(granted));
        }
    }
}
