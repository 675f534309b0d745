/*
 * Schedulable program object that sets a fixed machine program ID on initialize and hands out a
 * program interface whose type is chosen by the SI_TYPE value in its processing info. The run
 * result is the first attached file. Global settings (binary and script permission, Java
 * permission, impersonation, credentials) go through readProperty and writeProperty, which first
 * require the parent ID to equal 27. The password is stored under SI_CRED_KEY and tested through
 * the bag's Encrypter.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFile;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.program.IProgram;
import com.dranetor.sdk.plugin.desktop.program.IProgramGlobal;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.OutputStream;
import java.util.List;
import java.util.Set;

class ProgramObject extends AbstractSchedulableObject implements IProgram, IProgramGlobal
{
    private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.program.internal.Program");
    private static final int typeNone = 0;

    @Override
    public void initialize(ISecuritySession mgr, IInfoObjects infosWrapper, ObjectID_Ex objectID, short what) throws SDKException
    {
        // Runs after the base initialization, so this fixed value replaces whatever
        // SI_PROGID_MACHINE the base set up.
        super.initialize(mgr, infosWrapper, objectID, what);
        setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.Program");
    }

    @Override
    public Object getProgramInterface() throws SDKException
    {
        // Type 1 yields a BinaryProgram, 2 a JavaProgram bound through bindTo, and 3 a
        // ScriptProgram. Type 0 throws Unexpected, and any other value throws UnexpectedValue
        // naming SI_TYPE. Each call builds a fresh wrapper.
        int progType = getProgramType();
        Object ppv = null;
        switch (progType)
        {
            case 1:
                BinaryProgram program = new BinaryProgram();
                program.initialize(this);
                ppv = program;
                break;
            case 2:
                JavaProgram javaProgram = new JavaProgram();
                javaProgram.bindTo(this);
                ppv = javaProgram;
                break;
            case 3:
                ScriptProgram script = new ScriptProgram();
                script.initialize(this);
                ppv = script;
                break;
            case 0:
                throw new SDKException.Unexpected();
            default:
                throw new SDKException.UnexpectedValue(PropertyIDs.SI_TYPE, progType);
        }
        return ppv;
    }

    @Override
    public int getProgramType()
    {
        return ((PropertyBag) getProcessingInfo()).getInt(PropertyIDs.SI_TYPE);
    }

    @Override
    public byte[] getResultByteStream() throws SDKException
    {
        IRemoteFile file = getResultFile();
        // Downloads the whole result into an array sized from the remote file's length, then
        // commits the file.
        byte[] aResult = new byte[(int) file.getSize()];
        file.download(aResult);
        file.commit();
        return aResult;
    }

    private IRemoteFile getResultFile() throws SDKException
    {
        // The result is taken from index 0 of getFiles; both conditions are checked through the
        // trace logger's assertTrue before the cast.
        List files = getFiles();
        logger.assertTrue(files.size() > 0, "getResultByteStream(): File's size must be greated than 0");
        IFile file = (IFile) files.get(0);
        logger.assertTrue(file instanceof IRemoteFile, "getResultByteStream(): must be a remote file");
        IRemoteFile rfile = (IRemoteFile) file;
        return rfile;
    }

    @Override
    public void writeResult(OutputStream stream) throws SDKException
    {
        IRemoteFile file = getResultFile();
        // The file is committed only after a successful download; when download reports failure,
        // commit is skipped.
        boolean success = file.download(stream);
        if (success)
        {
            file.commit();
        }
    }

    @Override
    public long getResultLength() throws SDKException
    {
        IFile file = getResultFile();
        return file.getSize();
    }

    @Override
    public String getResultMIMEType()
    {
        // Always reports plain text, whatever the program wrote.
        return "text/plain";
    }

    public void setProgramType(int progTypeNum)
    {
        // Only 1, 2 and 3 are accepted, matching the types getProgramInterface can build. For
        // example, setProgramType(2) stores 2 in SI_TYPE, so the next getProgramInterface returns
        // a JavaProgram, while 0 or 4 throws IllegalArgumentException.
        if (progTypeNum < 1 || progTypeNum > 3)
        {
            throw new IllegalArgumentException();
        }
        ((PropertyBag) getProcessingInfo()).setProperty(PropertyIDs.SI_TYPE, progTypeNum);
    }

    @Override
    public boolean isRunBinaryAndScriptAllowed() throws SDKException
    {
        // The cast assumes the stored value is a Boolean; a missing property has already thrown
        // PropertyNotFound inside readProperty.
        return ((Boolean) readProperty(PropertyIDs.SI_BINARY_SCRIPT_ALLOWED)).booleanValue();
    }

    @Override
    public void setRunBinaryAndScriptAllowed(boolean b) throws SDKException
    {
        writeProperty(PropertyIDs.SI_BINARY_SCRIPT_ALLOWED, b ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public boolean isRunJavaAllowed() throws SDKException
    {
        return ((Boolean) readProperty(PropertyIDs.SI_JAVA_ALLOWED)).booleanValue();
    }

    @Override
    public void setRunJavaAllowed(boolean b) throws SDKException
    {
        writeProperty(PropertyIDs.SI_JAVA_ALLOWED, b ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public boolean isJavaImpersonationUsed() throws SDKException
    {
        return ((Boolean) readProperty(PropertyIDs.SI_JAVA_IMPERSONATE)).booleanValue();
    }

    @Override
    public void setJavaImpersonationUsed(boolean b) throws SDKException
    {
        writeProperty(PropertyIDs.SI_JAVA_IMPERSONATE, b ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public boolean isGlobalCredentialsEnabled() throws SDKException
    {
        return ((Boolean) readProperty(PropertyIDs.SI_ENABLED)).booleanValue();
    }

    @Override
    public void setGlobalCredentialsEnabled(boolean b) throws SDKException
    {
        writeProperty(PropertyIDs.SI_ENABLED, b ? Boolean.TRUE : Boolean.FALSE);
    }

    @Override
    public String getUserName() throws SDKException
    {
        return (String) readProperty(PropertyIDs.SI_USER);
    }

    @Override
    public void setUserName(String sName) throws SDKException
    {
        writeProperty(PropertyIDs.SI_USER, sName);
    }

    @Override
    public void setPassword(String sPassword) throws SDKException
    {
        // Unlike the other setters, this adds the value with an explicit flag value instead of
        // using writeProperty, but it still enforces the parent-ID check first.
        checkParentID();
        properties().add(PropertyIDs.SI_CRED_KEY, sPassword, 25165824);
    }

    @Override
    public boolean isPasswordNotEmpty() throws SDKException
    {
        IProperty prop = properties().getProperty(PropertyIDs.SI_CRED_KEY);
        Encrypter encrypter = ((PropertyBag) properties()).getEncrypter();
        // A missing property gives false before decrypt is reached because of the short-circuit; a
        // stored value that decrypts to the empty string also gives false.
        return prop != null && !"".equals(encrypter.decrypt((String) prop.getValue()));
    }

    @Override
    public boolean isPasswordSet() throws SDKException
    {
        // Tests presence only, so an empty stored password still counts as set; this check and
        // isPasswordNotEmpty skip the parent-ID check.
        return properties().getProperty(PropertyIDs.SI_CRED_KEY) != null;
    }

    private void checkParentID() throws SDKException
    {
        // readProperty, writeProperty and setPassword throw UnexpectedValue naming SI_PARENTID
        // unless the parent ID is 27.
        if (getParentID() != 27)
        {
            throw new SDKException.UnexpectedValue(PropertyIDs.SI_PARENTID, getParentID());
        }
    }

    private Object readProperty(Integer theID) throws SDKException
    {
        checkParentID();
        IProperty prop = properties().getProperty(theID);
        if (null == prop)
        {
            // A missing property throws here instead of returning null, so callers can cast its
            // value directly.
            throw new SDKException.PropertyNotFound(theID);
        }
        return prop.getValue();
    }

    private void writeProperty(Integer theID, Object value) throws SDKException
    {
        checkParentID();
        properties().setProperty(theID, value);
    }

    @Override
    public Set getCorporateCategories() throws SDKException
    {
        return super.getCorporateCategories();
    }

    @Override
    public Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }

    @Override
    public boolean isUnmanagedDestinationSupported()
    {
        return true;
    }
}
