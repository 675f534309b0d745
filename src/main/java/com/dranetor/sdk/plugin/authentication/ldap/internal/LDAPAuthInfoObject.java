/*
 * Exposes an info object's LDAP authentication settings as typed accessors over its property
 * store: each getter reads one PropertyIDs entry and casts its value, and each setter writes one
 * entry, boxing ints and booleans. initialize runs the base setup and then marks the object as a
 * system object under ROOT_PARENT_ID. Secrets are written only in encrypted form. The admin,
 * referral and SSO shared-secret passwords go through AuthUtil.encryptPassword, while the key
 * database password goes through LDAPHostInfoHelper.encryptMarkedValues. SSO vendor and SSO access
 * mode are range-checked before they are stored.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;
import com.dranetor.sdk.plugin.authentication.ldap.IsecLDAP;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class LDAPAuthInfoObject extends AbstractInfoObject implements IsecLDAP
{
   /**
    * Parent ID written by initialize; a single shared boxed constant, so every instance stores the
    * same Integer.
    */
   private static final Integer ROOT_PARENT_ID = new Integer(26);

   public void initialize( ISecuritySession session, IInfoObjects objects, ObjectID_Ex objectId, short type ) throws SDKException
   {
      super.initialize(session, objects, objectId, type);
      // These two writes follow the base initialization, so every instance initialized through
      // this method carries the system-object flag and the parent ID ROOT_PARENT_ID.
      this.setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
      this.setProperty(PropertyIDs.SI_PARENTID, ROOT_PARENT_ID);
   }

   /**
    * Only the AuthUtil-encrypted form of the cleartext is stored, and this class has no getter for
    * it.
    */
   public void setServerAdminPassword( String cleartext )
   {
      this.setProperty(PropertyIDs.SI_APS_ADMIN_PWD, AuthUtil.encryptPassword(cleartext));
   }

   /**
    * Same encrypt-then-store path as the server admin password, under the referral password
    * property.
    */
   public void setReferralAdminPassword( String cleartext )
   {
      this.setProperty(PropertyIDs.SI_REFERRAL_PWD, AuthUtil.encryptPassword(cleartext));
   }

   public void setImportUsers( boolean import_ )
   {
      this.setProperty(PropertyIDs.SI_IMPORT_USERS, import_ ? Boolean.TRUE : Boolean.FALSE);
   }

   public int getServerAuthStrength() throws SDKException
   {
      // Like every int getter here, this casts the stored value to Integer and unboxes it. A
      // non-Integer value throws ClassCastException and a null value throws NullPointerException.
      return ((Integer)(this.getProperty(PropertyIDs.SI_SSL_SERVER_AUTH_STRENGTH).getValue())).intValue();
   }

   public void setServerAuthStrength( int strength ) throws SDKException
   {
      this.setProperty(PropertyIDs.SI_SSL_SERVER_AUTH_STRENGTH, new Integer(strength));
   }

   public String getCertificateDBPath() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_CERTIFICATE_DB_PATH).getValue());
   }

   public void setCertificateDBPath( String dbpath )
   {
      this.setProperty(PropertyIDs.SI_CERTIFICATE_DB_PATH, dbpath);
   }

   public String getKeyDBPath() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_KEY_DB_PATH).getValue());
   }

   public void setKeyDBPath( String dbpath )
   {
      this.setProperty(PropertyIDs.SI_KEY_DB_PATH, dbpath);
   }

   public String getKeyDBPassword() throws SDKException
   {
      // Returns the value exactly as setKeyDBPassword stored it, so '&'-marked parts come back
      // encrypted and re-escaped, not as the original cleartext.
      return (String)(this.getProperty(PropertyIDs.SI_KEY_DB_PWD).getValue());
   }

   public void setKeyDBPassword( String dbpassword ) throws SDKException
   {
      // encryptMarkedValues splits the input on '*' into entries and each entry on '=' into an
      // optional host name and a value. A value starting with '&' loses the marker, is unescaped
      // with '^', encrypted and escaped again. For example, "host=&pw" keeps "host=" followed by
      // the escaped ciphertext of "pw", while a value without the marker is not encrypted; a null
      // input stores null.
      this.setProperty(PropertyIDs.SI_KEY_DB_PWD, LDAPHostInfoHelper.encryptMarkedValues(dbpassword, true));
   }

   public boolean isImportUsers() throws SDKException
   {
      // A null value throws NullPointerException and a non-Boolean value throws
      // ClassCastException, rather than reading as false.
      return ((Boolean)(this.getProperty(PropertyIDs.SI_IMPORT_USERS).getValue())).booleanValue();
   }

   public void setCreateNamedUsers( boolean createnamed )
   {
      this.setProperty(PropertyIDs.SI_CREATE_NAMEDUSERS, createnamed ? Boolean.TRUE : Boolean.FALSE);
   }

   public boolean isCreateNamedUsers() throws SDKException
   {
      return ((Boolean)(this.getProperty(PropertyIDs.SI_CREATE_NAMEDUSERS).getValue())).booleanValue();
   }

   public int getAuthType() throws SDKException
   {
      return ((Integer)(this.getProperty(PropertyIDs.SI_AUTH_TYPE).getValue())).intValue();
   }

   /**
    * Any int is accepted here, unlike setSSOVendor and setSSOAccessMode, which reject out-of-range
    * values.
    */
   public void setAuthType( int atype )
   {
      this.setProperty(PropertyIDs.SI_AUTH_TYPE, new Integer(atype));
   }

   public String getClientCertificateNickName() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_CLIENT_CERT_NICKNAME).getValue());
   }

   public void setClientCertificateNickName( String nick )
   {
      this.setProperty(PropertyIDs.SI_CLIENT_CERT_NICKNAME, nick);
   }

   public int getAvailability() throws SDKException
   {
      return ((Integer)(this.getProperty(PropertyIDs.SI_AVAIL).getValue())).intValue();
   }

   public void setAvailability( int avail ) throws SDKException
   {
      this.setProperty(PropertyIDs.SI_AVAIL, new Integer(avail));
   }

   public String getHostAndPort() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_HOST_AND_PORT).getValue());
   }

   public void setHostAndPort( String str )
   {
      this.setProperty(PropertyIDs.SI_HOST_AND_PORT, str);
   }

   public String getBaseDN() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_BASE_DN).getValue());
   }

   public void setBaseDN( String str )
   {
      this.setProperty(PropertyIDs.SI_BASE_DN, str);
   }

   public String getMappedGroups() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_MAPPED_GROUPS).getValue());
   }

   public void setMappedGroups( String str )
   {
      this.setProperty(PropertyIDs.SI_MAPPED_GROUPS, str);
   }

   public String getReferralDN() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_REFERRAL_DN).getValue());
   }

   public void setReferralDN( String str )
   {
      this.setProperty(PropertyIDs.SI_REFERRAL_DN, str);
   }

   /**
    * Stored under SI_APS_ADMIN_DN, the DN counterpart of the SI_APS_ADMIN_PWD property written by
    * setServerAdminPassword.
    */
   public String getServerAdminDN() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_APS_ADMIN_DN).getValue());
   }

   public void setServerAdminDN( String str )
   {
      this.setProperty(PropertyIDs.SI_APS_ADMIN_DN, str);
   }

   public int getMaxReferralHops() throws SDKException
   {
      return ((Integer)(this.getProperty(PropertyIDs.SI_MAX_REFERRAL_HOPS).getValue())).intValue();
   }

   public void setMaxReferralHops( int hops )
   {
      this.setProperty(PropertyIDs.SI_MAX_REFERRAL_HOPS, new Integer(hops));
   }

   public String getUserObjectClass() throws SDKException
   {
      // The object-class accessors use the *_ATTR property IDs: user object class maps to
      // SI_USER_ATTR, and the static and dynamic group object classes map to SI_STATIC_GROUP_ATTR
      // and SI_DYNAMIC_GROUP_ATTR.
      return (String)(this.getProperty(PropertyIDs.SI_USER_ATTR).getValue());
   }

   public void setUserObjectClass( String str )
   {
      this.setProperty(PropertyIDs.SI_USER_ATTR, str);
   }

   public String getStaticGroupObjectClass() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_STATIC_GROUP_ATTR).getValue());
   }

   public void setStaticGroupObjectClass( String str )
   {
      this.setProperty(PropertyIDs.SI_STATIC_GROUP_ATTR, str);
   }

   public String getDynamicGroupObjectClass() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_DYNAMIC_GROUP_ATTR).getValue());
   }

   public void setDynamicGroupObjectClass( String str )
   {
      this.setProperty(PropertyIDs.SI_DYNAMIC_GROUP_ATTR, str);
   }

   public String getGroupMemberAttribute() throws SDKException
   {
      // Group member attribute maps to the static-group member property, and the member URL
      // attribute below maps to SI_DYNAMIC_GROUP_URL_ATTR.
      return (String)(this.getProperty(PropertyIDs.SI_STATIC_GROUP_MEMBER_ATTR).getValue());
   }

   public void setGroupMemberAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_STATIC_GROUP_MEMBER_ATTR, str);
   }

   public String getGroupMemberUrlAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_DYNAMIC_GROUP_URL_ATTR).getValue());
   }

   public void setGroupMemberUrlAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_DYNAMIC_GROUP_URL_ATTR, str);
   }

   public String getDefaultUserSearchAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_DEFAULT_USER_SEARCH_ATTR).getValue());
   }

   public void setDefaultUserSearchAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_DEFAULT_USER_SEARCH_ATTR, str);
   }

   public String getDefaultGroupSearchAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_DEFAULT_GROUP_SEARCH_ATTR).getValue());
   }

   public void setDefaultGroupSearchAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_DEFAULT_GROUP_SEARCH_ATTR, str);
   }

   public String getUserDescriptionAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_USER_DESC_ATTR).getValue());
   }

   public void setUserDescriptionAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_USER_DESC_ATTR, str);
   }

   public String getGroupDescriptionAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_GROUP_DESC_ATTR).getValue());
   }

   public void setGroupDescriptionAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_GROUP_DESC_ATTR, str);
   }

   public String getObjectClassAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_OBJECT_CLASS_ATTR).getValue());
   }

   public void setObjectClassAttribute( String str )
   {
      this.setProperty(PropertyIDs.SI_OBJECT_CLASS_ATTR, str);
   }

   public int getMaxEntriesPerOrQuery() throws SDKException
   {
      return ((Integer)(this.getProperty(PropertyIDs.SI_MAX_ENTRIES_PER_OR_QUERY).getValue())).intValue();
   }

   public void setMaxEntriesPerOrQuery( int max )
   {
      this.setProperty(PropertyIDs.SI_MAX_ENTRIES_PER_OR_QUERY, new Integer(max));
   }

   public boolean isAliasAutoAdd() throws SDKException
   {
      return ((Boolean)(this.getProperty(PropertyIDs.SI_ALIAS_AUTOADD).getValue())).booleanValue();
   }

   public void setAliasAutoAdd( boolean aliasAutoAdd )
   {
      this.setProperty(PropertyIDs.SI_ALIAS_AUTOADD, aliasAutoAdd ? Boolean.TRUE : Boolean.FALSE);
   }

   public boolean isSSOEnabled() throws SDKException
   {
      // SSO enablement is kept as an Integer, not a Boolean. Any nonzero value reads as true, so a
      // stored 2 also yields true.
      int i = ((Integer)(this.getProperty(PropertyIDs.SI_SSO_ENABLED).getValue())).intValue();
      if( i == 0 )
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   public void setSSOEnabled( boolean ssoenabled )
   {
      // Writes 1 or 0 to match the Integer cast in isSSOEnabled; storing a Boolean here would make
      // that getter throw ClassCastException.
      this.setProperty(PropertyIDs.SI_SSO_ENABLED, ssoenabled ? new Integer(1) : new Integer(0));
   }

   public int getSSOVendor() throws SDKException
   {
      return ((Integer)(this.getProperty(PropertyIDs.SI_SSO_VENDOR).getValue())).intValue();
   }

   public void setSSOVendor( int vendor ) throws SDKException
   {
      // Accepts only 0 and 1. For example, vendor 2 throws InvalidArg carrying 2, and the stored
      // vendor is left untouched because the property is set only on the valid branch.
      if( vendor >= 0 && vendor <= 1 )
      {
         this.setProperty(PropertyIDs.SI_SSO_VENDOR, new Integer(vendor));
      }
      else
      {
         throw new SDKException.InvalidArg(vendor);
      }
   }

   public String getSSOServersAndPorts() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_SSO_SERVERS_AND_PORTS).getValue());
   }

   public void setSSOServersAndPorts( String str )
   {
      this.setProperty(PropertyIDs.SI_SSO_SERVERS_AND_PORTS, str);
   }

   public void setSSOSharedSecret( String cleartext )
   {
      // Encrypted with AuthUtil like the admin passwords; this class offers no getter for it.
      this.setProperty(PropertyIDs.SI_SSO_SHARED_SECRET, AuthUtil.encryptPassword(cleartext));
   }

   public String getSSOAgent() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_SSO_AGENT).getValue());
   }

   public void setSSOAgent( String str )
   {
      this.setProperty(PropertyIDs.SI_SSO_AGENT, str);
   }

   public int getSSOAccessMode() throws SDKException
   {
      return ((Integer)(this.getProperty(PropertyIDs.SI_SSO_ACCESS_MODE).getValue())).intValue();
   }

   public void setSSOAccessMode( int mode ) throws SDKException
   {
      // Valid modes are 0, 1 and 2; mode -1 or 3 throws InvalidArg with that value and nothing is
      // written.
      if( mode >= 0 && mode <= 2 )
      {
         this.setProperty(PropertyIDs.SI_SSO_ACCESS_MODE, new Integer(mode));
      }
      else
      {
         throw new SDKException.InvalidArg(mode);
      }
   }

   public String getUserNameAttribute() throws SDKException
   {
      return (String)(this.getProperty(PropertyIDs.SI_USER_NAME_ATTR).getValue());
   }

   public void setUserNameAttribute( String username ) throws SDKException
   {
      // Stored as given with no null or format check; getUserNameAttribute returns it through a
      // String cast.
      this.setProperty(PropertyIDs.SI_USER_NAME_ATTR, username);
   }

}
