/*
 * Stand-in for the SDK framework (the framework is not part of this project).
 */
package com.dranetor.sdk.occa.infostore;

import com.dranetor.sdk.exception.SDKException;

import java.util.Set;

/**
 * An object that can be filed in categories: the ids of its corporate and personal categories.
 */
public interface ICategoryContent
{
    Set getCorporateCategories() throws SDKException;

    Set getPersonalCategories() throws SDKException;
}
