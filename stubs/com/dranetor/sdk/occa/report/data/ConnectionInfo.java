/*
 * Stand-in for the report engine's data classes (the engine is not part of this project).
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/** How the engine connects to a database: user, password and named attributes. */
public class ConnectionInfo
{
    private String userName;
    private String password;
    private PropertyBag attributes = new PropertyBag();

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public PropertyBag getAttributes()
    {
        return attributes;
    }

    public void setAttributes(PropertyBag attributes)
    {
        this.attributes = attributes;
    }
}
