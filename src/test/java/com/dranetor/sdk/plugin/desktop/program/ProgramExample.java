package com.dranetor.sdk.plugin.desktop.program;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;

/**
 * The README's example of the host's part: signs in to the repository stand-in, stores a Java
 * program object made through the plug-in registry, reads it back and prints the logon token and
 * the object id that ProgramWrapper takes. Run it with -Drepository.file=FILE so that
 * ProgramWrapper, started next, sees the same repository.
 */
public class ProgramExample
{
    public static void main(String[] args) throws SDKException
    {
        IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon("Administrator", "", "localhost", "secEnterprise");
        IInfoStore store = (IInfoStore) session.getService("InfoStore");
        IInfoObjects objects = store.newInfoObjectCollection();
        IProgram program = (IProgram) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Program"));
        program.setTitle("Hello program");
        program.setProgramType(2);
        ((IJavaProgram) program.getProgramInterface()).setMainClass(Hello.class.getName());
        store.commit(objects);

        IInfoObject stored = (IInfoObject) store.query("SELECT SI_ID, SI_NAME FROM CI_INFOOBJECTS WHERE SI_ID = " + program.getID()).get(0);
        System.out.println("stored \"" + stored.getTitle() + "\"");
        System.out.println("token " + session.getLogonToken());
        System.out.println("id " + stored.getID());
    }

    /** The program ProgramWrapper runs: prints its object's title and its arguments. */
    public static class Hello implements IProgramBaseEx
    {
        public void run(IEnterpriseSession session, IInfoStore store, IInfoObject program, String id, String[] args)
        {
            System.out.println("Hello from \"" + program.getTitle() + "\" (" + id + ") with " + java.util.Arrays.asList(args));
        }
    }
}
