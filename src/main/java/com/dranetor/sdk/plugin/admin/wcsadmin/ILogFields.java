package com.dranetor.sdk.plugin.admin.wcsadmin;

import java.util.List;

/**
 * An ILogFields source object represents the fields in a
 * log entry. Each log field is represented by an ILogField
 * object. The ILogFields interface provides methods to add
 * a new field, delete an existing field and enumerate the fields.
 */
public interface ILogFields extends List
{
    /**
     * Adds a new field to the collection.
     * @param prefix Specifies the new field's prefix.
     * @param identifier Specifies the new field's identifier.
     * @return An ILogField object representing the
     * new field.
     */
    ILogField add(String prefix, String identifier);

    /**
     * Deletes a field from the collection.
     * @param index The index of the field to delete.
     */
    void delete(int index);
}
