package com.dranetor.sdk.plugin.authentication.ldap;

/**
 * The LDAP authentication settings object.
 */
public interface IsecLDAP extends IsecLDAPBase
{
}
