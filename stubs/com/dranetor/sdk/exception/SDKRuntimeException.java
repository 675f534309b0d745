/*
 * Stand-in for the SDK framework's unchecked exception and its kinds (the framework is not part
 * of this project).
 */
package com.dranetor.sdk.exception;

import com.dranetor.sdk.properties.internal.PropertyIDs;

public class SDKRuntimeException extends RuntimeException
{
    public SDKRuntimeException(String message)
    {
        super(message);
    }

    public SDKRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Refuses a value of zero or below for the property.
     */
    public static void checkPositive(Integer id, int value)
    {
        if (value <= 0)
            throw new UnexpectedValue(PropertyIDs.idToName(id), value);
    }

    /**
     * Refuses a value outside [min, max] for the property.
     */
    public static void checkRange(Integer id, double value, double min, double max)
    {
        if (value < min || value > max)
            throw new SDKRuntimeException("Value " + value + " of " + PropertyIDs.idToName(id)
                                          + " is outside " + min + ".." + max);
    }

    public static class ContradictingValues extends SDKRuntimeException
    {
        public ContradictingValues(Integer id1, String value1, Integer id2, String value2)
        {
            super(PropertyIDs.idToName(id1) + "=" + value1 + " contradicts "
                  + PropertyIDs.idToName(id2) + "=" + value2);
        }
    }

    public static class InvalidOperation extends SDKRuntimeException
    {
        public InvalidOperation()
        {
            super("Invalid operation.");
        }
    }

    public static class ObjectNotFound extends SDKRuntimeException
    {
        public ObjectNotFound(int id)
        {
            super("Object not found: " + id);
        }

        public ObjectNotFound(int id, SDKException cause)
        {
            super("Object not found: " + id, cause);
        }
    }

    public static class PropertyNotFound extends SDKRuntimeException
    {
        public PropertyNotFound(Object id)
        {
            super("Property not found: " + SDKException.name(id));
        }
    }

    public static class UndefinedValue extends SDKRuntimeException
    {
        public UndefinedValue(int value, String what)
        {
            super("Undefined value " + value + " for " + what);
        }
    }

    public static class Unexpected extends SDKRuntimeException
    {
        public Unexpected()
        {
            super("Unexpected error.");
        }
    }

    public static class UnexpectedValue extends SDKRuntimeException
    {
        public UnexpectedValue(String what, int value)
        {
            super("Unexpected value " + value + " for " + what);
        }
    }
}
