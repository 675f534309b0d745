/*
 * A category info object that acts as a container: it links documents through an associates set
 * over SI_DOCUMENTS, reports its folder path, and queries for sub-categories and assigned
 * documents. getChildren and getContents both use buildDocumentFilter, which combines a caller
 * filter with a children test keyed on this object's ID; getChildren also ORs in a match on parent
 * ID. add creates a new object and attaches it either as a child or as a category member.
 * getDocuments and the event listener share the lazily created documents set, and the listener
 * forces its creation for new objects.
 */
package com.torvevia.sdk.plugin.desktop.category.internal;

import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IContainer;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInternalInfoStore;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.InternalInfoStoreFactory;
import com.dranetor.sdk.occa.infostore.internal.InfoObjectsQuery;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Set;

public class CategoryObject
    extends AbstractInfoObject
    implements ICategory, IContainer
{

    /**
     * Created on first use by getDocuments and reused afterwards. It stays null until something
     * asks for it.
     */
    private Set documents;

    /**
     * Only event type 2 is wrapped. Every other type returns the base listener unchanged.
     */
    public IInfoObjectEventListener getInfoObjectEventListener(int eventType)
    {
        final IInfoObjectEventListener superListener = super.getInfoObjectEventListener(eventType);
        if (eventType == 2)
        {
            return new AbstractInfoObjectEventListener() {

                protected void processEvent(IInfoObjectEvent event)
                    throws SDKException
                {
                    // For a new object, this ensures the documents set exists, and so is bound to
                    // the properties, while the event is processed. Existing objects are left
                    // alone.
                    if (CategoryObject.this.isNew())
                        CategoryObject.this.getDocuments();
                }

                protected IInfoObjectEventListener getSuperEventListener()
                {
                    // Hands the base class's listener back to the wrapper, so the base handling is
                    // still reachable for this event type.
                    return superListener;
                }

            }
;
        } else
        {
            return superListener;
        }
    }

    public CategoryObject()
    {
    }

    public void initialize(ISecuritySession session, IInfoObjects infoObjectList, ObjectID_Ex objectID_Ex, short objectShape)
        throws SDKException
    {
        super.initialize(session, infoObjectList, objectID_Ex, objectShape);
        // Each category is placed under the fixed parent ID 45 right after base initialization.
        // add can later override this for sub-categories by calling setParentID on the new object.
        setParentID(45);
    }

    /**
     * Returns the same set on every call, so changes made through it persist in this object's
     * SI_DOCUMENTS property.
     */
    public Set getDocuments()
        throws SDKException
    {
        if (documents == null)
        {
            // The isNew flag is captured once, at creation, so the set keeps the newness the
            // object had at first access.
            documents = new com.dranetor.sdk.occa.infostore.internal.AbstractAssociates();
            ((com.dranetor.sdk.occa.infostore.internal.AbstractAssociates)documents).initialize(PropertyIDs.SI_DOCUMENTS, properties(), false, isNew());
        }
        return documents;
    }

    public String[] getPath()
        throws SDKException
    {
        IProperty pathpro = getProperty(PropertyIDs.SI_PATH);
        if (pathpro == null)
            throw new com.dranetor.sdk.exception.SDKException.PropertyNotFound(PropertyIDs.SI_PATH);
        IProperties pathbag = (IProperties)pathpro.getValue();
        // A present property whose bag is null yields null, which differs from the empty array
        // returned when the folder count is missing or zero.
        if (pathbag == null)
            return null;
        Integer tempNumber = (Integer)pathbag.getProperty(PropertyIDs.SI_NUM_FOLDERS).getValue();
        int numFolders;
        // A missing count or a count of zero or less returns an empty array.
        if (tempNumber == null || (numFolders = tempNumber.intValue()) <= 0)
            return new String[0];
        String names[] = new String[numFolders];
        // Folder names sit at consecutive property IDs starting one past SI_FOLDER_NAME0. With
        // three folders and a start of N, names are read from N, N+1 and N+2.
        int startingIndex = PropertyIDs.SI_FOLDER_NAME0.intValue() + 1;
        for (int i = 0; i < numFolders; i++)
            names[i] = (String)pathbag.getProperty(new Integer(startingIndex + i)).getValue();

        return names;
    }

    public IInfoObjects getChildren()
        throws SDKException
    {
        // Uses property set 1 with no filter and no sort. The full overload treats these null
        // values as defaults.
        return getChildren(1, null, null);
    }

    public IInfoObjects getChildren(int propertySet, SearchPattern filter, SortType sort)
        throws SDKException
    {
        // Only property sets 7, 1, 4 and 2 are accepted; any other value throws InvalidArg.
        if (propertySet != 7 && propertySet != 1 && propertySet != 4 && propertySet != 2)
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg("propertySet");
        // Builds new SearchPattern and SortType objects from the arguments, so null arguments from
        // the short overloads become usable objects.
        filter = new SearchPattern(filter);
        sort = new SortType(sort);
        // Results are always ordered by name: ascending is added when the caller gave neither name
        // direction.
        if (!sort.contains(ISortDimension.NAME_ASC) && !sort.contains(ISortDimension.NAME_DESC))
            sort.addSortDimension(ISortDimension.NAME_ASC);
        // Sets the parent ID after the caller's filter was taken in, so the parent condition
        // always refers to this category.
        filter.setParentID(getID());
        // Matches direct children of this category or documents assigned to it
        String objWhere = InfoObjectsQuery.whereClause(filter);
        String docWhere = buildDocumentFilter(filter);
        // With an object clause A and a document clause B, the result is "((A) OR (B))".
        StringBuffer combinedWhere = new StringBuffer("((");
        combinedWhere.append(objWhere);
        combinedWhere.append(") OR (");
        combinedWhere.append(docWhere);
        combinedWhere.append("))");
        // Queries through an internal info store built from this object's session.
        IInternalInfoStore myInfoStore = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", getSession());
        return (new InfoObjectsQuery(myInfoStore, "CI_INFOOBJECTS", InfoObjectsQuery.selectClause(propertySet), combinedWhere.toString(), InfoObjectsQuery.orderByClause(sort))).execute();
    }

    public IInfoObject add(String kind)
        throws SDKException
    {
        IInfoStore infoStore = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", getSession());
        IInfoObjects insObjs = infoStore.newInfoObjectCollection();
        IInfoObject ins = insObjs.add(infoStore.getPluginMgr().getPluginInfo(kind));
        // Corporate and personal categories cannot nest inside each other. Because of these
        // checks, a "Category" can only hold "Category" sub-categories, and a "PersonalCategory"
        // can only hold "PersonalCategory" sub-categories.
        if (getKind().equals("Category") && kind.equals("PersonalCategory"))
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg(kind);
        if (getKind().equals("PersonalCategory") && kind.equals("Category"))
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg(kind);
        // Sub-categories are attached as children through their parent ID, while category content
        // is attached through a category membership set.
        if (kind.equals("Category") || kind.equals("PersonalCategory"))
        {
            ins.setParentID(getID());
        } else
        if (ins instanceof ICategoryContent)
        {
            ICategoryContent categoryContent = (ICategoryContent)ins;
            // A personal category adds its ID to the object's personal category set; any other
            // category uses the corporate set.
            if (this instanceof com.torvevia.sdk.plugin.desktop.personalcategory.internal.PersonalCategory)
                categoryContent.getPersonalCategories().add(new Integer(getID()));
            else
                categoryContent.getCorporateCategories().add(new Integer(getID()));
        } else
        {
            // Kinds that are neither categories nor category content cannot be added.
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg(kind);
        }
        return ins;
    }

    public IInfoObjects getContents()
        throws SDKException
    {
        // Uses property set 1 with no filter and no sort.
        return getContents(1, null, null);
    }

    public IInfoObjects getContents(int propertySet, SearchPattern filter, SortType sort)
        throws SDKException
    {
        if (propertySet != 7 && propertySet != 1 && propertySet != 4 && propertySet != 2)
            throw new com.dranetor.sdk.exception.SDKException.InvalidArg("propertySet");
        sort = new SortType(sort);
        if (!sort.contains(ISortDimension.NAME_ASC) && !sort.contains(ISortDimension.NAME_DESC))
            sort.addSortDimension(ISortDimension.NAME_ASC);
        // Unlike getChildren, the caller's filter is passed straight through and there is no
        // parent-ID clause, so only assigned documents match.
        String docWhere = buildDocumentFilter(filter);
        IInternalInfoStore myInfoStore = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA("", getSession());
        // If the document clause is empty, a new empty collection is returned without running a
        // query.
        if (docWhere.length() == 0)
            return myInfoStore.newInfoObjectCollection();
        else
            return (new InfoObjectsQuery(myInfoStore, "CI_INFOOBJECTS", InfoObjectsQuery.selectClause(propertySet), docWhere, InfoObjectsQuery.orderByClause(sort))).execute();
    }

    private String buildDocumentFilter(SearchPattern filter)
        throws SDKException
    {
        SearchPattern myFilter = new SearchPattern(filter);
        // Sets the parent ID to -1 on a new pattern, instead of this object's ID as getChildren
        // does, so the caller's filter object itself is not changed here.
        myFilter.setParentID(-1);
        String objWhere = InfoObjectsQuery.whereClause(myFilter);
        // For an object with ID 1234, this builds children("SI_NAME='Category-Document'",
        // "SI_ID=1234").
        StringBuffer childrenTest = new StringBuffer("children(\"SI_NAME='Category-Document'\", \"SI_ID=");
        childrenTest.append(getID());
        childrenTest.append("\")");
        // With no filter clause, the children test stands alone. Otherwise the result is
        // "((clause) AND children(...))".
        if (objWhere.length() == 0)
        {
            return childrenTest.toString();
        } else
        {
            StringBuffer docWhere = new StringBuffer("((");
            docWhere.append(objWhere);
            docWhere.append(") AND ");
            docWhere.append(childrenTest);
            docWhere.append(")");
            return docWhere.toString();
        }
    }
}
