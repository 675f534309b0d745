/*
 * Declares the managed-destination options view: send and destination codes with constants, three
 * boolean flags, a target name, and source and destination sets.
 */
package com.dranetor.sdk.plugin.destination.managed;

import java.util.Set;

public interface IManagedOptions {

    // Options

    interface CeManagedSendOption {

        int ceCopy = 0;
        int ceShortcut = 1;

    }

    int getSendOption();

    void setSendOption (int sendOption);

    interface CeDestinationOption {

        int ceInbox = 0;
        /**
         * Value 16 fits the 0xF0 destination bits ManagedOptions packs; send codes stay in the low
         * four bits.
         */
        int ceFavoritesFolder = 16;

    }

    int getDestinationOption();

    void setDestinationOption (int destinationOption);

    // Other properties

    Set getSourceObjects ();

    Set getDestinations ();

    String getTargetObjectName ();

    void setTargetObjectName (String targetObjectName);

    boolean isIncludeInstance();

    void setIncludeInstance (boolean includeInstance);

    boolean isInstanceAsParent();

    void setInstanceAsParent (boolean instanceAsParent);

    boolean isCreateNewObject();

    void setCreateNewObject (boolean createNewObject);

}
