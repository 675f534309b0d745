/*
 * Stand-in for the framework's int holder (the framework is not part of this project): an out
 * parameter.
 */
package com.dranetor.celib.holder;

public class IntHolder
{
    private int value;

    public IntHolder()
    {
    }

    public int get()
    {
        return value;
    }

    public void set(int value)
    {
        this.value = value;
    }
}
