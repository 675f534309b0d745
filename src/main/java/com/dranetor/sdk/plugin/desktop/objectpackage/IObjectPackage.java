package com.dranetor.sdk.plugin.desktop.objectpackage;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ISchedulable;

import java.util.List;

/**
 * An object package: a schedulable object that groups other objects, its components.
 */
public interface IObjectPackage extends ISchedulable
{
    List getPackageComponents() throws SDKException;

    boolean isDeepCopySupported();
}
