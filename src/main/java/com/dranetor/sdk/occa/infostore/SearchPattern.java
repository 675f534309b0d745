package com.dranetor.sdk.occa.infostore;

/**
 * Restrictions of a search: object kind, parent folder and owner. A parent below zero means no
 * parent restriction; zero means the top level.
 */
public class SearchPattern
{
    private int parentID = -1;
    private String objectKind;
    private String owner;

    public SearchPattern()
    {
    }

    /**
     * A copy of the pattern; an empty pattern when it is null.
     */
    public SearchPattern(SearchPattern pattern)
    {
        if (pattern != null)
        {
            parentID = pattern.parentID;
            objectKind = pattern.objectKind;
            owner = pattern.owner;
        }
    }

    public int getParentID()
    {
        return parentID;
    }

    public void setParentID(int parentID)
    {
        this.parentID = parentID;
    }

    public String getObjectKind()
    {
        return objectKind;
    }

    public void setObjectKind(String objectKind)
    {
        this.objectKind = objectKind;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }
}
