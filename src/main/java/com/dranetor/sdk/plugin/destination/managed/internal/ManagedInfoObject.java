package com.dranetor.sdk.plugin.destination.managed.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.ILogger;
import com.dranetor.celib.trace.LoggerFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.destination.managed.IManaged;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * The package-private constructor is used by ManagedFactory. initialize always throws, so it never
 * creates instances.
 */
public class ManagedInfoObject extends AbstractInfoObject implements IManaged {

    private static final ILogger LOGGER = LoggerFactory.getLogger("com.dranetor.sdk.plugin.destination.managed.internal.Managed");

    ManagedInfoObject() {
        // empty
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject#initialize(com.dranetor.sdk.occa.security.internal.ISecuritySession, com.dranetor.sdk.occa.infostore.IInfoObjects, com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex, short)
     */
    public void initialize(ISecuritySession pSecuritySession, IInfoObjects pCollection, ObjectID_Ex pIdentifier, short pProgID) throws SDKException {
        // never a creator
        throw new SDKException.PluginInitialization("CrystalEnterprise.Managed");
    }

    /**
     * Get the schedule options for this object, creating the options bag if needed.
     * Returns <code>Object</code> but it is really the SDK type <code>IManagedOptions</code>.
     *
     * @return   the managed options
     */
    public Object getScheduleOptions() {
        IProperty pSchedule = getProperty( PropertyIDs.SI_DEST_SCHEDULEOPTIONS );
        //check if we need to create the schedule property
        if ( null == pSchedule ) {
            // Adds an empty schedule options property when absent, so the first call changes this
            // object's properties.
            pSchedule = properties().add( PropertyIDs.SI_DEST_SCHEDULEOPTIONS, null, 134217728 );
        }
        LOGGER.assertNotNull(pSchedule, "failed to retrieve or create the schedule options bag");
        // Each call returns a new ManagedOptions that reloads SI_OPTIONS. Wrappers obtained
        // earlier keep their own cached option fields.
        return new ManagedOptions( (PropertyBag)pSchedule.getValue() );
    }

}
