/*
 * Stand-in for the framework's boolean holder (the framework is not part of this project): an
 * out parameter.
 */
package com.dranetor.celib.holder;

public class BooleanHolder
{
    private boolean value;

    public BooleanHolder()
    {
    }

    public boolean get()
    {
        return value;
    }

    public void set(boolean value)
    {
        this.value = value;
    }
}
