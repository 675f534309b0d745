/*
 * Stand-in for the SDK framework's property set (the framework is not part of this project):
 * celib's PropertyBag is already an IProperties, so this only names it.
 */
package com.dranetor.sdk.properties.internal;

import com.dranetor.celib.properties.PropertyBag;

public class SDKPropertyBag extends PropertyBag
{
    public SDKPropertyBag()
    {
    }
}
