/*
 * Stand-in for the framework's crypto provider lookup (the framework is not part of this
 * project): maps a provider name to the JCE algorithm that SymmetricCipher uses.
 */
package com.dranetor.celib.encryption;

import com.dranetor.sdk.exception.SDKException;

public class CryptoProviderFactory
{
    public static Object getProvider(String name) throws SDKException
    {
        if ("3DES".equals(name))
            return "DESede";
        if ("AES".equals(name))
            return "AES";
        throw new SDKException.InvalidArg(name);
    }
}
