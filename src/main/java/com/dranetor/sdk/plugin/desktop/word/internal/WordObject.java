/*
 * Content object that passes 0 and the MIME type application/msword to its superclass and adds no
 * behavior of its own.
 */
package com.dranetor.sdk.plugin.desktop.word.internal;

import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.plugin.desktop.word.IWord;

class WordObject extends AbstractContentObject
  implements IWord
{
  WordObject()
  {
    super(0, "application/msword");
  }
}
