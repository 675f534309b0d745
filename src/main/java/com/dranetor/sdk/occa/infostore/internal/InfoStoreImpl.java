/*
 * Gives clients the info store. Most methods pass the call straight to an IInternalInfoStore that
 * the constructor gets from InternalInfoStoreFactory. find and queryCategories turn a property
 * set, SearchPattern and SortType into an InfoObjectsQuery. getTopFolders and getTopCategories fix
 * the kind and parent ID on a new pattern, check it through applyParentDefaults and return an
 * initialized pager. getMyFavoritesFolder and getMyInbox fetch the object named after the session
 * user, which is the only use of the session.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.torvevia.sdk.plugin.desktop.category.ICategories;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.torvevia.sdk.plugin.desktop.category.internal.CategoryCollection;
import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryPager;
import com.dranetor.sdk.occa.infostore.IFolderPager;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.IInfoStore;
import com.dranetor.sdk.occa.infostore.IPagingQuery;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.properties.IProperties;

import java.util.List;

/**
 * Implementation of IInfoStore.
 */
public class InfoStoreImpl implements IInfoStore
{

    	/**
    	 * Set in the static block at the end of the class. Written to just before ObjectNotFound
    	 * is thrown for a missing favorites folder or inbox.
    	 */
    	private static final TraceLogger LOG;

        /**
         * Made once in the constructor and never replaced. The delegating methods, the pagers and
         * every InfoObjectsQuery built here use it.
         */
        private IInternalInfoStore internalStore;

        /**
         * Read only for the current user's name in the favorites folder, personal category and
         * inbox lookups.
         */
        private ISecuritySession securitySession;

        /**
         * Throws InvalidArg unless optionSet is 1, 2, 4 or 7. After that it fills in the pattern's
         * parent ID only when that ID is not already positive: 0 if lookForRootFavorite is true,
         * else the root folder of progID's plugin. Example: getTopCategories presets 45, so the
         * plugin lookup is skipped.
         */
        private void applyParentDefaults(int optionSet, SearchPattern pattern, SortType sortType, String progID, String tableName, boolean lookForRootFavorite) throws SDKException {
            if (optionSet != 7 && optionSet != 1 && optionSet != 4 && optionSet != 2)
                throw new SDKException.InvalidArg();

            if (lookForRootFavorite)

                setParentIfUnset(pattern, 0);
            else
                setParentFromPlugin(pattern, progID);
        }

        /**
         * A positive parent ID on the pattern is kept. Only 0 or a negative value makes it ask the
         * plugin manager for progID's root folder.
         */
        private void setParentFromPlugin(SearchPattern pattern, String progID) throws SDKException {
            if (pattern.getParentID() > 0)
                return;

            IPluginMgr pluginMgr = internalStore.getPluginMgr();
            IPluginInfo pluginInfo = pluginMgr.getPluginInfo(progID);
            pattern.setParentID(pluginInfo.getRootFolderID());
        }


        /**
         * Doubles every single quote so the value fits inside a quoted query literal, e.g. a'b
         * becomes a''b. A null value gives an empty string.
         */
        private static String escapeQueryLiteral(String value) {
            if (value == null)
                return "";
            StringBuffer escaped = new StringBuffer(value.length() + 8);
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if (c == '\'')
                    escaped.append('\'');
                escaped.append(c);
            }
            return escaped.toString();
        }

        private void setParentIfUnset(SearchPattern pattern, int parentID) {
            if (pattern.getParentID() > 0)
                return;
            pattern.setParentID(parentID);
        }

        InfoStoreImpl(String connectionStr, ISecuritySession securitySession)
            throws SDKException
        {
            internalStore = (IInternalInfoStore)InternalInfoStoreFactory.getFactory().makeOCCA(connectionStr, securitySession);

            this.securitySession = securitySession;
        }

        public IPagingQuery getPagingQuery()
            throws SDKException
        {
            return internalStore.getPagingQuery();
        }


        public void commit(IInfoObjects objects) throws SDKException{

            internalStore.commit(objects);
        }


        public IInfoObjects newInfoObjectCollection(){
            return internalStore.newInfoObjectCollection();
        }

        public IProperties newPropertyCollection(){
            return internalStore.newPropertyCollection();
        }

        public IPluginMgr getPluginMgr(){
            return internalStore.getPluginMgr();
        }

        public IInfoObjects query(String sql) throws SDKException{
            return internalStore.query(sql);
        }

        public void schedule(IInfoObjects objects) throws SDKException
        {
            internalStore.schedule(objects);
        }

        public void sendTo(IInfoObjects objects) throws SDKException
        {
            internalStore.sendTo(objects);
        }

        public IInfoObjects find(int propertySet, SearchPattern pattern, SortType sortType)
            throws SDKException
        {
            // Accepts only property sets 1, 2, 4 and 7, else throws InvalidArg naming the
            // parameter. It then searches all three object tables at once, with clauses derived
            // from the property set, pattern and sort type.
            if((propertySet != 7) && (propertySet != 1) && (propertySet != 4) && (propertySet != 2))
                throw new com.dranetor.sdk.exception.SDKException.InvalidArg("propertySet");

            com.dranetor.sdk.occa.infostore.internal.InfoObjectsQuery query = new com.dranetor.sdk.occa.infostore.internal.InfoObjectsQuery(internalStore, "CI_INFOOBJECTS, CI_SYSTEMOBJECTS, CI_APPOBJECTS", InfoObjectsQuery.selectClause(propertySet), InfoObjectsQuery.whereClause(pattern), InfoObjectsQuery.orderByClause(sortType));
            return query.execute();
        }

        /**
         * Gets the top level folders.
         */
        public IFolderPager getTopFolders()
            throws SDKException
        {
            // Property set 1 with a null pattern and sort. The overload wraps both in new
            // SearchPattern and SortType objects.
            return getTopFolders(1, null, null);
        }

        public IFolderPager getTopFolders(int propertySet, SearchPattern pattern, SortType sortType)
            throws SDKException {
            String progID = "CrystalEnterprise.Folder";
            String tableName = "CI_INFOOBJECTS";

             // Kind and parent are set on a new SearchPattern built from the caller's, not on the
             // caller's object.
             SearchPattern tempPattern = new SearchPattern(pattern);

             tempPattern.setObjectKind("Folder");

             // applyParentDefaults runs with lookForRootFavorite true, so setParentIfUnset sees 0,
             // which is not positive, and writes 0 again. The parent stays at the top level.
             tempPattern.setParentID(0);  // Only getting Top level stuff
             SortType tempSortType = new SortType(sortType);

             applyParentDefaults(propertySet, tempPattern, tempSortType, progID, tableName, true);
             FolderPagerImpl pagerImpl = new FolderPagerImpl();
             pagerImpl.init(internalStore, tableName, propertySet, tempPattern, tempSortType);

            return pagerImpl;
        }

        /**
         * Queries for a favorites-folder object named after the session user, with the name
         * escaped. An empty result logs an error and throws ObjectNotFound. Otherwise the first
         * result is cast to IFolder.
         */
        public IFolder getMyFavoritesFolder()
            throws SDKException
        {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("SI_PROGID = 'CrystalEnterprise.FavoritesFolder' AND SI_NAME = '");

            stringbuffer.append(escapeQueryLiteral(securitySession.getUserInfo().getUserName()));

            stringbuffer.append("'");
            List obj = (new com.dranetor.sdk.occa.infostore.internal.InfoObjectsQuery(internalStore, "CI_INFOOBJECTS", "SI_ID, SI_NAME, SI_PARENTID, SI_KIND, SI_INSTANCE", stringbuffer.toString())).execute();
            if(obj.size() == 0){
                LOG.error("Couldn't get my favoritefolder");
                throw new com.dranetor.sdk.exception.SDKException.ObjectNotFound("");
            } else {
                return (IFolder)obj.get(0);
            }
        }


        public int getSessionFolderID() throws SDKException {
            return internalStore.getSessionFolderID();
        }

        /**
         * Gets the top level categories.
         * @return the top level categories as a <B>ICategoryPager</B> object.
         */
        public ICategoryPager getTopCategories() throws SDKException {

            return getTopCategories(1, null, null);
        }
        /**
         * Gets the top level categories, with extra restrictions.
         * @return the top level categories as a <B>ICategoryPager</B> object.
         * @param propertySet  an integer denoting the property set to apply.
         * @param pattern a SearchPattern object which performs the role of a where clause.
         * @param sortType a SortType object containing information on the sort order.
         */
        public ICategoryPager getTopCategories(int propertySet, SearchPattern pattern, SortType sortType) throws SDKException {
            String progID = "CrystalEnterprise.Category";
            String tableName = "CI_INFOOBJECTS";

            SearchPattern tempPattern = new SearchPattern(pattern);


            // 45 is set before applyParentDefaults. Being positive, it makes setParentFromPlugin
            // return without a plugin lookup, so 45 stays the parent.
            tempPattern.setParentID(45);

            tempPattern.setObjectKind("Category");
            // Unlike getTopFolders, the caller's sortType itself is passed on and handed to the
            // pager, without a copy.
            applyParentDefaults(propertySet, tempPattern, sortType, progID, tableName, false);
            CategoryPagerImpl pagerImpl = new CategoryPagerImpl();

            pagerImpl.init(internalStore, tableName, propertySet, tempPattern, sortType);
            return pagerImpl;
        }

        /**
        * Gets the Category owned by the current user.
        * @return the associated Category as a <B>ICategory</B> object.
        */
        public ICategory getMyPersonalCategory() throws SDKException {

            // Filters by owner equal to the current user, with property set 1 and no sort.
            // personal = true puts the search under parent 47, and the category at index 0 is
            // returned.
            String userName = securitySession.getUserInfo().getUserName();

            SearchPattern searchPattern = new SearchPattern();
            searchPattern.setOwner(userName);
            ICategories categories = queryCategories(1 ,searchPattern, null, true);

            return categories.getCategory(0);
        }
        /**
         * Queries the personal or the top level categories matching the pattern.
         */
        protected ICategories queryCategories(int propertySet, SearchPattern pattern, SortType sortType, boolean personal) throws SDKException {
            if (propertySet != 7 && propertySet != 1 && propertySet != 4 && propertySet != 2 ) {
                throw new com.dranetor.sdk.exception.SDKException.InvalidArg("propertySet");
            }
            SearchPattern tempSearchPattern = new SearchPattern(pattern);


             IPluginInfo pluginInfo = null;

             // The parent ID is overwritten in both branches, so any parent set in the caller's
             // pattern is ignored: 47 for personal, 45 for top level.
             if (personal) {
                 tempSearchPattern.setParentID(47);
             }else {
                 tempSearchPattern.setParentID(45);
             }

            // Built with null plugin info. executeInto receives this collection, and its return
            // value is cast to ICategories.
            CategoryCollection retCategoryColl = new CategoryCollection(pluginInfo);

            InfoObjectsQuery tempInfoOq = new InfoObjectsQuery(internalStore, "CI_INFOOBJECTS", InfoObjectsQuery.selectClause(propertySet), InfoObjectsQuery.whereClause(tempSearchPattern), InfoObjectsQuery.orderByClause(sortType) );
            return (ICategories)tempInfoOq.executeInto(retCategoryColl);
        }

        /**
         * Same lookup as getMyFavoritesFolder, but it filters on parent ID 48 plus the escaped
         * user name and casts the first result to IInbox. No match logs an error and throws
         * ObjectNotFound.
         */
        public IInbox getMyInbox()
            throws SDKException
        {
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("SI_PARENTID=48 AND SI_NAME = '");

            stringbuffer.append(escapeQueryLiteral(securitySession.getUserInfo().getUserName()));

            stringbuffer.append("'");
            List obj = (new com.dranetor.sdk.occa.infostore.internal.InfoObjectsQuery(internalStore, "CI_INFOOBJECTS", "SI_ID, SI_NAME, SI_PARENTID, SI_KIND, SI_INSTANCE", stringbuffer.toString())).execute();
            if(obj.size() == 0){
                LOG.error("Couldn't get my inbox");
                throw new com.dranetor.sdk.exception.SDKException.ObjectNotFound("");
            } else {
                return (IInbox)obj.get(0);
            }
        }

        static
        {
            LOG = LogManager.getLogger("com.dranetor.sdk.occa.infostore.internal.InfoStore");
        }

}
