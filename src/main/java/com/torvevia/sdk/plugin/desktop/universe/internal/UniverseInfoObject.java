package com.torvevia.sdk.plugin.desktop.universe.internal;

import com.torvevia.sdk.plugin.desktop.overload.IObjectOverload;
import com.torvevia.sdk.plugin.desktop.overload.IObjectsOverload;
import com.torvevia.sdk.plugin.desktop.overload.IOverload;
import com.torvevia.sdk.plugin.desktop.overload.IOverloadBase;
import com.torvevia.sdk.plugin.desktop.overload.IRowOverload;
import com.torvevia.sdk.plugin.desktop.overload.IRowsOverload;
import com.torvevia.sdk.plugin.desktop.overload.ITableMappingOverload;
import com.torvevia.sdk.plugin.desktop.overload.ITableMappingsOverload;
import com.torvevia.sdk.plugin.desktop.universe.IUniverse;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.IObjectPrincipal;
import com.dranetor.sdk.occa.infostore.IObjectPrincipals;
import com.dranetor.sdk.occa.infostore.ISecurityInfo;
import com.dranetor.sdk.occa.infostore.ISecurityRight;
import com.dranetor.sdk.occa.infostore.ISecurityRights;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.InfoStoreFactory;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.occa.security.internal.RightIDHelper;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.user.IUserBase;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class UniverseInfoObject extends AbstractInfoObject implements IUniverse {

    private Set webis;

    private Set derivedUniverses;

    private Set dataConnections;

    private Set coreUniverses;

    private Set userGroupOrderedIDs;

    private IInfoStore infoStore;

    @Override
    public IInfoObjectEventListener getInfoObjectEventListener(int eventType)
    {
        IInfoObjectEventListener superEventListener = super.getInfoObjectEventListener(eventType);

        if (eventType == 2) {
            // Load the associate sets of a new universe before the event is passed on
            return new AbstractInfoObjectEventListener() {
                @Override
                protected void processEvent(IInfoObjectEvent event) throws SDKException {
                    // Only the sets of a new universe are loaded, each once, so they exist before
                    // the event reaches the superclass listener.
                    if (isNew()) {
                        getWebis();
                        getDerivedUniverses();
                        getDataConnections();
                        getCoreUniverses();
                    }
                }

                @Override
                protected IInfoObjectEventListener getSuperEventListener() {
                    return superEventListener;
                }
            };
        } else {
            // Other event types use the superclass listener unchanged.
            return superEventListener;
        }
    }

    /**
       Initializes the object and marks it as an application object.

       @param  sess The security session for this InfoObject.
       @param  objs The InfoObjects collection that this InfoObject belongs to.
       @param  obsID The object ID.
       @param  uniqueLock Whether for a unique initialize or not.
    */
    @Override
    public void initialize(ISecuritySession sess, IInfoObjects objs, ObjectID_Ex obsID, short uniqueLock) throws SDKException {
        // Base initialization runs first. The two properties are then set for every universe
        // initialized here, with the parent CUID set to the same fixed value each time.
        super.initialize(sess, objs, obsID, uniqueLock);

        // Mark the current object as an application object
        setProperty(PropertyIDs.SI_APPLICATION_OBJECT, Boolean.TRUE);
        setProperty(PropertyIDs.SI_PARENT_CUID, "AWcPjwbDdBxPoXPBOUCsKkk");

    }

    /**
    Returns the revision number of this InfoObject.

    @return The revision number of this InfoObject.
         - or -
         Zero if no revision number is set for this InfoObject.

    @public
    @see #setRevisionNumber
    */
    @Override
    public int getRevisionNumber() {
        // A missing property reads as 0. A present value must be an Integer, or the cast fails.
        IProperty prop = getProperty(PropertyIDs.SI_REVISIONNUM);
        if (prop == null)
            return 0;
        return ((Integer) prop.getValue()).intValue();
    }

    /**
    Sets the revision number of this InfoObject.

    @param revNum The revision number of this InfoObject.

    @public
    @see #getRevisionNumber
    */
    @Override
    public void setRevisionNumber(int revNum) {
        setProperty(PropertyIDs.SI_REVISIONNUM, new Integer(revNum));
    }

    /**
    Returns the locker ID of this InfoObject.

    @return The locker ID related to the InfoObject.
         - or -
         Zero if no locker ID is set for this InfoObject.

    @public
    @see #setLockerID
    */
    @Override
    public int getLockerID() {
        IProperty prop = getProperty(PropertyIDs.SI_LOCKER_ID);
        if (prop == null)
            return 0;
        return ((Integer) prop.getValue()).intValue();
    }

    /**
    Sets the locker ID of this InfoObject.

    @param lockerID The locker ID of this InfoObject.

    @public
    @see #getLockerID
    */
    @Override
    public void setLockerID(int lockerID) {
        setProperty(PropertyIDs.SI_LOCKER_ID, new Integer(lockerID));
    }

    @Override
    public String getShortName() throws SDKException {
        // Unlike the revision number and locker ID, a missing short name is an error rather than a
        // default. buildUniverseIdString relies on this exception to leave the name out.
        IProperty p = getProperty(PropertyIDs.SI_SHORTNAME);
        if (p == null)
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_SHORTNAME);
        return (String) p.getValue();
    }

    @Override
    public void setShortName(String sShortName) {
        setProperty(PropertyIDs.SI_SHORTNAME, sShortName);
    }

    @Override
    public Set getWebis() throws SDKException {
        // The set is created on the first call and cached in its field, so later calls return the
        // same instance. Core universes and user group order pass true as the third argument,
        // while the other sets pass false.
        if (webis == null) {
            webis = new com.dranetor.sdk.occa.infostore.internal.AbstractAssociates();
            ((com.dranetor.sdk.occa.infostore.internal.AbstractAssociates) webis).initialize(PropertyIDs.SI_WEBI, properties(), false, isNew());
        }
        return webis;
    }

    @Override
    public Set getDerivedUniverses() throws SDKException {
        if (derivedUniverses == null) {
            derivedUniverses = new com.dranetor.sdk.occa.infostore.internal.AbstractAssociates();
            ((com.dranetor.sdk.occa.infostore.internal.AbstractAssociates) derivedUniverses).initialize(PropertyIDs.SI_DERIVEDUNIVERSE, properties(), false, isNew());
        }
        return derivedUniverses;
    }

    @Override
    public Set getDataConnections() throws SDKException {
        if (dataConnections == null) {
            dataConnections = new com.dranetor.sdk.occa.infostore.internal.AbstractAssociates();
            ((com.dranetor.sdk.occa.infostore.internal.AbstractAssociates) dataConnections).initialize(PropertyIDs.SI_DATACONNECTION, properties(), false, isNew());
        }
        return dataConnections;
    }

    @Override
    public Set getCoreUniverses() throws SDKException {
        if (coreUniverses == null) {
            coreUniverses = new com.dranetor.sdk.occa.infostore.internal.AbstractAssociates();
            ((com.dranetor.sdk.occa.infostore.internal.AbstractAssociates) coreUniverses).initialize(PropertyIDs.SI_COREUNIVERSE, properties(), true, isNew());
        }
        return coreUniverses;
    }

    @Override
    public Set getUserGroupOrderedIDs() throws SDKException {
        if (userGroupOrderedIDs == null) {
            userGroupOrderedIDs = new com.dranetor.sdk.occa.infostore.internal.AbstractAssociates();
            ((com.dranetor.sdk.occa.infostore.internal.AbstractAssociates) userGroupOrderedIDs).initialize(PropertyIDs.SI_USERGROUPS_ORDER, properties(), true, isNew());
        }
        return userGroupOrderedIDs;
    }

    /** AND vs OR option: set when the SI_ANDOR_OPTION property is present
     */
    @Override
    public boolean getAndOrOption() {
        // Only the presence of the property is checked and its value is ignored, so a stored false
        // still yields true.
        if (getProperty("SI_ANDOR_OPTION") == null)
            return false;
        else
            return true;
    }

    // represents a list of all the paths from the specified user to all of the groups
    // this user is a member of (either directly or indirectly)
    class GroupPaths {
        private Vector paths;

        GroupPaths() {
            paths = new Vector();
        }

        int size() {
            return paths.size();
        }

        Vector getPath(int pathNum) {
            return (Vector) paths.elementAt(pathNum);
        }

        void addPath(Vector path) {
            paths.addElement(path);
        }

        /**
         * Computes the branch numbers for groupID
         * @param groupID The groupID of the actual group we are searching for, or 0 for the user itself
         * @return A LinkedList containing the numbers of the paths that include groupID,
         * or only 0 when groupID is 0
         */
        LinkedList getBranchNumbers(int groupID) {
            // Branch numbers are path indexes plus one, leaving 0 for the user acting directly.
            // With paths [[5, 9], [7], [5, 12]], groupID 5 gives [1, 3], groupID 7 gives [2] and
            // groupID 9 gives [1]; an ID that is on no path gives an empty list.
            LinkedList bList = new LinkedList();
            int s = size();
            if (groupID != 0) {
                // Here actual group IDs are involved
                for (int ii = 0; ii < s; ii++) {
                    Vector aPath = getPath(ii);
                    if (aPath.contains(Integer.valueOf(groupID))) {
                        bList.add(new Integer(ii + 1));
                    }
                }
                return bList;
            }
            // Add in 0, which is the branch number for control of this object by the user directly
            bList.add(new Integer(0));
            return bList;
        }
    }


    /**
     * One path is started for each start group (a user's direct groups, or a group principal
     * itself), holding just that group's ID, and is then extended through its parent groups.
     */
    GroupPaths findGroupPaths(Set startGroups) throws SDKException {
        GroupPaths groupPaths = new GroupPaths();
        for (Integer groupID : (Set<Integer>) startGroups) {
            Vector aPath = new Vector();
            aPath.addElement(groupID);
            groupPaths.addPath(aPath);
            collectGroupPaths(groupID.intValue(), aPath, groupPaths);
        }
        return groupPaths;
    }


    // works recursively to collect all groups that the user is indirectly part of (through parent groups)
    void collectGroupPaths(int groupID, Vector path, GroupPaths groupPaths) throws SDKException {
        // Each group costs one query. A group that cannot be loaded ends the walk with
        // ObjectNotFound.
        IUserGroup ug = (IUserGroup) getSystemObject(groupID);
        Vector p = null;

        Set parentGroups = ug.getParentGroups();
        int numParents = parentGroups.size();
        if (numParents == 0) // No parent groups to follow
            return;

        // The path is copied before the first parent is appended, because the first parent extends
        // path in place while every other parent starts a new path from this snapshot. For path
        // [5] with parents 9 and 12, path becomes [5, 9] and a new path [5, 12] is added; with a
        // single parent no copy is needed.
        if (numParents > 1) {
            p = new Vector(path);
        }

        Iterator i = parentGroups.iterator();
        Integer val;
        int count = 0;
        while (i.hasNext()) {
            val = (Integer) i.next();
            if (count == 0) {
                path.addElement(val);
                collectGroupPaths(val.intValue(), path, groupPaths);
            } else {
                Vector newPath = new Vector(p);
                newPath.addElement(val);
                groupPaths.addPath(newPath);
                collectGroupPaths(val.intValue(), newPath, groupPaths);
            }
            count++;
        }
    }

    @Override
    public IInfoObject getAggregatedOverload(int usr) throws SDKException {
        // The store is made lazily from the current session, here, in computeAggregatedOverload
        // and in applyOverload; the merge helpers use the field as set by these.
        if (infoStore == null)
            infoStore = (IInfoStore) InfoStoreFactory.getFactory().makeOCCA(getSession().getAPSName(), getSession());

        short sVersion = infoStore.getPluginMgr().getPluginInfo("Overload").getType();
        int isAllowedRight = 1;
        int right = isAllowedRight;
        // For a plugin type of zero or less, the plain right 1 is used unchanged.
        if (sVersion > 0) //only bother folding in sVersioning if its greater than the default
            right = RightIDHelper.makeRightID(isAllowedRight, sVersion);

        //get a list of overloads that are allowed - in the form of a series of properties on the app object
        String req = "select top " + Integer.MAX_VALUE + " ";
        req += "SI_LIMIT_RESULTSETSIZE, SI_RESULTSETSIZE_VALUE,";
        req += " SI_LIMIT_EXECUTIONTIME, SI_EXECUTIONTIME_VALUE,";
        req += " SI_LIMIT_COSTESTIMATION, SI_COSTESTIMATION_VALUE,";
        req += " SI_LIMIT_LONGTEXTOBJECTSSIZE, SI_LONGTEXTOBJECTSSIZE_VALUE,";
        req += " SI_ALLOW_SUBQUERIES, SI_ALLOW_UNIONINTERSECTMINUS,";
        req += " SI_ALLOW_COMPLEXOPERANDS, SI_ALLOW_MULTISQLSTATEMENTSEACHCONTEXT,";
        req += " SI_ALLOW_MULTISQLSTATEMENTSEACHMEASURE, SI_ALLOW_MULTICONTEXTSELECTION,";
        req += " SI_ROWS, SI_CONNECTION,";
        req += " SI_PREVENT_CARTESIAN_PRODUCT, SI_OBJECTS, SI_TABLEMAPPINGS";
        // Only overloads parented to this universe that usr is allowed to see with the computed
        // right are returned.
        req += " from ci_appobjects where si_kind=\'overload\' and si_parentid=" + getID() + " and IsAllowed( " + usr + ", " + right + ")";
        IInfoObjects overloads = (IInfoObjects) infoStore.query(req);
        // When no overload is allowed, the result is null rather than an empty merged object.
        if (overloads == null || overloads.size() == 0)
            return null;

        return computeAggregatedOverload(usr, overloads, false);
    }

    @Override
    public IInfoObject computeAggregatedOverload(int usr, IInfoObjects overloads, boolean okIfNoContains) throws SDKException {
        if (infoStore == null)
            infoStore = (IInfoStore) InfoStoreFactory.getFactory().makeOCCA(getSession().getAPSName(), getSession());
        IPluginInfo pi = infoStore.getPluginMgr().getPluginInfo("Overload");
        String ovkind = pi.getKind();
        short sVersion = pi.getType();
        int right = (sVersion > 0) ? RightIDHelper.makeRightID(1, sVersion) : 1;

        // The overloads are copied into a list because collectGrantedObjects removes entries while
        // scanning; the caller's collection is not changed.
        ArrayList arrOverloads = new ArrayList(); // Overloads not yet granted to the user or one of its groups
        ArrayList userOverloads = new ArrayList(); // Contains list of overloads that apply to a user

        Iterator iol = overloads.iterator();
        while (iol.hasNext()) {
            IInfoObject overloadb = (IInfoObject) iol.next();
            arrOverloads.add(overloadb);
        }

        // With the AND/OR option the user's group paths are computed once and reused for each
        // group below.
        boolean andOr = getAndOrOption();
        GroupPaths gp = null;  // Tree structure containing all of the groups a user is a part of and the ancestor path to each
        LinkedList pathLevels = null;  // List of ints containing all possible branches for this user and group combo
        IInfoObject usrb = getSystemObject(usr);
        boolean isUser = usrb instanceof IUser;

        // With the AND/OR option, compute the branch numbers for the user or group
        if (andOr) {
            if (isUser) {
                gp = findGroupPaths(((IUserBase) usrb).getGroups());
                pathLevels = gp.getBranchNumbers(0);
            } else {
                gp = findGroupPaths(java.util.Collections.singleton(Integer.valueOf(usrb.getID())));
                pathLevels = gp.getBranchNumbers(usrb.getID());
            }
        }

        Hashtable branchHash = new Hashtable();

        // Start by enumerating what's available to the user directly first
        if (usrb instanceof IUser) {
            collectGrantedObjects(arrOverloads, userOverloads, usr, right, pathLevels, branchHash,
                    okIfNoContains, ovkind);
        }

        // A single remaining overload without the AND/OR option is taken as is,
        // otherwise the groups are walked in their configured order
        int ovNum = arrOverloads.size();
        if (!andOr && ovNum == 1) {
            IInfoObject ovt = (IInfoObject) arrOverloads.get(0);
            userOverloads.add(ovt);
            arrOverloads.remove(ovt);
        } else if (ovNum != 0) {
            Set groups = new HashSet();
            groups = getAllGroups(usrb);
            // Groups are tried in SI_USERGROUPS_ORDER order, skipping any group that is neither
            // the principal nor one of its groups. Without the AND/OR option a granted
            // overload leaves arrOverloads, so the earliest group granting it claims it. Because
            // mergeOverload keeps the first value set, earlier overloads also win conflicting
            // settings.
            Iterator groupIter = getUserGroupOrderedIDs().iterator();
            while (groupIter.hasNext()) {
                Integer crtGroup = (Integer) groupIter.next();
                if (!groups.contains(crtGroup) && crtGroup.intValue() != usr)
                    continue;
                System.out.println("userGroupID=" + crtGroup);
                LinkedList crtPathList = null;
                if (andOr) {
                    crtPathList = gp.getBranchNumbers(crtGroup.intValue());
                }
                collectGrantedObjects(arrOverloads, userOverloads, crtGroup.intValue(), right,
                        crtPathList, branchHash, okIfNoContains, ovkind);
                if (arrOverloads.size() == 0) { // Nothing left to assign
                    break;
                }
            }
        }

        if (!andOr && arrOverloads.size() != 0) { // This should never occur!
            throw new SDKException.Unexpected();
        }

        return mergeOverloads(userOverloads, branchHash);
    }

    private IInfoObject getSystemObject(int id) throws SDKException {
        List l = infoStore.query("select SI_ID, SI_PROGID, SI_USERGROUPS from ci_systemobjects where si_id=" + id);
        // Exactly one row is required; zero rows or several rows raise ObjectNotFound with the ID.
        if (l.size() != 1)
            throw new SDKException.ObjectNotFound(Integer.valueOf(id).toString());
        return (IInfoObject) l.get(0);
    }

    private void collectGrantedObjects(List grantedObjects, List userObjects, int usrID, int rightID, List branchLevels, Hashtable branchHash,
            boolean okIfNoContains, String ovkb) throws SDKException {
        if (grantedObjects == null || userObjects == null)
            return;

        if (grantedObjects.size() == 0)
            return;

        // The index is advanced by hand. Removing an element shifts the rest left, so after a
        // removal i must stay where it is.
        int i = 0;
        while (i < grantedObjects.size()) {
            IInfoObject objb = (IInfoObject) grantedObjects.get(i);

            ISecurityInfo sif;
            IObjectPrincipals ops;
            if (okIfNoContains) {
                sif = objb.getSecurityInfo();
                ops = sif.getObjectPrincipals(1);
            } else {
                ops = objb.getSecurityInfo().getObjectPrincipals();
            }

            // An overload counts only when this principal has the right and that right is granted.
            // A missing principal, missing rights, a missing right or a denied right leaves the
            // overload pending for the next principal.
            IObjectPrincipal op = ops.get(usrID);
            if (op == null) {
                i++;
                continue;
            }

            ISecurityRights rights = op.getRights();
            if (rights == null) {
                i++;
                continue;
            }

            ISecurityRight isa = rights.get(rightID, ovkb);
            if (isa == null) {
                i++;
                continue;
            }

            if (isa.isGranted()) { // We have a match
                userObjects.add(objb);
                // Without branch tracking a granted overload is moved out of the pending list.
                // With branch tracking it stays, so later groups can match it as well.
                if (branchLevels == null) {
                    grantedObjects.remove(objb);
                    // the next object has moved to the current index
                    continue;
                }

                if (branchLevels != null) {
                    // Keep track of available branches for a row by using this table
                    if (((IOverload) objb).getRestrictedRows().size() > 0) { // Only worry about this case if restrictions
                                                                             // exist on this overload object
                        Integer objbID = Integer.valueOf(objb.getID());

                        LinkedList ll = (LinkedList) branchHash.get(objbID);
                        if (ll != null) {
                            int s = branchLevels.size();
                            for (int ii = 0; ii < s; ii++) {
                                Integer val = (Integer) branchLevels.get(ii);
                                if (!ll.contains(val))
                                    ll.add(val);
                            }
                        } else {
                            branchHash.put(objbID, new LinkedList(branchLevels));
                        }
                    }
                }
            }

            i++;
        }
    }

    /**
     * Returns the IDs of all groups above the user or group, both direct and indirect; the
     * principal's own ID is not included.
     */
    private Set getAllGroups(IInfoObject usrb) throws SDKException {
        HashSet groups = new HashSet();

        // A user/group may be part of a parent group
        Set parots = null;
        if (usrb instanceof IUser)
            parots = ((IUser) usrb).getGroups();
        else
            parots = ((IUserGroup) usrb).getParentGroups();
        if (parots != null) {
            groups = (HashSet) collectParentGroups(parots, groups);
        }
        return groups;
    }

    private Set collectParentGroups(Set parots, Set groups) throws SDKException {
        // An empty set adds nothing and skips the query. Parent IDs are joined into one IN list,
        // so 4 and 7 give "SI_ID IN ( 4, 7)". Each group found is then followed upward
        // recursively.
        if (parots.size() > 0) {
            // Put together string to query for these object properties
            String req = "select SI_ID, SI_PROGID, SI_USERGROUPS from CI_SYSTEMOBJECTS where SI_ID IN ( ";
            Iterator iter = parots.iterator();
            Integer itmp;
            while (iter.hasNext()) {
                itmp = (Integer) iter.next();
                req += itmp;
                if (iter.hasNext())
                    req += ", ";
            }
            req += ")";
            Iterator groupIter = ((List) infoStore.query(req)).iterator();
            int crt;
            while (groupIter.hasNext()) {
                IInfoObject groupTMP = (IInfoObject) groupIter.next();
                crt = groupTMP.getID();
                groups.add(Integer.valueOf(crt));
                groups = collectParentGroups(((IUserGroup) groupTMP).getParentGroups(), groups);
            }
        }

        return groups;
    }

    private IInfoObject mergeOverloads(List arrOverloads, Hashtable branchHash) throws SDKException {
        IInfoObject overloadb = null;

        // a single overload without branch information needs no merging
        int num = arrOverloads.size();
        // No overloads gives null. A single overload with no branch entries is returned itself,
        // not a copy.
        if (num < 1)
            return overloadb;
        else if (branchHash.size() == 0 && num == 1)
            return (IInfoObject) arrOverloads.get(0);

        // Otherwise a new overload is built in a fresh collection, parented to this universe, and
        // each overload is folded into it in list order. The new object starts with nothing
        // overloaded, so the first overload that sets a value decides it.
        IPluginInfo pi = infoStore.getPluginMgr().getPluginInfo("Overload");
        IInfoObjects ios = infoStore.newInfoObjectCollection();
        overloadb = ios.add(pi);
        overloadb.setParentID(getID());

        Iterator iol = arrOverloads.iterator();
        while (iol.hasNext()) {
            overloadb = mergeOverload((IOverload) iol.next(), (IOverload) overloadb, branchHash);
        }
        return overloadb;
    }

    private IInfoObject mergeOverload(IOverload oblob, IOverload overloadb, Hashtable branchHash) throws SDKException {
        //merge in database connections
        if (overloadb.getConnection() == 0) {
            int sc = oblob.getConnection();
            if (sc != 0)
                overloadb.setConnection(sc);
        }

        int branchSize = branchHash.size();
        // If any overload has branch entries, the rows of every merged overload are tagged with
        // branch numbers.
        boolean rowBranches = (branchSize > 0) ? true : false;

        // settings already overloaded on the merged overload are kept
        if (!overloadb.isLimitResultSetSizeOverloaded() && oblob.isLimitResultSetSizeOverloaded()) {
            boolean enabled = oblob.isLimitResultSetSizeEnabled();
            int max = oblob.getMaxResultSetSize();
            overloadb.setLimitResultSetSizeEnabled(enabled);
            overloadb.setMaxResultSetSize(max);
        }
        if (!overloadb.isLimitExecutionTimeOverloaded() && oblob.isLimitExecutionTimeOverloaded()) {
            boolean enabled = oblob.isLimitExecutionTimeEnabled();
            int max = oblob.getMaxExecutionTime();
            overloadb.setLimitExecutionTimeEnabled(enabled);
            overloadb.setMaxExecutionTime(max);
        }
        if (!overloadb.isCostEstimationWarningOverloaded() && oblob.isCostEstimationWarningOverloaded()) {
            boolean enabled = oblob.isCostEstimationWarningEnabled();
            int max = oblob.getMaxCostEstimation();
            overloadb.setCostEstimationWarningEnabled(enabled);
            overloadb.setMaxCostEstimation(max);
        }
        if (!overloadb.isLimitLongTextObjectsSizeOverloaded() && oblob.isLimitLongTextObjectsSizeOverloaded()) {
            boolean enabled = oblob.isLimitLongTextObjectsSizeEnabled();
            int max = oblob.getMaxLongTextObjectsSize();
            overloadb.setLimitLongTextObjectsSizeEnabled(enabled);
            overloadb.setMaxLongTextObjectsSize(max);
        }
        if (!overloadb.isSubQueriesAllowedOverloaded() && oblob.isSubQueriesAllowedOverloaded())
            overloadb.setSubQueriesAllowed(oblob.isSubQueriesAllowed());
        if (!overloadb.isUnionIntersectMinusAllowedOverloaded() && oblob.isUnionIntersectMinusAllowedOverloaded())
            overloadb.setUnionIntersectMinusAllowed(oblob.isUnionIntersectMinusAllowed());
        if (!overloadb.isComplexOperandsAllowedOverloaded() && oblob.isComplexOperandsAllowedOverloaded())
            overloadb.setComplexOperandsAllowed(oblob.isComplexOperandsAllowed());
        if (!overloadb.isMultipleSQLStatementsEachContextAllowedOverloaded() && oblob.isMultipleSQLStatementsEachContextAllowedOverloaded())
            overloadb.setMultipleSQLStatementsEachContextAllowed(oblob.isMultipleSQLStatementsEachContextAllowed());
        if (!overloadb.isMultipleSQLStatementsEachMeasureAllowedOverloaded() && oblob.isMultipleSQLStatementsEachMeasureAllowedOverloaded())
            overloadb.setMultipleSQLStatementsEachMeasureAllowed(oblob.isMultipleSQLStatementsEachMeasureAllowed());
        if (!overloadb.isMultipleContextSelectionAllowedOverloaded() && oblob.isMultipleContextSelectionAllowedOverloaded())
            overloadb.setMultipleContextSelectionAllowed(oblob.isMultipleContextSelectionAllowed());
        if (!overloadb.isPreventCartesianProductOverloaded() && oblob.isPreventCartesianProductOverloaded())
            overloadb.setPreventCartesianProduct(oblob.isPreventCartesianProduct());

        // merge in objects
        // for objects if they have a si_id, then the id... otherwise, fall back to name
        IObjectsOverload myOvrObjects = overloadb.getRestrictedObjects();
        IObjectsOverload otherOvrObjects = oblob.getRestrictedObjects();
        for (Iterator i = otherOvrObjects.iterator(); i.hasNext();) {
            IObjectOverload oo = (IObjectOverload) i.next();
            int id = oo.getObjectID();
            // An object ID of 0 or -1 means there is no usable ID, so the object is matched by
            // name.
            if (id == 0 || id == -1) {
                // fall back to name
                myOvrObjects.add(oo.getObjectName());
            } else {
                myOvrObjects.add(id);
            }
        }

        // merge in rows
        IRowsOverload myOvrRows = overloadb.getRestrictedRows();
        IRowsOverload otherOvrRows = oblob.getRestrictedRows();

        // si_id of the overload being merged in
        Integer idTmp = Integer.valueOf(oblob.getID());

        List branchLevels = null;
        if (rowBranches)
            branchLevels = (List) branchHash.get(idTmp);
        for (Iterator i = otherOvrRows.iterator(); i.hasNext();) {
            IRowOverload ro = (IRowOverload) i.next();

            String whereClause = ro.getWhereClause();
            int id = ro.getRestrictedTableID();
            IRowOverload ovr = null;
            if (id == 0 || id == -1) {
                // fall back to name
                ovr = myOvrRows.add(ro.getRestrictedTableName(), whereClause);
            } else {
                ovr = myOvrRows.add(id, whereClause);
            }

            if (rowBranches)
                ovr.addBranchNumbers(branchLevels);
        }

        //
        // table mappings
        //
        //
        HashSet namedTables = new HashSet();
        // Both sets are local to this call, so duplicate originals are dropped only among the
        // mappings of oblob itself.
        HashSet idTables = new HashSet();
        ITableMappingsOverload myTableMappings = overloadb.getTableMappings();
        ITableMappingsOverload otherTableMappings = oblob.getTableMappings();
        for (Iterator i = otherTableMappings.iterator(); i.hasNext();) {
            ITableMappingOverload tm = (ITableMappingOverload) i.next();

            int origId = tm.getOriginalTableID();
            int replacementId = tm.getReplacementTableID();
            String orig = tm.getOriginalTableName();
            String replacement = tm.getReplacementTableName();

            if (origId == 0 || origId == -1) {
                // we are using table name for the table mapping; each name is mapped only once
                if (namedTables.contains(orig))
                    continue;
                myTableMappings.add(orig, replacement);
                namedTables.add(orig);
            } else {
                if (idTables.contains(Integer.valueOf(origId)))
                    continue;
                myTableMappings.add(origId, replacementId);
                idTables.add(Integer.valueOf(origId));
            }
        }

        return overloadb;
    }

    @Override
    public void applyOverload(IInfoObject ob, int ugid, boolean enable) throws SDKException {
        if (infoStore == null)
            infoStore = (IInfoStore) InfoStoreFactory.getFactory().makeOCCA(getSession().getAPSName(), getSession());

        String ovoKind = ob.getKind();
        int obID = ob.getID();
        int isAllowedRight = 1;

        short sVersion = infoStore.getPluginMgr().getPluginInfo("Overload").getType();
        int right = isAllowedRight;
        if (sVersion > 0) //only bother folding in sVersioning if its greater than the default
            right = RightIDHelper.makeRightID(isAllowedRight, sVersion);

        // mustCommit stays false when nothing changed, and then no commit is issued.
        boolean mustCommit = false;
        IInfoObjects overloads = null;
        // Grant the right on the given overload for the group/user and remove it from the others
        if (enable) {
            // ob is granted for ugid, and every other overload this principal holds the right on
            // loses it. This leaves ob as the only overload granted to ugid.
            overloads = findOverloadsWithRight(infoStore, getID(), ugid, right, ovoKind);
            boolean ren = false;
            int size = overloads.size();
            for (int i = 0; i < size; i++) {
                IInfoObject objb = (IInfoObject) overloads.get(i);
                if (objb.getID() == obID) {
                    ren = true;
                    // setRight is written before the || so it runs for every overload; with
                    // mustCommit first, the first change would short-circuit the call and leave
                    // the remaining overloads untouched.
                    mustCommit = setRight(objb, ugid, true, right, ovoKind) || mustCommit;
                } else
                    mustCommit = setRight(objb, ugid, false, right, ovoKind) || mustCommit;
            }

            // If ob was not among them, it is copied into the same collection so that one commit
            // covers all changes.
            if (!ren)
                mustCommit = setRight(overloads.copy(ob, 0), ugid, true, right, ovoKind) || mustCommit;

        } else {
            // Disabling touches only ob, which is copied into a new collection.
            overloads = infoStore.newInfoObjectCollection();
            mustCommit = setRight(overloads.copy(ob, 0), ugid, false, right, ovoKind);
        }

        if (mustCommit) {
            infoStore.commit(overloads);
        }
    }

    /**
     * Every overload under the parent is loaded and checked one by one. Matches are copied into a
     * new collection so they can be changed and committed together.
     */
    private IInfoObjects findOverloadsWithRight(IInfoStore infoStore, int uuuid, int usrSI_ID, int right, String ovkDB) throws SDKException {
        IInfoObjects ovrDBs = infoStore.newInfoObjectCollection();
        String req = "select top " + Integer.MAX_VALUE + " SI_ID from ci_appobjects where si_kind=\'overload\'";
        req += " and si_parentid=" + uuuid;
        List ovrObjs = infoStore.query(req);
        int osz = ovrObjs.size();
        for (int i = 0; i < osz; i++) {
            IInfoObject ov = (IInfoObject) ovrObjs.get(i);
            int objID = ov.getID();
            ISecurityInfo sif = ov.getSecurityInfo();
            IObjectPrincipal op = sif.getObjectPrincipals().get(usrSI_ID);
            if (op != null) {
                if (isRightGranted(op, right, ovkDB)) {
                    ovrDBs.copy(ov, 0);
                }
            }
        }

        return ovrDBs;
    }

    private boolean isRightGranted(IObjectPrincipal princ, int right, String ovkDB) throws SDKException {
        ISecurityRights rights = princ.getRights();
        ISecurityRight r = null;
        // A null kind looks up the right as a system right. A missing right counts as not granted.
        if (ovkDB != null)
            r = rights.get(right, ovkDB);
        else
            r = rights.get(right);

        if (r != null)
            return r.isGranted();

        return false;
    }

    /**
     * Returns whether anything changed. Enabling grants an existing right, or adds the principal
     * and the right as needed. Disabling removes an existing right and does nothing when the
     * principal or the right is absent. Granting a right that is already granted still reports a
     * change.
     */
    private boolean setRight(IInfoObject overload, int IDTMP, boolean enabled, int right, String ovkDB) throws SDKException {
        boolean mustCommit = false;
        IObjectPrincipals princs = overload.getSecurityInfo().getObjectPrincipals();
        IObjectPrincipal op = princs.get(IDTMP);
        if (op != null) {
            ISecurityRights rights = op.getRights();
            ISecurityRight r = null;
            if (ovkDB != null)
                r = rights.get(right, ovkDB);
            else
                r = rights.get(right);

            if (r != null) {
                if (enabled) {
                    r.setGranted(true);
                } else
                    rights.remove(right);
                mustCommit = true;
            } else if (enabled) {
                if (ovkDB != null)
                    r = rights.addCustomRight(right, ovkDB);
                else
                    r = rights.addSystemRight(right);
                r.setGranted(true);
                mustCommit = true;
            }
        } else if (enabled) {
            ISecurityRights rights = princs.add(IDTMP).getRights();
            ISecurityRight r = null;
            if (ovkDB != null)
                r = rights.addCustomRight(right, ovkDB);
            else
                r = rights.addSystemRight(right);
            r.setGranted(true);
            mustCommit = true;
        }

        return mustCommit;
    }

    // Build IDString from UnivCUID and UnivName
    @Override
    public String buildUniverseIdString() throws SDKException {
        String infoObjectIDString = "";

        // Get Universe CUID
        boolean hasCUID = false;
        // If getCUID fails, only that part is dropped. Results look like "UnivCUID=c;UnivName=n",
        // or "UnivName=n" when the CUID is missing.
        try {
            String univCUID = getCUID();
            hasCUID = true;
            infoObjectIDString = "UnivCUID" + "=" + univCUID;
        } catch (SDKException e) {
            hasCUID = false;
        }

        // Get Universe name
        boolean hasUniverseName = false;
        try {
            String univName = getShortName();
            hasUniverseName = true;

            if (hasCUID) {
                infoObjectIDString += ";" + "UnivName" + "=" + univName;
            } else {
                infoObjectIDString = "UnivName" + "=" + univName;
            }
        } catch (SDKException e) {
            hasUniverseName = false;
        }

        // When neither value is available, the error names SI_CUID.
        if (!hasCUID && !hasUniverseName) {
            throw new SDKException.PropertyNotFound(PropertyIDs.SI_CUID);
        }

        return infoObjectIDString;
    }

}
