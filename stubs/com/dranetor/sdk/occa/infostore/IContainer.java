/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

/**
 * Marks an info object that holds other objects.
 */
public interface IContainer
{
}
