/*
 * Wraps a native service-manager library that is loaded once per class, from a configured file
 * path or else by library name. Each instance creates one native API handle and passes it to every
 * native call, along with a single shared lastError holder. Each wrapper turns a false or zero
 * native result into a NativeError carrying that holder's code and a message formatted for the
 * default locale. A typical sequence is to open the service control manager, open a service, then
 * start, control or query it, close the handles, and finally destroy the API handle.
 */
package com.dranetor.sdk.plugin.desktop.server.internal;

import com.dranetor.celib.holder.IntHolder;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;

import java.util.Locale;

public class WindowsServiceManagerDriver
{

    /**
     * Used only by loadServiceManager, to record each failed load attempt.
     */
    private static final TraceLogger logger =
            LogManager
                    .getLogger("com.dranetor.sdk.plugin.desktop.server.internal.WindowsServiceManagerDriver");
    /**
     * Static, so one successful load serves every instance; it is read and written only through
     * the lock-guarded accessors.
     */
    private static boolean libraryLoaded = false;
    private static final Object lock = new Object();
    /**
     * Zero means no handle or an already destroyed one; doDestroyServiceAPI and finalize both test
     * for it.
     */
    private int serviceApiHandle;
    /**
     * The same holder is passed to every native call, so getLastErrorCode reports whatever the
     * most recent call on this instance left in it.
     */
    private IntHolder lastError;
    /**
     * Milliseconds slept between status queries in waitForService, and also the amount added to
     * its elapsed count.
     */
    private static final int pollInterval = 1000;

    static {
        // Runs at class initialization; the result is ignored because the constructor checks the
        // flag and retries.
        loadServiceManager();
    }

    public WindowsServiceManagerDriver() throws SDKException
    {
        // If the static attempt failed, each construction tries loading again before giving up
        // with a ConfigurationError that carries the path property key and its configured value.
        if (!getLibraryLoaded())
        {
            loadServiceManager();
            if (!getLibraryLoaded())
            {
                String CONST_LIBRARYPATH = "crystal.enterprise.javasdk.servicemgr.path";
                throw new SDKException.ConfigurationError(CONST_LIBRARYPATH,
                        com.dranetor.celib.config.ConfigResources.getInstance()
                                .getString(CONST_LIBRARYPATH));
            }
        }

        lastError = new IntHolder();

        int handle = createServiceAPI(lastError);
        // A zero handle means creation failed, and the native call has left the error code in
        // lastError for the exception.
        if (handle == 0x0)
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));

        serviceApiHandle = handle;
    }

    /**
     * Returns the token filled in by the native call; that int is the value
     * doImpersonateLoggedOnUser takes.
     */
    public int doLogonUser(String userName, String domainName, String password, int logonType, int logonProvider)
            throws SDKException
    {
        IntHolder token = new IntHolder();
        if (logonUser(serviceApiHandle, userName, domainName, password, logonType, logonProvider, token, lastError))
            return (token.get());
        else
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    public void doImpersonateLoggedOnUser(int loggedOnToken) throws SDKException
    {
        if (!impersonateLoggedOnUser(serviceApiHandle, loggedOnToken, lastError))
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    /**
     * Returns the state the native call filled in; waitForService compares it against 1 and 4.
     */
    public int doQueryServiceStatus(int serviceHandle) throws SDKException
    {
        IntHolder currentState = new IntHolder();
        if (queryServiceStatus(serviceApiHandle, serviceHandle, currentState, lastError))
            return (currentState.get());
        else
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    public int doOpenSCManager(String machineName, String databaseName, int desiredAccess) throws SDKException
    {
        // A zero result means failure; a nonzero result is the scHandle that doOpenService
        // expects.
        int scHandle = openSCManager(serviceApiHandle, machineName, databaseName, desiredAccess, lastError);
        if (scHandle == 0x0)
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
        return (scHandle);
    }

    public int doOpenService(int scHandle, String serviceName, int desiredAccess) throws SDKException
    {
        int service = openService(serviceApiHandle, scHandle, serviceName, desiredAccess, lastError);
        if (service == 0x0)
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
        return (service);
    }

    public int doControlService(int serviceHandle, int control) throws SDKException
    {
        IntHolder state = new IntHolder();
        // On success, returns the service state that the native call reports after applying the
        // control code.
        if (controlService(serviceApiHandle, serviceHandle, control, state, lastError))
            return (state.get());
        else
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    public void doStartService(int serviceHandle, String[] startArguments) throws SDKException
    {
        if (!startService(serviceApiHandle, serviceHandle, startArguments, lastError))
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    /**
     * Takes any handle from doOpenSCManager or doOpenService and throws if the native close
     * reports failure.
     */
    public void doCloseServiceHandler(int handle) throws SDKException
    {
        if (!closeServiceHandle(serviceApiHandle, handle, lastError))
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    public void doRevertToSelf() throws SDKException
    {
        if (!revertToSelf(serviceApiHandle, lastError))
            throw new SDKException.NativeError(getLastErrorCode(), getErrorMessage(Locale.getDefault()));
    }

    /**
     * Polls the service state once a second until it is stopped (stopped) or
     * running (!stopped), or until the timeout in milliseconds has passed.
     */
    public boolean waitForService(int serviceHandle, int timeout, boolean stopped) throws SDKException
    {
        // Only sleep time is counted, not time spent in the query. For example, with a timeout of
        // 2500 the loop queries at t = 0, 1000 and 2000, then exits at 3000, so the real wait can
        // exceed the timeout. A timeout of zero or less returns false without any query.
        int t = 0;
        boolean reached = false;
        while (t < timeout && !reached)
        {
            int state = doQueryServiceStatus(serviceHandle);
            if (stopped)
            {
                // State 1 (stopped) ends a wait for stopped, and state 4 (running) a wait for
                // running.
                if (state == 1)
                    reached = true;
            } else
            {
                if (state == 4)
                    reached = true;
            }
            // Sleeping only when the target state is missing lets a success return at once.
            if (!reached)
            {
                try
                {
                    Thread.sleep(pollInterval);
                    t += pollInterval;
                } catch (InterruptedException e)
                {
                    // Interruption ends the wait with false, and the thread's interrupt status
                    // is restored.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return (reached);
    }

    /**
     * Zeroing the handle makes repeat calls and finalize skip the native destroy; after this,
     * other wrappers pass 0 to the native calls.
     */
    public void doDestroyServiceAPI()
    {
        if (serviceApiHandle != 0x0)
        {
            destroyServiceAPI(serviceApiHandle);
            serviceApiHandle = 0x0;
        }
    }

    public int getLastErrorCode()
    {
        return (lastError.get());
    }

    public String getErrorMessage(Locale locale)
    {
        int errorCode = getLastErrorCode();
        return (formatErrorMessage(errorCode, locale));
    }

    /**
     * Releases the native handle if doDestroyServiceAPI was never called; once that method has
     * zeroed the handle, no second destroy happens.
     */
    protected void finalize() throws Throwable
    {
        super.finalize();

        if (serviceApiHandle != 0x0)
            destroyServiceAPI(serviceApiHandle);
    }

    private static boolean loadServiceManager()
    {
        String path = null;

        // The first attempt loads by the configured file path; any UnsatisfiedLinkError falls back
        // to looking up ServiceManagerJNI on the library path.
        try
        {
            // get the library path by its property key
            path = com.dranetor.celib.config.ConfigResources.getInstance()
                    .getString("crystal.enterprise.javasdk.servicemgr.path");

            System.load(path);
            setLibraryLoaded(true);
        } catch (UnsatisfiedLinkError ex)
        {
            logger.log("loadServiceMgr(): Using load to get " + path + " failed", ex);
            try
            {
                System.loadLibrary("ServiceManagerJNI");
                setLibraryLoaded(true);
            } catch (UnsatisfiedLinkError ex2)
            {
                logger.log("loadServiceMgr(): Using loadLibrary to get ServiceManagerJNI failed", ex2);
            }
        }

        // True if either attempt succeeded or an earlier call already succeeded, because nothing
        // ever sets the flag back to false.
        return getLibraryLoaded();
    }

    private static void setLibraryLoaded(boolean loaded)
    {
        // The lock makes a write from class initialization or a constructor visible to readers on
        // other threads.
        synchronized (lock)
        {
            libraryLoaded = loaded;
        }
    }

    private static boolean getLibraryLoaded()
    {
        boolean forReturn;
        synchronized (lock)
        {
            forReturn = libraryLoaded;
        }
        return (forReturn);
    }

    // Native method prototypes:
    private static native int createServiceAPI(IntHolder errorCode);

    /**
     * These are static and take the API handle explicitly. Boolean results report success, int
     * results use zero for failure, and each failure leaves its code in the errorCode holder.
     */
    private static native boolean queryServiceStatus(int serviceApi, int serviceHandle, IntHolder currentState,
            IntHolder errorCode);

    private static native boolean logonUser(int serviceApi, String userName, String domainName, String password,
            int logonType, int logonProvider, IntHolder logonToken, IntHolder errorCode);

    private static native boolean impersonateLoggedOnUser(int serviceApi, int logonToken, IntHolder errorCode);

    private static native int openSCManager(int serviceApi, String machineName, String databaseName,
            int desiredAccess, IntHolder errorCode);

    private static native int openService(int serviceApi, int scManager, String serviceName, int desiredAccess,
            IntHolder errorCode);

    private static native boolean controlService(int serviceApi, int serviceHandle, int control, IntHolder state,
            IntHolder errorCode);

    private static native boolean startService(int serviceApi, int serviceHandle, String[] startArguments,
            IntHolder errorCode);

    private static native boolean closeServiceHandle(int serviceApi, int handle, IntHolder errorCode);

    private static native boolean revertToSelf(int serviceApi, IntHolder errorCode);

    private static native void destroyServiceAPI(int serviceApiHandle);

    private static native String formatErrorMessage(int errorCode, Locale location);
}
