/*
 * Tests user groups: membership links set from one side read back from both sides, and group
 * aliases are checked against known sign-in plugins. The first test commits two groups and a user
 * together and reads the links from the group side, the parent-group side and the user side. It
 * then edits membership from the user side and checks both groups. The second test adds aliases
 * under each rule and checks the two that are kept. The store, add, commit and readBack members
 * come from StoreFixture.
 */
package com.dranetor.sdk.plugin.desktop.usergroup.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.StoreFixture;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroup;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAliases;

import org.junit.jupiter.api.Test;

class UserGroupTest extends StoreFixture
{
    private IUserGroup newGroup(IInfoObjects objects, String name) throws Exception
    {
        IUserGroup group = (IUserGroup) add(objects, "CrystalEnterprise.UserGroup");
        group.setTitle(name);
        return group;
    }

    private IUserGroup readBack(IUserGroup group) throws Exception
    {
        return (IUserGroup) readBack("CI_SYSTEMOBJECTS", group.getID());
    }

    @Test
    void membershipReadsTheSameFromEitherSide() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUserGroup sales = newGroup(objects, "Sales");
        IUserGroup emea = newGroup(objects, "Sales EMEA");
        IUser user = (IUser) add(objects, "CrystalEnterprise.User");
        user.setTitle("seller");
        // IDs can be used before the commit because add assigns them.
        sales.getSubGroups().add(new Integer(emea.getID()));
        emea.getUsers().add(new Integer(user.getID()));
        store.commit(objects);

        IUserGroup back = readBack(emea);
        assertEquals("Sales EMEA", back.getTitle());
        // The store places new user groups under parent 20.
        assertEquals(20, back.getParentID());
        assertTrue(back.getUsers().contains(new Integer(user.getID())));
        // Only sales recorded the sub-group link, yet emea reports sales as a parent and has no
        // sub-groups of its own.
        assertTrue(back.getParentGroups().contains(new Integer(sales.getID())));
        assertTrue(back.getSubGroups().isEmpty());
        IUser member = (IUser) store.query("SELECT * FROM CI_SYSTEMOBJECTS WHERE SI_KIND = 'User' AND SI_ID = " + user.getID()).get(0);
        // The user lists its group even though only the group's user list was set.
        assertTrue(member.getGroups().contains(new Integer(emea.getID())));

        // from the user's side: leave one group, join the other
        member.getGroups().remove(new Integer(emea.getID()));
        member.getGroups().add(new Integer(sales.getID()));
        // Committing only the user updates both groups: emea loses the user and sales gains it.
        commit(member);
        assertTrue(readBack(emea).getUsers().isEmpty());
        assertTrue(readBack(sales).getUsers().contains(new Integer(user.getID())));
    }

    @Test
    void groupAliasesAreCheckedAgainstSignInPlugins() throws Exception
    {
        IInfoObjects objects = store.newInfoObjectCollection();
        IUserGroup group = newGroup(objects, "Directory group");
        IUserGroupAliases aliases = group.getAliases();
        IUserGroupAlias fresh = aliases.add("secLDAP:cn=sales", false);
        // For a new name, add creates the alias; the same name through addNew returns null instead
        // of a second alias.
        assertNull(aliases.addNew("secLDAP:cn=sales", true));
        IUserGroupAlias existing = aliases.addExisting("secWinAD:sales", "secWinAD:S-1-5-21", false);
        // Groups refuse secEnterprise aliases both as existing and as new ones; names without a
        // colon and unknown sign-in plugins are refused too.
        assertThrows(IllegalArgumentException.class, () -> aliases.addExisting("secEnterprise:sales", "secEnterprise:9", false));
        assertThrows(IllegalArgumentException.class, () -> aliases.addExisting("x:y", "secNowhere:1", false));
        assertThrows(IllegalArgumentException.class, () -> aliases.addNew("sales", false));
        assertThrows(IllegalArgumentException.class, () -> aliases.addNew("secEnterprise:sales", false));
        assertEquals("secLDAP", fresh.getAuthentication());
        // A group alias created through add gets type 1 and takes its authentication from the
        // name's prefix.
        assertEquals(1, fresh.getType());
        existing.setDisabled(true);
        store.commit(objects);

        IUserGroupAliases back = readBack(group).getAliases();
        assertEquals(2, back.size());
        // Aliases keep insertion order, so index 1 is the secWinAD one; its ID is the part after
        // the colon and its disabled flag was saved.
        IUserGroupAlias stored = (IUserGroupAlias) back.toArray()[1];
        assertEquals("S-1-5-21", stored.getID());
        assertTrue(stored.isDisabled());
    }
}
