/*
 * Exercises the info store through an Administrator session on a fresh repository file for each
 * test, which StoreFixture sets up. Folders are created with commitFolder and then found again by
 * a query, by a search pattern with a sort, and through the top-folder pager. The user's favorites
 * folder and inbox are looked up as well. Every read depends on commit having stored the folder
 * first, since each test starts from an empty repository file of its own.
 */
package com.dranetor.sdk.occa.infostore.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.inbox.IInbox;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IFolderPager;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.ISortDimension;
import com.dranetor.sdk.occa.infostore.SearchPattern;
import com.dranetor.sdk.occa.infostore.SortType;
import com.dranetor.sdk.plugin.desktop.folder.IFolder;
import com.dranetor.sdk.plugin.desktop.folder.IFolders;

import java.util.List;

import org.junit.jupiter.api.Test;

class InfoStoreImplTest extends StoreFixture
{
    /**
     * Builds the folder through the plug-in manager in a new collection, sets its title and parent
     * id, and commits that collection; the returned object's id is the one the stored folder is
     * later read back with.
     */
    private IFolder commitFolder(String title, int parent) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IFolder folder = (IFolder) add(objects, "CrystalEnterprise.Folder");
        folder.setTitle(title);
        folder.setParentID(parent);
        store.commit(objects);
        return folder;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void commitsAndQueriesObjects() throws Exception
    {
        IFolder folder = commitFolder("Reports", 23);
        // The query matches on both kind and name, so a result size of exactly one shows the
        // folder was stored once.
        IInfoObjects found = store.query("SELECT SI_ID, SI_NAME FROM CI_INFOOBJECTS WHERE SI_KIND = 'Folder' AND SI_NAME = 'Reports'");
        assertEquals(1, found.getResultSize());
        IFolder read = (IFolder) found.get(0);
        assertEquals(folder.getID(), read.getID());
        assertEquals("Reports", read.getTitle());
    }

    @Test
    void findsByPatternInSortOrder() throws Exception
    {
        commitFolder("Alpha", 23);
        commitFolder("Beta", 23);
        SearchPattern pattern = new SearchPattern();
        pattern.setObjectKind("Folder");
        pattern.setParentID(23);
        SortType sort = new SortType();
        sort.addSortDimension(ISortDimension.NAME_DESC);
        // NAME_DESC puts Beta before Alpha, and only the first two titles are compared.
        assertEquals(List.of("Beta", "Alpha"), titles(store.find(1, pattern, sort)).subList(0, 2));
        // Each of the sets 2, 4 and 7 finds both folders when no sort is given, while set 3 with a
        // sort is refused with InvalidArg.
        for (int set : new int[] { 2, 4, 7 })
            assertEquals(2, store.find(set, pattern, null).size());
        assertThrows(SDKException.InvalidArg.class, () -> store.find(3, pattern, sort));
    }

    @Test
    void pagesThroughTheTopFolders() throws Exception
    {
        commitFolder("Top", 0);
        IFolderPager pager = store.getTopFolders();
        IFolders page = pager.getPage();
        assertTrue(titles(page).containsAll(List.of("Root Folder", "Top")), titles(page).toString());
        // A second getPage call on the same pager returns an empty page, so the first page held
        // every top folder.
        assertEquals(0, pager.getPage().size());
    }

    @Test
    void findsTheUsersFavoritesFolderAndInbox() throws Exception
    {
        IFolder favorites = store.getMyFavoritesFolder();
        assertEquals("Administrator", favorites.getTitle());
        assertEquals("FavoritesFolder", favorites.getKind());
        // The favorites folder is titled with the user's name, and its id is the same as the
        // session folder id.
        assertEquals(favorites.getID(), store.getSessionFolderID());
        IInbox inbox = store.getMyInbox();
        assertEquals(48, inbox.getParentID());
    }
}
