/*
 * Stand-in for the SDK framework (the framework is not part of this project): the view the
 * repository stand-in gives an object whose ProgID has no plug-in in the registry (system folders).
 */
package com.dranetor.sdk.occa.infostore.internal;

class GenericInfoObject extends AbstractInfoObject
{
}
