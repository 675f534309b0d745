/*
 * Wraps the property bag and the file list of one program info object, and is shared by
 * BinaryProgram and ScriptProgram. Arguments, user name, working directory and password are read
 * and written straight through the bag. Files go through an IFiles collection that is fetched from
 * the info object on first use and then cached. Index 0 of that list is the primary file: setFile
 * sets or overwrites it, and addFile appends after it.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFile;
import com.dranetor.sdk.occa.infostore.IFiles;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.ILocalFile;
import com.dranetor.sdk.occa.infostore.IRemoteFile;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/** Program common settings underlying wrapper */
class ProgramSettings
{
    private static final int unsetFlag = 0;
    /** Java CE property bag for custom on program properties */
    private PropertyBag bag;
    /** StoreIF wrapper for accessing file */
    private IFiles files;
    /** program object whose files are accessed */
    private IInfoObject info;

    ProgramSettings(IInfoObject inf)
    {
        bag = (PropertyBag) inf.getProcessingInfo();
        info = inf;
    }

    void setFile(final String newFilename) throws SDKException
    {
        ensureFiles();
        // With no files yet, the name is appended as index 0; otherwise index 0 is overwritten.
        // Repeated calls therefore never grow the list.
        if (files.size() == 0)
        {
            files.addFile(newFilename, false);
        }
        else
        {
            files.replace(0, newFilename, false);
        }
    }

    int getFileCount() throws SDKException
    {
        ensureFiles();
        int ret = files.size();
        return ret;
    }

    void addFile(String newFilename) throws SDKException
    {
        ensureFiles();
        files.addFile(newFilename, false);
    }

    String getFileName() throws SDKException
    {
        ensureFiles();
        String ret = null;
        if (files.size() > 0)
        {
            IFile fl = (IFile) files.get(0);
            // Returns only the first file's name; the result is null when the list is empty.
            ret = ProgramSettings.nameOf(fl);
        }
        return ret;
    }

    String[] getFileNames() throws SDKException
    {
        ensureFiles();
        String ret[] = new String[files.size()];
        for (int i = 0; i < files.size(); i++)
        {
            IFile fl = (IFile) files.get(i);
            ret[i] = ProgramSettings.nameOf(fl);
        }
        return ret;
    }

    void setArgs(final String arg)
    {
        bag.setProperty(PropertyIDs.SI_ARGS, arg);
    }

    /**
     * Method getArgs.
     * @return The arguments to the application
     */
    String getArgs()
    {
        return bag.getString(PropertyIDs.SI_ARGS);
    }

    String getUserName(){
    	return bag.getString(PropertyIDs.SI_USER);
    }

    void setUserName(String username){
    	bag.setProperty(PropertyIDs.SI_USER, username);
    }

    String getWorkingDir()
    {
        return bag.getString(PropertyIDs.SI_WORKINGDIR);
    }

    void setWorkingDir(final String wDir)
    {
        bag.setProperty(PropertyIDs.SI_WORKINGDIR, wDir);
    }

    void setPassword(String pass)
    {
        // The password is stored with addItem and flags 25165824 rather than setProperty.
        // isPasswordNotEmpty later decrypts this value through the bag's Encrypter.
        bag.addItem(PropertyIDs.SI_CRED_KEY, pass, 25165824);
    }

    /** helper to set default values for this object */
    void setDefaults(final Integer ids[], final Object values[], final int flags[])
    {
        for (int i = 0; i < ids.length; i++)
        {
            final Integer key = ids[i];
            // Only missing ids get a default, so values set earlier are never overwritten. ids,
            // values and flags are read at the same index, so a shorter values or flags array
            // throws ArrayIndexOutOfBoundsException.
            if (bag.getItem(key) == null)
            {
                bag.addItem(key, values[i], flags[i]);
            }
        }
    }

    /** little helper to get a file's last path segment */
    static String nameOf(IFile file)
    {
        String ret = null;
        // Any file that is not an ILocalFile is cast to IRemoteFile, so a file of a third type
        // throws ClassCastException.
        if (file instanceof ILocalFile)
        {
            ILocalFile lf = (ILocalFile) file;
            ret = lf.getFile().getName();
        }
        else
        {
            IRemoteFile rf = (IRemoteFile) file;
            ret = rf.getName();
        }
        return ret;
    }

    boolean isPasswordSet()
    {
        final Property prop = bag.getItem(PropertyIDs.SI_CRED_KEY);
        // This checks presence only, so a stored password that decrypts to an empty string still
        // counts as set.
        return prop != null;
    }

    boolean isPasswordNotEmpty()
    {
        final Property prop = bag.getItem(PropertyIDs.SI_CRED_KEY);
        Encrypter e = bag.getEncrypter();
        // The stored value is decrypted before the comparison, so an encrypted empty password
        // returns false. The value must be a String or the cast fails.
        return prop != null && !"".equals(e.decrypt((String) prop.getValue()));
    }

    private void ensureFiles() throws SDKException
    {
        // info.getFiles() is called only while the cache is null, and the same IFiles is reused
        // afterwards. Every file method calls this first.
        if (files == null)
        {
            files = info.getFiles();
        }
    }
}
