/*
 * Exposes a binary program's settings, which are stored in the property bag that the info object
 * returns as its processing info. initialize must run before any other method: it takes that bag,
 * adds empty environment and external dependency arrays where they are absent, builds a
 * ProgramSettings over the same info object and supplies an empty working directory if none
 * exists. Files, arguments, working directory and credentials are delegated to ProgramSettings.
 * Environment variables and external dependencies are handled here as property arrays, with each
 * environment entry stored as a nested bag holding a name and a value.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.desktop.program.IBinaryProgram;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Iterator;

class BinaryProgram implements IBinaryProgram
{
    private static final TraceLogger logger = LogManager.getLogger("com.dranetor.sdk.plugin.desktop.program.internal.BinaryProgram");
    /**
     * Set only by initialize, like settings below, so any accessor called before initialize
     * dereferences null.
     */
    private PropertyBag bag;
    // setting wrapper
    private ProgramSettings settings;
    // default property values
    private static Integer defaultIds[] = new Integer[] { PropertyIDs.SI_WORKINGDIR };
    /**
     * Parallel with defaultIds above. Entry i of each array gives one property's id, initial value
     * and flags, so all three arrays must keep the same length.
     */
    private static Object defaultValues[] = { "" };
    private static int defaultFlags[] = new int[] { 0 };

    void initialize(IInfoObject info) throws SDKException 
    {
        // The cast assumes the processing info is a PropertyBag; any other type throws
        // ClassCastException.
        bag = (PropertyBag) info.getProcessingInfo();
        //Add default values.
        if (bag.getItem(PropertyIDs.SI_ENV) == null)
        {
            // This guarantees the entry exists, so setEnvironmentVars and setExternalDependencies
            // can call getItem(...).getPropertyBag() without a null check.
            bag.addArray(PropertyIDs.SI_ENV);
        }
        if (bag.getItem(PropertyIDs.SI_EXT_DEPS) == null)
        {
            bag.addArray(PropertyIDs.SI_EXT_DEPS);
        }

        settings = new ProgramSettings(info);

        // setDefaults only fills ids that are still absent, so a working directory already stored
        // in the bag is kept.
        settings.setDefaults(defaultIds, defaultValues, defaultFlags);
    }

    public void addFile(String newFilename) throws SDKException 
    {
        // A primary file is required first. With zero files this throws IllegalStateException, so
        // callers must call setFile, which puts the first entry at index 0.
        if (settings.getFileCount() == 0)
        {
            throw new IllegalStateException("setFile() should be called first before this can be called");
        }
        settings.addFile(newFilename);
    }

    public String getArgs() 
    {
        return settings.getArgs();
    }

    public String[] getEnvironmentVars() 
    {
        // Grab the environment array and if it is not there, then return a length of
        // zero array.
        PropertyBag envBag = bag.getPropertyBag(PropertyIDs.SI_ENV);
        if (envBag == null)
        {
            return new String[0];
        }
        // Build up a string array to hold the environment variables. The array will
        // look like the following: variablename=variablevalue.
        PropertyArrayHelper hlpr = new PropertyArrayHelper(envBag, PropertyIDs.SI_TOTAL);
        // The array is sized from the helper's count. Each element is a nested bag with SI_NAME
        // and SI_VALUE, so name PATH and value /bin yield "PATH=/bin".
        String vars[] = new String[hlpr.size()];
        int i = 0;
        for (Iterator it = hlpr.iterator(); it.hasNext();)
        {
            PropertyBag pb = (PropertyBag) it.next();
            String name = pb.getString(PropertyIDs.SI_NAME);
            String value = pb.getString(PropertyIDs.SI_VALUE);
            vars[i++] = name + '=' + value;
        }
        return vars;
    }

    public String[] getExternalDependencies() 
    {
        PropertyBag envBag = bag.getPropertyBag(PropertyIDs.SI_EXT_DEPS);
        if (envBag == null)
        {
            return new String[0];
        }
        PropertyArrayHelper hlpr = new PropertyArrayHelper(envBag, PropertyIDs.SI_TOTAL);
        String deps[] = new String[hlpr.size()];
        int i = 0;
        for (Iterator it = hlpr.iterator(); it.hasNext();)
        {
            // Each element is cast straight to String, so a non-string element in the array throws
            // ClassCastException.
            deps[i++] = (String) it.next();
        }
        return deps;
    }

    public String getFileName() throws SDKException 
    {
        return settings.getFileName();
    }

    public String[] getFileNames() throws SDKException 
    {
        return settings.getFileNames();
    }

    public String getWorkingDir() 
    {
        return settings.getWorkingDir();
    }

    public void setArgs(String args) 
    {
        settings.setArgs(args);
    }

    public void setEnvironmentVars(String envVars[]) 
    {
        if (envVars == null)
        {
            // A null array is rejected up front. An empty array is accepted and simply clears all
            // variables.
            throw new NullPointerException();
        }
        // Grab the envVar bag. If there was an entry before, remove it since we
        // want to add all the entries in.
        PropertyBag envBag = bag.getItem(PropertyIDs.SI_ENV).getPropertyBag();
        // This relies on initialize having created SI_ENV. The existing bag is emptied in place
        // through its entry set, so the new list replaces the old one instead of appending to it.
        if (!envBag.isEmpty())
        {
            envBag.entrySet().clear();
        }
        logger.assertTrue(envBag.isEmpty(), "getEnvironmentVars(): enroment virable bag should be empty");

        // Now add all the elements into the array. We use a helper class to help all
        // easier in adding elements.
        PropertyArrayHelper hlpr = new PropertyArrayHelper(envBag, PropertyIDs.SI_TOTAL);
        Object objs[] = new Object[envVars.length];
        // One new element is added per variable from a same-length array of nulls. props[i] is
        // then paired with envVars[i] and filled in through getPropertyBag below.
        Property props[] = hlpr.addAll(objs, 134217728);
        for (int i = 0; i < envVars.length; i++)
        {
            String var = envVars[i];
            PropertyBag pb = props[i].getPropertyBag();
            // Now break up this array into the name and value and place them into the
            // two entries in the property bag.
            String name = "";
            String value = "";
            // The string is split at the first '=' only. "A=b=c" gives name A and value "b=c", and
            // "A" alone gives name A with an empty value.
            int indx = var.indexOf('=');
            if (indx == -1)
            {
                name = var;
            }
            else
            {
                name = var.substring(0, indx);
                value = var.substring(indx + 1);
            }
            // Set the name and value.
            pb.setProperty(PropertyIDs.SI_NAME, name);
            pb.setProperty(PropertyIDs.SI_VALUE, value);
        }
    }

    public void setExternalDependencies(String deps[]) 
    {
        if (deps == null)
        {
            throw new NullPointerException();
        }
        // This depends on initialize having created SI_EXT_DEPS. Old entries are cleared, so the
        // given array replaces the previous dependencies.
        PropertyBag depBag = bag.getItem(PropertyIDs.SI_EXT_DEPS).getPropertyBag();
        if (!depBag.isEmpty())
        {
            depBag.entrySet().clear();
        }

        logger.assertTrue(depBag.isEmpty(), "getEnvironmentVars(): dependencies bag should be empty");

        PropertyArrayHelper hlpr = new PropertyArrayHelper(depBag, PropertyIDs.SI_TOTAL);
        // The dependency strings become the array elements directly, with flag 0.
        // getExternalDependencies reads them back by casting each one to String.
        hlpr.addAll(deps, 0);
    }

    public void setFile(String newFilename) throws SDKException 
    {
        // Sets or overwrites the file at index 0, and leaves any further files added by addFile in
        // place.
        settings.setFile(newFilename);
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

    /**
     * isPasswordSet only checks that the credential entry exists. isPasswordNotEmpty also decrypts
     * the entry and compares the result with the empty string.
     */
    public boolean isPasswordNotEmpty() throws SDKException
    {
        return settings.isPasswordNotEmpty();
    }

    public boolean isPasswordSet() throws SDKException
    {
        return settings.isPasswordSet();
    }

}
