/*
 * Stand-in for the SDK framework (the framework is not part of this project): a list of info
 * objects. New objects are made through the plug-in's factory and get their id from the
 * repository stand-in at once; they are stored by IInfoStore.commit.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbstractInfoObjects extends ArrayList implements IInfoObjects
{
    private final IPluginInfo pluginInfo;
    private ISecuritySession session;
    private int resultSize = -1;

    public AbstractInfoObjects(IPluginInfo pluginInfo)
    {
        this.pluginInfo = pluginInfo;
    }

    void setSession(ISecuritySession session)
    {
        this.session = session;
    }

    /** The session of the collection, or else of its first object. */
    ISecuritySession session()
    {
        if (session == null && !isEmpty() && get(0) instanceof AbstractInfoObject)
            session = ((AbstractInfoObject) get(0)).getSession();
        return session;
    }

    /**
     * Makes a new object of the plug-in, sets it up and appends it.
     */
    public IInfoObject add(IPluginInfo info) throws SDKException
    {
        if (info == null)
            throw new SDKException.InvalidArg("pluginInfo");
        Object made = info.getFactory().makePlugin("desktop");
        if (!(made instanceof AbstractInfoObject))
            throw new SDKException.PluginInitialization(info.getProgID());
        AbstractInfoObject object = (AbstractInfoObject) made;
        ObjectID_Ex id = RepositoryServer.get().newObjectID(info.getProgID());
        object.initialize(session(), this, id, (short) 0);
        super.add(object);
        return object;
    }

    /** A new object of this collection's plug-in. */
    public Object addType() throws SDKException
    {
        return add(pluginInfo);
    }

    /**
     * An object of the source's plug-in holding a copy of the source's properties under the
     * source's id, so that committing this collection updates the source's object; its copy
     * handler (event 1) runs with the flags as mode.
     */
    public IInfoObject copy(IInfoObject source, int flags) throws SDKException
    {
        IPluginInfo info = RepositoryServer.get().getPluginMgr().getPluginInfo(source.getProgID());
        AbstractInfoObject copy = (AbstractInfoObject) info.getFactory().makePlugin("desktop");
        PropertyBag bag = new SDKPropertyBag();
        bag.putAll(source.properties());
        copy.unpack(session(), this, new info_wire_ob3(new ObjectID_Ex(source.getID(), source.getCUID(), source.getProgID()), bag));
        super.add(copy);
        if (source instanceof AbstractInfoObject)
            InfoObjectEvent.fire((AbstractInfoObject) source, 1, flags, session());
        return copy;
    }

    /** Appends the objects of another collection that this one does not hold yet. */
    public void merge(IInfoObjects objects) throws SDKException
    {
        for (Iterator it = objects.iterator(); it.hasNext();)
        {
            IInfoObject o = (IInfoObject) it.next();
            if (find(o.getID()) == null)
                super.add(o);
        }
    }

    /**
     * Replaces the properties of the object with the source's id by the source's; appends the
     * source when there is none.
     */
    public IInfoObject update(IInfoObject source) throws SDKException
    {
        IInfoObject target = find(source.getID());
        if (target == null)
        {
            super.add(source);
            return source;
        }
        target.properties().clear();
        target.properties().putAll(source.properties());
        return target;
    }

    private IInfoObject find(int id)
    {
        for (Iterator it = iterator(); it.hasNext();)
        {
            IInfoObject o = (IInfoObject) it.next();
            if (o.getID() == id)
                return o;
        }
        return null;
    }

    void setResultSize(int resultSize)
    {
        this.resultSize = resultSize;
    }

    /** The number of objects the query matched (TOP may have returned fewer), else the size. */
    public int getResultSize()
    {
        return resultSize >= 0 ? resultSize : size();
    }
}
