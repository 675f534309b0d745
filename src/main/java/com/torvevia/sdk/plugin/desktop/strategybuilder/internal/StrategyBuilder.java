/*
 * Info object that keeps a single boolean setting, whether the powered-by logo is shown, in an
 * inherited property, read and written through the inherited property accessors.
 */
package com.torvevia.sdk.plugin.desktop.strategybuilder.internal;

import com.torvevia.sdk.plugin.desktop.strategybuilder.IStrategyBuilder;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

public class StrategyBuilder extends AbstractInfoObject
    implements IStrategyBuilder
{
    public StrategyBuilder()
    {
    }

    public boolean isPoweredByLogoShown()
        throws SDKException
    {
        IProperty sp = getProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
        // A missing property is reported as PropertyNotFound rather than read as false, and a
        // present value must be a Boolean or the cast fails.
        if(sp == null)
            throw new com.dranetor.sdk.exception.SDKException.PropertyNotFound(PropertyIDs.SI_SHOW_PWR_BY_LOGO);
        else
            return ((Boolean)sp.getValue()).booleanValue();
    }

    public void setPoweredByLogoShown(boolean logoShown)
    {
        // The flag is stored as a Boolean constant, so isPoweredByLogoShown can cast it back.
        setProperty(PropertyIDs.SI_SHOW_PWR_BY_LOGO, ((Object) (logoShown ? ((Object) (Boolean.TRUE)) : ((Object) (Boolean.FALSE)))));
    }
}
