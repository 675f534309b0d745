package com.torvevia.sdk.plugin.desktop.fullclient.internal;

import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompt;
import com.torvevia.sdk.plugin.desktop.fullclient.IFullClientPrompts;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKList;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * A list of prompts held as nested bags inside nestedBag, with SI_TOTAL giving the entry count.
 */
public class FullClientPrompts extends AbstractSDKList implements IFullClientPrompts
{
  public FullClientPrompts(PropertyBag nestedBag)
  {
    // base constructor, entries counted by SI_TOTAL
    super(nestedBag, PropertyIDs.SI_TOTAL, null, false, false);
  }

  /**
   * Invoked by AbstractSDKList to wrap the nested bag at the given index
   * in a prompt object.
   */
  protected Object createCollectionObject(int nIndex)
  {
    // we use an implementation class
    IProperties props = (IProperties) m_bag.get(nIndex);
    // The entry at nIndex must be an IProperties; any other value fails the cast.
    return new PromptImpl(props);
  }

  /**
   * Adds a new prompt with the given text to the collection.
   *
   * @param promptText the prompt text
   * @return the new prompt
   */
  public IFullClientPrompt add(String promptText)
  {
    // The prompt is built from its text alone and then handed to the base list. The same object is
    // returned, so the caller can keep editing it.
    PromptImpl newprompt = new PromptImpl(promptText);
    this.addNewObjectToCollection(newprompt);
    return newprompt;
  }

}
