/*
 * A content object for a dashboard page. It adds no behaviour of its own: its constructors only
 * pass a file index and a MIME type to the content base class.
 */
package com.torvevia.sdk.plugin.desktop.afdashboardpage.internal;

import com.torvevia.sdk.plugin.desktop.afdashboardpage.IAFDashboardPage;
import com.dranetor.sdk.plugin.desktop.common.internal.AbstractContentObject;

public class AFDashboardPageObject extends AbstractContentObject
        implements IAFDashboardPage
{

    public AFDashboardPageObject()
    {
        // By default the page uses file index 0 with a plain-text MIME type.
        super(0, "text/plain");
    }

    public AFDashboardPageObject(int fileIndex, String mimeType)
    {
        super(fileIndex, mimeType);
    }
}
