/*
 * Checks corporate and personal categories. It covers paging through top categories, listing a
 * category's children and contents, its path of ancestor titles, and the category IDs recorded on
 * content filed into it. It also checks that the two category trees reject each other's kinds and
 * that category collections refuse objects that are not categories.
 */
package com.torvevia.sdk.plugin.desktop.category.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvevia.sdk.plugin.desktop.category.ICategories;
import com.torvevia.sdk.plugin.desktop.category.ICategory;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.ICategoryContent;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;

import java.util.List;

import org.junit.jupiter.api.Test;

class CategoryObjectTest extends StoreFixture
{
    /**
     * Creates and commits one top-level category; the returned object is the one created, not a
     * read-back copy.
     */
    private ICategory commitCategory(String title) throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        ICategory category = (ICategory) add(objects, "CrystalEnterprise.Category");
        category.setTitle(title);
        store.commit(objects);
        return category;
    }

    /**
     * Reloads a category by its ID so the checks see what the store holds.
     */
    private ICategory readBack(ICategory category) throws Exception
    {
        return (ICategory) readBack("CI_INFOOBJECTS", category.getID());
    }

    /** Adds an object of the kind to the category and commits it. */
    private IInfoObject commitInto(ICategory category, String kind, String title) throws Exception
    {
        // Short kind names such as Category or Program are passed here, while top-level objects
        // use full prog IDs.
        IInfoObject added = category.add(kind);
        added.setTitle(title);
        // Each added object is committed on its own, so it exists before the parent's lists are
        // read.
        commit(added);
        return added;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    void pagesThroughTheTopCategories() throws Exception
    {
        commitCategory("Finance");
        commitCategory("Sales");
        // The two categories come back in creation order, and the first page holds both.
        ICategories page = store.getTopCategories().getPage();
        assertEquals(List.of("Finance", "Sales"), titles(page));
        assertEquals("Finance", page.getCategory(0).getTitle());
        // A top category has no ancestors, so its path is empty.
        assertEquals(0, store.getTopCategories().getPage().getCategory(0).getPath().length);
    }

    @Test
    void listsChildrenContentsAndPath() throws Exception
    {
        ICategory hr = readBack(commitCategory("HR"));
        // A category that has just been committed has no documents yet.
        assertTrue(hr.getDocuments().isEmpty());
        ICategory sub = (ICategory) commitInto(hr, "Category", "Payroll");
        IInfoObject program = commitInto(hr, "Program", "Payslips");
        // Children include both the subcategory and the program, in the order they were added.
        assertEquals(List.of("Payroll", "Payslips"), titles(hr.getChildren()));
        // Contents leave out the subcategory and list only the program.
        assertEquals(List.of("Payslips"), titles(hr.getContents()));
        // The path of the subcategory holds its parent's title, not its own.
        assertArrayEquals(new String[] { "HR" }, readBack(sub).getPath());
        // Filing a program into a corporate category records that category's ID on the program.
        assertTrue(((ICategoryContent) program).getCorporateCategories().contains(Integer.valueOf(hr.getID())));
    }

    @Test
    void findsThePersonalCategoryAndFilesContentInIt() throws Exception
    {
        ICategory mine = store.getMyPersonalCategory();
        assertEquals("PersonalCategory", mine.getKind());
        // The test expects the personal category to have the parent ID 47 in this fixture store.
        assertEquals(47, mine.getParentID());
        IInfoObject program = commitInto(mine, "Program", "Mine");
        // Content in a personal category is recorded under personal categories, not corporate
        // ones.
        assertTrue(((ICategoryContent) program).getPersonalCategories().contains(Integer.valueOf(mine.getID())));
        assertEquals(List.of("Mine"), titles(mine.getContents()));
    }

    // ---------------------------------------------------------------- rules

    @Test
    void keepsCorporateAndPersonalTreesApart() throws Exception
    {
        ICategory corporate = commitCategory("Legal");
        // Each cross-tree or non-category kind is refused with InvalidArg, in either direction.
        assertThrows(SDKException.InvalidArg.class, () -> corporate.add("PersonalCategory"));
        assertThrows(SDKException.InvalidArg.class, () -> store.getMyPersonalCategory().add("Category"));
        assertThrows(SDKException.InvalidArg.class, () -> corporate.add("Folder"));
        // Calling getChildren with 3 as its first argument is refused with InvalidArg.
        assertThrows(SDKException.InvalidArg.class, () -> corporate.getChildren(3, null, null));
    }

    @Test
    void categoryCollectionsTakeOnlyCategories() throws Exception
    {
        ICategories page = store.getTopCategories().getPage();
        assertThrows(SDKException.InvalidArg.class, () -> page.add(store.getPluginMgr().getPluginInfo("CrystalEnterprise.Folder")));
        // The page is known to be a CategoryCollection, and merging a plain object collection into
        // it is refused.
        assertThrows(SDKException.InvalidArg.class, () -> ((CategoryCollection) page).merge(store.newInfoObjectCollection()));
    }
}
