/*
 * Stand-in for the SDK framework's info object base (the framework is not part of this project).
 * An info object is a typed view over one property bag; the repository stand-in makes it through
 * the plug-in's factory and calls initialize (a new object) or unpack (an object read back).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

public abstract class AbstractInfoObject implements IInfoObject
{
    private final PropertyBag bag = new SDKPropertyBag();
    private ISecuritySession session;
    private IInfoObjects owner;
    private boolean isNew;
    private boolean dirty;
    /** The bag as the object was read back or last committed; a commit removes the ids that are gone. */
    PropertyBag loaded = new SDKPropertyBag();

    public AbstractInfoObject()
    {
    }

    /**
     * Sets up a new object: its id, CUID, ProgID and kind, owner and parent 0.
     */
    public void initialize(ISecuritySession session, IInfoObjects objects, ObjectID_Ex objectID, short shape) throws SDKException
    {
        this.session = session;
        this.owner = objects;
        this.isNew = true;
        bag.setProperty(StoreIds.SI_ID, Integer.valueOf(objectID.id));
        bag.setProperty(StoreIds.SI_CUID, objectID.cuid);
        bag.setProperty(StoreIds.SI_PROGID, objectID.progID);
        bag.setProperty(StoreIds.SI_KIND, objectID.progID.substring(objectID.progID.lastIndexOf('.') + 1));
        bag.setProperty(StoreIds.SI_NAME, "");
        bag.setProperty(StoreIds.SI_PARENTID, Integer.valueOf(0));
        bag.setProperty(StoreIds.SI_INSTANCE, Boolean.FALSE);
        if (session instanceof SecuritySession)
        {
            bag.setProperty(StoreIds.SI_OWNER, ((SecuritySession) session).getUserInfo().getUserName());
            bag.setProperty(StoreIds.SI_OWNERID, Integer.valueOf(((SecuritySession) session).getUserInfo().getUserID()));
        }
    }

    /**
     * Fills the object from the server's copy of it.
     */
    public void unpack(ISecuritySession session, IInfoObjects objects, info_wire_ob3 wire)
    {
        this.session = session;
        this.owner = objects;
        this.isNew = false;
        bag.clear();
        bag.putAll(wire.properties);
        loaded = new SDKPropertyBag();
        loaded.putAll(bag);
    }

    public IProperties properties()
    {
        return bag;
    }

    public IProperty getProperty(Object id)
    {
        return bag.getProperty(id);
    }

    public void setProperty(Integer id, Object value)
    {
        bag.setProperty(id, value);
        dirty = true;
    }

    public IProperty addProperty(Integer id, Object value, int flags) throws SDKException
    {
        dirty = true;
        return bag.add(id, value, flags);
    }

    public int getID()
    {
        return bag.getInt(StoreIds.SI_ID);
    }

    public String getCUID() throws SDKException
    {
        return bag.getString(StoreIds.SI_CUID);
    }

    public String getTitle()
    {
        return bag.getString(StoreIds.SI_NAME);
    }

    public void setTitle(String title)
    {
        setProperty(StoreIds.SI_NAME, title);
    }

    public String getDescription()
    {
        return bag.getString(StoreIds.SI_DESCRIPTION);
    }

    public void setDescription(String description)
    {
        setProperty(StoreIds.SI_DESCRIPTION, description);
    }

    public String getKind() throws SDKException
    {
        return bag.getString(StoreIds.SI_KIND);
    }

    public String getProgID() throws SDKException
    {
        return bag.getString(StoreIds.SI_PROGID);
    }

    public int getParentID() throws SDKException
    {
        return bag.getInt(StoreIds.SI_PARENTID);
    }

    public void setParentID(int parentID) throws SDKException
    {
        setProperty(StoreIds.SI_PARENTID, Integer.valueOf(parentID));
    }

    public IFiles getFiles() throws SDKException
    {
        return new InfoObjectFiles(this);
    }

    /**
     * The processing info is the nested bag SI_PROCESSINFO, made on first use.
     */
    public IProcessingInfo getProcessingInfo()
    {
        PropertyBag nested = bag.getPropertyBag(StoreIds.SI_PROCESSINFO);
        if (nested instanceof ProcessingInfo)
            return (ProcessingInfo) nested;
        ProcessingInfo info = new ProcessingInfo();
        if (nested != null)
            info.putAll(nested);
        bag.add(StoreIds.SI_PROCESSINFO, info, PropertyBag.BAG);
        return info;
    }

    /**
     * The scheduling info is the nested bag SI_SCHEDULEINFO, made on first use.
     */
    public Object getSchedulingInfo()
    {
        PropertyBag nested = bag.getPropertyBag(StoreIds.SI_SCHEDULEINFO);
        if (nested == null)
            nested = bag.addArray(StoreIds.SI_SCHEDULEINFO).getPropertyBag();
        return nested;
    }

    public ISecurityInfo getSecurityInfo() throws SDKException
    {
        return new SecurityInfo(this);
    }

    public ISecuritySession getSession()
    {
        return session;
    }

    IInfoObjects getOwner()
    {
        return owner;
    }

    public boolean isNew() throws SDKException
    {
        return isNew;
    }

    void setCommitted()
    {
        isNew = false;
        dirty = false;
        loaded = new SDKPropertyBag();
        loaded.putAll(bag);
    }

    void setSession(ISecuritySession session)
    {
        if (this.session == null)
            this.session = session;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    /**
     * The object's own handler for an event (1 copy, 2 commit, 4 schedule); none at this level.
     * Plug-ins override it and chain to this one.
     */
    public IInfoObjectEventListener getInfoObjectEventListener(int eventType)
    {
        return null;
    }
}
