/*
 * Stand-in for the framework's class loader helper (the framework is not part of this project):
 * resources and classes come from the context class loader, else from this class's loader.
 */
package com.dranetor.celib.classloader;

import java.io.InputStream;

public class ClassLoaderHelper
{
    private static ClassLoader loader()
    {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClassLoaderHelper.class.getClassLoader();
    }

    public static InputStream getResourceAsStream(String name)
    {
        return loader().getResourceAsStream(name);
    }

    public static Class loadClass(String name) throws ClassNotFoundException
    {
        return Class.forName(name, true, loader());
    }
}
