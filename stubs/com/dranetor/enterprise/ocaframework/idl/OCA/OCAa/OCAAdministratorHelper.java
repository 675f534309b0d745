/*
 * Stand-in for the framework's administrator narrowing helper (the framework is not part of this
 * project).
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAa;

import com.dranetor.thirdparty.org.omg.CORBA.SystemException;

public class OCAAdministratorHelper
{
    public static OCAAdministrator narrow(com.dranetor.thirdparty.org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        if (!(obj instanceof OCAAdministrator))
            throw new SystemException("BAD_PARAM: not an OCAAdministrator: " + obj.getClass().getName());
        return (OCAAdministrator) obj;
    }
}
