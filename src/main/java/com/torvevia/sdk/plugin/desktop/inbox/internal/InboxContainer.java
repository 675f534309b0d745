/*
 * Inbox container that InboxFactory returns for the desktop kind. Construction succeeds, but
 * initialize unconditionally throws PluginInitialization naming the inbox plugin, so initializing
 * an inbox through this method always fails.
 */
package com.torvevia.sdk.plugin.desktop.inbox.internal;

import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractContainer;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;

class InboxContainer extends AbstractContainer implements IInbox {
    /**
     * Constructor
     */
    public InboxContainer() {
        super();
    }

    public void initialize(ISecuritySession session, IInfoObjects parentObjects,
                    ObjectID_Ex infoObj, short flags) throws SDKException {
        throw new SDKException.PluginInitialization(
                        "CrystalEnterprise.Inbox");
    }
}
