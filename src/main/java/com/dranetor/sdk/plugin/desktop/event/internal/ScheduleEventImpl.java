/*
 * Holds the dependency type of a schedule event in the event's property bag, under SI_FEATURES
 * then SI_TYPE. This nested SI_TYPE is separate from the top-level SI_TYPE that EventInfoObject
 * uses to pick this class. The setter checks the range before creating the SI_FEATURES bag, so a
 * rejected value leaves the bag unchanged.
 */
package com.dranetor.sdk.plugin.desktop.event.internal;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.plugin.desktop.event.IScheduleEvent;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * impl for Schedule Events
 */
class ScheduleEventImpl implements IScheduleEvent {
    private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.event.internal.ScheduleEvent"); //$NON-NLS$
    private IProperties properties;
    ScheduleEventImpl(IProperties props) {
        properties = props;
    }
    
    public int getDependencyType() {
        IProperty f = properties.getProperty(PropertyIDs.SI_FEATURES);
        // Expects the SI_FEATURES bag and its SI_TYPE entry to exist, holding an Integer.
        return ((Integer)((IProperties)f.getValue()).getProperty(PropertyIDs.SI_TYPE).getValue()).intValue(); //$NON-NLS$       
    }

    public void setDependencyType(int type) {
        // Accepts only 0, 1 and 2; for example 3 throws the unchecked UndefinedValue before any
        // property is written.
        if (type <0 || type > 2) { //$NON-NLS$       
            throw new SDKRuntimeException.UndefinedValue(type,"com.dranetor.sdk.plugin.desktop.event.IScheduleEvent"); //$NON-NLS$ 
        }
        IProperties features = getOrAddSubset(properties, PropertyIDs.SI_FEATURES);
        features.setProperty(PropertyIDs.SI_TYPE, new Integer(type));
    }
    
    // returns the property bag under id, adding an empty one if missing
    private IProperties getOrAddSubset(IProperties parent,Integer id)
    {
        IProperty p = parent.getProperty(id);
        if (p != null) {
            return (IProperties)p.getValue();
        }
        // Adds the missing entry with a null value and the given flag value, then treats the value
        // that add produced as the new bag.
        p = parent.add(id,null,134217728);
        return (IProperties)p.getValue();
    }
}
