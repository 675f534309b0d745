/*
 * Holds one server's name and connection count, copied once from a property-bag entry at
 * construction and returned unchanged by the getters.
 */
package com.torvevia.sdk.plugin.admin.docprocessingserveradmin.internal;

import com.torvevia.sdk.plugin.admin.docprocessingserveradmin.IDocProcessingProcServerConnection;
import com.dranetor.celib.properties.PropertyBag;

class ProcServerConnection implements IDocProcessingProcServerConnection {
    private String serverName;
    private int connections;
    
    /**
     * Reads the "SvrName" and "NumConn" keys; the bag itself is not kept.
     */
    ProcServerConnection(PropertyBag aPB) {
        this.serverName = aPB.getString(PropertyKeys.svrNameKey);
        this.connections = aPB.getInt(PropertyKeys.numConnKey);
    }
    
    public String getServerName() { return this.serverName; }
    public int getConnections() { return this.connections; }
}
