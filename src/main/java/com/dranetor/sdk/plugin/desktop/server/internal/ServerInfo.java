/*
 * Presents one server's stored properties through typed getters, starts, stops or restarts that
 * server, and hands out admin plugin objects for it. manageServer validates its input and checks
 * right 6. It then chooses a path from the SI_NTSERVICE_NAME property: remote start/stop commands
 * through RemoteCommand when the value contains a colon, otherwise the Windows service control
 * calls of WindowsServiceManagerDriver. Admin lookups first resolve an OCAAdministrator for the
 * service named by the suffix of the title (getServiceName). They then ask the
 * "PluginDistribution" plugin manager for a "CrystalEnterprise."-prefixed admin interface and
 * initialize it with that administrator. Only getServerAdmin keeps its result, in
 * cachedServerAdmin; the other admin getters build a fresh object on each call.
 */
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

class ServerInfo extends AbstractInfoObject implements IServer {

    /**
     * Filled only by getServerAdmin, and only when the plugin manager returns a non-null
     * interface; nothing in this class resets it, so once set every later getServerAdmin and
     * getServerGeneralAdmin call reuses it.
     */
    private Object cachedServerAdmin;
    /**
     * Used by manageServer when the caller passes a timeout of 0.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 20;
    /**
     * Compared case-insensitively, so "ssl" and "Ssl" also count as SSL.
     */
    private static final String PROTOCOL_SSL = "SSL";
    private static final TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.server.internal.EnServer");

    ServerInfo() {
        cachedServerAdmin = null;
    }

    /**
     * Always throws, so this object cannot be set up through this initialize signature.
     */
    public void initialize(ISecuritySession isecuritysession, IInfoObjects iinfoobjects, ObjectID_Ex objectid_ex, short word0) throws SDKException {
        throw new SDKException.PluginInitialization("CrystalEnterprise.Server");
    }

    /**
     * Returns null both when the property is absent and when its value is null. A value of another
     * type fails the cast with ClassCastException.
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
     * An absent property and a stored 0 both yield 0, so callers cannot tell them apart.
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
     * An absent property reads as false, the same as a stored false.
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

    /**
     * The title also feeds getServiceName, which takes the part after its last dot.
     */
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
     * A missing SI_SERVER_IS_ALIVE reads as 0, so the server counts as not alive; any positive
     * value counts as alive.
     */
    public boolean isAlive() throws SDKException {
        return getIntProperty(PropertyIDs.SI_SERVER_IS_ALIVE) > 0;
    }

    /**
     * Operation 1 starts, 2 stops and 3 restarts (stop, then start only if the stop succeeded).
     * The timeout is in seconds, with 0 meaning the default. Returns false without trying when the
     * command path is chosen but credentials are missing.
     */
    public boolean manageServer(int operation, int timeout, String userName, String password)
            throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug((new StringBuffer()).append("managedServer(): operation=").append(operation).append(", timeout=").append(timeout).append(",username=").append(userName).toString());
        // Only 1, 2 and 3 pass, so the Unexpected branches in windowsManageServer and
        // unixManageServer are not reached through this method.
        if (operation != 1 && operation != 2 && operation != 3) {
            LOGGER.warn((new StringBuffer()).append("manageServer(): invalid operation ").append(operation).toString());
            throw new IllegalArgumentException();
        }
        if (timeout < 0) {
            LOGGER.warn((new StringBuffer()).append("manageServer(): invalid timeout ").append(timeout).toString());
            throw new IllegalArgumentException();
        }
        // The right is checked before any property parsing or remote call, so a caller without
        // right 6 causes no side effects.
        if (!getSecurityInfo().checkRight(6)) {
            LOGGER.warn("manageServer(): no right");
            throw new SecurityExceptions.NoRight(6, getID(), getTitle());
        }
        String osName = System.getProperty("os.name");
        // This tests the JVM running this code, not the managed server: an os.name that starts
        // with "Windows" enables the service-control path.
        boolean onWindows = osName != null && osName.indexOf("Windows") == 0;
        String ntServiceName = getStringProperty(PropertyIDs.SI_NTSERVICE_NAME);
        if (ntServiceName == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_NTSERVICE_NAME);
        // A colon marks the value as a "start:stop" command pair for the remote-command path;
        // without one the value is taken as a Windows service name.
        boolean hasCommands = ntServiceName.indexOf(':') != -1;
        // A plain service name can only be handled from a Windows JVM, so any other platform
        // without a command pair is rejected.
        if (!onWindows && !hasCommands) {
            LOGGER.warn("manageServer(): Unsupported platform combination");
            throw new SDKException.InvalidOperation();
        }
        String host = getServerName();
        // The port suffix is dropped so that only the host part reaches the remote calls; for
        // example "srv:1234" becomes "srv".
        int portSeparator = host.indexOf(":");
        if (portSeparator != -1)
            host = host.substring(0, portSeparator);
        // Worked example: timeout 0 becomes 20 seconds. A restart halves it to 10, because stop
        // and start each wait up to the full value, and the result is 10000 ms. Integer division
        // applies, so a restart with 7 gives 3000 ms.
        if (timeout == 0)
            timeout = DEFAULT_TIMEOUT_SECONDS;
        if (operation == 3)
            timeout /= 2;
        timeout *= 1000;
        boolean result;
        if (hasCommands) {
            // Returning here also skips the flushServer call at the end of the method.
            if (userName == null || password == null) {
                return false;
            }
            // The split is at the first colon and both halves are trimmed, so " a.sh : b.sh "
            // gives start "a.sh" and stop "b.sh", and any later colon stays in the stop command.
            int commandSeparator = ntServiceName.indexOf(':');
            LOGGER.assertTrue(commandSeparator != -1, "We should always have a colon");
            String startCommand = ntServiceName.substring(0, commandSeparator).trim();
            String stopCommand = ntServiceName.substring(commandSeparator + 1).trim();
            if (LOGGER.isDebugEnabled())
                LOGGER.debug((new StringBuffer()).append("manageServer(): start command=").append(startCommand).append(",stop command=").append(stopCommand).toString());
            result = unixManageServer(operation, timeout, host, userName, password, startCommand, stopCommand);
        } else {
            String user = null;
            String domain = null;
            if (userName != null && userName.length() > 0) {
                int backslash = userName.indexOf('\\');
                if (backslash != -1) {
                    domain = userName.substring(0, backslash);
                    user = userName.substring(backslash + 1);
                } else {
                    user = userName;
                    domain = ".";
                }
            }
            if (LOGGER.isDebugEnabled())
                LOGGER.debug((new StringBuffer()).append("manageServer(): hostName:").append(host).append(", username:").append(user).append(",domain name:").append(domain).append(",service name:").append(ntServiceName).toString());
            result = windowsManageServer(operation, timeout, host, user, domain, password, ntServiceName);
        }
        // Reached on both paths whether result is true or false, but not after the early false
        // return or an exception.
        IServiceMgr servicemgr = ServiceMgrFactory.getServiceMgr();
        servicemgr.flushServer(new ServerSpec(getName(), getServiceName(),
                getSession().getAPSName(), getSession().getClusterName()));
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("manageServer(): result=").append(result).toString());
        return result;
    }

    /**
     * The admin name is fixed for three service-name patterns. Otherwise it is the first name from
     * the administrator's service list that starts with the service name, ignoring case. That name
     * becomes the progID suffix and is also passed to initialize, and the initialized plugin is
     * cached.
     */
    public Object getServerAdmin() throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: getServerAdmin()");
        // A cached object is returned without checking whether the server or session has changed
        // since it was stored.
        if (cachedServerAdmin != null) {
            if (LOGGER.isInfoEnabled())
                LOGGER.info("Returing cached service admin");
            return cachedServerAdmin;
        }
        String serviceName = getServiceName();
        ISecuritySession isecuritysession = getSession();
        OCAAdministratorOperations ocaadministratoroperations = (OCAAdministrator) getOCAAdministrator();
        // Returning here leaves the cache empty, so the next call repeats the lookup.
        if (ocaadministratoroperations == null)
            return null;
        String adminName = null;
        try {
            if (ocaadministratoroperations != null) {
                // Only "rptappserver" is matched ignoring case; the two startsWith tests are
                // case-sensitive.
                if (serviceName.equalsIgnoreCase("rptappserver"))
                    adminName = "ReportAppServerAdmin";
                else
                if (serviceName.startsWith("dpscache"))
                    adminName = "DocProcessingCacheAdmin";
                else
                if (serviceName.startsWith("dpsproc")) {
                    adminName = "DocProcessingProcAdmin";
                } else {
                    // The service list is fetched only when none of the three fixed patterns
                    // matched.
                    String services[] = ocaadministratoroperations.getServices();
                    if (services == null) {
                        LOGGER.warn("Service failure");
                        throw new SDKException.ServiceFailure("OCAAdministrator", getName());
                    }
                    for (int i = 0; i < services.length; i++) {
                        String service = services[i];
                        // Prefix match that ignores case: with service name "abc", an entry
                        // "ABCAdmin" matches. The length test keeps substring in range for shorter
                        // entries, and the loop stops at the first hit.
                        if (service.length() >= serviceName.length() && service.substring(0, serviceName.length()).equalsIgnoreCase(serviceName)) {
                            adminName = services[i];
                            if (LOGGER.isDebugEnabled())
                                LOGGER.debug((new StringBuffer()).append("Service admin name:").append(adminName).toString());
                            break;
                        }
                    }

                }
                LOGGER.assertNotNull(adminName, "svcAdmName");
            }
        } catch (oca_abuse oca_abuse) {
            LOGGER.error("OCA abused", oca_abuse);
            // Both CORBA-side failures are logged and converted through SDKException.map, so
            // callers only see SDKException.
            throw SDKException.map(oca_abuse);
        } catch (SystemException systemexception) {
            LOGGER.error("SystemException", systemexception);
            throw SDKException.map(systemexception);
        }
        // For example, adminName "DocProcessingCacheAdmin" gives progID
        // "CrystalEnterprise.DocProcessingCacheAdmin".
        String progID = (new StringBuffer()).append("CrystalEnterprise.").append(adminName).toString();
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("progID:").append(progID).toString());
        // A new plugin manager is requested from the factory on each uncached call.
        IPluginMgr ipluginmgr = (IPluginMgr) OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", isecuritysession);
        if (ipluginmgr != null) {
            cachedServerAdmin = ipluginmgr.getPluginInterface(progID, "admin");
            if (cachedServerAdmin != null) {
                // The plugin is assumed to implement IInternalAdminService. It receives the admin
                // name, the OCAAdministrator resolved above, the session's user URI and this
                // server.
                IInternalAdminService iinternaladminservice = (IInternalAdminService) cachedServerAdmin;
                if (iinternaladminservice != null)
                    iinternaladminservice.initialize(adminName, ocaadministratoroperations, isecuritysession.getUserURI(), this);
            }
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: getServerAdmin()");
        return cachedServerAdmin;
    }

    /**
     * Not cached: each call resolves a new administrator and plugin through getPluginAdmin.
     */
    public Object getAuditAdmin()
            throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("getAuditAdmin(): enter");
        return getPluginAdmin("CrystalEnterprise.AuditAdmin", "AuditAdmin");
    }

    public Object getSingleSignOnAdmin()
            throws SDKException {
        // Unlike the other getters, this debug call has no isDebugEnabled guard, though its
        // argument is a constant string.
        LOGGER.debug("getSingleSignOnAdmin(): enter");
        return getPluginAdmin("CrystalEnterprise.SSOAdmin", "SSOAdmin");
    }

    /**
     * Goes through getServerAdmin, so it shares that cache. It throws ServiceFailure instead of
     * returning null when there is no admin or no metrics object.
     */
    public IServerGeneralMetrics getServerGeneralAdmin() throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: getServerGeneralAdmin()");
        // The cached admin object is assumed to implement IAdministrator.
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
     * Returns 2 for "SSL" in any letter case and 1 for any other stored value; a missing property
     * throws PropertyNotFound.
     */
    public int getCommunicationProtocol() throws SDKException {
        String protocol = getStringProperty(PropertyIDs.SI_COMMUNICATION_PROTOCOL);
        if (protocol == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_COMMUNICATION_PROTOCOL);
        if (protocol.equalsIgnoreCase(PROTOCOL_SSL))
            return 2;
        else
            return 1;
    }

    public String[] getAdminServiceNames() throws SDKException {
        String serviceName = getServiceName();
        if (serviceName == null || serviceName.length() == 0)
            serviceName = "aps";
        ISecuritySession isecuritysession = getSession();
        // Unlike getOCAAdministrator, this spec carries the session's cluster name, as the
        // flushServer spec in manageServer does.
        ServerSpec serverspec = new ServerSpec(getName(), serviceName, isecuritysession.getAPSName(), isecuritysession.getClusterName());
        IServiceMgr iservicemgr = ServiceMgrFactory.getServiceMgr();
        try {
            return iservicemgr.getServiceNames(serverspec, isecuritysession.getUserURI(), true);
        } catch (OCAFrameworkException ocaframeworkexception) {
            LOGGER.error("OCAFrameworkException", ocaframeworkexception);
            throw SDKException.map(ocaframeworkexception);
        }
    }

    /**
     * A null or empty name gives the cached server admin. "ISGeneralAdmin" gives the general
     * metrics. Any other name is prefixed, so "AuditAdmin" resolves to
     * "CrystalEnterprise.AuditAdmin", the same plugin getAuditAdmin returns.
     */
    public Object getServiceAdminObject(String adminName)
            throws SDKException {
        if (adminName == null || adminName.length() == 0)
            return getServerAdmin();
        if ("ISGeneralAdmin".equals(adminName))
            return getServerGeneralAdmin();
        String progID = (new StringBuffer()).append("CrystalEnterprise.").append(adminName).toString();
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("progID:").append(progID).toString());
        return getPluginAdmin(progID, adminName);
    }

    /**
     * Returns null when there is no administrator, no plugin manager or no plugin under progID. A
     * found plugin is initialized with the given admin name before it is returned.
     */
    private Object getPluginAdmin(String progID, String adminName)
            throws SDKException {
        OCAAdministrator ocaadministrator = (OCAAdministrator) getOCAAdministrator();
        if (ocaadministrator != null) {
            IPluginMgr ipluginmgr = (IPluginMgr) OCCAMgrFactory.getOCCAMgr().getOCCAFactory("PluginDistribution").makeOCCA("", getSession());
            if (ipluginmgr == null)
                return null;
            IInternalAdminService iinternaladminservice = (IInternalAdminService) ipluginmgr.getPluginInterface(progID, "admin");
            if (iinternaladminservice == null)
                return null;
            iinternaladminservice.initialize(adminName, ocaadministrator, getSession().getUserURI(), this);
            return iinternaladminservice;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the service manager finds no "OCAAdministrator" service. Otherwise the
     * CORBA object is narrowed to the administrator type.
     */
    private Object getOCAAdministrator() throws SDKException {
        OCAAdministrator ocaadministrator = null;
        String serviceName = getServiceName();
        ISecuritySession isecuritysession = getSession();
        String apsName = isecuritysession.getAPSName();
        String userURI = isecuritysession.getUserURI();
        String name = getName();
        if (LOGGER.isInfoEnabled())
            LOGGER.info((new StringBuffer()).append("Server name=").append(name).append(",aps=").append(apsName).append(",userURI=").append(userURI).toString());
        try {
            IServiceMgr servicemgr = ServiceMgrFactory.getServiceMgr();
            // This spec passes false where other specs in this class pass the cluster name.
            ServerSpec serverspec = new ServerSpec(name, serviceName, apsName, false);
            com.dranetor.thirdparty.org.omg.CORBA.Object obj = servicemgr.getUnmanagedService("OCAAdministrator", serverspec, userURI);
            if (obj != null)
                ocaadministrator = OCAAdministratorHelper.narrow(obj);
            return ocaadministrator;
        } catch (OCAFrameworkException ocaframeworkexception) {
            LOGGER.error("OCAFrameworkException", ocaframeworkexception);
            // Framework and CORBA failures are logged and mapped to SDKException, so callers such
            // as getServerAdmin handle a single exception type.
            throw SDKException.map(ocaframeworkexception);
        } catch (SystemException systemexception){
            LOGGER.error("SystemException", systemexception);
            throw SDKException.map(systemexception);
        }
    }

    /**
     * scManager and service start at 0 so that the finally block closes only the handles that were
     * actually opened.
     */
    private boolean windowsManageServer(int operation, int timeout, String host, String user, String domain, String password, String serviceName) throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: windowsManageServer()");
        // One driver instance holds all handles for this call, and doDestroyServiceAPI releases it
        // at the end of the finally block.
        WindowsServiceManagerDriver windowsservicemanagerdriver = new WindowsServiceManagerDriver();
        boolean result = false;
        int scManager = 0;
        int service = 0;
        try {
            // Logon and impersonation happen only with a user; the finally block reverts only
            // under the same condition.
            if (user != null) {
                int logonType = 2;
                int logonProvider = 0;
                int token = windowsservicemanagerdriver.doLogonUser(user, domain, password, logonType, logonProvider);
                windowsservicemanagerdriver.doImpersonateLoggedOnUser(token);
            }
            try {
                // The database name equals ServerConstants.ACTIVE_SERVICES_DB.
                scManager = windowsservicemanagerdriver.doOpenSCManager(host, "ServicesActive", 1);
            } catch (SDKException sdkexception1) {
                // on error 1722 retry once with the host name cut at its first dot
                if (windowsservicemanagerdriver.getLastErrorCode() == 1722 && host != null) {
                    // For example, "a.b.c" is retried as "a". A failure of the retry propagates
                    // without the error log used on the other branches.
                    int dot = host.indexOf('.');
                    if (dot != -1) {
                        String shortHost = host.substring(0, dot);
                        scManager = windowsservicemanagerdriver.doOpenSCManager(shortHost, "ServicesActive", 1);
                    } else {
                        LOGGER.error((new StringBuffer()).append("Open service manager failed, with error code:").append(windowsservicemanagerdriver.getLastErrorCode()).toString(), sdkexception1);
                        throw sdkexception1;
                    }
                } else {
                    LOGGER.error((new StringBuffer()).append("Open service manager failed, with error code:").append(windowsservicemanagerdriver.getLastErrorCode()).toString(), sdkexception1);
                    throw sdkexception1;
                }
            }
            // If opening the service throws, service stays 0 and the finally block still closes
            // scManager.
            service = windowsservicemanagerdriver.doOpenService(scManager, serviceName, 52);
            if (operation == 2) {
                result = stopWindowsServer(windowsservicemanagerdriver, service, timeout);
            } else if (operation == 1) {
                result = startWindowsServer(windowsservicemanagerdriver, service, timeout);
            } else if (operation == 3) {
                // && makes the restart start the service only when the stop returned true, and
                // each step waits up to the full timeout, which manageServer has already halved.
                result = stopWindowsServer(windowsservicemanagerdriver, service, timeout) && startWindowsServer(windowsservicemanagerdriver, service, timeout);
            } else {
                throw new SDKException.Unexpected(new Exception(Integer.toString(operation)));
            }
        } finally {
            // Each close and the revert are wrapped separately, so one failure is logged and the
            // remaining cleanup still runs.
            if (scManager != 0) {
                try {
                    windowsservicemanagerdriver.doCloseServiceHandler(scManager);
                } catch (Throwable throwable) {
                    LOGGER.error("Unexpected exception", throwable);
                }
            }
            if (service != 0) {
                try {
                    windowsservicemanagerdriver.doCloseServiceHandler(service);
                } catch (Throwable throwable) {
                    LOGGER.error("Unexpected exception", throwable);
                }
            }
            if (user != null) {
                try {
                    windowsservicemanagerdriver.doRevertToSelf();
                } catch (Throwable throwable1) {
                    LOGGER.error("Unexpected exception", throwable1);
                }
            }
            // Runs last and outside any catch, so an exception here replaces one thrown from the
            // try block.
            windowsservicemanagerdriver.doDestroyServiceAPI();
            if (LOGGER.isDebugEnabled())
                LOGGER.debug("exit: windowsManageServer()");
        }
        return result;
    }

    private boolean startWindowsServer(WindowsServiceManagerDriver windowsservicemanagerdriver, int service, int timeout) throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: startWindowsServer()");
        boolean result = false;
        // Status 4 returns true at once. Status 1 starts the service, then waits with flag false.
        // Status 3 waits with flag true before starting. Statuses 2 and 5 only wait with flag
        // false and send no start.
        switch (windowsservicemanagerdriver.doQueryServiceStatus(service)) {
            case 5:
            case 2:
                result = windowsservicemanagerdriver.waitForService(service, timeout, false);
                break;

            case 4:
                result = true;
                break;

            case 3:
                if (windowsservicemanagerdriver.waitForService(service, timeout, true)) {
                    windowsservicemanagerdriver.doStartService(service, null);
                    result = windowsservicemanagerdriver.waitForService(service, timeout, false);
                }
                break;

            case 1:
                windowsservicemanagerdriver.doStartService(service, null);
                result = windowsservicemanagerdriver.waitForService(service, timeout, false);
                break;

            // Any status outside 1–5 raises Unexpected instead of returning false.
            default:
                throw new SDKException.Unexpected();
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: startWindowsServer()");
        return result;
    }

    /**
     * Mirror of startWindowsServer: status 1 counts as already stopped. Status 2 or 5 waits on
     * the start side before sending control 1.
     */
    private boolean stopWindowsServer(WindowsServiceManagerDriver windowsservicemanagerdriver, int service, int timeout)
            throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: stopWindowsServer()");
        boolean result = false;
        switch (windowsservicemanagerdriver.doQueryServiceStatus(service)) {
            case 5:
            case 2:
                if (windowsservicemanagerdriver.waitForService(service, timeout, false)) {
                    windowsservicemanagerdriver.doControlService(service, 1);
                    result = windowsservicemanagerdriver.waitForService(service, timeout, true);
                }
                break;

            // Status 4 sends control 1 at once, and status 3 only waits; every wait after a stop
            // uses flag true, as in the other stop branches.
            case 4:
                windowsservicemanagerdriver.doControlService(service, 1);
                result = windowsservicemanagerdriver.waitForService(service, timeout, true);
                break;

            case 3:
                result = windowsservicemanagerdriver.waitForService(service, timeout, true);
                break;

            case 1:
                result = true;
                break;

            default:
                throw new SDKException.Unexpected();
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: stopWindowsServer()");
        return result;
    }

    /**
     * Success means execute() returned non-null; an IOException becomes SDKException.Unexpected.
     * The timeout is already in milliseconds here.
     */
    private boolean unixManageServer(int operation, int timeout, String host, String user, String password, String startCommand, String stopCommand) throws SDKException {
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("enter: unixManageServer()");
        // manageServer already returns false for a null user or password before calling here, so
        // this guard matters mainly for host.
        if (host == null || user == null || password == null)
            throw new NullPointerException();
        boolean result = false;
        try {
            if (operation == 2) {
                // Each RemoteCommand receives the millisecond timeout computed in manageServer.
                RemoteCommand CE = new RemoteCommand(host, user, password, stopCommand, timeout);
                result = CE.execute()!=null;
            } else
                if (operation == 1) {
                    RemoteCommand CE1 = new RemoteCommand(host, user, password, startCommand, timeout);
                    result = CE1.execute()!=null;
                } else
                    if (operation == 3) {
                        RemoteCommand CE2 = new RemoteCommand(host, user, password, stopCommand, timeout);
                        // On restart the start command runs only when the stop command returned a
                        // non-null result.
                        if (CE2.execute()!=null) {
                            RemoteCommand CE3 = new RemoteCommand(host, user, password, startCommand, timeout);
                            result = CE3.execute()!=null;
                        } else {
                            result = false;
                        }
                    } else {
                        throw new SDKException.Unexpected(new Exception(Integer.toString(operation)));
                    }
        } catch (IOException ioexception) {
            // I/O failures become Unexpected, wrapping the IOException, rather than a false
            // result.
            throw new SDKException.Unexpected(ioexception);
        }
        if (LOGGER.isDebugEnabled())
            LOGGER.debug("exit: unixManageServer()");
        return result;
    }

    /**
     * Takes the text after the last dot of the title; for example, "node.cachesvc" gives
     * "cachesvc". A title with no dot or a trailing dot throws Unexpected, so a returned name is
     * never empty.
     */
    private String getServiceName() throws SDKException {
        String title = getTitle();
        int dot = title.lastIndexOf('.');
        if (dot == -1 || dot == title.length() - 1)
            throw new SDKException.Unexpected();
        else
            return title.substring(dot + 1);
    }

}
