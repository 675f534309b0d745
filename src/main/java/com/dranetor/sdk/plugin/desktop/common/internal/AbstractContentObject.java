/*
 * Wraps a schedulable info object whose content is one file from its file list, and routes
 * report-processing calls to helper delegates chosen by the object's stored prog ID. Both
 * initialize and unpack end by calling initializeDelegates. That method reads the prog ID, sets
 * the three mode flags and builds a new report delegate, which also serves the
 * viewing-server-group calls. Every delegate-backed method needs that to have run first.
 * getPluginProcessingInterface returns the report, Webi or FullClient view only when the matching
 * mode flag allows it, and creates the last two on demand. The sharing-setting methods re-read the
 * prog ID on each call and send FullClient objects to the FullClient view and all others to the
 * report delegate.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClient;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientProcessingInfo;
import com.torvevia.sdk.plugin.desktop.fullclient.internal.FullClient;
import com.torvevia.sdk.plugin.desktop.webi.IWebiProcessingInfo;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContent;
import com.dranetor.sdk.occa.infostore.IFile;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.common.IReportFormatOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportPrinterOptions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtensions;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingInfo;
import com.dranetor.sdk.plugin.desktop.common.IViewingServerGroupInfo;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.ISDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;

/**
 * The purpose of this class is to :
 * <LI> route raw Content api calls into the
 * plugin processing methods. </LI>
 * <LI> route plugin specific method calls
 * into the appropriate plugin processing method. </LI>
 **/
public abstract class AbstractContentObject extends AbstractSchedulableObject implements IReportProcessingInfo, IInfoObject, IContent,ICategoryContent
{
    /**
     * MIME type of the content
     */
    private String mimeType;
    /**
     * Position of this object's content file in the list from getFiles; getContent,
     * getInputStream, writeContent and getContentLength all index that list with it.
     */
    private int fileIndex;
    /**
     * Rebuilt on every initialize or unpack. The Webi delegate is created only when
     * getPluginProcessingInterface first asks for it, the FullClient delegate on first use.
     */
    IReportProcessingInfo m_rptProcingInfoDelegate;
    /**
     * Neither this nor the FullClient delegate below is cleared by initializeDelegates, so once
     * made they persist across later initialize or unpack calls.
     */
    IWebiProcessingInfo m_webiProcessingInfoDelegate;
    IFullClient m_FullClientProcessingInfoDelegate;
    /**
     * Set to the same object as the report delegate, so the four viewing-server-group methods act
     * on that delegate's state.
     */
    IViewingServerGroupInfo m_viewingServerGroupInfoDelegate;
    /**
     * The three mode flags are always set together by initializeDelegates, and an unknown or
     * missing prog ID turns all three on.
     */
    private boolean reportMode;
    private boolean webiMode;
    private boolean fullClientMode;


    /**
     * Subclasses fix which file holds the content and its MIME type; the delegates stay null until
     * initialize or unpack runs.
     */
    protected AbstractContentObject(int fileIndex, String mimeType)
    {
        this.fileIndex = fileIndex;
        this.mimeType = mimeType;
    }

    /**
     * Initializes the object with the ISecuritySession used to perform all IO against the server
     * and sets up the processing delegates.
     * @param secSession
     * @param mainList
     * @param processID
     * @param kindID
     */
    public void initialize(ISecuritySession secSession, IInfoObjects mainList,
                           ObjectID_Ex processID, short kindID) throws SDKException
    {

        // The parent must be set up first, because initializeDelegates reads the prog ID from this
        // object's properties.
        super.initialize(secSession, mainList, processID, kindID);
        initializeDelegates();
    }

    /**
     * unpacks the wire object into the instantiated object
     * and sets up the processing delegates
     *
     * @param secSession in-proc link to securitySession
     * @param mainList
     * @param wire  wire object to unpack
     */
    public void unpack(ISecuritySession secSession, IInfoObjects mainList,
                       info_wire_ob3 wire) {
        super.unpack(secSession, mainList, wire);
        // Same order as initialize: unpacking fills the properties that the prog ID lookup depends
        // on.
        initializeDelegates();
    }

    private void initializeDelegates()
    {
        // A null prog ID matches none of the literals below, because equals is called on the
        // literal, so it lands in the ambiguous branch.
        String pid = getScheduleProgID();

        // Example: the Report prog ID gives reportMode true and the other two false, so
        // getPluginProcessingInterface will refuse Webi and FullClient requests.
        if ("CrystalEnterprise.Report".equals(pid))
        {
            reportMode = true;
            webiMode = false;
            fullClientMode=false;
        }
        else if ("CrystalEnterprise.Webi".equals(pid))
        {
            reportMode = false;
            webiMode = true;
            fullClientMode=false;
        }
        else if ("CrystalEnterprise.FullClient".equals(pid))
        {
            reportMode = false;
            webiMode = false;
            fullClientMode=true;
        }
        else
        {
            //ambiguous type
            reportMode = true;
            // With all three flags on, any named interface is granted, but an unnamed request in
            // getPluginProcessingInterface is refused because both report and Webi modes are set.
            webiMode = true;
            fullClientMode=true;
        }

        // The report delegate is replaced on every call and is given this object together with
        // reportMode.
        m_rptProcingInfoDelegate = new ReportProcessingInfo(this, reportMode);
        m_viewingServerGroupInfoDelegate=m_rptProcingInfoDelegate;
    }

    //////////////////////////////////////
    // IContent Implementation
    /////////////////////////////////////
    public byte[] getContent() throws SDKException
    {
        // Looks up the content file by fileIndex; an index outside the list makes List.get throw
        // IndexOutOfBoundsException.
        IRemoteFile file = (IRemoteFile) ((List) getFiles()).get(fileIndex);
        // The buffer length is the file's reported size narrowed to int.
        byte[] cont = new byte[(int) ((IFile) file).getSize()];

        // download reports success as a boolean instead of throwing. The file is committed only on
        // success, and a failed download returns null rather than the array.
        boolean sucess = file.download(cont);
        if (sucess)
        {
            ((IFile) file).commit();
            return cont;
        }
        else
        {
            return null;
        }
    }

    public InputStream getInputStream()
            throws SDKException
    {
        // Returns the file's own stream without downloading, and no commit step is done here.
        IRemoteFile f = (IRemoteFile) ((List) getFiles()).get(fileIndex);
        return f.getInputStream();
    }

    /**
     * Writes this content to an OutputStream.
     * <p>
     *
     * @param writer OutputStream to receive this content
     */
    public void writeContent(OutputStream writer)
            throws SDKException
    {
        IRemoteFile file = (IRemoteFile) ((List) getFiles()).get(fileIndex);
        // Writes the file into the caller's stream. The method returns normally either way, and
        // commit happens only after a successful download.
        boolean sucess = file.download(writer);
        if (sucess)
        {
            ((IFile) file).commit();
        }

    }

    public long getContentLength()
            throws SDKException
    {
        // Reports the file size without downloading; getContent uses the same size to allocate its
        // buffer.
        return ((IFile) ((List) getFiles()).get(fileIndex)).getSize();
    }

    public String getMimeType()
    {
        return mimeType;
    }

    /**
     * Returns true: this object can write directly to an unmanaged destination.
     */
    public boolean isUnmanagedDestinationSupported()
    {
        return true;
    }


    /**
     * Maps an interface name to a delegate, accepting a short and a full name for each kind. Any
     * other name, null included, takes the unspecified branch, which picks report or Webi only
     * when exactly one of those two modes is set. If no delegate is chosen, InvalidOperation is
     * thrown, so callers never receive null.
     */
    public Object getPluginProcessingInterface(String iid)
            throws SDKException
    {
        Object delegate = null;

        if ("CrystalReport".equals(iid) || "CrystalEnterprise.Report".equals(iid))
        {
            // A named request is granted only if the matching mode flag is on; otherwise delegate
            // stays null and the call ends in InvalidOperation.
            if (reportMode)
            {
                delegate = m_rptProcingInfoDelegate;
            }
        }
        else if ("Webi".equals(iid) || "CrystalEnterprise.Webi".equals(iid))
        {
            if (webiMode)
            {
                // Built on first request and cached; webiMode is always true on this path.
                if(m_webiProcessingInfoDelegate==null)
                    m_webiProcessingInfoDelegate = new WebiProcessingInfo(this,webiMode);
                delegate = m_webiProcessingInfoDelegate;
            }
        }
        else if ("FullClient".equals(iid) || "CrystalEnterprise.FullClient".equals(iid))
        {
            if (fullClientMode)
            {
                // FullClient interface requests get the same cached view used by the
                // sharing-setting methods.
                delegate = getFullClientDelegate();
            }
        }
        else
        {
            //unspecified type - this object might belong to any plugin
            if (reportMode && !webiMode)
            {
                // Example: a Report object has reportMode true and webiMode false, so an unnamed
                // request gets the report delegate, while a FullClient object has both false and
                // is refused.
                delegate = m_rptProcingInfoDelegate;
            }
            else if (!reportMode && webiMode)
            {
                if(m_webiProcessingInfoDelegate==null)
                    m_webiProcessingInfoDelegate = new WebiProcessingInfo(this, webiMode);
                delegate = m_webiProcessingInfoDelegate;
            }
        }


        if (delegate == null)
        {
            //reject object type
            throw new SDKException.InvalidOperation();
        }
        return delegate;
    }

    /**
     * The FullClient view of this object, made on first use: it reads and writes this object's
     * properties, processing info and scheduling info.
     */
    private IFullClient getFullClientDelegate()
    {
        // Created once and cached; every later call returns the same instance.
        if(m_FullClientProcessingInfoDelegate==null)
        {
            m_FullClientProcessingInfoDelegate = new FullClient()
            {
                public IProperties properties()
                {
                    // The qualified this is required, because an unqualified properties() here
                    // would call this override itself and recurse; the same holds for the three
                    // methods below.
                    return AbstractContentObject.this.properties();
                }

                public IProcessingInfo getProcessingInfo()
                {
                    return AbstractContentObject.this.getProcessingInfo();
                }

                public Object getSchedulingInfo()
                {
                    return AbstractContentObject.this.getSchedulingInfo();
                }

                public boolean isNew() throws SDKException
                {
                    return AbstractContentObject.this.isNew();
                }
            };
        }
        return m_FullClientProcessingInfoDelegate;
    }

    protected String getScheduleProgID()
    {
        // Looked up fresh on each call, so a change to this property after initialization affects
        // the sharing-setting routing but not the mode flags.
        IProperty scheduleProgIDProp = properties().getProperty(PropertyIDs.SI_PROGID_MACHINE);
        String pid = null;

        if (scheduleProgIDProp != null)
        {
            // The cast expects the property to hold a String; a missing property leaves null,
            // which every caller treats as an unknown kind.
            pid = (String) scheduleProgIDProp.getValue();
        }

        return pid;
    }


    //delegate all calls to ProcessingInfo impl
    public int getViewingServerGroup() throws SDKException
    {
        // The four viewing-server-group calls go through the alias to the report delegate and need
        // initialize or unpack to have run, or the field is still null.
        return m_viewingServerGroupInfoDelegate.getViewingServerGroup();
    }

    public int getViewingServerGroupChoice() throws SDKException
    {
        return m_viewingServerGroupInfoDelegate.getViewingServerGroupChoice();
    }

    public void setViewingServerGroup(int serverGroupId)
    {
        m_viewingServerGroupInfoDelegate.setViewingServerGroup(serverGroupId);
    }

    public void setViewingServerGroupChoice(int userChoice)
    {
        m_viewingServerGroupInfoDelegate.setViewingServerGroupChoice(userChoice);
    }

    public String getGroupFormula() throws SDKException
    {
        // Formula, logon, alert, parameter and repository calls go straight to the report delegate
        // whatever the mode, unlike the sharing settings further down.
        return m_rptProcingInfoDelegate.getGroupFormula();
    }


    public IReportProcessingExtensions getProcessingSecurityExtensions()
    {
        return m_rptProcingInfoDelegate.getProcessingSecurityExtensions();
    }

    public List getPromptGroupMembers(String groupId) throws SDKException
    {
        return m_rptProcingInfoDelegate.getPromptGroupMembers(groupId);
    }

    public String getRecordFormula() throws SDKException
    {
        return m_rptProcingInfoDelegate.getRecordFormula();
    }

    public ISDKList getReportAlerts() throws SDKException
    {
        return m_rptProcingInfoDelegate.getReportAlerts();
    }

    public IReportFormatOptions getReportFormatOptions()
    {
        return m_rptProcingInfoDelegate.getReportFormatOptions();
    }

    public List getReportHyperlinks() throws SDKException
    {
        return m_rptProcingInfoDelegate.getReportHyperlinks();
    }

    public ISDKList getReportLogons() throws SDKException
    {
        return m_rptProcingInfoDelegate.getReportLogons();
    }

    public List getReportParameters() throws SDKException
    {
        return m_rptProcingInfoDelegate.getReportParameters();
    }

    public IReportPrinterOptions getReportPrinterOptions()
    {
        return m_rptProcingInfoDelegate.getReportPrinterOptions();
    }

    /**
     * FullClient objects read sharing settings from the FullClient delegate, which is created on
     * first use. Every other kind uses the report delegate.
     */
    public int getViewingShareInterval() throws SDKException
    {
        // Routed by the current prog ID rather than by fullClientMode, so an object with an
        // unknown prog ID uses the report delegate here even though fullClientMode is on. The cast
        // relies on the FullClient view also being an IFullClientProcessingInfo.
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            return ((IFullClientProcessingInfo)getFullClientDelegate()).getViewingShareInterval();
        else
            return m_rptProcingInfoDelegate.getViewingShareInterval();
    }

    public boolean hasDynamicCascadePrompt()
    {
        return m_rptProcingInfoDelegate.hasDynamicCascadePrompt();
    }

    public boolean isLogonNeeded() throws SDKException
    {
        return m_rptProcingInfoDelegate.isLogonNeeded();
    }

    public boolean isRepositoryEnabled()
    {
        return m_rptProcingInfoDelegate.isRepositoryEnabled();
    }

    public boolean isViewingShareHitDBOnRefresh() throws SDKException
    {
        // Same prog-ID routing as getViewingShareInterval, which creates the FullClient view if
        // needed.
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            return ((IFullClientProcessingInfo)getFullClientDelegate()).isViewingShareHitDBOnRefresh();
        return m_rptProcingInfoDelegate.isViewingShareHitDBOnRefresh();
    }

    public boolean isViewingShareReport() throws SDKException
    {
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            return ((IFullClientProcessingInfo)getFullClientDelegate()).isViewingShareReport();
        return m_rptProcingInfoDelegate.isViewingShareReport();
    }

    public boolean isViewingUseReportSharingSettings() throws SDKException
    {
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            return ((IFullClientProcessingInfo)getFullClientDelegate()).isViewingUseReportSharingSettings();
        return m_rptProcingInfoDelegate.isViewingUseReportSharingSettings();
    }

    public void queryRepositoryOptions() throws SDKException
    {
        m_rptProcingInfoDelegate.queryRepositoryOptions();
    }

    public void setGroupFormula(String groupFormula)
    {
        m_rptProcingInfoDelegate.setGroupFormula(groupFormula);
    }

    public void setLogonNeeded(boolean logonNeeded)
    {
        m_rptProcingInfoDelegate.setLogonNeeded(logonNeeded);
    }

    public void setRecordFormula(String recordFormula)
    {
        m_rptProcingInfoDelegate.setRecordFormula(recordFormula);
    }

    public void setRepositoryEnabled(boolean repositoryEnabled)
    {
        m_rptProcingInfoDelegate.setRepositoryEnabled(repositoryEnabled);
    }

    public void setViewingShareHitDBOnRefresh(boolean shareHitDBOnRefresh)
    {
        // The setters follow the same routing, so a value set on a FullClient object goes to the
        // FullClient view, which is created if it does not exist yet.
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            ((IFullClientProcessingInfo)getFullClientDelegate()).setViewingShareHitDBOnRefresh(shareHitDBOnRefresh);
        else
            m_rptProcingInfoDelegate.setViewingShareHitDBOnRefresh(shareHitDBOnRefresh);
    }

    public void setViewingShareInterval(int Interval)
    {
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            ((IFullClientProcessingInfo)getFullClientDelegate()).setViewingShareInterval(Interval);
        else
            m_rptProcingInfoDelegate.setViewingShareInterval(Interval);
    }

    public void setViewingShareReport(boolean shareReport)
    {
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            ((IFullClientProcessingInfo)getFullClientDelegate()).setViewingShareReport(shareReport);
        else
            m_rptProcingInfoDelegate.setViewingShareReport(shareReport);
    }

    public void setViewingUseReportSharingSettings(boolean useReportSharingSettings)
    {
        if("CrystalEnterprise.FullClient".equals(getScheduleProgID()))
            ((IFullClientProcessingInfo)getFullClientDelegate()).setViewingUseReportSharingSettings(useReportSharingSettings);
        else
            m_rptProcingInfoDelegate.setViewingUseReportSharingSettings(useReportSharingSettings);
    }

    public Set getCorporateCategories() throws SDKException
    {
        // Both category getters pass straight through to the parent's implementation.
        return super.getCorporateCategories();
    }

    public Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }
}
