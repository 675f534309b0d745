/*
 * Stand-in for the repository server (the server is not part of this project). It holds the info
 * objects in memory, seeded from the plain data file repository-seed.txt beside this class. When
 * the system property "repository.file" names a file, the objects, the id counter and the signed-in
 * sessions are kept there (the seed is copied in when it does not exist yet) and read again when
 * another process has changed it, so a second process sees what the first committed. Committed
 * files are kept in the folder "<repository.file>.files" (a temporary folder without the property).
 *
 * Data file lines: "next-id N", "aps NAME", "cluster NAME", "root KIND FOLDER-ID",
 * "table TABLE KIND...", "relation NAME PARENT-ARRAYS CHILD-ARRAYS" (comma-separated property names
 * or -: a parent lists its children in a parent array, a child its parents in a child array),
 * "session TOKEN USER-ID",
 * and objects: "object", one property a line, "end". A property line is
 * "<indent>NAME<tab>FLAGS<tab>TYPE<tab>VALUE"; TYPE is S text, I int, L long, H short, D double,
 * Z boolean, T date (ms), Y bytes (base64), N null or B a nested bag whose properties follow,
 * indented by two more spaces. In text \\, \t and \n stand for backslash, tab and new line.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.ServerStandIn;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.pluginmgr.PluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RepositoryServer
{
    public static final String FILE_PROPERTY = "repository.file";
    private static final String SEED = "repository-seed.txt";
    static final Integer ADM_NEW_PASSWORD = PropertyIDs.define("ADM_NEW_PASSWORD");
    static final Integer ADM_OLD_PASSWORD = PropertyIDs.define("ADM_OLD_PASSWORD");
    private static final Integer SI_USERGROUPS = PropertyIDs.define("SI_USERGROUPS");
    private static final Integer SI_GROUP_MEMBERS = PropertyIDs.define("SI_GROUP_MEMBERS");
    private static final Integer SI_SUBGROUPS = PropertyIDs.define("SI_SUBGROUPS");
    /** A user's or group's groups, then a group's users and subgroups. */
    private static final Integer[] MEMBERSHIP = {SI_USERGROUPS, SI_GROUP_MEMBERS, SI_SUBGROUPS};

    private static RepositoryServer instance;

    private final File file;
    private final File filesDir;
    private long stamp = -1;
    private final TreeMap<Integer, PropertyBag> objects = new TreeMap<Integer, PropertyBag>();
    private final Map<Integer, String> tableOf = new HashMap<Integer, String>();
    private final Map<String, String> kindTables = new LinkedHashMap<String, String>();
    private final Map<String, List<Integer>[]> relations = new LinkedHashMap<String, List<Integer>[]>();
    private final Map<String, Integer> rootFolders = new LinkedHashMap<String, Integer>();
    private final Map<String, Integer> sessions = new LinkedHashMap<String, Integer>();
    private String apsName = "localhost";
    private String clusterName = "localhost";
    private int nextId;
    private final PluginMgr pluginMgr;
    private final SecureRandom random = new SecureRandom();

    /** The repository of this process, as the system property "repository.file" names it. */
    public static synchronized RepositoryServer get()
    {
        String name = System.getProperty(FILE_PROPERTY);
        if (instance == null || (name == null ? instance.file != null : !new File(name).getAbsoluteFile().equals(instance.file)))
            instance = new RepositoryServer(name == null ? null : new File(name).getAbsoluteFile());
        return instance;
    }

    private RepositoryServer(File file)
    {
        this.file = file;
        try
        {
            if (file != null && file.exists())
            {
                refresh();
            }
            else
            {
                InputStream seed = RepositoryServer.class.getResourceAsStream(SEED);
                if (seed == null)
                    throw new IllegalStateException(SEED + " is missing from the class path");
                read(new InputStreamReader(seed, StandardCharsets.UTF_8));
                if (file != null)
                    write();
            }
            filesDir = file != null ? new File(file.getPath() + ".files") : Files.createTempDirectory("repository-files").toFile();
        }
        catch (IOException e)
        {
            throw new IllegalStateException("repository data cannot be read: " + e, e);
        }
        pluginMgr = new PluginMgr(rootFolders);
    }

    public PluginMgr getPluginMgr()
    {
        return pluginMgr;
    }

    String getAPSName()
    {
        return apsName;
    }

    String getClusterName()
    {
        return clusterName;
    }

    // ---------------------------------------------------------------- sign-in

    /** Signs the user in when the password matches the stored one; the new session gets a token. */
    public synchronized SecuritySession logon(String userName, String password) throws SDKException
    {
        refresh();
        PropertyBag user = findUser(userName);
        if (user == null || !digest(password == null ? "" : password).equals(user.getString(StoreIds.SI_PASSWORD_DIGEST)))
        {
            if (user != null)
            {
                user.setProperty(PropertyIDs.FAILEDLOGONCOUNT, Integer.valueOf(user.getInt(PropertyIDs.FAILEDLOGONCOUNT) + 1));
                write();
            }
            throw new SDKException("Logon failed: wrong user name or password for \"" + userName + "\".");
        }
        return newSession(user);
    }

    /**
     * Signs in a user whom the sign-in exchange of an outside authentication type (LDAP, Windows
     * AD) let in. A user the repository does not hold yet is added to it under the Users folder.
     */
    public synchronized SecuritySession logonExternal(String userName) throws SDKException
    {
        refresh();
        PropertyBag user = findUser(userName);
        if (user == null)
        {
            ObjectID_Ex id = newObjectID("CrystalEnterprise.User");
            user = new SDKPropertyBag();
            user.setProperty(StoreIds.SI_ID, Integer.valueOf(id.id));
            user.setProperty(StoreIds.SI_CUID, id.cuid);
            user.setProperty(StoreIds.SI_PROGID, "CrystalEnterprise.User");
            user.setProperty(StoreIds.SI_KIND, "User");
            user.setProperty(StoreIds.SI_NAME, userName);
            Integer users = rootFolders.get("User");
            user.setProperty(StoreIds.SI_PARENTID, users == null ? Integer.valueOf(0) : users);
            user.setProperty(StoreIds.SI_INSTANCE, Boolean.FALSE);
            user.setProperty(StoreIds.SI_OWNER, userName);
            user.setProperty(StoreIds.SI_OWNERID, Integer.valueOf(id.id));
            objects.put(Integer.valueOf(id.id), user);
            tableOf.put(Integer.valueOf(id.id), tableFor("User"));
        }
        return newSession(user);
    }

    /** A copy of the stored object of a kind with the lowest id (an authentication type's settings), or null. */
    public synchronized PropertyBag objectOfKind(String kind)
    {
        refresh();
        for (PropertyBag o : objects.values())
            if (kind.equalsIgnoreCase(o.getString(StoreIds.SI_KIND)))
            {
                PropertyBag copy = new SDKPropertyBag();
                copy.putAll(o);
                return copy;
            }
        return null;
    }

    private SecuritySession newSession(PropertyBag user)
    {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        StringBuffer token = new StringBuffer();
        for (int i = 0; i < raw.length; i++)
            token.append(String.format("%02x", Integer.valueOf(raw[i] & 0xff)));
        sessions.put(token.toString(), Integer.valueOf(user.getInt(StoreIds.SI_ID)));
        write();
        return new SecuritySession(this, token.toString(), user.getInt(StoreIds.SI_ID), user.getString(StoreIds.SI_NAME));
    }

    /** The session a token names, when the repository knows it and its user still exists. */
    public synchronized SecuritySession logonWithToken(String token) throws SDKException
    {
        refresh();
        Integer userId = sessions.get(token);
        PropertyBag user = userId == null ? null : objects.get(userId);
        if (user == null)
            throw new SDKException("Logon failed: the token names no session.");
        return new SecuritySession(this, token, userId.intValue(), user.getString(StoreIds.SI_NAME));
    }

    /**
     * Keeps the record of a signed-in session: a Connection object naming the user, the repository,
     * the sign-in time and method and the failed sign-ins since the user's last one.
     */
    public synchronized void addConnection(ISecuritySession session, String authMethod) throws SDKException
    {
        int userID = session.getUserInfo().getUserID();
        String userName = session.getUserInfo().getUserName();
        PropertyBag user = objects.get(Integer.valueOf(userID));
        ObjectID_Ex id = newObjectID("CrystalEnterprise.Connection");
        Date now = new Date();
        PropertyBag connection = new SDKPropertyBag();
        connection.setProperty(StoreIds.SI_ID, Integer.valueOf(id.id));
        connection.setProperty(StoreIds.SI_CUID, id.cuid);
        connection.setProperty(StoreIds.SI_PROGID, id.progID);
        connection.setProperty(StoreIds.SI_KIND, "Connection");
        connection.setProperty(StoreIds.SI_NAME, userName);
        connection.setProperty(StoreIds.SI_PARENTID, Integer.valueOf(4));
        connection.setProperty(StoreIds.SI_INSTANCE, Boolean.FALSE);
        connection.setProperty(StoreIds.SI_OWNER, userName);
        connection.setProperty(StoreIds.SI_OWNERID, Integer.valueOf(userID));
        connection.setProperty(PropertyIDs.LOGON_ALIAS, authMethod + ":" + userName);
        connection.setProperty(PropertyIDs.USERID, Integer.toString(userID));
        connection.setProperty(PropertyIDs.SI_APSNAME, apsName);
        connection.setProperty(PropertyIDs.LAST_ACCESS, now);
        connection.setProperty(PropertyIDs.LASTLOGONTIME, now);
        connection.setProperty(PropertyIDs.FAILEDLOGONCOUNT, Integer.valueOf(user == null ? 0 : user.getInt(PropertyIDs.FAILEDLOGONCOUNT)));
        connection.setProperty(PropertyIDs.SI_AUTHEN_METHOD, authMethod);
        if (user != null)
            user.setProperty(PropertyIDs.FAILEDLOGONCOUNT, Integer.valueOf(0));
        objects.put(Integer.valueOf(id.id), connection);
        tableOf.put(Integer.valueOf(id.id), tableFor("Connection"));
        write();
    }

    private PropertyBag findUser(String userName)
    {
        for (PropertyBag o : objects.values())
            if ("User".equalsIgnoreCase(o.getString(StoreIds.SI_KIND)) && o.getString(StoreIds.SI_NAME) != null && o.getString(StoreIds.SI_NAME).equalsIgnoreCase(userName))
                return o;
        return null;
    }

    static String digest(String password)
    {
        try
        {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < d.length; i++)
                hex.append(String.format("%02x", Integer.valueOf(d[i] & 0xff)));
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Administrators (members of the group "Administrators") and the object's owner hold every
     * right; others need it granted to them or one of their groups in the object's SI_SECURITY.
     */
    synchronized boolean isAllowed(PropertyBag object, int userId, int rightID)
    {
        Set<Integer> principals = new HashSet<Integer>();
        principals.add(Integer.valueOf(userId));
        principals.addAll(related("UserGroup-User", Collections.singleton(Integer.valueOf(userId)), false, true));
        for (Integer p : principals)
        {
            PropertyBag group = objects.get(p);
            if (group != null && "UserGroup".equalsIgnoreCase(group.getString(StoreIds.SI_KIND)) && "Administrators".equalsIgnoreCase(group.getString(StoreIds.SI_NAME)))
                return true;
        }
        if (object.getItem(StoreIds.SI_OWNERID) != null && object.getInt(StoreIds.SI_OWNERID) == userId)
            return true;
        PropertyBag security = object.getPropertyBag(StoreIds.SI_SECURITY);
        if (security != null)
            for (Integer p : principals)
            {
                PropertyBag rights = security.getPropertyBag(p);
                if (rights != null && granted(rights, Integer.valueOf(rightID)))
                    return true;
            }
        return false;
    }

    /** A right granted in a principal's rights, as a system right or a custom right of any kind. */
    private static boolean granted(PropertyBag rights, Integer rightID)
    {
        if (rights.getBoolean(rightID))
            return true;
        for (Object value : rights.values())
            if (((Property) value).getPropertyBag() != null && ((Property) value).getPropertyBag().getBoolean(rightID))
                return true;
        return false;
    }

    // ---------------------------------------------------------------- objects

    synchronized ObjectID_Ex newObjectID(String progID)
    {
        int id = nextId++;
        byte[] raw = new byte[12];
        random.nextBytes(raw);
        String cuid = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        return new ObjectID_Ex(id, cuid, progID);
    }

    File fileFor(String storedName)
    {
        String path = storedName.startsWith("frs://") ? storedName.substring(6) : storedName;
        return new File(filesDir, path);
    }

    /** Query results, with the number of matches before TOP cut them. */
    static class Result extends ArrayList<PropertyBag>
    {
        int total;
    }

    /**
     * Runs a query: the matching objects' bags (copies), restricted to the selected properties plus
     * SI_ID, SI_CUID, SI_PROGID, SI_KIND and the security (SI_SECURITY).
     */
    synchronized Result query(String text, final SecuritySession session) throws SDKException
    {
        refresh();
        final Query q = Query.parse(text);
        Query.Context context = new Query.Context()
        {
            public Iterable<PropertyBag> all()
            {
                return objects.values();
            }

            public Set<Integer> related(String relation, Set<Integer> ids, boolean down, boolean transitive)
            {
                return RepositoryServer.this.related(relation, ids, down, transitive);
            }

            public List<String> relations()
            {
                return new ArrayList<String>(relations.keySet());
            }

            public boolean isAllowed(PropertyBag object, int userID, int rightID)
            {
                return RepositoryServer.this.isAllowed(object, userID, rightID);
            }
        };
        List<PropertyBag> found = new ArrayList<PropertyBag>();
        for (Map.Entry<Integer, PropertyBag> e : objects.entrySet())
        {
            if (!q.tables.contains(tableOf.get(e.getKey())))
                continue;
            if (q.where == null || q.where.matches(e.getValue(), context))
                found.add(e.getValue());
        }
        if (!q.orderPaths.isEmpty())
            Collections.sort(found, new Comparator<PropertyBag>()
            {
                public int compare(PropertyBag a, PropertyBag b)
                {
                    for (int i = 0; i < q.orderPaths.size(); i++)
                    {
                        int r = Query.order(Query.value(a, q.orderPaths.get(i)), Query.value(b, q.orderPaths.get(i)));
                        if (r != 0)
                            return q.orderAscending.get(i).booleanValue() ? r : -r;
                    }
                    return 0;
                }
            });
        Result result = new Result();
        result.total = found.size();
        if (q.top >= 0 && found.size() > q.top)
            found = found.subList(0, q.top);
        for (PropertyBag o : found)
            result.add(selected(o, q.select));
        return result;
    }

    private PropertyBag selected(PropertyBag o, List<String> select)
    {
        PropertyBag out = new SDKPropertyBag();
        if (select == null)
        {
            out.putAll(o);
        }
        else
        {
            Integer[] identity = {StoreIds.SI_ID, StoreIds.SI_CUID, StoreIds.SI_PROGID, StoreIds.SI_KIND, StoreIds.SI_SECURITY};
            for (int i = 0; i < identity.length; i++)
                copy(o, out, identity[i]);
            for (String path : select)
            {
                String[] parts = path.split("\\.");
                PropertyBag from = o;
                PropertyBag to = out;
                for (int i = 0; i < parts.length - 1 && from != null; i++)
                {
                    Integer id = PropertyIDs.define(parts[i]);
                    from = from.getPropertyBag(id);
                    if (from != null && to.getPropertyBag(id) == null)
                        to.add(id, null, PropertyBag.BAG);
                    to = to.getPropertyBag(id);
                }
                if (from != null)
                    copy(from, to, PropertyIDs.define(parts[parts.length - 1]));
            }
        }
        out.removeLocal(StoreIds.SI_PASSWORD_DIGEST);
        // a server is alive while the servers stand-in runs it
        String name = o.getString(StoreIds.SI_NAME);
        if ("Server".equals(o.getString(StoreIds.SI_KIND)) && out.containsKey(PropertyIDs.SI_SERVER_IS_ALIVE)
            && ServerStandIn.getInstance().hasServer(name))
            out.setProperty(PropertyIDs.SI_SERVER_IS_ALIVE, Integer.valueOf(ServerStandIn.getInstance().isRunning(name) ? 1 : 0));
        if (select == null || select.contains("SI_PATH"))
            out.add(PropertyIDs.SI_PATH, path(o), PropertyBag.BAG);
        return out;
    }

    /**
     * The names of the folders above an object, nearest first, up to a system folder or the top:
     * SI_NUM_FOLDERS, then the names from SI_FOLDER_NAME0 + 1 on.
     */
    private PropertyBag path(PropertyBag o)
    {
        PropertyBag path = new SDKPropertyBag();
        int n = 0;
        Set<Integer> seen = new HashSet<Integer>();
        PropertyBag parent = objects.get(Integer.valueOf(o.getInt(StoreIds.SI_PARENTID)));
        while (parent != null && !"SystemFolder".equals(parent.getString(StoreIds.SI_KIND)) && seen.add(Integer.valueOf(parent.getInt(StoreIds.SI_ID))))
        {
            n++;
            path.addItem(Integer.valueOf(PropertyIDs.SI_FOLDER_NAME0.intValue() + n), parent.getString(StoreIds.SI_NAME), 0);
            parent = objects.get(Integer.valueOf(parent.getInt(StoreIds.SI_PARENTID)));
        }
        path.addItem(PropertyIDs.SI_NUM_FOLDERS, Integer.valueOf(n), 0);
        return path;
    }

    private static void copy(PropertyBag from, PropertyBag to, Integer id)
    {
        Property p = from.getItem(id);
        if (p != null)
        {
            PropertyBag one = new PropertyBag();
            one.put(id, p);
            to.putAll(one);
        }
    }

    /**
     * Ids related to the given ones in a relation: an object is a parent of another when the
     * parent's array lists the child or one of the child's arrays lists the parent.
     */
    synchronized Set<Integer> related(String relation, Set<Integer> start, boolean down, boolean transitive)
    {
        List<Integer>[] arrays = relations.get(relation);
        Set<Integer> result = new HashSet<Integer>();
        if (arrays == null)
            return result;
        Set<Integer> frontier = new HashSet<Integer>(start);
        while (!frontier.isEmpty())
        {
            Set<Integer> step = new HashSet<Integer>();
            for (Map.Entry<Integer, PropertyBag> e : objects.entrySet())
            {
                for (Integer from : frontier)
                {
                    boolean edge = down ? isEdge(arrays, objects.get(from), from, e.getValue(), e.getKey()) : isEdge(arrays, e.getValue(), e.getKey(), objects.get(from), from);
                    if (edge && result.add(e.getKey()))
                        step.add(e.getKey());
                }
            }
            frontier = transitive ? step : new HashSet<Integer>();
        }
        return result;
    }

    private static boolean isEdge(List<Integer>[] arrays, PropertyBag parent, Integer parentId, PropertyBag child, Integer childId)
    {
        if (parent == null || child == null)
            return false;
        for (Integer array : arrays[0])
            if (ids(parent, array).contains(childId))
                return true;
        for (Integer array : arrays[1])
            if (ids(child, array).contains(parentId))
                return true;
        return false;
    }

    private static List ids(PropertyBag bag, Integer arrayId)
    {
        PropertyBag array = bag.getPropertyBag(arrayId);
        return array == null ? Collections.EMPTY_LIST : new PropertyArrayHelper(array, StoreIds.SI_TOTAL);
    }

    /**
     * Stores an object: files added from disk are copied into the file area, a new password is
     * kept as a digest (a given old password must match), the owner is set when missing, and
     * properties the object was read with but no longer has are dropped; queued secondary
     * credentials are applied.
     */
    synchronized void save(AbstractInfoObject object, SecuritySession session) throws SDKException
    {
        refresh();
        PropertyBag bag = (PropertyBag) object.properties();
        Integer id = Integer.valueOf(object.getID());
        PropertyBag stored = objects.get(id);
        storeFiles(id, bag);
        Property newPassword = bag.getItem(ADM_NEW_PASSWORD);
        if (newPassword != null && newPassword.getValue() != null)
        {
            Property oldPassword = bag.getItem(ADM_OLD_PASSWORD);
            if (oldPassword != null && oldPassword.getValue() != null && stored != null && !digest((String) oldPassword.getValue()).equals(stored.getString(StoreIds.SI_PASSWORD_DIGEST)))
                throw new SDKException("The old password of \"" + object.getTitle() + "\" does not match.");
            bag.setProperty(StoreIds.SI_PASSWORD_DIGEST, digest((String) newPassword.getValue()));
        }
        bag.removeLocal(ADM_NEW_PASSWORD);
        bag.removeLocal(ADM_OLD_PASSWORD);
        List<Set> before = stored == null ? null : membership(stored);
        List<Set> seen = membership(object.loaded);
        List<Set> now = membership(bag);
        if (stored == null)
            stored = new SDKPropertyBag();
        for (Object key : object.loaded.keySet())
            if (!bag.containsKey(key))
                stored.removeLocal((Integer) key);
        stored.putAll(bag);
        keepSecondaryCredentials(stored);
        stored.removeLocal(PropertyIDs.SI_PATH);
        bag.removeLocal(StoreIds.SI_PASSWORD_DIGEST);
        if (stored.getItem(StoreIds.SI_OWNERID) == null && session != null)
        {
            stored.setProperty(StoreIds.SI_OWNER, session.getUserInfo().getUserName());
            stored.setProperty(StoreIds.SI_OWNERID, Integer.valueOf(session.getUserInfo().getUserID()));
        }
        objects.put(id, stored);
        tableOf.put(id, tableFor(stored.getString(StoreIds.SI_KIND)));
        keepMembership(id, stored, before, seen, now);
        addPackageComponent(stored);
        nextId = Math.max(nextId, id.intValue() + 1);
        write();
    }

    private static List<Set> membership(PropertyBag o)
    {
        List<Set> sets = new ArrayList<Set>();
        for (int i = 0; i < MEMBERSHIP.length; i++)
            sets.add(new HashSet(ids(o, MEMBERSHIP[i])));
        return sets;
    }

    /** The array in which a group lists the user or group: SI_GROUP_MEMBERS or SI_SUBGROUPS; null for other kinds. */
    private static Integer memberArray(PropertyBag o)
    {
        String kind = o == null ? null : o.getString(StoreIds.SI_KIND);
        return "User".equalsIgnoreCase(kind) ? SI_GROUP_MEMBERS : "UserGroup".equalsIgnoreCase(kind) ? SI_SUBGROUPS : null;
    }

    /**
     * Group membership is one relation seen from both sides: a user or group lists its groups in
     * SI_USERGROUPS, a group lists its users in SI_GROUP_MEMBERS and its subgroups in SI_SUBGROUPS.
     * What the saved object added to or removed from its lists since it was read (SEEN, to NOW) is
     * applied to its stored lists (BEFORE, null for a new object) and to the other side; a new
     * object takes up what already names it.
     */
    private void keepMembership(Integer id, PropertyBag stored, List<Set> before, List<Set> seen, List<Set> now)
    {
        if (memberArray(stored) == null)
            return;
        for (int i = 0; i < MEMBERSHIP.length; i++)
        {
            Set added = new HashSet(now.get(i));
            added.removeAll(seen.get(i));
            Set removed = new HashSet(seen.get(i));
            removed.removeAll(now.get(i));
            if (before != null)
            {
                Set kept = new HashSet(before.get(i));
                kept.addAll(added);
                kept.removeAll(removed);
                Set all = new HashSet(ids(stored, MEMBERSHIP[i]));
                all.addAll(kept);
                for (Object other : all)
                    setMember(stored, MEMBERSHIP[i], (Integer) other, kept.contains(other));
            }
            Set changed = new HashSet(added);
            changed.addAll(removed);
            for (Object other : changed)
            {
                PropertyBag o = objects.get(other);
                if (memberArray(o) != null)
                    setMember(o, i == 0 ? memberArray(stored) : SI_USERGROUPS, id, added.contains(other));
            }
        }
        if (before == null)
            for (Map.Entry<Integer, PropertyBag> e : objects.entrySet())
                if (memberArray(e.getValue()) != null && !e.getKey().equals(id))
                {
                    if (ids(e.getValue(), memberArray(stored)).contains(id))
                        setMember(stored, SI_USERGROUPS, e.getKey(), true);
                    if ("UserGroup".equalsIgnoreCase(stored.getString(StoreIds.SI_KIND)) && ids(e.getValue(), SI_USERGROUPS).contains(id))
                        setMember(stored, memberArray(e.getValue()), e.getKey(), true);
                }
    }

    private static void setMember(PropertyBag o, Integer arrayId, Integer id, boolean member)
    {
        if (o.getPropertyBag(arrayId) == null)
        {
            if (!member)
                return;
            o.addArray(arrayId);
        }
        List list = new PropertyArrayHelper(o.getPropertyBag(arrayId), StoreIds.SI_TOTAL);
        if (member && !list.contains(id))
            list.add(id);
        else if (!member && list.contains(id))
            list.remove(list.indexOf(id));
    }

    /**
     * An object package lists the ids of the objects stored in it (its children) in
     * SI_PACKAGE_COMPONENTS; a new package gets the empty list.
     */
    private void addPackageComponent(PropertyBag stored)
    {
        if ("ObjectPackage".equalsIgnoreCase(stored.getString(StoreIds.SI_KIND)) && stored.getPropertyBag(PropertyIDs.SI_PACKAGE_COMPONENTS) == null)
            stored.addArray(PropertyIDs.SI_PACKAGE_COMPONENTS);
        PropertyBag parent = objects.get(Integer.valueOf(stored.getInt(StoreIds.SI_PARENTID)));
        if (parent == null || !"ObjectPackage".equalsIgnoreCase(parent.getString(StoreIds.SI_KIND)))
            return;
        if (parent.getPropertyBag(PropertyIDs.SI_PACKAGE_COMPONENTS) == null)
            parent.addArray(PropertyIDs.SI_PACKAGE_COMPONENTS);
        List components = new PropertyArrayHelper(parent.getPropertyBag(PropertyIDs.SI_PACKAGE_COMPONENTS), StoreIds.SI_TOTAL);
        if (!components.contains(stored.getItem(StoreIds.SI_ID).getValue()))
            components.add(stored.getItem(StoreIds.SI_ID).getValue());
    }

    /**
     * A user's queued secondary credentials (SI_ADM_ADD_2ND_CREDES / SI_ADM_REMOVE_2ND_CREDS,
     * elements named by SI_NAME) are applied to its SI_2ND_CREDS, which keeps a digest under each
     * name; the queues themselves are not stored.
     */
    private static void keepSecondaryCredentials(PropertyBag stored)
    {
        PropertyBag added = stored.getPropertyBag(PropertyIDs.SI_ADM_ADD_2ND_CREDES);
        PropertyBag removed = stored.getPropertyBag(PropertyIDs.SI_ADM_REMOVE_2ND_CREDS);
        if (added == null && removed == null)
            return;
        if (stored.getPropertyBag(PropertyIDs.SI_2ND_CREDS) == null)
            stored.add(PropertyIDs.SI_2ND_CREDS, null, PropertyBag.BAG);
        PropertyBag creds = stored.getPropertyBag(PropertyIDs.SI_2ND_CREDS);
        List queue = added == null ? Collections.EMPTY_LIST : new PropertyArrayHelper(added, PropertyIDs.SI_TOTAL);
        for (int i = 0; i < queue.size(); i++)
        {
            PropertyBag cred = (PropertyBag) queue.get(i);
            String value = cred.getString(PropertyIDs.SI_VALUE);
            creds.add(cred.getString(PropertyIDs.SI_NAME), digest(value == null ? "" : value), 0);
        }
        queue = removed == null ? Collections.EMPTY_LIST : new PropertyArrayHelper(removed, PropertyIDs.SI_TOTAL);
        for (int i = 0; i < queue.size(); i++)
            creds.remove(((PropertyBag) queue.get(i)).getString(PropertyIDs.SI_NAME));
        stored.removeLocal(PropertyIDs.SI_ADM_ADD_2ND_CREDES);
        stored.removeLocal(PropertyIDs.SI_ADM_REMOVE_2ND_CREDS);
    }

    private void storeFiles(Integer id, PropertyBag bag) throws SDKException
    {
        PropertyBag files = bag.getPropertyBag(StoreIds.SI_FILES);
        if (files == null)
            return;
        PropertyArrayHelper list = new PropertyArrayHelper(files, StoreIds.SI_NUM_FILES);
        for (int i = 0; i < list.size(); i++)
        {
            PropertyBag entry = (PropertyBag) list.get(i);
            String local = entry.getString(StoreIds.SI_LOCAL_PATH);
            if (local == null)
                continue;
            String name = "frs://" + id + "/" + entry.getString(StoreIds.SI_NAME);
            File target = fileFor(name);
            try
            {
                target.getParentFile().mkdirs();
                Files.copy(new File(local).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            catch (IOException e)
            {
                throw new SDKException.InvalidFileError();
            }
            if (entry.getBoolean(StoreIds.SI_DELETE_LOCAL))
                new File(local).delete();
            entry.setProperty(StoreIds.SI_NAME, name);
            entry.setProperty(StoreIds.SI_SIZE, Integer.valueOf((int) target.length()));
            entry.removeLocal(StoreIds.SI_LOCAL_PATH);
            entry.removeLocal(StoreIds.SI_DELETE_LOCAL);
        }
    }

    private String tableFor(String kind)
    {
        String table = kind == null ? null : kindTables.get(kind.toUpperCase(Locale.ENGLISH));
        return table == null ? "CI_INFOOBJECTS" : table;
    }

    // ---------------------------------------------------------------- data file

    private synchronized void refresh()
    {
        if (file == null || !file.exists())
            return;
        long now = file.lastModified() ^ file.length() << 20;
        if (now == stamp)
            return;
        try
        {
            read(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            throw new IllegalStateException("repository file cannot be read: " + e, e);
        }
        stamp = now;
    }

    private void read(Reader source) throws IOException
    {
        BufferedReader in = new BufferedReader(source);
        int previousNext = nextId;
        objects.clear();
        tableOf.clear();
        sessions.clear();
        String line;
        while ((line = in.readLine()) != null)
        {
            String t = line.trim();
            if (t.length() == 0 || t.startsWith("#"))
                continue;
            String[] w = t.split("\\s+");
            if (w[0].equals("next-id"))
                nextId = Integer.parseInt(w[1]);
            else if (w[0].equals("aps"))
                apsName = w[1];
            else if (w[0].equals("cluster"))
                clusterName = w[1];
            else if (w[0].equals("root"))
                rootFolders.put(w[1], Integer.valueOf(w[2]));
            else if (w[0].equals("table"))
                for (int i = 2; i < w.length; i++)
                    kindTables.put(w[i].toUpperCase(Locale.ENGLISH), w[1].toUpperCase(Locale.ENGLISH));
            else if (w[0].equals("relation"))
            {
                List<Integer>[] arrays = new List[] {new ArrayList<Integer>(), new ArrayList<Integer>()};
                for (int side = 0; side < 2; side++)
                    for (String name : w[2 + side].split(","))
                        if (!name.equals("-"))
                            arrays[side].add(PropertyIDs.define(name));
                relations.put(w[1], arrays);
            }
            else if (w[0].equals("session"))
                sessions.put(w[1], Integer.valueOf(w[2]));
            else if (w[0].equals("object"))
            {
                PropertyBag bag = new SDKPropertyBag();
                List<String> body = new ArrayList<String>();
                while ((line = in.readLine()) != null && !line.trim().equals("end"))
                    if (line.trim().length() > 0)
                        body.add(line);
                readBag(bag, body, 0, body.size(), indent(body.isEmpty() ? "" : body.get(0)));
                Integer id = Integer.valueOf(bag.getInt(StoreIds.SI_ID));
                objects.put(id, bag);
                tableOf.put(id, tableFor(bag.getString(StoreIds.SI_KIND)));
            }
            else
                throw new IOException("unknown line: " + line);
        }
        in.close();
        nextId = Math.max(nextId, previousNext);
        if (!objects.isEmpty())
            nextId = Math.max(nextId, objects.lastKey().intValue() + 1);
    }

    private static int indent(String line)
    {
        int i = 0;
        while (i < line.length() && line.charAt(i) == ' ')
            i++;
        return i;
    }

    private static void readBag(PropertyBag bag, List<String> lines, int from, int to, int depth) throws IOException
    {
        int i = from;
        while (i < to)
        {
            String line = lines.get(i);
            String[] f = line.substring(depth).split("\t", 4);
            if (f.length < 3)
                throw new IOException("bad property line: " + line);
            String name = f[0];
            Integer key = name.matches("-?\\d+") ? Integer.valueOf(name) : PropertyIDs.define(name);
            int flags = Integer.parseInt(f[1]);
            char type = f[2].charAt(0);
            String text = f.length > 3 ? unescape(f[3]) : "";
            i++;
            if (type == 'B')
            {
                int end = i;
                while (end < to && indent(lines.get(end)) > depth)
                    end++;
                PropertyBag nested = new SDKPropertyBag();
                readBag(nested, lines, i, end, depth + 2);
                bag.put(key, new Property(key, nested, flags));
                i = end;
                continue;
            }
            Object value;
            switch (type)
            {
                case 'S': value = text; break;
                case 'I': value = Integer.valueOf(text); break;
                case 'L': value = Long.valueOf(text); break;
                case 'H': value = Short.valueOf(text); break;
                case 'D': value = Double.valueOf(text); break;
                case 'Z': value = Boolean.valueOf(text); break;
                case 'T': value = new Date(Long.parseLong(text)); break;
                case 'Y': value = Base64.getDecoder().decode(text); break;
                case 'N': value = null; break;
                default: throw new IOException("bad value type: " + line);
            }
            bag.put(key, new Property(key, value, flags));
        }
    }

    private synchronized void write()
    {
        if (file == null)
            return;
        try
        {
            File tmp = new File(file.getPath() + ".tmp");
            Writer out = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8);
            out.write("next-id " + nextId + "\naps " + apsName + "\ncluster " + clusterName + "\n");
            for (Map.Entry<String, Integer> e : rootFolders.entrySet())
                out.write("root " + e.getKey() + " " + e.getValue() + "\n");
            Map<String, StringBuffer> byTable = new LinkedHashMap<String, StringBuffer>();
            for (Map.Entry<String, String> e : kindTables.entrySet())
            {
                if (!byTable.containsKey(e.getValue()))
                    byTable.put(e.getValue(), new StringBuffer());
                byTable.get(e.getValue()).append(' ').append(e.getKey());
            }
            for (Map.Entry<String, StringBuffer> e : byTable.entrySet())
                out.write("table " + e.getKey() + e.getValue() + "\n");
            for (Map.Entry<String, List<Integer>[]> e : relations.entrySet())
            {
                out.write("relation " + e.getKey());
                for (int side = 0; side < 2; side++)
                {
                    StringBuffer names = new StringBuffer();
                    for (Integer id : e.getValue()[side])
                        names.append(names.length() > 0 ? "," : "").append(PropertyIDs.idToName(id));
                    out.write(" " + (names.length() > 0 ? names.toString() : "-"));
                }
                out.write("\n");
            }
            for (Map.Entry<String, Integer> e : sessions.entrySet())
                out.write("session " + e.getKey() + " " + e.getValue() + "\n");
            for (PropertyBag o : objects.values())
            {
                out.write("object\n");
                writeBag(out, o, "");
                out.write("end\n");
            }
            out.close();
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            stamp = file.lastModified() ^ file.length() << 20;
        }
        catch (IOException e)
        {
            throw new IllegalStateException("repository file cannot be written: " + e, e);
        }
    }

    private static void writeBag(Writer out, PropertyBag bag, String indent) throws IOException
    {
        for (Iterator it = bag.values().iterator(); it.hasNext();)
        {
            Property p = (Property) it.next();
            Object v = p.getValue();
            String name = PropertyIDs.idToName(p.getID());
            char type;
            String text;
            if (v instanceof PropertyBag)
            {
                out.write(indent + name + "\t" + p.getFlags() + "\tB\n");
                writeBag(out, (PropertyBag) v, indent + "  ");
                continue;
            }
            if (v == null) { type = 'N'; text = ""; }
            else if (v instanceof String) { type = 'S'; text = (String) v; }
            else if (v instanceof Integer) { type = 'I'; text = v.toString(); }
            else if (v instanceof Long) { type = 'L'; text = v.toString(); }
            else if (v instanceof Short) { type = 'H'; text = v.toString(); }
            else if (v instanceof Double || v instanceof Float) { type = 'D'; text = v.toString(); }
            else if (v instanceof Boolean) { type = 'Z'; text = v.toString(); }
            else if (v instanceof Date) { type = 'T'; text = String.valueOf(((Date) v).getTime()); }
            else if (v instanceof byte[]) { type = 'Y'; text = Base64.getEncoder().encodeToString((byte[]) v); }
            else { type = 'S'; text = v.toString(); }
            out.write(indent + name + "\t" + p.getFlags() + "\t" + type + "\t" + escape(text) + "\n");
        }
    }

    private static String escape(String s)
    {
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s)
    {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length())
            {
                char n = s.charAt(++i);
                b.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            }
            else
                b.append(c);
        }
        return b.toString();
    }
}
