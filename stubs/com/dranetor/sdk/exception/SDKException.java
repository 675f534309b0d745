/*
 * Stand-in for the SDK framework's checked exception and its kinds (the framework is not part of
 * this project). Each kind builds its message from its arguments.
 */
package com.dranetor.sdk.exception;

import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class SDKException extends Exception
{
    public SDKException(String message)
    {
        super(message);
    }

    public SDKException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Wraps a transport or framework exception so that callers deal with one checked type.
     */
    public static SDKException map(Exception e)
    {
        if (e instanceof SDKException)
            return (SDKException) e;
        return new Unexpected(e);
    }

    static String name(Object id)
    {
        return id instanceof Integer ? PropertyIDs.idToName((Integer) id) : String.valueOf(id);
    }

    public static class ConfigurationError extends SDKException
    {
        public ConfigurationError(String setting, String detail)
        {
            super("Configuration error in " + setting + ": " + detail);
        }
    }

    public static class EncryptionError extends SDKException
    {
        public EncryptionError(UnsupportedEncodingException cause)
        {
            super("Encryption failed: " + cause.getMessage(), cause);
        }
    }

    public static class InvalidArg extends SDKException
    {
        public InvalidArg()
        {
            super("Invalid argument.");
        }

        public InvalidArg(Object arg)
        {
            super("Invalid argument: " + arg);
        }
    }

    public static class InvalidFileError extends SDKException
    {
        public InvalidFileError()
        {
            super("Invalid file.");
        }
    }

    public static class InvalidOperation extends SDKException
    {
        public InvalidOperation()
        {
            super("Invalid operation.");
        }
    }

    public static class MultiplePublicationDocumentsNotSupported extends SDKException
    {
        public MultiplePublicationDocumentsNotSupported()
        {
            super("A publication may hold only one document.");
        }
    }

    public static class NativeError extends SDKException
    {
        public NativeError(int code, String message)
        {
            super("Native error " + code + ": " + message);
        }
    }

    public static class NotImplemented extends SDKException
    {
        public NotImplemented(String what)
        {
            super("Not implemented: " + what);
        }
    }

    public static class ObjectNotFound extends SDKException
    {
        public ObjectNotFound(String what)
        {
            super("Object not found: " + what);
        }
    }

    public static class PluginInitialization extends SDKException
    {
        public PluginInitialization(String progID)
        {
            super("Plugin could not be initialized: " + progID);
        }
    }

    public static class PluginNotFound extends SDKException
    {
        public PluginNotFound(String progID)
        {
            super("Plugin not found: " + progID);
        }
    }

    public static class PropertyNotFound extends SDKException
    {
        public PropertyNotFound(Object id)
        {
            super("Property not found: " + name(id));
        }
    }

    public static class PropertyReadOnly extends SDKException
    {
        public PropertyReadOnly(Integer id)
        {
            super("Property is read-only: " + name(id));
        }
    }

    public static class SecurityError extends SDKException
    {
        public SecurityError(String code, String message, String[] args, Exception cause)
        {
            super("Security error " + code + ": " + message
                  + (args == null ? "" : " " + java.util.Arrays.asList(args)), cause);
        }
    }

    public static class SerializationError extends SDKException
    {
        public SerializationError(IOException cause)
        {
            super("Serialization failed: " + cause.getMessage(), cause);
        }
    }

    public static class ServiceFailure extends SDKException
    {
        public ServiceFailure(String service, String detail)
        {
            super("Service " + service + " failed: " + detail);
        }
    }

    public static class URIFormat extends SDKException
    {
        public URIFormat(String uri, Exception cause)
        {
            super("Malformed URI: " + uri, cause);
        }
    }

    public static class Unexpected extends SDKException
    {
        public Unexpected()
        {
            super("Unexpected error.");
        }

        public Unexpected(Exception cause)
        {
            super("Unexpected error: " + cause, cause);
        }
    }

    public static class UnexpectedValue extends SDKException
    {
        public UnexpectedValue(Object id, Object value)
        {
            super("Unexpected value " + value + " for " + name(id));
        }
    }
}
