/*
 * Gives typed access to a Webi document's processing settings, most of them held in the processing
 * info bag of a wrapped info object. Most accessors call checkWritable and throw InvalidOperation
 * on a read-only instance, even for reads. The viewing server group methods, the precache type set
 * and the locale accessors skip that check. The boolean flags throw PropertyNotFound when absent,
 * while the prompt list, the format options and the precache outputs can create their bag on
 * demand. The precache type set is the only value cached, and it is built once under the object's
 * lock.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.webi.IPrecacheTypes;
import com.torvevia.sdk.plugin.desktop.webi.IWebiFormatOptions;
import com.torvevia.sdk.plugin.desktop.webi.IWebiProcessingInfo;
import com.torvevia.sdk.plugin.desktop.webi.internal.PrecacheTypeSet;
import com.torvevia.sdk.plugin.desktop.webi.internal.PromptSource;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;

/**
 * Class that deals with Processing Info for Webi documents.
 */
public class WebiProcessingInfo
        implements IWebiProcessingInfo, PromptSource {

    private IInfoObject infoObject;
    private boolean writable;
    /**
     * Built over the info object's own properties in the constructor; the viewing server group
     * methods delegate to it without a writable check here.
     */
    private IViewingServerGroupInfo viewingServerGroupInfo; // helper
    /**
     * Null until getPrecacheTypes first runs, then reused for the rest of the object's life.
     */
    private IPrecacheTypes precacheTypes;

    public WebiProcessingInfo(IInfoObject infoObject, boolean writable) {
        this.writable = writable;
        this.infoObject = infoObject;
        // Needs a non-null infoObject, since a null one fails here with NullPointerException.
        viewingServerGroupInfo = new ViewingServerGroupProperties(this.infoObject.properties());
    }

    private IProcessingInfo getProcessingInfo() {
        return infoObject.getProcessingInfo();
    }

    private void checkWritable() {
        if (!writable) {
            throw new SDKRuntimeException.InvalidOperation();
        }
    }

    // viewing server group settings, delegated to the helper

    public int getViewingServerGroupChoice() throws SDKException {
        return viewingServerGroupInfo.getViewingServerGroupChoice();
    }

    public void setViewingServerGroupChoice(int viewingServerGroupChoice) {
        viewingServerGroupInfo.setViewingServerGroupChoice(viewingServerGroupChoice);
    }

    public int getViewingServerGroup() throws SDKException {
        return viewingServerGroupInfo.getViewingServerGroup();
    }

    public void setViewingServerGroup(int viewingServerGroup) {
        viewingServerGroupInfo.setViewingServerGroup(viewingServerGroup);
    }

    // implement interface IWebiProcessingInfo

    public boolean isPromptOnDemandViewing() throws SDKException {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        IProperty prop = props.getProperty(PropertyIDs.SI_PROMPT_USER_VIEWING);
        if (prop == null) {
            // Raises PropertyNotFound named by a literal id string, whereas the precache getters
            // pass the Integer id.
            throw new SDKException.PropertyNotFound("SI_PROMPT_USER_VIEWING");
        }
        return ((Boolean) prop.getValue()).booleanValue();
    }

    public void setPromptOnDemandViewing(boolean promptOnDemandViewing) {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        props.setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, promptOnDemandViewing);
    }

    public boolean hasPrompts()
            throws SDKException {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        IProperty prop = props.getProperty(PropertyIDs.SI_HAS_PROMPTS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound("SI_HAS_PROMPTS");
        }
        return ((Boolean) prop.getValue()).booleanValue();
    }

    /**
     * This method is simply defined as:
     * <pre>
     *      return getPromptList(false);
     * </pre>
     * @return a List of prompt objects
     * @throws SDKException if SI_WEBI_PROMPTS is not found
     */
    public List getPrompts()
            throws SDKException {
        return getPromptList(false);
    }

    /**
     * "lazily" creates a PropertyBag for the list of Prompts.
     * Throws a PropertyNotFound if the list is missing and create is false.
     */
    public com.torvevia.sdk.plugin.desktop.webi.internal.WebiPromptList getPromptList(boolean create)
            throws SDKException {
        checkWritable();
        IProperties props = getProcessingInfo().properties();
        // Example: with SI_WEBI_PROMPTS absent, getPromptList(true) adds an empty array and
        // returns a list over it, while getPromptList(false), as getPrompts calls it, throws
        // PropertyNotFound.
        Property bag = (Property) props.getProperty(PropertyIDs.SI_WEBI_PROMPTS);
        if (bag == null) {
            if (create) {
                bag = ((PropertyBag) props).addArray(PropertyIDs.SI_WEBI_PROMPTS);
            } else {
                throw new SDKException.PropertyNotFound(PropertyIDs.SI_WEBI_PROMPTS);
            }
        }
        // A fresh wrapper is built on each call over the same sub-bag.
        return new WebiPromptList(bag.getPropertyBag());
    }

    public IWebiFormatOptions getWebiFormatOptions() {
        checkWritable();
        IProperties infoProp = getProcessingInfo().properties();
        Property formats = (Property) infoProp.getProperty(PropertyIDs.SI_FORMAT_INFO);
        if (formats == null) {
            // The format area is created on demand with a null value and a fixed flag value before
            // it is wrapped.
            formats = (Property) infoProp.add(PropertyIDs.SI_FORMAT_INFO, null, 134217728);
        }
        // Each call also sets a fixed program id string on the info object's own properties.
        infoObject.properties().setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.Webi");

        // Scheduling info is taken from the info object, not from the processing info.
        return new WebiFormatSettings(formats.getPropertyBag(), (PropertyBag) infoObject.getSchedulingInfo());
    }

    public boolean isPreCacheHTMLEnabled()
            throws SDKException {
        checkWritable();

        IProperty prop = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_HTML);
        if (prop == null) {
            // An absent flag throws instead of defaulting to false, and the PDF and XLS flags
            // below do the same.
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_HTML);
        }
        return ((Boolean) prop.getValue()).booleanValue();
    }

    public void setPreCacheHTMLEnabled(boolean preCacheHTMLEnabled) {
        checkWritable();
        // Stores an explicit Boolean, which the matching getter casts back.
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_HTML, new Boolean(preCacheHTMLEnabled));
    }

    public boolean isPreCachePDFEnabled()
            throws SDKException {
        checkWritable();

        IProperty prop = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_PDF);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_PDF);
        }
        return ((Boolean) prop.getValue()).booleanValue();
    }

    public void setPreCachePDFEnabled(boolean preCachePDFEnabled) {
        checkWritable();
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_PDF, new Boolean(preCachePDFEnabled));
    }

    public boolean isPreCacheXLSEnabled()
            throws SDKException {
        checkWritable();

        IProperty prop = getProcessingInfo().properties().getProperty(PropertyIDs.SI_PRECACHE_XLS);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_PRECACHE_XLS);
        }
        return ((Boolean) prop.getValue()).booleanValue();

    }

    public void setPreCacheXLSEnabled(boolean preCacheXLSEnabled) {
        checkWritable();
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_PRECACHE_XLS, new Boolean(preCacheXLSEnabled));
    }

    // The list is created the first time it is requested.
    // If the array does not exist yet, it is added here.
    public synchronized IPrecacheTypes getPrecacheTypes()
            throws SDKException {
        // Built lazily inside a synchronized method, so two threads cannot each create their own
        // set. If SI_PRECACHE_OUTPUTS is later replaced in the bag, the cached set still wraps the
        // earlier sub-bag.
        if (precacheTypes == null) {
            PropertyBag bag = (PropertyBag) getProcessingInfo().properties();
            PropertyBag prop = bag.getPropertyBag(PropertyIDs.SI_PRECACHE_OUTPUTS);
            // A missing outputs array is added empty, so the first call can change the processing
            // info even though no writable check is made.
            if (prop == null) {
                prop = bag.addArray(PropertyIDs.SI_PRECACHE_OUTPUTS).getPropertyBag();
            }
            precacheTypes = new PrecacheTypeSet(prop);
        }
        return precacheTypes;
    }

    public String getUserInputLocaleName()
            throws SDKException {
        // No writable check here, unlike most accessors in this class; an absent locale throws
        // PropertyNotFound.
        IProperty prop = getProcessingInfo().properties().getProperty(PropertyIDs.SI_LOCALE);
        if (prop == null) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_LOCALE);
        }
        return (String) prop.getValue();
    }

    public void setUserInputLocaleName(String userInputLocaleName)
            throws SDKException {
        // The String copy constructor throws NullPointerException on a null name before anything
        // is stored.
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_LOCALE, new String(userInputLocaleName));
    }
}
