/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

/**
 * Marks an info object that can be scheduled.
 */
public interface ISchedulable extends IInfoObject
{
}
