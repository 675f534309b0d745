/*
 * Checks the web component server admin: the logging settings and the log field list persist
 * through commit, and the request and byte metrics read as seeded.
 */
package com.dranetor.sdk.plugin.admin.wcsadmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.wcsadmin.ILogField;
import com.dranetor.sdk.plugin.admin.wcsadmin.ILogFields;
import com.dranetor.sdk.plugin.admin.wcsadmin.IWCSAdmin;

import org.junit.jupiter.api.Test;

class WCSAdminTest extends Servers
{
    @Test
    void loggingLogFieldsAndMetrics() throws Exception
    {
        IWCSAdmin wcs = (IWCSAdmin) server("node1.wcs").getServerAdmin();
        assertTrue(wcs.isLoggingEnabled());
        ILogFields fields = wcs.getLogFields();
        assertEquals(4, fields.size());
        ILogField stem = (ILogField) fields.get(2);
        assertEquals("cs", stem.getPrefix());
        assertEquals("uri-stem", stem.getIdentifier());
        // The list stays at four fields: the first one is removed and cs uri-query is added at the
        // end.
        fields.delete(0);
        fields.add("cs", "uri-query");
        wcs.setLoggingEnabled(false);
        wcs.setLogPath("/var/log/wcs2");
        wcs.setSingleSignOn(true);
        wcs.commit();

        IWCSAdmin again = (IWCSAdmin) server("node1.wcs").getServerAdmin();
        assertFalse(again.isLoggingEnabled());
        assertEquals("/var/log/wcs2", again.getLogPath());
        assertTrue(again.isSingleSignOn());
        // toString joins the fields with spaces and writes a prefixed field as prefix-identifier,
        // so cs and uri-stem appear as cs-uri-stem.
        assertEquals("time cs-uri-stem time-taken cs-uri-query", again.getLogFields().toString());
        assertEquals(300, again.getTotalRequests());
        assertEquals(2, again.getCurrentRequests());
        assertEquals(0.25, again.getAverageRequestTime(), 1e-9);
        assertEquals(614400.0, again.getTotalBytes(), 1e-9);
    }
}
