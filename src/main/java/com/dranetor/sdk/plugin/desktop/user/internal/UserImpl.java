/*
 * Models a user account whose settings are all kept as properties of the underlying principal
 * object: password flags, email, full name, profile strings, aliases, groups and secondary
 * credentials. Secondary credential changes are staged in memory by addSecondaryCredential and
 * removeSecondaryCredential, where each call cancels any opposite pending change for the same
 * type. applyCredentialChanges later writes the staged entries into admin property arrays and
 * checks the password flags. The event listener returned for class id 2 triggers that call. Groups
 * and aliases are built on first access and cached, under synchronization.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.torvevia.sdk.plugin.desktop.common.principal.PrincipalInfoObject;
import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjectEventListener;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEvent;
import com.dranetor.sdk.occa.infostore.internal.IInfoObjectEventListener;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.group.GroupAssociation;
import com.dranetor.sdk.plugin.desktop.user.IUser;
import com.dranetor.sdk.plugin.desktop.user.IUserAliases;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class UserImpl extends PrincipalInfoObject implements IUser {

   private static final com.dranetor.celib.trace.TraceLogger log;
   /**
    * Null until getGroups first builds the association; later calls return this same instance.
    */
   private Set groups;
   private IUserAliases aliases;
   public static final Integer parentId;
   /**
    * Prepended to every credential type when it is written into the add or remove arrays or looked
    * up in SI_2ND_CREDS, so callers pass the bare type.
    */
   private static final String secondaryCredPrefix = "__CE2CRED_";
   private PropertyArrayHelper addCredHelper;
   private PropertyArrayHelper removeCredHelper;
   /**
    * Pending additions keyed by credential type; adding the same type again replaces the pending
    * password.
    */
   private HashMap credsToAdd;
   /**
    * Pending removals; a later add for the same type takes the type back out of this set.
    */
   private HashSet credsToRemove;


   /**
    * The helpers stay null so the admin credential properties are created only when a credential
    * change is first requested.
    */
   public UserImpl() {
      this.addCredHelper = null;
      this.removeCredHelper = null;
      this.credsToAdd = new HashMap();
      this.credsToRemove = new HashSet();
   }


   /**
    * After the superclass setup, stores defaults: system object, the fixed parentId, an empty new
    * password with no old password, all three password flags true and an empty email. These flag
    * defaults pass the contradiction check in applyCredentialChanges.
    */
   public void initialize(ISecuritySession iSecuritySession, IInfoObjects iInfoObjects, ObjectID_Ex id_Ex, short s) throws SDKException {
      super.initialize(iSecuritySession, iInfoObjects, id_Ex, s);
      this.setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
      this.setProperty(PropertyIDs.SI_PARENTID, parentId);
      this.setNewPassword("");
      this.setPasswordExpiryAllowed(true);
      this.setPasswordToChangeAtNextLogon(true);
      this.setPasswordChangeAllowed(true);
      this.setEmailAddress("");
   }


   // Writes the pending secondary credential additions and removals into their property arrays
   // and checks that the password flags do not contradict each other.
   public void applyCredentialChanges() throws SDKException {
      // Each pending entry becomes one new bag in the add array, holding the prefixed name and the
      // password; for example, type "x" is stored under SI_NAME as "__CE2CRED_x".
      if (this.credsToAdd.size() > 0 && this.addCredHelper != null) {
         Iterator entryIter = this.credsToAdd.entrySet().iterator();

         while (entryIter.hasNext()) {
            Map.Entry entry = (Map.Entry)entryIter.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            PropertyBag credBag = this.addCredHelper.add((Object)null, 134217728).getPropertyBag();
            credBag.addItem(PropertyIDs.SI_NAME, "__CE2CRED_" + key, (short)0);
            credBag.addItem(PropertyIDs.SI_VALUE, value, (short)0);
         }
      }

      if (this.credsToRemove.size() > 0 && this.removeCredHelper != null) {
         Iterator nameIter = this.credsToRemove.iterator();

         while (nameIter.hasNext()) {
            String name = (String)nameIter.next();
            // Removal entries carry only the prefixed name, no value.
            this.removeCredHelper.add((Object)null, 134217728).getPropertyBag().addItem(PropertyIDs.SI_NAME, "__CE2CRED_" + name, (short)0);
         }
      }

      IProperty forceChangeProperty = this.getProperty(PropertyIDs.SI_FORCE_PASSWORD_CHANGE);
      IProperty changeAllowedProperty = this.getProperty(PropertyIDs.SI_CHANGEPASSWORD);
      // The check runs only when both flags exist. Forcing a change while changes are disallowed
      // (true, false) throws ContradictingValues; (false, false) or (true, true) pass.
      if (forceChangeProperty != null && changeAllowedProperty != null) {
         boolean forceChange = (Boolean)forceChangeProperty.getValue();
         boolean changeAllowed = (Boolean)changeAllowedProperty.getValue();
         if (forceChange && !changeAllowed) {
            throw new SDKRuntimeException.ContradictingValues(PropertyIDs.SI_FORCE_PASSWORD_CHANGE, "true", PropertyIDs.SI_CHANGEPASSWORD, "false");
         }
      }

      // For a new user, this ensures SI_USERGROUPS and the group association exist as part of this
      // step.
      if (this.isNew()) {
         this.getGroups();
      }

   }


   /**
    * A missing full-name property raises PropertyNotFound rather than returning null.
    */
   public String getFullName() throws SDKException {
      IProperty sdkProperty = this.getProperty(PropertyIDs.SI_USERFULLNAME);
      if (sdkProperty != null) {
         return (String)sdkProperty.getValue();
      } else {
         throw new SDKException.PropertyNotFound(PropertyIDs.SI_USERFULLNAME);
      }
   }


   public void setFullName(String value) {
      this.setProperty(PropertyIDs.SI_USERFULLNAME, value);
   }


   /**
    * Unboxes the stored Boolean; initialize sets it to true.
    */
   public boolean isPasswordExpiryAllowed() {
      return (Boolean)this.getProperty(PropertyIDs.SI_PASSWORDEXPIRE).getValue();
   }


   public void setPasswordExpiryAllowed(boolean value) {
      Boolean aValue = value?Boolean.TRUE:Boolean.FALSE;
      this.setProperty(PropertyIDs.SI_PASSWORDEXPIRE, aValue);
   }


   public boolean isPasswordToChangeAtNextLogon() {
      return (Boolean)this.getProperty(PropertyIDs.SI_FORCE_PASSWORD_CHANGE).getValue();
   }


   public void setPasswordToChangeAtNextLogon(boolean value) {
      this.setProperty(PropertyIDs.SI_FORCE_PASSWORD_CHANGE, value?Boolean.TRUE:Boolean.FALSE);
   }


   public boolean isPasswordChangeAllowed() {
      return (Boolean)this.getProperty(PropertyIDs.SI_CHANGEPASSWORD).getValue();
   }


   public void setPasswordChangeAllowed(boolean value) {
      this.setProperty(PropertyIDs.SI_CHANGEPASSWORD, value?Boolean.TRUE:Boolean.FALSE);
   }


   /**
    * Maps SI_NAMEDUSER to a connection code: a true value gives 0, and false or a null value gives
    * 1.
    */
   public int getConnection() {
      Boolean isNamedUser = (Boolean)this.getProperty(PropertyIDs.SI_NAMEDUSER).getValue();
      return isNamedUser != null && isNamedUser.booleanValue()?0:1;
   }


   /**
    * Inverse of getConnection. Any code other than 0 or 1 only fires the logger assertion and
    * leaves the property unchanged.
    */
   public void setConnection(int connectionVal) {
      if (connectionVal == 0) {
         this.setProperty(PropertyIDs.SI_NAMEDUSER, Boolean.TRUE);
      } else if (connectionVal == 1) {
         this.setProperty(PropertyIDs.SI_NAMEDUSER, Boolean.FALSE);
      } else {
         log.assertTrue(false, "Assertion failed");
      }

   }


   /**
    * Stores both old and new password, whereas setNewPassword clears the old one.
    */
   public void changePassword(String oldPassword, String newPassword) {
      this.setProperty(PropertyIDs.ADM_OLD_PASSWORD, oldPassword);
      this.setProperty(PropertyIDs.ADM_NEW_PASSWORD, newPassword);
   }


   public void setNewPassword(String newPassword) {
      this.setProperty(PropertyIDs.ADM_OLD_PASSWORD, (Object)null);
      this.setProperty(PropertyIDs.ADM_NEW_PASSWORD, newPassword);
   }


   /**
    * Creates an empty SI_USERGROUPS first when it is missing, so the association always has a
    * property to work on. The SDKException is rethrown unchecked to keep the interface signature
    * free of checked exceptions.
    */
   public synchronized Set getGroups() {
      if (this.groups == null) {
         try {
            if (this.properties().getProperty(PropertyIDs.SI_USERGROUPS) == null) {
               this.properties().add(PropertyIDs.SI_USERGROUPS, (Object)null, 134217728);
            }

            this.groups = new GroupAssociation(2, this.properties(), this.isNew());
         } catch (SDKException e) {
            throw new RuntimeException(e.getMessage(), e);
         }
      }

      return this.groups;
   }


   /**
    * The key is looked up inside the nested SI_DATA properties. The name in PropertyNotFound shows
    * which was missing: the container or the key.
    */
   public String getProfileString(String key) throws SDKException {
      IProperty sdkProperty = this.getProperty(PropertyIDs.SI_DATA);
      if (sdkProperty != null) {
         IProperty propProperty = ((IProperties)sdkProperty.getValue()).getProperty(key);
         if (propProperty != null) {
            return (String)propProperty.getValue();
         } else {
            throw new SDKException.PropertyNotFound(key);
         }
      } else {
         throw new SDKException.PropertyNotFound(PropertyIDs.SI_DATA);
      }
   }


   /**
    * Creates the SI_DATA container on first use, then adds the key to it.
    */
   public void setProfileString(String key, String value) {
      IProperty sdkProperty = this.getProperty(PropertyIDs.SI_DATA);
      if (sdkProperty == null) {
         sdkProperty = this.properties().add(PropertyIDs.SI_DATA, (Object)null, 134217728);
      }

      ((IProperties)sdkProperty.getValue()).add(key, value, (short)0);
   }


   /**
    * A missing SI_DATA container makes removal a no-op.
    */
   public void removeProfileString(String key) throws SDKException {
      IProperty sdkProperty = this.getProperty(PropertyIDs.SI_DATA);
      if (sdkProperty != null) {
         ((PropertyBag)sdkProperty.getValue()).remove(key);
      }

   }


   /**
    * Like getGroups, this caches a collection over the SI_ALIASES bag, creating an empty array
    * when the bag is absent.
    */
   public synchronized IUserAliases getAliases() {
      if (this.aliases == null) {
         PropertyBag pb = (PropertyBag)this.properties();
         PropertyBag aliasesBag = pb.getPropertyBag(PropertyIDs.SI_ALIASES);
         if (aliasesBag == null) {
            aliasesBag = pb.addArray(PropertyIDs.SI_ALIASES).getPropertyBag();
         }

         this.aliases = new UserAliasCollection(aliasesBag, this.getSession());
      }

      return this.aliases;
   }


   public String getEmailAddress() throws SDKException {
      IProperty sdkProperty = this.getProperty(PropertyIDs.SI_EMAIL_ADDRESS);
      if (sdkProperty != null) {
         return (String)sdkProperty.getValue();
      } else {
         throw new SDKException.PropertyNotFound(PropertyIDs.SI_EMAIL_ADDRESS);
      }
   }


   public void setEmailAddress(String address) {
      this.setProperty(PropertyIDs.SI_EMAIL_ADDRESS, address);
   }


   /**
    * For class id 2, the parent listener is wrapped so that processing an event also runs
    * applyCredentialChanges. getSuperEventListener hands the parent listener to the base class.
    * Other ids get the parent listener unchanged.
    */
   public IInfoObjectEventListener getInfoObjectEventListener(int classId) {
      final IInfoObjectEventListener listener = super.getInfoObjectEventListener(classId);
      if (classId == 2) {
         AbstractInfoObjectEventListener altEventListener = new AbstractInfoObjectEventListener() {

            protected void processEvent(IInfoObjectEvent e) throws SDKException {
               UserImpl.this.applyCredentialChanges();
            }


            protected IInfoObjectEventListener getSuperEventListener() {
               return listener;
            }
         };
         return altEventListener;
      } else {
         return listener;
      }
   }


   /**
    * Reads only the stored SI_2ND_CREDS bag, so pending additions and removals are not reflected.
    * A missing property raises PropertyNotFound.
    */
   public boolean hasSecondaryCredential(String authType) throws SDKException {
      IProperty prop = this.getProperty(PropertyIDs.SI_2ND_CREDS);
      if (prop == null) {
         throw new SDKException.PropertyNotFound("SI_2ND_CREDS");
      } else {
         return ((PropertyBag)prop.getValue()).get("__CE2CRED_" + authType) == null?false:true;
      }
   }


   /**
    * The first call adds the SI_ADM_ADD_2ND_CREDES array and its helper. Calling remove("a") and
    * then add("a","p") leaves only a pending addition.
    */
   public void addSecondaryCredential(String authType, String pass) throws SDKException {
      if (this.addCredHelper == null) {
         IProperty prop = this.addProperty(PropertyIDs.SI_ADM_ADD_2ND_CREDES, (Object)null, 134217728);
         this.addCredHelper = new PropertyArrayHelper((PropertyBag)prop.getValue(), PropertyIDs.SI_TOTAL);
      }

      this.credsToAdd.put(authType, pass);
      if (this.credsToRemove.contains(authType)) {
         this.credsToRemove.remove(authType);
      }

   }


   /**
    * Mirror of addSecondaryCredential: calling add("a","p") and then remove("a") leaves only a
    * pending removal.
    */
   public void removeSecondaryCredential(String authType) throws SDKException {
      if (this.removeCredHelper == null) {
         IProperty prop = this.addProperty(PropertyIDs.SI_ADM_REMOVE_2ND_CREDS, (Object)null, 134217728);
         this.removeCredHelper = new PropertyArrayHelper((PropertyBag)prop.getValue(), PropertyIDs.SI_TOTAL);
      }

      this.credsToRemove.add(authType);
      String pendingCred = (String)this.credsToAdd.get(authType);
      if (pendingCred != null) {
         this.credsToAdd.remove(authType);
      }

   }


   static {
      // The logger is named for the User class rather than UserImpl.
      log = com.dranetor.celib.trace.LogManager.getLogger("com.dranetor.sdk.plugin.desktop.user.internal.User");
      parentId = new Integer(19);
   }
}
