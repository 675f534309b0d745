/*
 * Stand-in for the SDK framework's marker of set views over a property array (the framework is
 * not part of this project).
 */
package com.dranetor.sdk.properties;

import java.util.Set;

public interface ISDKSet extends Set
{
}
