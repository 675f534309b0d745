/*
 * Stand-in for the service control manager of a Windows host (the host is not part of this
 * project), as the native service manager library reaches it: stubs/native/ServiceManagerJNI.c
 * forwards each native method of WindowsServiceManagerDriver to the static method of the same
 * name here. The services are the servers of ServerStandIn that name a Windows service; states
 * and error codes are the Windows ones (1 stopped, 4 running; control 1 stops).
 */
package com.dranetor.enterprise.ocaframework;

import com.dranetor.celib.holder.IntHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WindowsServices
{
    private static final Map<Integer, String[]> handles = new HashMap<Integer, String[]>();
    private static int next = 1;

    private static synchronized int open(String kind, String value)
    {
        handles.put(Integer.valueOf(next), new String[] { kind, value });
        return next++;
    }

    private static synchronized String get(int handle, String kind)
    {
        String[] entry = handles.get(Integer.valueOf(handle));
        return entry != null && entry[0].equals(kind) ? entry[1] : null;
    }

    private static boolean fail(IntHolder error, int code)
    {
        error.set(code);
        return false;
    }

    public static int createServiceAPI(IntHolder error)
    {
        return open("api", "");
    }

    public static boolean logonUser(int api, String user, String domain, String password, int logonType,
            int logonProvider, IntHolder token, IntHolder error)
    {
        if (!ServerStandIn.getInstance().hasAccount(user, password))
            return fail(error, 1326);
        token.set(open("token", user));
        return true;
    }

    public static boolean impersonateLoggedOnUser(int api, int token, IntHolder error)
    {
        return get(token, "token") != null || fail(error, 6);
    }

    public static int openSCManager(int api, String machine, String database, int access, IntHolder error)
    {
        if (!ServerStandIn.getInstance().hasHost(machine))
        {
            error.set(1722);
            return 0;
        }
        return open("manager", machine);
    }

    public static int openService(int api, int manager, String name, int access, IntHolder error)
    {
        String host = get(manager, "manager");
        String title = host == null ? null : ServerStandIn.getInstance().findService(host, name);
        if (title == null)
        {
            error.set(host == null ? 6 : 1060);
            return 0;
        }
        return open("service", title);
    }

    public static boolean queryServiceStatus(int api, int service, IntHolder state, IntHolder error)
    {
        String title = get(service, "service");
        if (title == null)
            return fail(error, 6);
        state.set(ServerStandIn.getInstance().isRunning(title) ? 4 : 1);
        return true;
    }

    /**
     * The arguments are ignored, and the service counts as running as soon as this returns, unlike
     * Windows, where StartService returns while the service may still be start-pending.
     */
    public static boolean startService(int api, int service, String[] arguments, IntHolder error)
    {
        String title = get(service, "service");
        if (title == null)
            return fail(error, 6);
        if (ServerStandIn.getInstance().isRunning(title))
            return fail(error, 1056);
        ServerStandIn.getInstance().setRunning(title, true);
        return true;
    }

    public static boolean controlService(int api, int service, int control, IntHolder state, IntHolder error)
    {
        String title = get(service, "service");
        if (title == null)
            return fail(error, 6);
        // Only the stop control is accepted, and the state is set to stopped at once, whereas
        // Windows accepts other controls too and usually reports stop-pending right after a stop.
        if (control != 1)
            return fail(error, 1052);
        if (!ServerStandIn.getInstance().isRunning(title))
            return fail(error, 1062);
        ServerStandIn.getInstance().setRunning(title, false);
        state.set(1);
        return true;
    }

    public static synchronized boolean closeServiceHandle(int api, int handle, IntHolder error)
    {
        return handles.remove(Integer.valueOf(handle)) != null || fail(error, 6);
    }

    public static boolean revertToSelf(int api, IntHolder error)
    {
        return get(api, "api") != null || fail(error, 6);
    }

    public static synchronized void destroyServiceAPI(int api)
    {
        handles.remove(Integer.valueOf(api));
    }

    /**
     * The locale is ignored and only these fixed English texts come back, unlike Windows, whose
     * FormatMessage looks up the system message in the requested language.
     */
    public static String formatErrorMessage(int code, Locale locale)
    {
        switch (code)
        {
            case 6: return "The handle is invalid.";
            case 1052: return "The requested control is not valid for this service.";
            case 1056: return "An instance of the service is already running.";
            case 1060: return "The specified service does not exist as an installed service.";
            case 1062: return "The service has not been started.";
            case 1326: return "Logon failure: unknown user name or bad password.";
            case 1722: return "The RPC server is unavailable.";
            default: return "Error " + code + ".";
        }
    }
}
