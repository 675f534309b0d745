/*
 * Exercises server objects from the Servers test data: reading identity and state, saving the
 * disabled flag, stopping, starting and restarting through manageServer, and reaching the admin
 * plugins of a running server. All tests share one static temporary directory. The class setup
 * points the store fixture's repository at that directory. Each test then reloads fresh server
 * data there, so a server stopped or disabled by one test is running and enabled for the next. The
 * class teardown clears the repository property and the cached server data.
 */
package com.dranetor.sdk.plugin.desktop.server.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.admin.jobserveradmin.IJobServerAdmin;
import com.dranetor.sdk.plugin.desktop.server.IServer;
import com.dranetor.sdk.plugin.desktop.server.IServerBase;
import com.dranetor.sdk.plugin.desktop.server.Servers;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerInfoTest
{
    /**
     * Static so the JUnit class-level hooks can use it; every test in the class shares this one
     * directory.
     */
    @TempDir
    static File dir;

    @BeforeAll
    static void useOwnRepository()
    {
        StoreFixture.useRepository(dir);
    }

    @AfterAll
    static void forgetData()
    {
        // Removes the repository.file system property, which would otherwise outlive this class in
        // the same JVM.
        System.clearProperty("repository.file");
        Servers.forgetData();
    }

    @BeforeEach
    void freshServers()
    {
        // Reloads the server data before every test, since several tests stop, start or disable
        // servers and would otherwise affect the next.
        Servers.useFreshData(dir);
    }

    @Test
    void readsIdentityAndStateAndDisables() throws Exception
    {
        IInfoStore store = Servers.logOn();
        IInfoObjects objects = Servers.query(store, "node1.jobserver");
        // The query matches by server name, so the first object is the job server itself.
        IServer server = (IServer) objects.get(0);
        assertEquals("node1.jobserver", server.getName());
        assertEquals("jobserver", server.getServerKind());
        // getName gives the object's name, while getServerName gives the host and port of the
        // server.
        assertEquals("localhost:6405", server.getServerName());
        assertTrue(server.isAlive());
        assertFalse(server.isDisabled());
        assertEquals(IServerBase.CeCommunicationProtocol.DEFAULT, server.getCommunicationProtocol());
        // Protocol is set per server: the job server uses the default and the aps entry uses SSL.
        assertEquals(IServerBase.CeCommunicationProtocol.SSL, Servers.server("node1.aps").getCommunicationProtocol());

        server.setDisabled(true);
        // Committing the collection saves the flag; reading the server again through
        // Servers.server shows it was stored, not just set in memory.
        store.commit(objects);
        assertTrue(Servers.server("node1.jobserver").isDisabled());
    }

    @Test
    void stopsStartsAndRestarts() throws Exception
    {
        // Stopping with the right account returns true; the server is fetched again because the
        // checks below need its stored state.
        assertTrue(Servers.server("node1.jobserver").manageServer(IServerBase.CE_SERVER_STOP, 0, "svcadmin", "svc-secret"));
        IServer stopped = Servers.server("node1.jobserver");
        assertFalse(stopped.isAlive());
        // A stopped server has no admin object, and asking for its admin service names throws
        // instead of returning an empty list.
        assertNull(stopped.getServerAdmin());
        assertThrows(SDKException.class, () -> stopped.getAdminServiceNames());

        // The object fetched while the server was stopped can still start it.
        assertTrue(stopped.manageServer(IServerBase.CE_SERVER_START, 0, "svcadmin", "svc-secret"));
        assertNotNull(Servers.server("node1.jobserver").getServerAdmin());
        // Restart accepts a nonzero second argument here; afterwards the admin object is available
        // again.
        assertTrue(Servers.server("node1.jobserver").manageServer(IServerBase.CE_SERVER_RESTART, 4, "svcadmin", "svc-secret"));
        assertNotNull(Servers.server("node1.jobserver").getServerAdmin());
    }

    @Test
    void aWindowsClientStopsAndStartsAWindowsService() throws Exception
    {
        String osName = System.getProperty("os.name");
        // The page server is managed as a Windows service, which needs a Windows client, so
        // os.name is faked for this test and restored in finally.
        System.setProperty("os.name", "Windows 2000");
        try
        {
            IServer server = Servers.server("node1.pageserver");
            assertTrue(server.manageServer(IServerBase.CE_SERVER_STOP, 0, "svcadmin", "svc-secret"));
            assertNull(Servers.server("node1.pageserver").getServerAdmin());
            assertTrue(server.manageServer(IServerBase.CE_SERVER_START, 0, "svcadmin", "svc-secret"));
            assertNotNull(Servers.server("node1.pageserver").getServerAdmin());
            // the service manager refuses a wrong account
            assertThrows(SDKException.NativeError.class,
                    () -> server.manageServer(IServerBase.CE_SERVER_STOP, 0, "svcadmin", "wrong"));
        }
        finally
        {
            // Restores the real value so other tests, including the non-Windows branch in
            // manageServerRefusesBadRequests, see the true platform.
            System.setProperty("os.name", osName);
        }
    }

    @Test
    void manageServerRefusesBadRequests() throws Exception
    {
        IServer server = Servers.server("node1.jobserver");
        // Command 4 is not one of the stop, start and restart codes, and the second argument may
        // not be negative; both are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> server.manageServer(4, 0, "svcadmin", "svc-secret"));
        assertThrows(IllegalArgumentException.class, () -> server.manageServer(IServerBase.CE_SERVER_STOP, -1, "svcadmin", "svc-secret"));
        // the host refuses a wrong account; without an account nothing is sent
        assertFalse(server.manageServer(IServerBase.CE_SERVER_STOP, 0, "svcadmin", "wrong"));
        assertFalse(server.manageServer(IServerBase.CE_SERVER_STOP, 0, null, null));
        // Neither refused call stopped the server, so its admin object is still there.
        assertNotNull(Servers.server("node1.jobserver").getServerAdmin());
        // a Windows service name needs a Windows client
        if (System.getProperty("os.name").indexOf("Windows") != 0)
            assertThrows(SDKException.InvalidOperation.class,
                    () -> Servers.server("node1.pageserver").manageServer(IServerBase.CE_SERVER_STOP, 0, "svcadmin", "svc-secret"));
    }

    @Test
    void reachesAdminPlugins() throws Exception
    {
        IServer server = Servers.server("node1.jobserver");
        // The job server's admin is the job server admin plugin; repeated calls and an empty
        // service name all return that same instance.
        Object admin = server.getServerAdmin();
        assertTrue(admin instanceof IJobServerAdmin);
        assertSame(admin, server.getServerAdmin());
        assertSame(admin, server.getServiceAdminObject(""));
        assertNotNull(server.getServerGeneralAdmin());
        assertTrue(Arrays.asList(server.getAdminServiceNames()).contains("JobServerAdmin"));
        // The event server fails on its general admin with ServiceFailure, while an unknown
        // service name raises PluginNotFound.
        assertThrows(SDKException.ServiceFailure.class, () -> Servers.server("node1.eventserver").getServerGeneralAdmin());
        assertThrows(SDKException.PluginNotFound.class, () -> server.getServiceAdminObject("NoSuchAdmin"));
    }
}
