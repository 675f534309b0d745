/*
 * Stand-in for the framework's wire type (the framework is not part of this project): the
 * identity the repository server gives an object.
 */
package com.dranetor.enterprise.ocaframework.idl.OCA.OCAi;

public class ObjectID_Ex
{
    public int id;
    public String cuid;
    public String progID;

    public ObjectID_Ex()
    {
    }

    public ObjectID_Ex(int id, String cuid, String progID)
    {
        this.id = id;
        this.cuid = cuid;
        this.progID = progID;
    }
}
