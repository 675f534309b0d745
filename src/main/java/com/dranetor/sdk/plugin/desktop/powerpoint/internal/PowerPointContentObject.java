/*
 * Content object for PowerPoint documents that passes 0 and the application/vnd.ms-powerpoint MIME
 * type to AbstractContentObject.
 */
package com.dranetor.sdk.plugin.desktop.powerpoint.internal;

import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.plugin.desktop.powerpoint.IPowerPoint;

class PowerPointContentObject extends AbstractContentObject implements IPowerPoint
{
    PowerPointContentObject()
    {
        super(0, "application/vnd.ms-powerpoint");
    }
}
