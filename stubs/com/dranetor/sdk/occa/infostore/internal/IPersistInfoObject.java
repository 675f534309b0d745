/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore.internal;

/**
 * Marks an info object that keeps its state in the repository.
 */
public interface IPersistInfoObject
{
}
