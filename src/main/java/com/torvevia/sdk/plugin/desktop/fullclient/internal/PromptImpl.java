/*
 * Wraps a property bag as one full client prompt with a name, a list of values and a list of data
 * providers. A prompt either adopts an existing bag or builds a new SDKPropertyBag with the name
 * and two entries for values and data providers. getValues and getDataProviders wrap the nested
 * bags of those entries in new list views on each call. setProperties copies all three entries
 * into a caller's bag and then switches to that bag.
 */
package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompt;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.IPropertiesHolder;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.List;
import java.util.Map;

public class PromptImpl implements IFullClientPrompt, IPropertiesHolder
{
  private IProperties properties;

  public PromptImpl(IProperties bag)
  {
    this.properties = bag;
  }

  public PromptImpl(String strPromptName)
  {
    this.properties = new SDKPropertyBag();
    this.properties.add(PropertyIDs.SI_NAME, strPromptName, 65536);

    // The values and data provider entries start with a null value and a flag that differs from
    // the name's; the list getters reach them later through getPropertyBag.
    this.properties.add(PropertyIDs.SI_VALUES, null, 134217728);

    this.properties.add(PropertyIDs.SI_DATAPROVIDERS, null, 134217728);
  }

  public String getName()
    throws SDKException
  {
    IProperty prop = this.properties.getProperty(PropertyIDs.SI_NAME);
    if (prop == null) {
      throw new SDKRuntimeException.PropertyNotFound("SI_NAME");
    }

    return (String)prop.getValue();
  }

  public List getValues() throws SDKException
  {
    Property prop = (Property)this.properties.getProperty(PropertyIDs.SI_VALUES);
    // A new helper is built over the nested bag on each call, with SI_TOTAL as its count key.
    return new PropertyArrayHelper(prop.getPropertyBag(), PropertyIDs.SI_TOTAL);
  }

  public List getDataProviders()
    throws SDKException
  {
    Property prop = 
      (Property)this.properties.getProperty(
      PropertyIDs.SI_DATAPROVIDERS);

    return 
      new DataProviders(prop.getPropertyBag());
  }

  public void setProperties(IProperties p)
  {
    // All three values are read from the old bag before the field is swapped, so p ends up holding
    // this prompt's name, values and data providers.
    p.setProperty(PropertyIDs.SI_NAME, this.properties.getProperty(PropertyIDs.SI_NAME).getValue());

    p.setProperty(PropertyIDs.SI_VALUES, this.properties.getProperty(PropertyIDs.SI_VALUES).getValue());

    p.setProperty(PropertyIDs.SI_DATAPROVIDERS, this.properties.getProperty(PropertyIDs.SI_DATAPROVIDERS).getValue());

    this.properties = p;
  }

  /**
   * Puts every entry of the current bag into p, replacing any entries p already has under the same
   * keys.
   */
  public void copyPropertiesTo(IProperties p)
  {
    ((Map) p).putAll(this.properties);
  }
}
