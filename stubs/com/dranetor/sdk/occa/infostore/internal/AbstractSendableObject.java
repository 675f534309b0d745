/*
 * Stand-in for the SDK framework (the framework is not part of this project): base of info
 * objects that can be sent to a destination (shortcuts, personal pages...).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

public abstract class AbstractSendableObject extends AbstractInfoObject
{
    private Set corporateCategories;
    private Set personalCategories;

    public AbstractSendableObject()
    {
    }

    public Set getCorporateCategories() throws SDKException
    {
        if (corporateCategories == null)
            corporateCategories = AbstractAssociates.over(StoreIds.SI_CORPORATE_CATEGORIES, properties(), isNew());
        return corporateCategories;
    }

    public Set getPersonalCategories() throws SDKException
    {
        if (personalCategories == null)
            personalCategories = AbstractAssociates.over(StoreIds.SI_PERSONAL_CATEGORIES, properties(), isNew());
        return personalCategories;
    }

    public void setTitle(Object title) throws SDKException
    {
        setTitle((String) title);
    }
}
