/*
 * Models a server group whose members live in two sets that are built lazily: servers
 * (GroupAssociation type 1, backed by SI_GROUP_MEMBERS) and sub-groups (type 0, backed by
 * SI_SUBGROUPS). initialize sets the parent id and the system flag and adds both member properties
 * as empty entries. getServers and getSubGroups each build their set on first call, re-adding the
 * backing property if it is missing. For a new object, the listener returned for event type 2
 * calls both getters, so both sets exist and were built with isNew() true.
 */
package com.dranetor.sdk.plugin.desktop.servergroup.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.group.GroupAssociation;
import com.dranetor.sdk.plugin.desktop.servergroup.IServerGroup;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

class ServerGroup extends AbstractInfoObject implements IServerGroup
{

    /**
     * Shared boxed value that initialize writes to SI_PARENTID for every group.
     */
    public static final Integer parentId = new Integer(17);// 0x11


    public void initialize(ISecuritySession session, IInfoObjects parent, ObjectID_Ex objId, short action) throws SDKException
    {
        super.initialize(session, parent, objId, action);

        // Initialize standard properties
        setProperty(PropertyIDs.SI_PARENTID, parentId);
        // Mark as system object.
        setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
        // initialize members
        properties().add(PropertyIDs.SI_SUBGROUPS, null, 134217728);
        // Both member properties start out present with a null value, so a getter called later
        // finds them and skips re-adding.
        properties().add(PropertyIDs.SI_GROUP_MEMBERS, null, 134217728);

    }

    public IInfoObjectEventListener getInfoObjectEventListener(final int eventType)
    {
        // The inherited listener is looked up once and captured by the anonymous listener below,
        // which hands it back from getSuperEventListener.
        final IInfoObjectEventListener infoObjectEventListener = super.getInfoObjectEventListener(eventType);

        if (eventType == 2)
        {
            return new AbstractInfoObjectEventListener()
            {
                protected void processEvent(IInfoObjectEvent infoObjectEvent) throws SDKException
                {
                    // Only new objects force creation, so their associations are created with
                    // isNew() true rather than loaded later.
                    if (ServerGroup.this.isNew())
                    {
                        ServerGroup.this.getServers();
                        ServerGroup.this.getSubGroups();
                    }
                }

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return infoObjectEventListener;
                }
            };
        }
        return infoObjectEventListener;
    }

    /**
     * Synchronized so that two first calls at the same time build a single set. If
     * GroupAssociation throws, the exception is swallowed, null is returned and the next call
     * tries again.
     */
    public synchronized Set getServers()
    {
        if (servers == null)
        {
            try
            {
                if (properties().getProperty(PropertyIDs.SI_GROUP_MEMBERS) == null)
                    properties().add(PropertyIDs.SI_GROUP_MEMBERS, null, 134217728);
                servers = new GroupAssociation(1, properties(), isNew());
            }
            catch (SDKException sdkexception)
            {
            }
        }
        return servers;
    }

    public synchronized Set getSubGroups()
    {
        if (subGroups == null)
        {
            try
            {
                if (properties().getProperty(PropertyIDs.SI_SUBGROUPS) == null)
                    properties().add(PropertyIDs.SI_SUBGROUPS, null, 167772160);
                subGroups = new GroupAssociation(0, properties(), isNew());
            }
            catch (SDKException sdkexception)
            {
            }
        }
        return subGroups;
    }

    /**
     * Both fields stay null until the matching getter succeeds once.
     */
    private Set servers;
    private Set subGroups;

    public ServerGroup()
    {
        super();
    }

}
