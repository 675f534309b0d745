/*
 * Adapts a program info object to the Java-program interface. bindTo must run first: it stores the
 * object's processing-info bag and a ProgramSettings helper seeded with empty-string defaults for
 * five Java properties. Classpath and main class are read and written directly on the bag, while
 * arguments, file, working directory and credentials go through the helper. Both fields start
 * null, so calling any accessor before bindTo throws NullPointerException.
 */
package com.dranetor.sdk.plugin.desktop.program.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.plugin.desktop.program.IJavaProgram;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class JavaProgram implements IJavaProgram
{
    private PropertyBag bag;
    private ProgramSettings objectHelper;
    /**
     * These three arrays are parallel: index i pairs a property ID with its default value and its
     * flag, so they must keep the same length and order.
     */
    private static final Integer[] propertyIds = {PropertyIDs.SI_ARGS, PropertyIDs.SI_CLASSPATH, PropertyIDs.SI_JVMOPTIONS, PropertyIDs.SI_JAVA_MAIN_CLASS, PropertyIDs.SI_JVMPATH};
    private static final Object[] defaultValues = {"", "", "", "", ""};
    private static final int[] flags = {0, 0, 0, 0, 0};

    /**
     * ProgramObject.getProgramInterface calls this for program type 2; the cast assumes the
     * processing info is a PropertyBag.
     */
    void bindTo(IInfoObject infoObject) throws SDKException
    {
        this.bag = (PropertyBag) infoObject.getProcessingInfo();
        this.objectHelper = new ProgramSettings(infoObject);
        this.objectHelper.setDefaults(propertyIds, defaultValues, flags);
    }

    @Override
    public String getArgs()
    {
        return this.objectHelper.getArgs();
    }

    @Override
    public String getClasspath()
    {
        // Reads straight from the bound bag rather than through the helper, as getMainClass and
        // both matching setters also do.
        return this.bag.getString(PropertyIDs.SI_CLASSPATH);
    }

    @Override
    public String getFileName() throws SDKException
    {
        return this.objectHelper.getFileName();
    }

    @Override
    public String getMainClass()
    {
        return this.bag.getString(PropertyIDs.SI_JAVA_MAIN_CLASS);
    }

    @Override
    public String getWorkingDir()
    {
        return this.objectHelper.getWorkingDir();
    }

    @Override
    public void setWorkingDir(String workingDir)
    {
        this.objectHelper.setWorkingDir(workingDir);
    }

    @Override
    public void setArgs(String args)
    {
        this.objectHelper.setArgs(args);
    }

    @Override
    public void setClasspath(String classpath)
    {
        this.bag.setProperty(PropertyIDs.SI_CLASSPATH, classpath);
    }

    @Override
    public void setFile(String fileName) throws SDKException
    {
        this.objectHelper.setFile(fileName);
    }

    @Override
    public void setMainClass(String mainClass)
    {
        this.bag.setProperty(PropertyIDs.SI_JAVA_MAIN_CLASS, mainClass);
    }

    public String getUserName()
    {
        return this.objectHelper.getUserName();
    }

    public void setPassword(String sPassword)
    {
        this.objectHelper.setPassword(sPassword);
    }

    public void setUserName(String sName)
    {
        this.objectHelper.setUserName(sName);
    }

    public boolean isPasswordNotEmpty() throws SDKException
    {
        return this.objectHelper.isPasswordNotEmpty();
    }

    public boolean isPasswordSet() throws SDKException
    {
        return this.objectHelper.isPasswordSet();
    }
}
