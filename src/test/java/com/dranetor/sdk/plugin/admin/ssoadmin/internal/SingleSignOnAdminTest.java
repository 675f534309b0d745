/*
 * Checks that the provider context cache expiry of the aps server's single sign-on admin, 60 as
 * seeded, is stored as 120 after commit and read back through a new lookup.
 */
package com.dranetor.sdk.plugin.admin.ssoadmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.ssoadmin.ISingleSignOnAdmin;

import org.junit.jupiter.api.Test;

class SingleSignOnAdminTest extends Servers
{
    @Test
    void providerContextCacheExpiry() throws Exception
    {
        ISingleSignOnAdmin sso = (ISingleSignOnAdmin) server("node1.aps").getSingleSignOnAdmin();
        assertEquals(60, sso.getProviderContextCacheExpiry());
        sso.setProviderContextCacheExpiry(120);
        sso.commit();
        assertEquals(120, ((ISingleSignOnAdmin) server("node1.aps").getSingleSignOnAdmin()).getProviderContextCacheExpiry());
    }
}
