/*
 * Provides IWebiPublications as an AbstractInfoObject subclass with no members of its own, created
 * by WebiPublicationsFactory.
 */
package com.torvevia.sdk.plugin.desktop.webipublications.internal;

import com.torvevia.sdk.plugin.desktop.webipublications.IWebiPublications;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;

class WebiPublicationsObject extends AbstractInfoObject implements IWebiPublications
{
}
