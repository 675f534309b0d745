package com.torvevia.sdk.plugin.desktop.publication.internal;

import com.torvevia.sdk.plugin.desktop.publication.IPublication;
import com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTarget;
import com.torvevia.sdk.plugin.desktop.publication.IPublicationProfileTargets;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.IProcessingInfo;
import com.dranetor.sdk.occa.infostore.internal.AbstractAssociates;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.AbstractSchedulableObject;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Info object implementation of a publication.
 */
public class Publication extends AbstractSchedulableObject implements IPublication
{

    private static final TraceLogger log = LogManager.getLogger("com.torvevia.sdk.plugin.desktop.publication.internal.Publication");
    /**
     * The array index is the CeFormatType value, so getOutputFormat and setOutputFormat depend on
     * this exact order and length.
     */
    private static final String[] formatNames = new String[] { "FullClient", "PDF", "HTML", "Excel" };
    private Collection documents;
    private Collection profiles;
    private Collection principals;
    private Collection excludedPrincipals;
    private IPublicationProfileTargets profileTargets;
    /**
     * Row cap for each query round in the paged lookups. Larger results are read in several
     * rounds, each resuming after the last si_id seen.
     */
    private static final int MAX_RESULTS = 10000;

    /**
     * Cache commonly used values when the object is initialized/revived.
     * 
     */
    @Override
    public void initialize(ISecuritySession session, IInfoObjects holder, ObjectID_Ex objId, short revision)
        throws SDKException
    {
        super.initialize(session, holder, objId, revision);
        // These are set after the superclass initialization, so they are the values in effect once
        // it returns. SI_TYPE also holds the profile resolution type, so a publication without
        // one starts as ceTreeWalk (0).
        setProperty(PropertyIDs.SI_PROGID_MACHINE, "CrystalEnterprise.FullClient");
        if (getProperty(PropertyIDs.SI_TYPE) == null)
        {
            setProperty(PropertyIDs.SI_TYPE, 0);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationBase#getDocuments()
     */
    public Collection getDocuments() throws SDKException
    {
        // Created on first use and cached, bound to SI_PUBLICATION_DOCUMENTS in this object's
        // properties, so later calls return the same collection. The other three ID collections
        // follow the same pattern.
        if (documents == null)
        {
            documents = new AbstractAssociates();
            ((AbstractAssociates)documents)
                .initialize(PropertyIDs.SI_PUBLICATION_DOCUMENTS, properties(), false, isNew());
        }
        return documents;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.sdk.plugin.desktop.publication.IPublicationBase#getProfiles()
     */
    public Collection getProfiles() throws SDKException
    {
        if (profiles == null)
        {
            profiles = new AbstractAssociates();
            ((AbstractAssociates)profiles)
                .initialize(PropertyIDs.SI_PUBLICATION_PROFILES, properties(), false, isNew());
        }
        return profiles;
    }

    public Collection getPrincipals() throws SDKException
    {
        if (principals == null)
        {
            principals = new AbstractAssociates();
            ((AbstractAssociates)principals)
                .initialize(PropertyIDs.SI_PRINCIPALS, properties(), false, isNew());
        }
        return principals;
    }

    public Collection getExcludedPrincipals() throws SDKException
    {
        if (excludedPrincipals == null)
        {
            excludedPrincipals = new AbstractAssociates();
            ((AbstractAssociates)excludedPrincipals)
                .initialize(PropertyIDs.SI_EXCLUDED_PRINCIPALS, properties(), false, isNew());
        }
        return excludedPrincipals;
    }

    public int getOutputFormat()
    {
        // The format lives in the processing info, not in the object's own properties.
        PropertyBag procInfo = (PropertyBag)(getProcessingInfo().properties());
        PropertyBag pbag = procInfo.getPropertyBag(PropertyIDs.SI_FORMAT_INFO);
        if (pbag != null)
        {
            String format = pbag.getString(PropertyIDs.SI_FORMAT);
            if (format != null)
            {
                // Names match ignoring case, so a stored "pdf" reads as PDF (1). A missing format
                // bag, a missing name or an unknown name all give FULLCLIENT.
                for (int i = 0; i < formatNames.length; i++)
                {
                    if (formatNames[i].equalsIgnoreCase(format))
                    {
                        return i;
                    }
                }
                return CeFormatType.FULLCLIENT;
            }
        }

        return CeFormatType.FULLCLIENT;
    }

    public void setOutputFormat(int i) throws SDKException
    {
        // Only indices into formatNames, 0 to 3, are accepted.
        if (i < 0 || i >= formatNames.length)
        {
            throw new SDKException.InvalidArg(i);
        }
        // Format information is kept in the processing info
        PropertyBag procInfo = (PropertyBag)(getProcessingInfo().properties());
        PropertyBag pbag = procInfo.getPropertyBag(PropertyIDs.SI_FORMAT_INFO);
        if (pbag == null)
        {
            // The format bag is created on first use, so a fresh processing info can still take a
            // format.
            pbag = (PropertyBag)((getProcessingInfo().properties()).add(
                PropertyIDs.SI_FORMAT_INFO, null, 134217728)).getValue();
        }
        pbag.setProperty(PropertyIDs.SI_FORMAT, formatNames[i]);
    }

    public IPublicationProfileTargets getProfileTargets() throws SDKException
    {
        if (profileTargets == null)
        {
            // Built once. The profile targets bag is added when missing, so this never returns
            // null.
            PropertyBag propBag = ((PropertyBag)properties()).getPropertyBag(PropertyIDs.SI_PROFILE_TARGETS);
            if (propBag == null)
            {
                // The following will create the property bag if it doesn't
                // already exist
                propBag = ((PropertyBag)properties()).addArray(PropertyIDs.SI_PROFILE_TARGETS).getPropertyBag();
            }
            profileTargets = new PublicationProfileTargets(propBag);
        }
        return profileTargets;
    }

    /**
     * Return the event listener to be notified before/after the
     * specified model action.
     */
    @Override
    public IInfoObjectEventListener getInfoObjectEventListener(final int eventType)
    {

        final IInfoObjectEventListener superListener = super.getInfoObjectEventListener(eventType);

        // Event types 2 and 4 wrap the superclass listener with extra checks. The superclass
        // listener stays reachable through getSuperEventListener.
        if (eventType == 2)
        {
            return new AbstractInfoObjectEventListener()
            {
                /**
                 * Loads the associated collections of a new object, then rejects
                 * more than one document and any attached files.
                 */
                @Override
                protected void processEvent(IInfoObjectEvent event) throws SDKException
                {
                    // For a new object, each getter call creates and caches its collection before
                    // the checks below run.
                    if (isNew())
                    {
                        getDocuments();
                        getProfiles();
                        getPrincipals();
                        getExcludedPrincipals();
                    }
                    // Zero or one document passes; two or more are rejected.
                    if (getDocuments().size() > 1)
                    {
                        throw new SDKException.MultiplePublicationDocumentsNotSupported();
                    }
                    // Files are rejected only on the publication itself, not on its instances.
                    validateNoFiles();
                }

                @Override
                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
            };
        } else if (eventType == 4)
        {
            return new AbstractInfoObjectEventListener()
            {
                /**
                 * Rejects a publication that has files attached.
                 */
                @Override
                protected void processEvent(IInfoObjectEvent event) throws SDKException
                {
                    validateNoFiles();
                }

                @Override
                protected IInfoObjectEventListener getSuperEventListener()
                {
                    return superListener;
                }
            };
        } else
        {
            // Every other event type uses the superclass listener unchanged.
            return superListener;
        }
    }

    public Set getCorporateCategories() throws SDKException
    {
        return super.getCorporateCategories();
    }

    public Set getPersonalCategories() throws SDKException
    {
        return super.getPersonalCategories();
    }

    public void refreshProcessingInfo(IProcessingInfo procInfo) throws SDKException
    {
        PropertyBag refreshPropBag = (PropertyBag)procInfo.properties();
        PropertyBag procInfoProperties = (PropertyBag)(getProcessingInfo().properties());

        // Remember the current format setting
        int currentFormat = getOutputFormat();

        // Now, attach the new property bag, but only if it has a valid SI_FILES
        if (!refreshPropBag.containsKey(PropertyIDs.SI_FILES))
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_FILES);
        }
        procInfoProperties.clear();
        procInfoProperties.putAllWithoutEncryption(refreshPropBag);
        // Now reset the format
        setOutputFormat(currentFormat);

        // Re-set the SI_FILES from processingInfo into the main object
        Property prop = (Property)procInfoProperties.get(PropertyIDs.SI_FILES);
        // SI_FILES is mirrored from the processing info into the object's own properties.
        setProperty(PropertyIDs.SI_FILES, prop.getValue());
    }

    /**
     * The exclusion is removed first because exclusions outweigh principals. Returns whether the
     * ID was newly added to the principals.
     */
    public boolean subscribe(int groupOrUserID) throws SDKException
    {
        Integer Id = new Integer(groupOrUserID);
        getExcludedPrincipals().remove(Id);
        return getPrincipals().add(Id);
    }

    /**
     * Mirror of subscribe. Returns whether the ID was newly added to the exclusions.
     */
    public boolean unsubscribe(int groupOrUserID) throws SDKException
    {
        Integer Id = new Integer(groupOrUserID);
        getPrincipals().remove(Id);
        return getExcludedPrincipals().add(Id);
    }

    /**
     * An exclusion always wins, and an empty principal list means nobody is subscribed. A
     * principal ID is subscribed directly. Any other ID is subscribed only when one of the
     * principals is a user group above it in the UserGroup-User relation.
     */
    public boolean isSubscribed(int groupOrUserID) throws SDKException
    {
        Integer Id = new Integer(groupOrUserID);
        if (((Set)getExcludedPrincipals()).contains(Id))
        {
            return false;
        }
        Set set = (Set)getPrincipals();
        if (set.isEmpty())
        {
            return false;
        }
        if (set.contains(Id))
        {
            return true;
        } else
        {
            // Example: principals {12, 34} give "12,34" for the in list.
            String idLst = "";
            // unroll one iteration of the loop so we don't prepend a comma
            Iterator it = set.iterator();
            if (it.hasNext())
            {
                idLst = it.next().toString();
            }
            for ( ; it.hasNext(); )
            {
                idLst += ",";
                idLst += it.next();
            }

            // Can this be expressed more efficiently (i.e. cheaply)
            // in OQL?
            IInfoStore is = (IInfoStore)InfoStoreFactory.getFactory().makeOCCA(
                "", getSession());
            // "top 1" is enough because only whether any such group exists matters.
            IInfoObjects result = (IInfoObjects)is
                .query("select top 1 si_id from ci_systemobjects where si_kind = 'UserGroup' and si_id in ("
                    + idLst
                    + ") and Ancestors(\"SI_NAME = 'UserGroup-User'\", \"SI_ID = "
                    + groupOrUserID + "\")");
            return ((List)result).size() > 0;
        }
    }

    public int getProfileResolutionType() throws SDKException
    {
        // There is no default: a missing SI_TYPE raises PropertyNotFound.
        IProperty prop = getProperty(PropertyIDs.SI_TYPE);
        if (prop == null)
        {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_TYPE);
        }
        return ((Integer)prop.getValue()).intValue();
    }

    public void setProfileResolutionType(int type) throws SDKException
    {
        if (type != CeProfileResolutionType.ceTreeWalk && type !=
            CeProfileResolutionType.ceWalkMerge)
        {
            throw new SDKException.InvalidArg(type);
        }
        setProperty(PropertyIDs.SI_TYPE, type);
    }

    public Set getNoProfileUsers() throws SDKException
    {
        // Example: principal users {1, 2, 3}, of which only 2 gets a profile, give {1, 3}. The
        // returned set is the one built by resolvePrincipalUsers, with the profile users removed.
        Set userSet = resolvePrincipalUsers();
        Iterator profileUsersIter = resolveProfileUsers(userSet).iterator();
        while (profileUsersIter.hasNext())
        {
            userSet.remove(profileUsersIter.next());
        }
        return userSet;
    }

    /**
     * This function collects all unique profiles from SI_PROFILES and
     * SI_PROFILE_TARGETS
     * 
     * @return a set containing all unique profile ID's
     * @throws SDKException
     */
    private Set collectProfileIds() throws SDKException
    {
        Collection selProfilesCol = getProfiles();
        Collection profileTargets = getProfileTargets();
        // use one set to remove duplicate entries easily
        Set allSelProfiles = new HashSet(selProfilesCol);
        Iterator profileTargetIter = profileTargets.iterator();
        while (profileTargetIter.hasNext())
        {
            IPublicationProfileTarget target = (IPublicationProfileTarget)profileTargetIter
                .next();
            Integer profid = new Integer(target.getProfileID());
            if (!allSelProfiles.contains(profid))
            {
                allSelProfiles.add(profid);
            }
        }
        return allSelProfiles;
    }

    private Set resolvePrincipalUsers() throws SDKException
    {
        Collection pCol = getPrincipals();
        Collection epCol = getExcludedPrincipals();
        Iterator epit;

        // First, collect the list of Principals who should receive this
        // publication
        Set pSet = new HashSet(pCol);
        // Principals that are also excluded are logged and dropped before expansion, so none of
        // their members are reached through them.
        for (epit = epCol.iterator(); epit.hasNext(); )
        {
            Integer entry = (Integer)epit.next();
            if (pSet.contains(entry))
            {
                log
                    .error(
                        "Principal " + entry + " is in both SI_PRINCIPALS list "
                            + "and SI_EXCLUDED_PRINCIPALS list");
                pSet.remove(entry);
            }
        }

        Set userSet = new HashSet();
        // Now that we've done that, we need to find all users from the SI_PRINCIPALS list
        if (pSet.size() > 0)
        {
            String ids = joinIds(pSet);
            String d_kind = "UserGroup";
            // Selects the principals themselves plus every user group below them in the
            // UserGroup-User relation. Users are taken by ID, and groups contribute their member
            // users.
            String rseSelect = "select top " + MAX_RESULTS + " si_kind, si_group_members from ci_systemobjects";
            String rseWhere = "si_id in (" + ids + ") ";
            // The doubled single quotes escape quotes inside the single-quoted Descendents
            // arguments.
            rseWhere += "or (Descendents('si_name = ''UserGroup-User''', 'si_id in (" + ids + ")') and si_kind = '" +
                d_kind + "') ";

            // queryInfoObjects orders by si_id and returns only IDs above lastId. When a page
            // holds fewer rows than getResultSize reports, the next round starts after its last
            // ID; otherwise lastId becomes 0 and the loop ends.
            int lastId = 0;
            do
            {
                IInfoObjects u_array = queryInfoObjects(rseSelect, rseWhere, lastId);
                for (Iterator it = u_array.iterator(); it.hasNext(); )
                {
                    IInfoObject result = (IInfoObject)it.next();
                    // Anything whose kind is not User, compared ignoring case, is treated as a
                    // user group.
                    if (result.getKind().equalsIgnoreCase("User"))
                    {
                        userSet.add(new Integer(result.getID()));
                    } else
                    {
                        log.assertTrue(result instanceof IUserGroup,
                            "The retrieved object " + result.getID() + " is not a user group");
                        userSet.addAll(((IUserGroup)result).getUsers());
                    }
                }

                lastId = (((List)u_array).size() >= u_array.getResultSize()) ?
                         0 : ((IInfoObject)((List)u_array).get(((List)u_array).size() - 1)).getID();
            }
            while (lastId > 0);

            // Now remove users explicitly mentioned in the exclude list
            Iterator exclIt = epCol.iterator();
            while (exclIt.hasNext())
            {
                Integer Id = (Integer)exclIt.next();
                if (userSet.contains(Id))
                {
                    userSet.remove(Id);
                }
            }
        }
        return userSet;
    }

    /**
     * Finds the users among the given ones who receive a profile from this publication.
     * 
     * @param profUserIds IDs of the users to check, or null to use the principal users
     * @return a Set containing the IDs of all users which will get a profile when they receive this publication
     * @throws SDKException
     */
    private Set resolveProfileUsers(Set profUserIds) throws SDKException
    {
        Set allSelProfiles = collectProfileIds();
        // A null argument means the principal users.
        if (profUserIds == null)
        {
            profUserIds = resolvePrincipalUsers();
        }

        // No profiles assigned to this publication -> no one will receive a profile
        if (allSelProfiles.size() == 0)
        {
            return new HashSet();
        }

        Set profileUsers = new HashSet();
        if (profUserIds.size() > 0)
        {
            // The following OQL will return all IDs of users who will receive a profile.
            String rseSelect = "select top " + MAX_RESULTS + " si_id from ci_systemobjects";
            String rseWhere = "Descendents('si_name = ''Profile-Principal''', 'si_id in (" + joinIds(allSelProfiles) +
                ")')";
            String userWhere = "si_id in (" + joinIds(profUserIds) + ") and ";
            userWhere += "((Descendents(\"si_name = 'UserGroup-User'\", \"" + rseWhere + "\")";
            userWhere += " or " + rseWhere + ")";
            userWhere += " and si_kind = 'User')";

            int lastId = 0;

            do
            {
                // Uses the same si_id paging as resolvePrincipalUsers.
                IInfoObjects results = queryInfoObjects(rseSelect, userWhere, lastId);
                for (Iterator it = results.iterator(); it.hasNext(); )
                {
                    IInfoObject result = (IInfoObject)it.next();
                    log.assertTrue(result instanceof IUser, "The retrieved object " + result.getID() + " is not a user");
                    profileUsers.add(new Integer(result.getID()));
                }

                lastId = (((List)results).size() >= results.getResultSize()) ? 0 :
                         ((IInfoObject)((List)results).get(((List)results).size() - 1)).getID();
            }
            while (lastId > 0);
        }
        return profileUsers;
    }

    /**
     * Runs a query, returning the matching objects
     * 
     * @param what The what part of the query
     * @param where The where part of the query
     * @param lastId IDs should be bigger than this one
     * @return An IInfoObjects container with all results that match the given query
     */
    private IInfoObjects queryInfoObjects(String what, String where, int lastId) throws SDKException
    {
        // The caller's condition is parenthesized so an "or" inside it cannot escape the added ID
        // bound. Example: where "a or b" with lastId 40 gives "(a or b) and si_id > 40 order by
        // si_id". Sorting by si_id is what lets callers resume after the last ID.
        String rseWhere = "";
        rseWhere += "(" + where + ")";
        rseWhere += " and si_id > " + lastId + " order by si_id";
        String query = what + " where " + rseWhere;
        return ((IInfoStore)InfoStoreFactory.getFactory().makeOCCA("", getSession())).query(query);
    }

    /**
     * Joins all the ID's from the given profile/user-set with a , between them.
     * 
     * @param selProfiles A set which holds Integer-objects
     * @return A comma-separated string with all IDs
     */
    private String joinIds(Set selProfiles)
    {
        // {4, 9} gives "4,9" in iteration order, and an empty set gives an empty string. Every
        // caller here passes a non-empty set, so the in lists it feeds always hold at least one
        // ID.
        String ids = "";
        boolean f = true;
        for (Iterator it = selProfiles.iterator(); it.hasNext(); )
        {
            if (!f)
            {
                ids += ",";
            } else
            {
                f = false;
            }
            ids += it.next();
        }
        return ids;
    }

    final void validateNoFiles() throws SDKException
    {
        // Only the publication itself is checked, not its instances. A missing SI_FILES bag or an
        // SI_NUM_FILES of 0 passes.
        if (!isInstance())
        {
            PropertyBag files = ((PropertyBag)properties()).getPropertyBag(PropertyIDs.SI_FILES);
            if (files != null && files.getInt(PropertyIDs.SI_NUM_FILES) > 0)
            {
                throw new SDKException.InvalidFileError();
            }
        }
    }
}
