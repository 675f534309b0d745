package com.dranetor.sdk.plugin.desktop.server.internal;

import com.dranetor.celib.exec.RemoteCommand;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.IServiceMgr;
import com.dranetor.enterprise.ocaframework.OCAFrameworkException;
import com.dranetor.enterprise.ocaframework.ServerSpec;
import com.dranetor.enterprise.ocaframework.ServiceMgrFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAa.OCAAdministrator;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAa.OCAAdministratorHelper;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAa.OCAAdministratorOperations;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.oca_abuse;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.IServerGeneralMetrics;
import com.dranetor.sdk.occa.enadmin.internal.IAdministrator;
import com.dranetor.sdk.occa.enadmin.internal.IInternalAdminService;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.SecurityExceptions;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occamgr.internal.OCCAMgrFactory;
import com.dranetor.sdk.plugin.desktop.server.IServer;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.thirdparty.org.omg.CORBA.SystemException;

import java.io.IOException;

/**
 * Server info object whose management calls act on the host process named by its own properties:
 * start, stop or restart it, and reach its admin plugins.
 */
class ServerInfo extends AbstractInfoObject implements IServer {

    /**
     * Set only by getServerAdmin; a null plugin result is not kept, so the next call looks it up
     * again.
     */
    private Object cachedServerAdmin;
    private static final int DEFAULT_TIMEOUT_SECONDS = 20;
    private static final String PROTOCOL_SSL = "SSL";
    private static final TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.server.internal.EnServer");

    ServerInfo() {
        cachedServerAdmin = null;
    }

    /**
     * Always throws; instances are never set up through this entry point.
     */
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException {
        throw new SDKException.PluginInitialization("CrystalEnterprise.Server");
    }

    /**
     * A missing property and a null value both give null; a value of another type fails the cast
     * with ClassCastException.
     */
    protected String getStringProperty(Integer integer) throws SDKException {
        IProperty iproperty = super.getProperty(integer);
        if (iproperty != null) {
            String s = (String) iproperty.getValue();
            if (s != null)
                return s;
        }
        return null;
    }

    /**
     * A missing property or null value gives 0.
     */
    protected int getIntProperty(Integer integer) throws SDKException {
        IProperty iproperty = super.getProperty(integer);
        if (iproperty != null) {
            Integer integer1 = (Integer) iproperty.getValue();
            if (integer1 != null)
                return integer1.intValue();
        }
        return 0;
    }

    /**
     * A missing property or null value gives false.
     */
    protected boolean getBooleanProperty(Integer integer) throws SDKException {
        IProperty iproperty = super.getProperty(integer);
        if (iproperty != null) {
            Boolean boolean1 = (Boolean) iproperty.getValue();
            if (boolean1 != null)
                return boolean1.booleanValue();
        }
        return false;
    }

    public String getServerName() throws SDKException {
        return getStringProperty(PropertyIDs.SI_SERVER_NAME);
    }

    public String getServerDescriptor() throws SDKException {
        return getStringProperty(PropertyIDs.SI_SERVER_DESCRIPTOR);
    }

    public String getServerID() throws SDKException {
        return getStringProperty(PropertyIDs.SI_SERVER_ID);
    }

    public String getServerKind() throws SDKException {
        return getStringProperty(PropertyIDs.SI_SERVER_KIND);
    }

    public String getServerIOR() throws SDKException {
        return getStringProperty(PropertyIDs.SI_SERVER_IOR);
    }

    public String getFriendlyName() throws SDKException {
        return getStringProperty(PropertyIDs.SI_FRIENDLY_NAME);
    }

    public String getName() throws SDKException {
        return getTitle();
    }

    public boolean isDisabled() throws SDKException {
        return getBooleanProperty(PropertyIDs.SI_DISABLED);
    }

    public void setDisabled(boolean flag) throws SDKException {
        super.setProperty(PropertyIDs.SI_DISABLED, flag ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * Any positive value counts as alive; a missing property reads as 0, so not alive.
     */
    public boolean isAlive() throws SDKException {
        return getIntProperty(PropertyIDs.SI_SERVER_IS_ALIVE) > 0;
    }

    /**
     * Operation 1 starts, 2 stops and 3 stops then starts; the timeout is in seconds, and 0 means
     * the default. Returns whether the platform step reported success.
     */
    public boolean manageServer(int i, int j, String s, String s1)
            throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug((new StringBuffer()).append("managedServer(): operation=").append(i).append(", timeout=").append(j).append(",username=").append(s).toString());
        if (i != 1 && i != 2 && i != 3) {
            LOGGER.warn((new StringBuffer()).append("manageServer(): invalid operation ").append(i).toString());
            throw new IllegalArgumentException();
        }
        if (j < 0) {
            LOGGER.warn((new StringBuffer()).append("manageServer(): invalid timeout ").append(j).toString());
            throw new IllegalArgumentException();
        }
        // Right 6 is checked before any platform or name checks, so a caller lacking it gets
        // NoRight even on an unsupported platform.
        if (!getSecurityInfo().checkRight(6)) {
            LOGGER.warn("manageServer(): no right");
            throw new SecurityExceptions.NoRight(6, getID(), getTitle());
        }
        String s2 = System.getProperty("os.name");
        boolean flag = s2 != null && s2.indexOf("Windows") == 0;
        String s3 = getStringProperty(PropertyIDs.SI_NTSERVICE_NAME);
        if (s3 == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_NTSERVICE_NAME);
        // A colon in the service name selects the remote-command path on every platform, Windows
        // included; without one, only a Windows client can act.
        boolean flag1 = s3.indexOf(':') != -1;
        if (!flag && !flag1) {
            LOGGER.warn("manageServer(): Unsupported platform combination");
            throw new SDKException.InvalidOperation();
        }
        // Only the text before the first colon is the host, e.g. "box1:6400" gives "box1".
        String s4 = getServerName();
        int k = s4.indexOf(":");
        if (k != -1)
            s4 = s4.substring(0, k);
        // E.g. 0 becomes 20 s. A restart halves it, since stop and start each get the full amount:
        // 20 gives 10000 ms per step, and 25 rounds down to 12000 ms.
        if (j == 0)
            j = 20;
        if (i == 3)
            j /= 2;
        j *= 1000;
        boolean flag2;
        if (flag1) {
            // Returning here also skips the flushServer call below.
            if (s == null || s1 == null) {
                return false;
            }
            // "start : stop" splits at the first colon only; both sides are trimmed, and any
            // further colons stay in the stop part.
            int l = s3.indexOf(':');
            LOGGER.assertTrue(l != -1, "We should always have a colon");
            String s5 = s3.substring(0, l).trim();
            String s6 = s3.substring(l + 1).trim();
            if (LOGGER.isDebugEnabled())
                LOGGER.debug((new StringBuffer()).append("manageServer(): start command=").append(s5).append(",stop command=").append(s6).toString());
            flag2 = unixManageServer2(i, j, s4, s, s1, s5, s6);
        } else {
            String s7 = null;
            String s8 = null;
            if (s != null && s.length() > 0) {
                int i1 = s.indexOf('\\');
                if (i1 != -1) {
                    s8 = s.substring(0, i1);
                    s7 = s.substring(i1 + 1);
                } else {
                    s7 = s;
                    s8 = ".";
                }
            }
            if (LOGGER.isDebugEnabled())
                LOGGER.debug((new StringBuffer()).append("manageServer(): hostName:").append(s4).append(", username:").append(s7).append(",domain name:").append(s8).append(",service name:").append(s3).toString());
            flag2 = windowsManageServer2(i, j, s4, s7, s8, s1, s3);
        }
        // Reached after every attempted operation, whatever its result.
        IServiceMgr servicemgr = ServiceMgrFactory.getServiceMgr();
        servicemgr.flushServer(new ServerSpec(getName(), getServiceName(),
                getSession().getAPSName(), getSession().getClusterName()));
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("manageServer(): result=").append(flag2).toString());
        return flag2;
    }

    /**
     * Builds the admin plugin for this server's service and initializes it once; later calls
     * return the same object.
     */
    public Object getServerAdmin() throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: getServerAdmin()");
        if (cachedServerAdmin != null) {
            if (LOGGER.isInfoEnabled())
                LOGGER.info("Returing cached service admin");
            return cachedServerAdmin;
        }
        String s = getServiceName();
        ISecuritySession isecuritysession = getSession();
        OCAAdministratorOperations ocaadministratoroperations = (OCAAdministrator) getOCAAdministrator();
        if (ocaadministratoroperations == null)
            return null;
        String s1 = null;
        try {
            if (ocaadministratoroperations != null) {
                // Only the first name ignores case; the two prefix tests are case-sensitive. Any
                // other service is resolved through the administrator's service list.
                if (s.equalsIgnoreCase("rptappserver"))
                    s1 = "ReportAppServerAdmin";
                else
                if (s.startsWith("dpscache"))
                    s1 = "DocProcessingCacheAdmin";
                else
                if (s.startsWith("dpsproc")) {
                    s1 = "DocProcessingProcAdmin";
                } else {
                    String as[] = ocaadministratoroperations.getServices();
                    if (as == null) {
                        LOGGER.warn("Service failure");
                        throw new SDKException.ServiceFailure("OCAAdministrator", getName());
                    }
                    for (int i = 0; i < as.length; i++) {
                        String s2 = as[i];
                        // The length test keeps substring from throwing on shorter entries; the
                        // first entry whose start matches, ignoring case, wins.
                        if (s2.length() >= s.length() && s2.substring(0, s.length()).equalsIgnoreCase(s)) {
                            s1 = as[i];
                            if (LOGGER.isDebugEnabled())
                                LOGGER.debug((new StringBuffer()).append("Service admin name:").append(s1).toString());
                            break;
                        }
                    }

                }
                LOGGER.assertNotNull(s1, "svcAdmName");
            }
        } catch (oca_abuse oca_abuse) {
            LOGGER.error("OCA abused", oca_abuse);
            throw SDKException.map(oca_abuse);
        } catch (SystemException systemexception) {
            LOGGER.error("SystemException", systemexception);
            throw SDKException.map(systemexception);
        }
        // E.g. admin name "ReportAppServerAdmin" gives "CrystalEnterprise.ReportAppServerAdmin".
        String s3 = (new StringBuffer()).append("CrystalEnterprise.").append(s1).toString();
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("progID:").append(s3).toString());
        IPluginMgr ipluginmgr = (IPluginMgr) OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", isecuritysession);
        if (ipluginmgr != null) {
            // Initialized only when the plugin lookup returns a non-null object.
            cachedServerAdmin = ipluginmgr.getPluginInterface(s3, "admin");
            if (cachedServerAdmin != null) {
                IInternalAdminService iinternaladminservice = (IInternalAdminService) cachedServerAdmin;
                if (iinternaladminservice != null)
                    iinternaladminservice.initialize(s1, ocaadministratoroperations, isecuritysession.getUserURI(), this);
            }
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: getServerAdmin()");
        return cachedServerAdmin;
    }

    public Object getAuditAdmin()
            throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("getAuditAdmin(): enter");
        return getPluginAdmin("CrystalEnterprise.AuditAdmin", "AuditAdmin");
    }

    public Object getSingleSignOnAdmin()
            throws SDKException {
        LOGGER.debug("getSingleSignOnAdmin(): enter");
        return getPluginAdmin("CrystalEnterprise.SSOAdmin", "SSOAdmin");
    }

    public IServerGeneralMetrics getServerGeneralAdmin() throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: getServerGeneralAdmin()");
        IAdministrator iadministrator = (IAdministrator) getServerAdmin();
        if (iadministrator != null) {
            IServerGeneralMetrics iservergeneralmetrics = iadministrator.getServerGeneralAdmin();
            if (iservergeneralmetrics != null) {
                if (LOGGER.isDebugEnabled())
                    LOGGER.debug("exit: getServerGeneralAdmin()");
                return iservergeneralmetrics;
            }
        }
        throw new SDKException.ServiceFailure("ISGeneralAdmin", getName());
    }

    /**
     * "SSL" in any case maps to 2, and every other value to 1; a missing value throws
     * PropertyNotFound.
     */
    public int getCommunicationProtocol() throws SDKException {
        String s = getStringProperty(PropertyIDs.SI_COMMUNICATION_PROTOCOL);
        if (s == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_COMMUNICATION_PROTOCOL);
        if (s.equalsIgnoreCase("SSL"))
            return 2;
        else
            return 1;
    }

    public String[] getAdminServiceNames() throws SDKException {
        String s = getServiceName();
        // An empty or missing service name falls back to "aps".
        if (s == null || s.length() == 0)
            s = "aps";
        ISecuritySession isecuritysession = getSession();
        ServerSpec serverspec = new ServerSpec(getName(), s, isecuritysession.getAPSName(), isecuritysession.getClusterName());
        IServiceMgr iservicemgr = ServiceMgrFactory.getServiceMgr();
        try {
            return iservicemgr.getServiceNames(serverspec, isecuritysession.getUserURI(), true);
        } catch (OCAFrameworkException ocaframeworkexception) {
            LOGGER.error("OCAFrameworkException", ocaframeworkexception);
            throw SDKException.map(ocaframeworkexception);
        }
    }

    /**
     * Empty or null selects the server admin, "ISGeneralAdmin" the general metrics; any other name
     * becomes progID "CrystalEnterprise." plus the name.
     */
    public Object getServiceAdminObject(String s)
            throws SDKException {
        if (s == null || s.length() == 0)
            return getServerAdmin();
        if ("ISGeneralAdmin".equals(s))
            return getServerGeneralAdmin();
        String s1 = (new StringBuffer()).append("CrystalEnterprise.").append(s).toString();
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("progID:").append(s1).toString());
        return getPluginAdmin(s1, s);
    }

    /**
     * Unlike getServerAdmin, this builds and initializes a new instance on every call. Returns
     * null when no OCAAdministrator is reachable.
     */
    private Object getPluginAdmin(String s, String s1)
            throws SDKException {
        OCAAdministrator ocaadministrator = (OCAAdministrator) getOCAAdministrator();
        if (ocaadministrator != null) {
            IPluginMgr ipluginmgr = (IPluginMgr) OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", getSession());
            if (ipluginmgr == null)
                return null;
            IInternalAdminService iinternaladminservice = (IInternalAdminService) ipluginmgr.getPluginInterface(s, "admin");
            if (iinternaladminservice == null)
                return null;
            iinternaladminservice.initialize(s1, ocaadministrator, getSession().getUserURI(), this);
            return iinternaladminservice;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the service manager finds no OCAAdministrator object; framework and CORBA
     * errors are logged and mapped to SDKException.
     */
    private Object getOCAAdministrator() throws SDKException {
        OCAAdministrator ocaadministrator = null;
        String s = getServiceName();
        ISecuritySession isecuritysession = getSession();
        String s1 = isecuritysession.getAPSName();
        String s2 = isecuritysession.getUserURI();
        String s3 = getName();
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("Server name=").append(s3).append(",aps=").append(s1).append(",userURI=").append(s2).toString());
        try {
            IServiceMgr servicemgr = ServiceMgrFactory.getServiceMgr();
            ServerSpec serverspec = new ServerSpec(s3, s, s1, false);
            com.dranetor.thirdparty.org.omg.CORBA.Object obj = servicemgr.getUnmanagedService("OCAAdministrator", serverspec, s2);
            if (obj != null)
                ocaadministrator = OCAAdministratorHelper.narrow(obj);
            return ocaadministrator;
        } catch (OCAFrameworkException ocaframeworkexception) {
            LOGGER.error("OCAFrameworkException", ocaframeworkexception);
            throw SDKException.map(ocaframeworkexception);
        } catch (SystemException systemexception){
            LOGGER.error("SystemException", systemexception);
            throw SDKException.map(systemexception);
        }
    }

    /**
     * k and l start at 0 so that the finally block closes only the handles that were actually
     * opened.
     */
    private boolean windowsManageServer2(int i, int j, String s, String s1, String s2, String s3, String s4) throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: windowsManageServer()");
        WindowsServiceManagerDriver windowsservicemanagerdriver = new WindowsServiceManagerDriver();
        boolean flag = false;
        int k = 0;
        int l = 0;
        try {
            // Logon and impersonation run first, so the service manager is opened under the given
            // account.
            if (s1 != null) {
                int i1 = 2;
                int j1 = 0;
                int k1 = windowsservicemanagerdriver.doLogonUser(s1, s2, s3, i1, j1);
                windowsservicemanagerdriver.doImpersonateLoggedOnUser(k1);
            }
            try {
                k = windowsservicemanagerdriver.doOpenSCManager(s, "ServicesActive", 1);
            } catch (SDKException sdkexception1) {
                // on error 1722 retry once with the host name cut at its first dot
                if (windowsservicemanagerdriver.getLastErrorCode() == 1722 && s != null) {
                    int i2 = s.indexOf('.');
                    if (i2 != -1) {
                        String s5 = s.substring(0, i2);
                        k = windowsservicemanagerdriver.doOpenSCManager(s5, "ServicesActive", 1);
                    } else {
                        LOGGER.error((new StringBuffer()).append("Open service manager failed, with error code:").append(windowsservicemanagerdriver.getLastErrorCode()).toString(), sdkexception1);
                        throw sdkexception1;
                    }
                } else {
                    LOGGER.error((new StringBuffer()).append("Open service manager failed, with error code:").append(windowsservicemanagerdriver.getLastErrorCode()).toString(), sdkexception1);
                    throw sdkexception1;
                }
            }
            l = windowsservicemanagerdriver.doOpenService(k, s4, 52);
            if (i == 2) {
                flag = stopWindowsServer2(windowsservicemanagerdriver, l, j);
            } else if (i == 1) {
                flag = startWindowsServer2(windowsservicemanagerdriver, l, j);
            } else if (i == 3) {
                // The start runs only if the stop reported success, and it reuses the same service
                // handle and timeout.
                flag = stopWindowsServer2(windowsservicemanagerdriver, l, j) && startWindowsServer2(windowsservicemanagerdriver, l, j);
            } else {
                throw new SDKException.Unexpected(new Exception(Integer.toString(i)));
            }
        } finally {
            // Cleanup errors are logged, not thrown, so an earlier exception from the try block is
            // not replaced.
            if (k != 0) {
                try {
                    windowsservicemanagerdriver.doCloseServiceHandler(k);
                } catch (Throwable throwable) {
                    LOGGER.error("Unexpected exception", throwable);
                }
            }
            if (l != 0) {
                try {
                    windowsservicemanagerdriver.doCloseServiceHandler(l);
                } catch (Throwable throwable) {
                    LOGGER.error("Unexpected exception", throwable);
                }
            }
            // Reverting is tied to the same null test as the logon, so it is attempted only when
            // impersonation was requested.
            if (s1 != null) {
                try {
                    windowsservicemanagerdriver.doRevertToSelf();
                } catch (Throwable throwable1) {
                    LOGGER.error("Unexpected exception", throwable1);
                }
            }
            // Not guarded: an exception here propagates even after a successful operation.
            windowsservicemanagerdriver.doDestroyServiceAPI();
            if (LOGGER.isDebugEnabled())
                LOGGER.debug("exit: windowsManageServer()");
        }
        return flag;
    }

    /**
     * Brings the service to the started side: waitForService with false is the wait used after a
     * start request, and with true the wait used after a stop.
     */
    private boolean startWindowsServer2(WindowsServiceManagerDriver windowsservicemanagerdriver, int i, int j) throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: startWindowsServer()");
        boolean flag = false;
        switch (windowsservicemanagerdriver.doQueryServiceStatus(i)) {
            case 5:
            case 2:
                flag = windowsservicemanagerdriver.waitForService(i, j, false);
                break;

            case 4:
                flag = true;
                break;

            // In this status it first waits with the stop flag, then starts; if that wait fails,
            // nothing is started and the result is false.
            case 3:
                if (windowsservicemanagerdriver.waitForService(i, j, true)) {
                    windowsservicemanagerdriver.doStartService(i, null);
                    flag = windowsservicemanagerdriver.waitForService(i, j, false);
                }
                break;

            case 1:
                windowsservicemanagerdriver.doStartService(i, null);
                flag = windowsservicemanagerdriver.waitForService(i, j, false);
                break;

            // Any status outside 1 to 5 is treated as unexpected.
            default:
                throw new SDKException.Unexpected();
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: startWindowsServer()");
        return flag;
    }

    /**
     * Mirror of startWindowsServer2: status 1 counts as already stopped. Status 2 or 5 waits on
     * the start side before sending control 1.
     */
    private boolean stopWindowsServer2(WindowsServiceManagerDriver windowsservicemanagerdriver, int i, int j)
            throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: stopWindowsServer()");
        boolean flag = false;
        switch (windowsservicemanagerdriver.doQueryServiceStatus(i)) {
            case 5:
            case 2:
                if (windowsservicemanagerdriver.waitForService(i, j, false)) {
                    windowsservicemanagerdriver.doControlService(i, 1);
                    flag = windowsservicemanagerdriver.waitForService(i, j, true);
                }
                break;

            case 4:
                windowsservicemanagerdriver.doControlService(i, 1);
                flag = windowsservicemanagerdriver.waitForService(i, j, true);
                break;

            case 3:
                flag = windowsservicemanagerdriver.waitForService(i, j, true);
                break;

            case 1:
                flag = true;
                break;

            default:
                throw new SDKException.Unexpected();
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: stopWindowsServer()");
        return flag;
    }

    /**
     * Success means execute() returned non-null; an IOException becomes SDKException.Unexpected. j
     * is already in milliseconds here.
     */
    private boolean unixManageServer2(int i, int j, String s, String s1, String s2, String s3, String s4) throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: unixManageServer()");
        if (s == null || s1 == null || s2 == null)
            throw new NullPointerException();
        boolean flag = false;
        try {
            if (i == 2) {
                RemoteCommand CE = new RemoteCommand(s, s1, s2, s4, j);
                flag = CE.execute()!=null;
            } else
                if (i == 1) {
                    RemoteCommand CE1 = new RemoteCommand(s, s1, s2, s3, j);
                    flag = CE1.execute()!=null;
                } else
                    if (i == 3) {
                        RemoteCommand CE2 = new RemoteCommand(s, s1, s2, s4, j);
                        // A restart runs the start command only after the stop command returned
                        // non-null.
                        if (CE2.execute()!=null) {
                            RemoteCommand CE3 = new RemoteCommand(s, s1, s2, s3, j);
                            flag = CE3.execute()!=null;
                        } else {
                            flag = false;
                        }
                    } else {
                        throw new SDKException.Unexpected(new Exception(Integer.toString(i)));
                    }
        } catch (IOException ioexception) {
            throw new SDKException.Unexpected(ioexception);
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: unixManageServer()");
        return flag;
    }

    /**
     * Text after the title's last dot, e.g. "node1.rptappserver" gives "rptappserver". Having no
     * dot, or a trailing dot, throws Unexpected.
     */
    private String getServiceName() throws SDKException {
        String s = getTitle();
        int i = s.lastIndexOf('.');
        if (i == -1 || i == s.length() - 1)
            throw new SDKException.Unexpected();
        else
            return s.substring(i + 1);
    }

}
