/*
 * Exposes a script program's single file, arguments, working directory and credentials, passing
 * each call to a ProgramSettings built over the same info object. initialize must run before any
 * other method. It stores empty-string arguments and working directory wherever the bag has none
 * yet. Unlike the binary program, this offers no way to add a second file.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.desktop.program.IScriptProgram;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class ScriptProgram implements IScriptProgram 
{
    /** Java CE property bag for custom on program properties */
    private PropertyBag bag;
    // setting wrapper
    private ProgramSettings settings;
    // default property values
    private static final Integer defaultIds[] = new Integer[] { PropertyIDs.SI_ARGS, PropertyIDs.SI_WORKINGDIR };
    /**
     * Index-aligned with defaultIds. SI_ARGS and SI_WORKINGDIR both start as empty strings with
     * flags 0.
     */
    private static final Object defaultValues[] = { "", "" };
    private static final int defaultFlags[] = new int[] { 0, 0 };

    void initialize(IInfoObject info) throws SDKException 
    {
        bag = (PropertyBag) info.getProcessingInfo();
        settings = new ProgramSettings(info);
        settings.setDefaults(defaultIds, defaultValues, defaultFlags);
    }

    public String getArgs() 
    {
        return settings.getArgs();
    }

    public String getFileName() throws SDKException 
    {
        return settings.getFileName();
    }


    public void setArgs(String args) 
    {
        settings.setArgs(args);
    }

    public void setFile(String newFilename) throws SDKException 
    {
        // When a file already exists, the one at index 0 is overwritten rather than a second one
        // added.
        settings.setFile(newFilename);
    }

    public String getWorkingDir() 
    {
        return settings.getWorkingDir();
    }

    public void setWorkingDir(String wDir) 
    {
        settings.setWorkingDir(wDir);
    }

    public String getUserName()
    {
        return settings.getUserName();
    }

    public void setPassword(String pass)
    {
        settings.setPassword(pass);
    }

    public void setUserName(String uname)
    {
        settings.setUserName(uname);
    }

    public boolean isPasswordNotEmpty() throws SDKException
    {
        return settings.isPasswordNotEmpty();
    }

    public boolean isPasswordSet() throws SDKException
    {
        return settings.isPasswordSet();
    }
}
