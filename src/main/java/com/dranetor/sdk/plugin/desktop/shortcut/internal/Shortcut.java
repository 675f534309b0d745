/*
 * Shortcut object that stores another info object's id under SI_ALIAS_TARGETID. setTargetID looks
 * the id up in the info store and follows chains of shortcuts recursively to the first object that
 * is not a shortcut. It records that object's id, fills a blank title with a localized message
 * built from the target's title, fills a blank description from the target, and stores the
 * target's prog id. getTargetID reads the stored id back, and resolveTargetObject also uses it on
 * each intermediate shortcut.
 */
package com.dranetor.sdk.plugin.desktop.shortcut.internal;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.AbstractSendableObject;
import com.dranetor.sdk.occa.infostore.internal.IPersistInfoObject;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.plugin.desktop.shortcut.IShortcut;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class Shortcut extends AbstractSendableObject implements IPersistInfoObject, IShortcut
{
    public Shortcut()
    {
        super();
    }

    public int getTargetID()
    {
        IProperty prop = this.getProperty(PropertyIDs.SI_ALIAS_TARGETID);
        if (prop == null)
            throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.SI_ALIAS_TARGETID);
        // Assumes the stored value is an Integer.
        return ((Integer)prop.getValue ()).intValue ();
    }

    public void setTargetID(int id)
    {
        IInfoObject target = resolveTargetObject(id);
        if (target == null)
            throw new SDKRuntimeException.ObjectNotFound(id);
        // Stores the resolved id, not the argument: if id 7 is a shortcut that points to object
        // 12, setTargetID(7) stores 12.
        setProperty(PropertyIDs.SI_ALIAS_TARGETID, new Integer(target.getID()));
        String title = this.getTitle();
        // Only a null or empty title is replaced, so a title the caller already set is kept.
        if (title == null || "".equals(title))
            this.setTitle(MessageFormat.format(ServerMsgResourcesBundle.getString(Integer.toString(49161), getUserLocale()), new String[] { target.getTitle() }));
        String descr = this.getDescription();
        if (descr == null || "".equals(descr))
            this.setDescription(target.getDescription());
        try
        {
            String progid = target.getProgID();
            // An empty prog id is not stored. A failure to read it is only logged, so the title
            // and description set above remain.
            if ("".equals(progid) == false)
                this.setProperty(PropertyIDs.SI_ALIAS_TARGETPROGID, progid);
        }
        catch (SDKException sdkex)
        {
            logger.error("Failed to get prog id", sdkex);
        }
    }

    /**
     * Falls back to the JVM default locale when reading the session's user info throws or yields
     * null.
     */
    private Locale getUserLocale()
    {
        Locale locale = null;
        try
        {
            locale = getSession().getUserInfo().getLocale();
        }
        catch (SDKException ex)
        {
            if (logger.isDebugEnabled())
                logger.debug("Locale not set in user info", ex);
        }

        if (locale == null)
            locale = Locale.getDefault();
        return locale;
    }

    // Follows chains of shortcuts until a non-shortcut object is reached.
    private IInfoObject resolveTargetObject(int id)
    {
        try
        {
            IInfoStore store = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA(getSession().getAPSName(), getSession());
            // si_alias_targetid is selected so that getTargetID works on an intermediate shortcut
            // returned by this query.
            String query = "select si_name, si_progid, si_description, si_alias_targetid from ci_infoobjects where si_id = " + id;
            List objects = store.query(query);
            if (objects.size() > 0)
            {
                IInfoObject target = (IInfoObject)objects.get(0);
                // Matches the shortcut prog id ignoring case, then recurses on that shortcut's
                // stored target.
                if (target.getProgID().equalsIgnoreCase("CrystalEnterprise.Shortcut"))
                    return resolveTargetObject(((IShortcut)target).getTargetID());
                return target;
            }
            // An empty result, or any SDKException from the store (wrapped as the cause below),
            // becomes a runtime ObjectNotFound, so this method never returns null.
            throw new SDKRuntimeException.ObjectNotFound(id);
        }
        catch (SDKException ex)
        {
            throw new SDKRuntimeException.ObjectNotFound(id, ex);
        }
    }

    private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.shortcut.internal.Shortcut");
}
