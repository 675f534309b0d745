/*
 * Logs in by encrypting the option name, user name and password as one string and writing it to
 * the caller's stream, then returning the fixed value 2.
 */
package com.dranetor.sdk.plugin.authentication.enterprise.internal;

import com.dranetor.celib.encryption.DefaultEncrypter;
import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.AbstractSecurityPlugIn;
import com.dranetor.sdk.occa.security.internal.ISecurityPlugIn;

import java.io.IOException;
import java.io.OutputStream;

public class EnterpriseAuthPlugIn extends AbstractSecurityPlugIn implements
        ISecurityPlugIn
{

    private static Encrypter ENCRYPTER = new DefaultEncrypter();
    
    public EnterpriseAuthPlugIn()
    {
    }

    /**
     * The plaintext is "optionName\nuserName\npassword" with no length header or random prefix,
     * unlike AuthUtil.encryptPassword.
     */
    public int startLogin(String userName, String password, String optionName,
            OutputStream outStream) throws SDKException
    {
        StringBuffer plainBuff = new StringBuffer();
        plainBuff.append(optionName);
        plainBuff.append("\n");
        plainBuff.append(userName);
        plainBuff.append("\n");
        plainBuff.append(password);
        String result = ENCRYPTER.encrypt(plainBuff.toString());
        
        try
        {
            // getBytes uses the platform default charset. An IOException from either write is
            // rethrown as SDKException.Unexpected.
            outStream.write(result.getBytes());
            outStream.write(0);// null-terminated
        }
        catch (IOException e)
        {
            throw new SDKException.Unexpected(e);
        }
        return 2;
    }
}
