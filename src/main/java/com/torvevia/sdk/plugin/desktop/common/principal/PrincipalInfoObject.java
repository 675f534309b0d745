/*
 * Gives a principal info object lazy, cached access to its profile values. getProfileValues reads
 * the SI_PROFILE_VALUES bag from this object's properties and creates an empty array entry when
 * none exists. It wraps that bag in a ProfileValues together with the principal's profile
 * associates from loadProfiles. Both results are built on the first call and kept in fields, so
 * later calls return the same instances without rereading the properties.
 */
package com.torvevia.sdk.plugin.desktop.common.principal;

import com.torvevia.sdk.plugin.desktop.common.ISystemPrincipal;
import com.torvevia.sdk.plugin.desktop.profile.IProfileValues;
import com.torvevia.sdk.plugin.desktop.profile.internal.ProfileValues;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

public class PrincipalInfoObject extends AbstractInfoObject implements ISystemPrincipal
{
    private IProfileValues profileValues;
    private Set principalProfiles;
    
    /**
     * The result is fixed by the first call, so a later change to properties() does not show up
     * here while profileValues stays set.
     */
    public IProfileValues getProfileValues() throws SDKException {
        if(profileValues == null) {
            PropertyBag pBag = (PropertyBag)(((PropertyBag)properties()).getPropertyBag(PropertyIDs.SI_PROFILE_VALUES));
            if(pBag == null) {
                // no profile values stored yet: create an empty array for them
                Property property = ((PropertyBag)properties()).addArray(PropertyIDs.SI_PROFILE_VALUES);
                pBag = property.getPropertyBag(); 
            }
            // loadProfiles runs before the ProfileValues is built, so the associates set exists by
            // the time it is handed over.
            profileValues = new ProfileValues(pBag, loadProfiles());
        }
        return profileValues;
    }
    
    private Set loadProfiles() throws SDKException {
        if(principalProfiles == null) {
            // isNew() is read only once, on the first call, and is passed with the
            // SI_PRINCIPAL_PROFILES key to initialize the associates.
            principalProfiles = new AbstractAssociates();
            ((AbstractAssociates)principalProfiles).initialize(
                PropertyIDs.SI_PRINCIPAL_PROFILES,
                properties(),
                false,
                isNew());
        }  
        return principalProfiles;
    }
}
