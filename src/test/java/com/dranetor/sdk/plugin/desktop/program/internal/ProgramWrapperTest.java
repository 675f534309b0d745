/*
 * Runs ProgramWrapper.main against a repository prepared once for the class. storeProgram commits
 * a Java program titled Nightly and keeps its logon token and object id. The wrapper takes these
 * as its first two arguments, followed by the class to run and that class's own arguments.
 * ExProgram and PlainProgram record in static fields what the wrapper hands them, and the passing
 * tests read those fields after main returns. The failing cases run in a child JVM through
 * assertFails, so the wrapper's exit ends only the child.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.framework.CrystalEnterprise;
import com.dranetor.sdk.framework.IEnterpriseSession;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.program.IProgram;
import com.dranetor.sdk.plugin.desktop.program.IProgramBase;
import com.dranetor.sdk.plugin.desktop.program.IProgramBaseEx;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgramWrapperTest
{
    @TempDir
    static File dir;
    /**
     * Set once in storeProgram and shared by every test as the wrapper's first two arguments.
     */
    static String token;
    static String programId;

    /** Records what ProgramWrapper hands an extended program. */
    public static class ExProgram implements IProgramBaseEx
    {
        /**
         * Static so a test can read them after main returns; each run overwrites the values left
         * by the run before.
         */
        static IInfoObject object;
        static String id;
        static String[] args;

        public void run(IEnterpriseSession session, IInfoStore store, IInfoObject o, String objectId, String[] a)
        {
            object = o;
            id = objectId;
            args = a;
        }
    }

    /** Records what ProgramWrapper hands a plain program. */
    public static class PlainProgram implements IProgramBase
    {
        static IInfoStore store;
        static String[] args;

        public void run(IEnterpriseSession session, IInfoStore s, String[] a)
        {
            store = s;
            args = a;
        }
    }

    /** Signs in and stores a program object, as a host does before the job server starts one. */
    @BeforeAll
    static void storeProgram() throws Exception
    {
        // Runs before the logon so the session, the stored program and later wrapper runs all use
        // the repository under dir.
        StoreFixture.useRepository(dir);
        IEnterpriseSession session = CrystalEnterprise.getSessionMgr().logon("Administrator", "", "localhost", "secEnterprise");
        IInfoStore store = (IInfoStore) session.getService("InfoStore");
        IInfoObjects objects = store.newInfoObjectCollection();
        IProgram program = (IProgram) objects.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Program"));
        program.setProgramType(2);
        program.setTitle("Nightly");
        store.commit(objects);
        token = session.getLogonToken();
        programId = String.valueOf(program.getID());
    }

    @AfterAll
    static void forgetRepository()
    {
        // Cleared so test classes run later in this JVM do not keep using this class's repository.
        System.clearProperty("repository.file");
    }

    @Test
    void runsAnExtendedProgramWithItsObjectAndArguments()
    {
        ProgramWrapper.main(new String[] { token, programId, ExProgram.class.getName(), "a", "b" });
        assertEquals("Nightly", ExProgram.object.getTitle());
        assertEquals(programId, ExProgram.id);
        assertArrayEquals(new String[] { "a", "b" }, ExProgram.args);
    }

    @Test
    void runsAPlainProgramWithTheStoreAndNoArguments()
    {
        ProgramWrapper.main(new String[] { token, programId, PlainProgram.class.getName() });
        assertTrue(PlainProgram.store != null);
        // With no arguments after the class name, the plain program gets an empty array, not null.
        assertEquals(0, PlainProgram.args.length);
    }

    /** Each failure prints its message and ends the process with status 1 (run in a child JVM). */
    @Test
    void failuresPrintTheirMessageAndExitWithOne() throws Exception
    {
        String ex = ExProgram.class.getName();
        // The cases in order are: no class name, a class that cannot be loaded, a class
        // implementing neither program interface, a bad token, and an id with no stored object.
        // Only the start of each message is checked.
        assertFails("Internal error.", token, programId);
        assertFails("Could not instantiate no.such.Program", token, programId, "no.such.Program");
        assertFails("Program does not implement correct interface.", token, programId, String.class.getName());
        assertFails("Could not log on with token.", "not-a-token", programId, ex);
        assertFails("Error retrieving program infoobject.", token, "999999", ex);
    }

    private static void assertFails(String message, String... args) throws Exception
    {
        // Starts the same java binary and class path as this JVM and passes on repository.file, so
        // the child sees the program stored in storeProgram.
        List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "-Drepository.file=" + System.getProperty("repository.file"), ProgramWrapper.class.getName()));
        command.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The child's combined output is shown as the failure message if either assertion fails.
        assertEquals(1, p.waitFor(), out);
        assertTrue(out.startsWith(message), out);
    }
}
