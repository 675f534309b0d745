/*
 * Gives a schedulable object package whose component list is read from the property stored under
 * SI_PACKAGE_COMPONENTS and wrapped in a PackageComponentList over that property's nested bag. The
 * category getters defer to the base class, and deep copy is reported as supported.
 */
package com.dranetor.sdk.plugin.desktop.objectpackage.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.plugin.desktop.objectpackage.IObjectPackage;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;
import java.util.Set;

public class ObjectPackage extends AbstractSchedulableObject implements IObjectPackage
{
    /**
     * Package-private, so code outside this package gets instances through
     * ObjectPackageFactory.makePlugin.
     */
    ObjectPackage()
    {
    }

    @Override
    public boolean isDeepCopySupported()
    {
        return true;
    }

    @Override
    public List getPackageComponents() throws SDKException
    {
        Property property = (Property) getProperty(PropertyIDs.SI_PACKAGE_COMPONENTS);
        // A missing components property is reported as PropertyNotFound carrying the property's
        // name, not returned as an empty list.
        if (null == property)
        {
            throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(PropertyIDs.SI_PACKAGE_COMPONENTS)));
        }
        PropertyBag bag = property.getPropertyBag();
        // Each call builds a new list over the same nested bag, so the list reads the bag's
        // current entries.
        return new PackageComponentList(bag);
    }

    @Override
    public Set getCorporateCategories() throws SDKException
    {
        return super.getCorporateCategories();
    }

    @Override
    public Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }
}
