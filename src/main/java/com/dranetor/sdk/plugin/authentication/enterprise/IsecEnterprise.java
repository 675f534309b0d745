package com.dranetor.sdk.plugin.authentication.enterprise;

/**
 * The Enterprise authentication settings object: password and trusted-authentication policy.
 */
public interface IsecEnterprise extends IsecEnterpriseBase
{
}
