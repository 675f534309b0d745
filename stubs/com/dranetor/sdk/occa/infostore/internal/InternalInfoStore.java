/*
 * Stand-in for the repository service of a session (the server is not part of this project).
 * Query results are made through the plug-ins' factories (the registry) and unpacked; commit runs
 * each object's commit handler (event 2) and stores the objects; schedule runs the schedule
 * handler (event 4) and stores an instance of each object.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IPagingQuery;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class InternalInfoStore implements IInternalInfoStore
{
    private final SecuritySession session;
    private final RepositoryServer server;

    InternalInfoStore(SecuritySession session)
    {
        this.session = session;
        this.server = session.getServer();
    }

    public IInfoObjects query(String query) throws SDKException
    {
        InfoObjects result = new InfoObjects(session);
        RepositoryServer.Result found = server.query(query, session);
        for (PropertyBag bag : found)
            result.add(unpack(bag, result));
        result.setResultSize(found.total);
        return result;
    }

    private AbstractInfoObject unpack(PropertyBag bag, IInfoObjects owner)
    {
        String progID = bag.getString(StoreIds.SI_PROGID);
        AbstractInfoObject object = null;
        try
        {
            Object made = server.getPluginMgr().getPluginInfo(progID).getFactory().makePlugin("desktop");
            if (made instanceof AbstractInfoObject)
                object = (AbstractInfoObject) made;
        }
        catch (SDKException noPlugin)
        {
            // no plug-in serves this ProgID
        }
        if (object == null)
            object = new GenericInfoObject();
        ObjectID_Ex id = new ObjectID_Ex(bag.getInt(StoreIds.SI_ID), bag.getString(StoreIds.SI_CUID), progID);
        object.unpack(session, owner, new info_wire_ob3(id, bag));
        return object;
    }

    private static List<AbstractInfoObject> objectsOf(IInfoObjects objects) throws SDKException
    {
        List<AbstractInfoObject> list = new ArrayList<AbstractInfoObject>();
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            Object o = it.next();
            if (!(o instanceof AbstractInfoObject))
                throw new SDKException.InvalidArg("objects");
            list.add((AbstractInfoObject) o);
        }
        return list;
    }

    /**
     * Runs every object's commit handler first, so that a handler that fails stores nothing, then
     * stores them all.
     */
    public void commit(IInfoObjects objects) throws SDKException
    {
        List<AbstractInfoObject> list = objectsOf(objects);
        for (AbstractInfoObject o : list)
        {
            o.setSession(session);
            InfoObjectEvent.fire(o, 2, 0, session);
        }
        for (AbstractInfoObject o : list)
        {
            server.save(o, session);
            o.setCommitted();
        }
    }

    /**
     * Runs each object's schedule handler, stores the object, and stores an instance of it (a
     * copy under the object, SI_INSTANCE true) for the job server.
     */
    public void schedule(IInfoObjects objects) throws SDKException
    {
        List<AbstractInfoObject> list = objectsOf(objects);
        for (AbstractInfoObject o : list)
            InfoObjectEvent.fire(o, 4, 0, session);
        commit(objects);
        for (AbstractInfoObject o : list)
            server.save(copyUnder(o, o.getID(), true), session);
    }

    /** Stores a copy of each object in the signed-in user's inbox. */
    public void sendTo(IInfoObjects objects) throws SDKException
    {
        IInfoObjects inbox = query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_PARENTID = 48 AND SI_NAME = '" + session.getUserName().replace("'", "''") + "'");
        if (inbox.size() == 0)
            throw new SDKException.ObjectNotFound("inbox of " + session.getUserName());
        int inboxID = ((IInfoObject) inbox.get(0)).getID();
        for (AbstractInfoObject o : objectsOf(objects))
            server.save(copyUnder(o, inboxID, false), session);
    }

    private AbstractInfoObject copyUnder(AbstractInfoObject o, int parentID, boolean instance) throws SDKException
    {
        ObjectID_Ex id = server.newObjectID(o.getProgID());
        PropertyBag bag = new SDKPropertyBag();
        bag.putAll(o.properties());
        bag.setProperty(StoreIds.SI_ID, Integer.valueOf(id.id));
        bag.setProperty(StoreIds.SI_CUID, id.cuid);
        bag.setProperty(StoreIds.SI_PARENTID, Integer.valueOf(parentID));
        bag.setProperty(StoreIds.SI_INSTANCE, Boolean.valueOf(instance));
        GenericInfoObject copy = new GenericInfoObject();
        copy.unpack(session, null, new info_wire_ob3(id, bag));
        return copy;
    }

    public IInfoObjects newInfoObjectCollection()
    {
        return new InfoObjects(session);
    }

    public IProperties newPropertyCollection()
    {
        return new SDKPropertyBag();
    }

    public IPluginMgr getPluginMgr()
    {
        return server.getPluginMgr();
    }

    /** The signed-in user's favourites folder, where the session keeps its objects. */
    public int getSessionFolderID() throws SDKException
    {
        IInfoObjects folder = query("SELECT SI_ID FROM CI_INFOOBJECTS WHERE SI_KIND = 'FavoritesFolder' AND SI_OWNERID = " + session.getUserID());
        if (folder.size() == 0)
            throw new SDKException.ObjectNotFound("favorites folder of " + session.getUserName());
        return ((IInfoObject) folder.get(0)).getID();
    }

    public IPagingQuery getPagingQuery()
    {
        return new PagingQuery();
    }

    /** A paged query over this store. */
    private static class PagingQuery implements IPagingQuery
    {
    }
}
