/*
 * Stand-in for the framework's wire type (the framework is not part of this project): an object
 * as the repository server sends it, its identity and its property bag.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

import com.dranetor.celib.properties.PropertyBag;

public class info_wire_ob3
{
    public ObjectID_Ex objectID;
    public PropertyBag properties;

    public info_wire_ob3(ObjectID_Ex objectID, PropertyBag properties)
    {
        this.objectID = objectID;
        this.properties = properties;
    }
}
