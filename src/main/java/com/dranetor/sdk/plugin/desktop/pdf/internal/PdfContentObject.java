/*
 * Content object for PDF documents that passes 0 and the application/pdf MIME type to
 * AbstractContentObject.
 */
package com.dranetor.sdk.plugin.desktop.pdf.internal;

import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;
import com.dranetor.sdk.plugin.desktop.pdf.IPDF;

class PdfContentObject extends AbstractContentObject implements IPDF
{
    PdfContentObject()
    {
        super(0, "application/pdf");
    }
}
