/*
 * One data provider of a full-client document. The name is read-only. Every other property is a
 * getter and setter pair, and each method declares SDKException. IFullClientDataProviders.add
 * takes these settable values in the order they are declared here, with an id inserted after the
 * type.
 */
package com.torvevia.sdk.plugin.desktop.fullclient;

import com.dranetor.sdk.exception.SDKException;

import java.util.Date;

/**
 * A data provider of a full-client document.
 */
public interface IFullClientDataProvider
{
    String getName() throws SDKException;

    String getType() throws SDKException;

    void setType(String newType) throws SDKException;

    String getSourceName() throws SDKException;

    void setSourceName(String newSourceName) throws SDKException;

    String getSourceID() throws SDKException;

    void setSourceID(String newSourceID) throws SDKException;

    /**
     * Row count, the attribute value and the partial-results value are plain ints; their meaning
     * is not given here.
     */
    int getNbRows() throws SDKException;

    void setNbRows(int newNbRows) throws SDKException;

    int getAttrDPLad() throws SDKException;

    void setAttrDPLad(int newAttrDPLad) throws SDKException;

    int getDPPartialResults() throws SDKException;

    void setDPPartialResults(int newDPPartialResults) throws SDKException;

    /**
     * The refresh date is a java.util.Date, and the duration is an int whose unit is not stated.
     */
    Date getLastRefreshDate() throws SDKException;

    void setLastRefreshDate(Date newLastRefreshDate) throws SDKException;

    int getRefreshDuration() throws SDKException;

    void setRefreshDuration(int newRefreshDuration) throws SDKException;
}
