package com.torvevia.sdk.plugin.desktop.DataConnection;

import com.dranetor.sdk.occa.infostore.IInfoObject;

/**
 * A data connection info object: the database a universe connects to.
 */
public interface IDataConnection extends IInfoObject, IDataConnectionBase {

}
