/*
 * Models one processing extension as a view over a property collection, keyed by its name. An
 * instance either wraps an existing collection or starts from an empty SDKPropertyBag. initialize
 * then writes the name and, when includePathAndDescription is set, the path and description.
 * bindProperties moves those values into another collection and switches to it, so reads and
 * writes after that call go to the new one. Equality and hashing follow the stored name.
 */
package com.dranetor.sdk.plugin.desktop.common.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.desktop.common.IProcessingExtension;
import com.dranetor.sdk.plugin.desktop.common.IReportProcessingExtension;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyBinding;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Map;

class ProcessingExtension implements IProcessingExtension, IReportProcessingExtension, PropertyBinding
{
  /**
   * Current backing collection. bindProperties replaces it, so it does not stay the same object
   * for the instance's whole life.
   */
  private IProperties properties;
  /**
   * When false, initialize neither checks nor writes path and description, and bindProperties does
   * not carry them over. Their getters still read whatever the collection holds.
   */
  private boolean includePathAndDescription;
  /**
   * Key property id that ProcessingExtensions passes to its AbstractSDKSet constructor.
   */
  static final Integer NAME_ID = PropertyIDs.SI_NAME;

  ProcessingExtension(IProperties properties, boolean includePathAndDescription) {
    this.includePathAndDescription = includePathAndDescription;

    this.properties = properties;
  }

  ProcessingExtension(boolean includePathAndDescription) {
    this.includePathAndDescription = includePathAndDescription;
    this.properties = new SDKPropertyBag();
  }

  /**
   * Shared lookup for the getters. A missing property raises PropertyNotFound, carrying the id's
   * name, instead of returning null.
   */
  private Object getPropertyValue(Integer id) throws SDKException {
    IProperty property = this.properties.getProperty(id);
    if (property == null) {
      throw new SDKException.PropertyNotFound(PropertyIDs.idToName(id));
    }
    return property.getValue();
  }

  /**
   * Rejects a null name with NullPointerException and an empty one with IllegalArgumentException
   * before anything is written. Path is required only in include mode, and description may be null
   * there. Example: initialize("x", null, null) with the flag off succeeds and stores only the
   * name.
   */
  void initialize(String name, String path, String description) {
    if (name == null) {
      throw new NullPointerException();
    }
    if (name.length() == 0) {
      throw new IllegalArgumentException();
    }

    this.properties.setProperty(PropertyIDs.SI_NAME, name);

    if (this.includePathAndDescription) {
      if (path == null) {
        throw new NullPointerException();
      }

      setPath(path);
      setDescription(description);
    }
  }

  public void bindProperties(IProperties newProperties) {
    // Values are copied out of the old collection before the field is swapped. Reversing these
    // steps would copy newProperties onto itself and lose the values. Properties absent from the
    // old collection are skipped by copyProperty.
    copyProperty(PropertyIDs.SI_NAME, newProperties);
    if (this.includePathAndDescription) {
      copyProperty(PropertyIDs.SI_PATH, newProperties);
      copyProperty(PropertyIDs.SI_DESCRIPTION, newProperties);
    }
    this.properties = newProperties;
  }

  /**
   * Both collections must also be Maps, since they are cast. Every entry of the current collection
   * is copied, not just name, path and description.
   */
  public void copyPropertiesTo(IProperties newProperties) {
    ((Map)newProperties).putAll(this.properties);
  }

  public String getName() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_NAME);
  }

  public String getPath()
    throws SDKException
  {
    return (String)getPropertyValue(PropertyIDs.SI_PATH);
  }

  public void setPath(String path) {
    this.properties.setProperty(PropertyIDs.SI_PATH, path);
  }

  public String getDescription() throws SDKException {
    return (String)getPropertyValue(PropertyIDs.SI_DESCRIPTION);
  }

  public void setDescription(String description) {
    this.properties.setProperty(PropertyIDs.SI_DESCRIPTION, description);
  }

  /**
   * Hashes the name when present. Without a name it falls back to identity hashing, which matches
   * equals treating unnamed instances as unequal.
   */
  public int hashCode() {
    try {
      return getName().hashCode();
    } catch (SDKException e) {
    }
    return super.hashCode();
  }

  /**
   * Two extensions are equal when their names are equal. If either lacks a name, the
   * PropertyNotFound is swallowed and the result is false.
   */
  public boolean equals(Object obj)
  {
    if ((obj instanceof ProcessingExtension)) {
      ProcessingExtension that = (ProcessingExtension)obj;

      try
      {
        return that.getName().equals(getName());
      } catch (SDKException e) {
      }
    }
    return false;
  }

  private void copyProperty(Integer propertyID, IProperties targetProps)
  {
    IProperty property = this.properties.getProperty(propertyID);
    if (property != null)
      targetProps.setProperty(propertyID, property.getValue());
  }
}
