/*
 * Command-line entry point that runs a user program class inside a logged-on session. The
 * arguments are a serialized logon token, a program object ID and a class name, followed by the
 * program's own arguments. It loads the class, logs on with the token, gets the InfoStore service,
 * then calls run on a new instance. Classes implementing IProgramBaseEx also receive the program's
 * info object, queried by ID; plain IProgramBase classes get only the session, store and
 * arguments. Each failure prints a message and exits with status 1.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.plugin.desktop.program.IProgramBase;
import com.dranetor.sdk.plugin.desktop.program.IProgramBaseEx;

import java.util.List;

public class ProgramWrapper
{
    public static void main(String[] args)
    {
        IInfoObject infoObject;
        // Without the token, ID and class name there is nothing to run, so the process stops at
        // once.
        if (args.length < 3)
        {
            System.out.println("Internal error.");
            System.exit(1);
        }
        String serializedSessionInfo = args[0];
        String programId = args[1];
        String programClassName = args[2];
        Class programClass = null;
        try
        {
            // Loading goes through the current thread's context class loader, so the program's
            // classes must be visible to that loader.
            programClass = Thread.currentThread().getContextClassLoader().loadClass(programClassName);
        }
        catch (Exception e)
        {
            System.out.println("Could not instantiate " + programClassName);
            System.out.println(e);
            System.exit(1);
        }
        boolean isExtendedInterface = false;
        // IProgramBaseEx is tested first, so a class implementing both interfaces takes the
        // extended path.
        if (IProgramBaseEx.class.isAssignableFrom(programClass))
        {
            isExtendedInterface = true;
        }
        else if (IProgramBase.class.isAssignableFrom(programClass))
        {
            isExtendedInterface = false;
        }
        else
        {
            System.out.println("Program does not implement correct interface.");
            System.exit(1);
        }
        IEnterpriseSession es = null;
        try
        {
            es = CrystalEnterprise.getSessionMgr().logonWithToken(serializedSessionInfo);
        }
        catch (SDKException e2)
        {
            System.out.println("Could not log on with token.");
            System.out.println(e2);
            System.exit(1);
        }
        IInfoStore infoStore = null;
        try
        {
            infoStore = (IInfoStore) es.getService("InfoStore");
        }
        catch (SDKException e3)
        {
            System.out.println("Could not get InfoStore.");
            System.out.println(e3);
            System.exit(1);
        }
        // Everything after the first three arguments is forwarded; for example, arguments token,
        // 42, MyProg, a, b give the program the array [a, b].
        String[] programArgs = new String[args.length - 3];
        System.arraycopy(args, 3, programArgs, 0, args.length - 3);
        if (isExtendedInterface)
        {
            IProgramBaseEx run = null;
            try
            {
                // Class.newInstance needs an accessible no-argument constructor; otherwise the
                // catch prints the error and exits.
                run = (IProgramBaseEx) programClass.newInstance();
            }
            catch (Exception e4)
            {
                System.out.println("Could not instantiate " + programClassName);
                System.out.println(e4);
                System.exit(1);
            }
            IInfoObject infoObject2 = null;
            try
            {
                IInfoObjects infoObjects = infoStore.query("SELECT * FROM CI_INFOOBJECTS,CI_APPOBJECTS WHERE SI_ID='" + programId + "'");
                // Exactly one matching object is required; zero results or several both end the
                // process.
                if (infoObjects.getResultSize() != 1)
                {
                    System.out.println("Error retrieving program infoobject.");
                    System.exit(1);
                }
                infoObject = (IInfoObject) ((List) infoObjects).get(0);
            }
            catch (SDKException e5)
            {
                System.out.println("Error retrieving program infoobject.");
                System.out.println(e5);
                System.exit(1);
                infoObject = infoObject2;
            }
            try
            {
                // On success main simply returns without System.exit, so the JVM ends once
                // non-daemon threads finish.
                run.run(es, infoStore, infoObject, programId, programArgs);
                return;
            }
            catch (SDKException e6)
            {
                System.out.println("Error running the program.");
                System.out.println(e6);
                System.exit(1);
                return;
            }
        }
        IProgramBase run1 = null;
        try
        {
            run1 = (IProgramBase) programClass.newInstance();
        }
        catch (Exception e7)
        {
            System.out.println("Could not instantiate " + programClassName);
            System.out.println(e7);
            System.exit(1);
        }
        try
        {
            // The plain interface gets no info object; only the session, store and forwarded
            // arguments are passed.
            run1.run(es, infoStore, programArgs);
        }
        catch (SDKException e8)
        {
            System.out.println("Error running the program.");
            System.out.println(e8);
            System.exit(1);
        }
    }
}
