package com.torvevia.sdk.plugin.desktop.publication;

import java.util.List;

/**
 * The profile targets of a publication.
 */
public interface IPublicationProfileTargets extends List
{
    /** Appends a new, empty profile target and returns it. */
    IPublicationProfileTarget add();
}
