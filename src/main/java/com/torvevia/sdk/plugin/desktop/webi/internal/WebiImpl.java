/*
 * Schedulable info object for a Webi document. The precache flags and types, prompts, format
 * options and viewing server group are handled by a WebiProcessingInfo helper that is built over
 * this object. Universes, content locale, files and user input locale are handled here, from the
 * object's own properties or its processing-info properties. initialize runs the inherited setup
 * and then forces the precache, refresh and prompt-on-viewing flags to false. Universes and files
 * are built on first request and cached after that, and an event of type 2 on a new object makes
 * the universe associates load.
 */
package com.torvevia.sdk.plugin.desktop.webi.internal;

import com.torvevia.sdk.plugin.desktop.webi.IPrecacheTypes;
import com.torvevia.sdk.plugin.desktop.webi.IWebi;
import com.torvevia.sdk.plugin.desktop.webi.IWebiFormatOptions;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.ISecurityFiles;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.common.internal.WebiProcessingInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;
import java.util.Set;

final class WebiImpl extends AbstractSchedulableObject
    implements IWebi, PromptSource
{
	/**
	 * Associates for SI_UNIVERSE, which stay null until getUniverses first runs.
	 */
	private Set universes;
    /**
     * Cached file set. On a session that is not a server logon, it is the wrapper that enforces
     * the download right.
     */
    private IFiles files;
    /**
     * Built in the constructor with this object and true. Every prompt, precache, format-option
     * and viewing-group call is forwarded to it.
     */
    private WebiProcessingInfo propertyHelper;
    private static final TraceLogger LOG = LogManager.getLogger("com.torvevia.sdk.plugin.desktop.webi.internal.Webi");

	public WebiImpl() {
		super();
		this.propertyHelper = new WebiProcessingInfo(this, true);
	}
    
    public void initialize(
        ISecuritySession securitySession, 
        IInfoObjects infoObjects, 
        ObjectID_Ex objectSpec, 
        short nodeID) 
            throws SDKException {
        
        super.initialize(securitySession, infoObjects, objectSpec, nodeID);
        
        IProperties properties = getProcessingInfo().properties();

        // These defaults are written after the inherited setup, so they overwrite any values it
        // loaded into the processing info.
        properties.setProperty(PropertyIDs.SI_PRECACHE_HTML, Boolean.FALSE);
        properties.setProperty(PropertyIDs.SI_PRECACHE_PDF, Boolean.FALSE);
        properties.setProperty(PropertyIDs.SI_PRECACHE_XLS, Boolean.FALSE);
        properties.setProperty(PropertyIDs.SI_REFRESH, Boolean.FALSE);
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_PROMPT_USER_VIEWING, Boolean.FALSE);
    }
     
    public IInfoObjectEventListener getInfoObjectEventListener(int eventType)
    {
        // The inherited listener is kept so that the wrapper can chain to it through
        // getSuperEventListener.
        final IInfoObjectEventListener infoObjectEventListener = super.getInfoObjectEventListener(eventType);
        // Only event type 2 is wrapped. Every other type gets the inherited listener unchanged.
        if(eventType == 2)
        {
            return new AbstractInfoObjectEventListener() {

                protected void processEvent(IInfoObjectEvent event)
                throws SDKException
                {
                    // loads the universe associates of a newly saved document
                    if(WebiImpl.this.isNew())
                    {
                        // The return value is unused. The call builds and caches the associates
                        // while isNew is still true.
                        WebiImpl.this.getUniverses();
                    }
                }

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return infoObjectEventListener;
                }

            }
;
        } else
        {
            return infoObjectEventListener;
        }
    }

	public Set getUniverses() throws SDKException {
		// Built once and then reused. The isNew value passed in is the one at the first call, and
		// later calls do not rebuild the associates.
		if(universes == null) {
            universes = new AbstractAssociates();
            ((AbstractAssociates)universes).initialize(
                PropertyIDs.SI_UNIVERSE, 
                ((AbstractSchedulableObject)this).properties(), false, isNew());
        }
		return universes;
	}
     
    public String getContentLocale()
    throws SDKException
    {
        IProperty sp = getProperty(PropertyIDs.SI_CONTENT_LOCALE);
        // A missing content locale reads as an empty string, whereas getUserInputLocaleName throws
        // for a missing locale.
        if(sp == null)
            return "";
        else
            return (String)sp.getValue();
    }

    public void setContentLocale(String locale)
    throws SDKException
    {
        setProperty(PropertyIDs.SI_CONTENT_LOCALE, locale);
    }

	/**
	 * The four viewing server group accessors only forward to the helper.
	 */
	public int getViewingServerGroup() throws SDKException {
		return propertyHelper.getViewingServerGroup();
	}

	public int getViewingServerGroupChoice() throws SDKException {
		return propertyHelper.getViewingServerGroupChoice();
	}

	public void setViewingServerGroup(int serverGroup) {
		propertyHelper.setViewingServerGroup(serverGroup);
	}

	public void setViewingServerGroupChoice(int serverChoice) {
		propertyHelper.setViewingServerGroupChoice(serverChoice);
	}
    
    public Set getCorporateCategories()
    throws SDKException
    {
        return super.getCorporateCategories();
    }

    public Set getPersonalCategories()
    throws SDKException
    {
        return super.getPersonalCategories();
    }

    public IFiles getFiles()
    throws SDKException
    {
        // Built on the first call and cached, so the session check below runs only once for this
        // object.
        if(files == null)
        {
            IFiles f = super.getFiles();
            // A server logon session gets the inherited file set unchanged. Any other session gets
            // it cast to ISecurityFiles with the download check turned on, so the inherited files
            // must implement that interface.
            if(!getSession().isServerLogonSession())
            {
                ISecurityFiles sf = (ISecurityFiles)f;
                // 71 is CeWebiRightID.DOWNLOAD_FILES, combined by makeRightID with this object's
                // type.
                sf.setEnforceDownloadRight(true, com.dranetor.sdk.occa.security.internal.RightIDHelper.makeRightID(71, getObjType()));
                files = sf;
            } else
            {
                files = f;
            }
        }
        return files;
    }

	public List getPrompts() throws SDKException {
		return propertyHelper.getPrompts();
	}

	/**
	 * The flag is passed to the helper unchanged. PromptSource names the same parameter full.
	 */
	public WebiPromptList getPromptList(boolean sorted) throws SDKException {
		return propertyHelper.getPromptList(sorted);
	}
	
	public IWebiFormatOptions getWebiFormatOptions() {
		return propertyHelper.getWebiFormatOptions();
	}

	public boolean hasPrompts() throws SDKException {
		return propertyHelper.hasPrompts();
	}

	public boolean isPreCacheHTMLEnabled() throws SDKException {
		return propertyHelper.isPreCacheHTMLEnabled();
	}

	public boolean isPreCachePDFEnabled() throws SDKException {
		return propertyHelper.isPreCachePDFEnabled();
	}

	public boolean isPreCacheXLSEnabled() throws SDKException {
		return propertyHelper.isPreCacheXLSEnabled();
	}

	public boolean isPromptOnDemandViewing() throws SDKException {
		return propertyHelper.isPromptOnDemandViewing();
	}

	public void setPreCacheHTMLEnabled(boolean value) {
		propertyHelper.setPreCacheHTMLEnabled(value);
	}

	public void setPreCachePDFEnabled(boolean value) {
		propertyHelper.setPreCachePDFEnabled(value);
	}

	public void setPreCacheXLSEnabled(boolean value) {
		propertyHelper.setPreCacheXLSEnabled(value);
	}
  
	public void setPromptOnDemandViewing(boolean value) {
		propertyHelper.setPromptOnDemandViewing(value);
	}
    
    public IPrecacheTypes getPrecacheTypes()
    throws SDKException
    {
        return propertyHelper.getPrecacheTypes();
    }

    public String getUserInputLocaleName()
    throws SDKException
    {
        IProperty sp = getProcessingInfo().properties().getProperty(PropertyIDs.SI_LOCALE);
        // A missing locale is an error here, unlike a missing content locale.
        if(sp == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_LOCALE);
        else
            return (String)sp.getValue();
    }

    public void setUserInputLocaleName(String localeName)
    throws SDKException
    {
        // Stores a new String copy. A null localeName throws NullPointerException in the String
        // constructor.
        getProcessingInfo().properties().setProperty(PropertyIDs.SI_LOCALE, new String(localeName));
    }


}
