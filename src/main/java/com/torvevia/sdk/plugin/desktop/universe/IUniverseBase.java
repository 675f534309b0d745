/*
 * Universe metadata and the logic that builds and applies user overloads. Revision, locker, names
 * and the raw Sets of related documents, universes, connections and ordered group IDs come first.
 * The overload methods then take a user or group ID as an int.
 */
package com.torvevia.sdk.plugin.desktop.universe;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;

import java.util.Set;

/**
 * A universe: its names, its links to documents, universes and connections, and the overloads
 * its users and groups get.
 */
public interface IUniverseBase
{
    /**
     * Revision number and locker ID are ints, and their accessors declare no SDKException.
     */
    public int getRevisionNumber();

    public void setRevisionNumber(int revNum);

    public int getLockerID();

    public void setLockerID(int lockerID);

    public String getShortName() throws SDKException;

    public void setShortName(String sShortName);

    /**
     * Each of these links is a raw Set whose element type is not declared.
     */
    public Set getWebis() throws SDKException;

    public Set getDerivedUniverses() throws SDKException;

    public Set getDataConnections() throws SDKException;

    public Set getCoreUniverses() throws SDKException;

    public Set getUserGroupOrderedIDs() throws SDKException;

    public boolean getAndOrOption();

    /**
     * Takes a user ID; computeAggregatedOverload takes the same ID plus a set of overloads and a
     * flag, and both return a single IInfoObject.
     */
    public IInfoObject getAggregatedOverload(int usr) throws SDKException;

    public IInfoObject computeAggregatedOverload(int usr, IInfoObjects overloads, boolean okIfNoContains) throws SDKException;

    /**
     * Takes an object, a user or group ID and an enable flag, and returns nothing.
     */
    public void applyOverload(IInfoObject ob, int ugid, boolean enable) throws SDKException;

    public String buildUniverseIdString() throws SDKException;
}
