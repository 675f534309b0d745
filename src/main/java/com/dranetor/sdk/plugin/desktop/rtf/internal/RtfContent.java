/*
 * Content object typed as application/msword; its package-private constructor means instances come
 * from package code such as RTFFactory.
 */
package com.dranetor.sdk.plugin.desktop.rtf.internal;

import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.plugin.desktop.rtf.IRTF;

class RtfContent extends AbstractContentObject implements IRTF
{

    RtfContent()
    {
        super(0, "application/msword");
    }

}
