package com.dranetor.sdk.plugin.admin.ssoadmin.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.dranetor.sdk.plugin.desktop.server.Servers;
import com.dranetor.sdk.plugin.admin.ssoadmin.ISingleSignOnAdmin;
import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SingleSignOnAdminTest
{
    @TempDir
    static File dir;

    @BeforeEach
    void freshServers()
    {
        Servers.useFreshData(dir);
    }

    @AfterAll
    static void forgetData()
    {
        Servers.forgetData();
    }

    @Test
    void providerContextCacheExpiry() throws Exception
    {
        ISingleSignOnAdmin sso = (ISingleSignOnAdmin) Servers.server("node1.aps").getSingleSignOnAdmin();
        assertEquals(60, sso.getProviderContextCacheExpiry());
        sso.setProviderContextCacheExpiry(120);
        sso.commit();
        assertEquals(120, ((ISingleSignOnAdmin) Servers.server("node1.aps").getSingleSignOnAdmin()).getProviderContextCacheExpiry());
    }
}
