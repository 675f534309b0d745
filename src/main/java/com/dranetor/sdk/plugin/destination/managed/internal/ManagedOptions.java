/*
 * Wraps a managed destination's schedule-options property bag. Construction unpacks one SI_OPTIONS
 * integer into a send option, a destination option and three booleans. Each setter of those five
 * values updates its field and then repacks all five into SI_OPTIONS, so fields and bag agree as
 * long as the bag changes only through this object. The target name skips the cache and goes
 * straight to SI_NAME. Source and destination sets are built on first request, adding an empty
 * array to the bag if it lacks one, and are then reused.
 */
package com.dranetor.sdk.plugin.destination.managed.internal;

import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.plugin.destination.managed.IManagedOptions;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

public class ManagedOptions implements IManagedOptions {

    private PropertyBag propertyBag;

    private Set sourceObjects;
    private Set destinations;
    private int destinationOption;
    private int sendOption;
    private boolean includeInstance;
    private boolean instanceAsParent;
    private boolean createNewObject;

    /**
     * Bit layout of SI_OPTIONS: send option in bits 0-3, destination option in bits 4-7, then
     * three single-bit flags.
     */
    public static final int SEND_OPTION_MASK = 0xF;
    public static final int DESTINATION_OPTION_MASK = 0xF0;
    /**
     * Stored inverted: a clear bit means the instance is included, so an SI_OPTIONS of 0 gives
     * includeInstance true.
     */
    public static final int NO_INCLUDE_INSTANCE_FLAG = 0x100;
    public static final int CREATE_NEW_OBJECT_FLAG = 0x200;
    public static final int INSTANCE_AS_PARENT_FLAG = 0x400;

    ManagedOptions(PropertyBag propertyBag) {
        this.propertyBag = propertyBag;
        loadOptions();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.managed.IManagedOptions#getSendOption()
     */
    public int getSendOption() {
        return sendOption;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.managed.IManagedOptions#setSendOption(int)
     */
    public void setSendOption(int sendOption) {
        this.sendOption = sendOption;
        saveOptions();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.managed.IManagedOptions#getDestinationOption()
     */
    public int getDestinationOption() {
        return destinationOption;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.managed.IManagedOptions#setDestinationOption(int)
     */
    public void setDestinationOption(int destinationOption) {
        this.destinationOption = destinationOption;
        saveOptions();
    }

    /**
     * Loads the options (send option, destination, etc...) from the property bag
     */
    private void loadOptions() {
        int options = propertyBag.getInt(PropertyIDs.SI_OPTIONS);
        // Example: options 0x311 gives sendOption 1, destinationOption 0x10, includeInstance false
        // (0x100 set), createNewObject true (0x200 set) and instanceAsParent false.
        sendOption = options & SEND_OPTION_MASK;
        // Kept at its stored position rather than shifted down, so it compares directly with codes
        // such as 16.
        destinationOption = options & DESTINATION_OPTION_MASK;
        includeInstance = (options & NO_INCLUDE_INSTANCE_FLAG) == 0;
        instanceAsParent = (options & INSTANCE_AS_PARENT_FLAG) != 0;
        createNewObject = (options & CREATE_NEW_OBJECT_FLAG) != 0;
    }

    /**
     * Saves the options (send option, destination, etc...) to the property bag
     */
    private void saveOptions() {
        // Values are ORed unmasked, so callers must keep sendOption within 0-15 and
        // destinationOption within 0xF0 or they set other bits; e.g. send 1, destination 16,
        // include false gives 0x111.
        int options = sendOption | destinationOption;
        if (!includeInstance)
            options |= NO_INCLUDE_INSTANCE_FLAG;
        if (instanceAsParent)
            options |= INSTANCE_AS_PARENT_FLAG;
        if (createNewObject)
            options |= CREATE_NEW_OBJECT_FLAG;
        // Writes the whole integer, so any SI_OPTIONS bits outside the five unpacked fields are
        // cleared on the first setter call.
        propertyBag.setProperty(PropertyIDs.SI_OPTIONS, options);
    }

    public Set getDestinations() {
        if (destinations == null) {
            // Cached after the first call, so later calls return the same set instance.
            PropertyBag destinationBag = propertyBag.getPropertyBag(PropertyIDs.SI_OUTPUT_FILES);
            if (destinationBag == null) {
                // A missing array is added to the bag here, so merely reading the set changes the
                // stored options.
                destinationBag = propertyBag.addArray(PropertyIDs.SI_OUTPUT_FILES).getPropertyBag();
            }
            destinations = new ManagedObjectSet(destinationBag);
        }
        return destinations;
    }

    public Set getSourceObjects() {
        if (sourceObjects == null) {
            PropertyBag sourceBag = propertyBag.getPropertyBag(PropertyIDs.SI_INPUT_FILES);
            if (sourceBag == null) {
                sourceBag = propertyBag.addArray(PropertyIDs.SI_INPUT_FILES).getPropertyBag();
            }
            sourceObjects = new ManagedObjectSet(sourceBag);
        }
        return sourceObjects;
    }

    public String getTargetObjectName() {
        // Read from the bag on each call, unlike the option fields cached at construction.
        return propertyBag.getString(PropertyIDs.SI_NAME);
    }

    public void setTargetObjectName(String targetObjectName) {
        propertyBag.setProperty(PropertyIDs.SI_NAME, targetObjectName);
    }

    public boolean isIncludeInstance() {
        return includeInstance;
    }

    public void setIncludeInstance(boolean includeInstance) {
        this.includeInstance = includeInstance;
        saveOptions();
    }

    public boolean isInstanceAsParent() {
        return instanceAsParent;
    }

    public void setInstanceAsParent(boolean instanceAsParent) {
        this.instanceAsParent = instanceAsParent;
        saveOptions();
    }

    public boolean isCreateNewObject() {
        return createNewObject;
    }

    public void setCreateNewObject(boolean createNewObject) {
        this.createNewObject = createNewObject;
        saveOptions();
    }

}
