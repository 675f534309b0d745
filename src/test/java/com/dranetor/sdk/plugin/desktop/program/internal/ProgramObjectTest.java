/*
 * Tests program objects using the store, dir, add and readBack this class inherits from
 * StoreFixture. Each test gets a new collection. newProgram adds a program and sets its type,
 * which picks the view getProgramInterface returns: binary for 1, Java for 2 and script for 3.
 * readBack reloads a program by id once it is committed. The tests cover settings and result bytes
 * kept across a commit, global settings on the program object under parent 27, and the errors for
 * a missing or out-of-range type and for addFile before setFile.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.program.IBinaryProgram;
import com.dranetor.sdk.plugin.desktop.program.IJavaProgram;
import com.dranetor.sdk.plugin.desktop.program.IProgram;
import com.dranetor.sdk.plugin.desktop.program.IProgramGlobal;
import com.dranetor.sdk.plugin.desktop.program.IScriptProgram;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProgramObjectTest extends StoreFixture
{
    /**
     * Replaced before each test, so programs added in one test are never committed by another.
     */
    private IInfoObjects objects;

    @BeforeEach
    void newCollection() throws Exception
    {
        objects = store.newInfoObjectCollection();
    }

    private IProgram newProgram(int type) throws Exception
    {
        IProgram program = (IProgram) add(objects, "CrystalEnterprise.Program");
        program.setProgramType(type);
        return program;
    }

    private IProgram readBack(IProgram program) throws Exception
    {
        return (IProgram) readBack("CI_INFOOBJECTS", program.getID());
    }

    /**
     * Writes UTF-8 text into the fixture's directory; setFile and addFile are given the returned
     * file's full path.
     */
    private File file(String name, String content) throws Exception
    {
        File f = new File(dir, name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void definesAJavaProgramAndReadsItsSettingsAndResultBack() throws Exception
    {
        IProgram program = newProgram(2);
        IJavaProgram java = (IJavaProgram) program.getProgramInterface();
        java.setMainClass("com.example.Nightly");
        java.setClasspath("nightly.jar");
        java.setArgs("-v");
        // The file holds the 4 bytes of "done", hence the getResultLength of 4. The full path goes
        // in, but only result.txt comes back from getFileName.
        java.setFile(file("result.txt", "done").getPath());
        store.commit(objects);

        IProgram stored = readBack(program);
        IJavaProgram read = (IJavaProgram) stored.getProgramInterface();
        assertEquals("com.example.Nightly", read.getMainClass());
        assertEquals("nightly.jar", read.getClasspath());
        assertEquals("-v", read.getArgs());
        assertEquals("result.txt", read.getFileName());
        assertEquals(4, stored.getResultLength());
        assertEquals("done", new String(stored.getResultByteStream(), StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        stored.writeResult(out);
        assertEquals("done", out.toString("UTF-8"));
    }

    @Test
    void definesBinaryAndScriptPrograms() throws Exception
    {
        IProgram binary = newProgram(1);
        IBinaryProgram bin = (IBinaryProgram) binary.getProgramInterface();
        bin.setFile(file("run.sh", "echo").getPath());
        bin.addFile(file("lib.so", "x").getPath());
        // "PATH", which has no "=", reads back as "PATH=" with an empty value, while "A=b=c" is
        // kept whole.
        bin.setEnvironmentVars(new String[] { "A=b=c", "PATH" });
        bin.setExternalDependencies(new String[] { "libc" });
        IProgram script = newProgram(3);
        ((IScriptProgram) script.getProgramInterface()).setArgs("--all");
        store.commit(objects);

        IBinaryProgram readBin = (IBinaryProgram) readBack(binary).getProgramInterface();
        assertArrayEquals(new String[] { "run.sh", "lib.so" }, readBin.getFileNames());
        assertArrayEquals(new String[] { "A=b=c", "PATH=" }, readBin.getEnvironmentVars());
        assertArrayEquals(new String[] { "libc" }, readBin.getExternalDependencies());
        IScriptProgram readScript = (IScriptProgram) readBack(script).getProgramInterface();
        assertEquals("--all", readScript.getArgs());
        // A working directory never set reads back as "", not null.
        assertEquals("", readScript.getWorkingDir());
    }

    @Test
    void readsAndChangesTheGlobalProgramSettings() throws Exception
    {
        // The global settings are read from the Program-kind object under parent 27, not created.
        IProgramGlobal global = (IProgramGlobal) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_PARENTID = 27 AND SI_KIND = 'Program'").get(0);
        assertTrue(global.isRunJavaAllowed());
        assertFalse(global.isRunBinaryAndScriptAllowed());
        global.setRunBinaryAndScriptAllowed(true);
        global.setPassword("secret");
        IInfoObjects changed = store.newInfoObjectCollection();
        changed.add(global);
        store.commit(changed);

        // A new query after the commit lets the asserts see stored values rather than the changed
        // local object.
        IProgramGlobal read = (IProgramGlobal) store.query("SELECT * FROM CI_INFOOBJECTS WHERE SI_PARENTID = 27 AND SI_KIND = 'Program'").get(0);
        assertTrue(read.isRunBinaryAndScriptAllowed());
        assertTrue(read.isPasswordSet());
        assertTrue(read.isPasswordNotEmpty());
    }

    // ---------------------------------------------------------------- rules

    @Test
    void globalSettingsNeedParent27() throws Exception
    {
        // A fresh program not under parent 27 still casts to IProgramGlobal, but both a getter and
        // a setter throw UnexpectedValue.
        IProgramGlobal program = (IProgramGlobal) newProgram(2);
        assertThrows(SDKException.UnexpectedValue.class, () -> program.isRunJavaAllowed());
        assertThrows(SDKException.UnexpectedValue.class, () -> program.setUserName("u"));
    }

    @Test
    void programTypeMustBeOneToThree() throws Exception
    {
        IProgram program = (IProgram) add(objects, "CrystalEnterprise.Program");
        // With no type set there is no view to pick, so getProgramInterface throws Unexpected.
        assertThrows(SDKException.Unexpected.class, () -> program.getProgramInterface());
        assertThrows(IllegalArgumentException.class, () -> program.setProgramType(4));
    }

    @Test
    void binaryProgramNeedsAFileBeforeAddFile() throws Exception
    {
        IBinaryProgram bin = (IBinaryProgram) newProgram(1).getProgramInterface();
        // A fresh binary program has no main file yet, so addFile throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> bin.addFile(file("a.sh", "").getPath()));
    }
}
