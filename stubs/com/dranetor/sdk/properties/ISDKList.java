/*
 * Stand-in for the SDK framework's marker of list views over a property array (the framework is
 * not part of this project).
 */
package com.dranetor.sdk.properties;

import java.util.List;

public interface ISDKList extends List
{
}
