/*
 * Carries SSL store paths and passwords for an LDAP connection in public fields that callers fill
 * in before calling configureSSL2. That method marks the JNDI environment table for SSL. It also
 * copies the trust store into the javax.net.ssl system properties, and the key store too for auth
 * type 2.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Hashtable;

public class LDAPSSLParameters
{
   private static final TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.LDAPSSLParameters");
   public static final int CERT_DB_PATH_PROPERTY = PropertyIDs.SI_CERTIFICATE_DB_PATH;
   public static final int KEY_DB_PATH_PROPERTY = PropertyIDs.SI_KEY_DB_PATH;
   public static final int CLIENT_CERT_NICKNAME_PROPERTY = PropertyIDs.SI_CLIENT_CERT_NICKNAME;
   public static final int KEY_DB_PWD_PROPERTY = PropertyIDs.SI_KEY_DB_PWD;
   public static final int SSL_SERVER_AUTH_STRENGTH_PROPERTY = PropertyIDs.SI_SSL_SERVER_AUTH_STRENGTH;
   public static final String SSL_PROTOCOL = "ssl"; //$NON-NLS-1$
   public static final String DEFAULT_TRUSTSTORE_NAME = "cacerts";
   public static final String KEYSTORE_SUFFIX = ".keystore";
   public String trustStorePath;
   public String keyStorePath;
   public String trustStorePassword;
   public String keyStorePassword;
   public String keyPassword;
   public String clientCertNickname;
   public int serverAuthStrength = 3;

   public void configureSSL2( int authtype, Hashtable ht )
   {
      // Auth type 0 leaves both ht and the system properties untouched. Any other value selects
      // SSL, and only 2 adds the key store.
      if( authtype != 0 )
      {
         if( LOGGER.isDebugEnabled() )
         {
            LOGGER.debug("configureSSL(): auth type = " + authtype); //$NON-NLS-1$
         }
         // java.naming.security.protocol is the JNDI security-protocol key, so this table requests
         // SSL when used to create a context.
         ht.put("java.naming.security.protocol", "ssl"); //$NON-NLS-1$ //$NON-NLS-2$
         if( !"".equals(this.trustStorePath) ) //$NON-NLS-1$
         {
            if( LOGGER.isDebugEnabled() )
            {
               LOGGER.debug("configureSSL(): truststore = " + this.trustStorePath); //$NON-NLS-1$
            }
            // System properties are JVM-wide, so these settings reach every SSL connection in the
            // process that uses the default javax.net.ssl configuration, not only this LDAP
            // context.
            System.setProperty("javax.net.ssl.trustStore", this.trustStorePath);
         }
         // A null password is skipped, leaving any previously set system value in place.
         if( this.trustStorePassword != null )
         {
            System.setProperty("javax.net.ssl.trustStorePassword", this.trustStorePassword);
         }
         // Do this stuff only if required.
         if( authtype == 2 )
         {
            if( !"".equals(this.keyStorePath) ) //$NON-NLS-1$
            {
               if( LOGGER.isDebugEnabled() )
               {
                  LOGGER.debug("configureSSL(): keystore = " + this.keyStorePath); //$NON-NLS-1$
               }
               System.setProperty("javax.net.ssl.keyStore", this.keyStorePath);
            }
            if( this.keyStorePassword != null )
            {
               System.setProperty("javax.net.ssl.keyStorePassword", this.keyStorePassword);
            }
         }
      }
   }

}
