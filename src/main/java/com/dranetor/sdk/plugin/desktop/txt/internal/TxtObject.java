/*
 * Plain-text content object that passes 0 and the "text/plain" MIME type to the
 * AbstractContentObject constructor.
 */
package com.dranetor.sdk.plugin.desktop.txt.internal;

import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.plugin.desktop.txt.ITxt;

class TxtObject extends AbstractContentObject implements ITxt {
   TxtObject() {
      super(0, "text/plain");
   }
}
