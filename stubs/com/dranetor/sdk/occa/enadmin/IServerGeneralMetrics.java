/*
 * Stand-in for the framework's general server metrics view (the framework is not part of this
 * project): the service admin of a server's "ISGeneralAdmin" service.
 */
package com.dranetor.sdk.occa.enadmin;

public interface IServerGeneralMetrics
{
}
