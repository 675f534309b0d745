package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.celib.text.CharStrings;
import com.dranetor.celib.text.EscapedStrings;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds and parses host lists: entries separated by '*', each either a bare value or name=value,
 * with '^' escaping '*', '=' and '&'. Example: "hostA=pw1*pw2" holds two entries, the second with
 * no machine name.
 */
class LDAPHostInfoHelper
{

   private static final TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.LDAPHostInfoHelper");
   static final char ESCAPE_CHAR = '^';
   static final char HOST_SEPARATOR_CHAR = '*';
   static final char NAME_VALUE_SEPARATOR_CHAR = '=';
   static final char ENCRYPT_MARKER_CHAR = '&';
   static final String HOST_SEPARATOR = CharStrings.of('*');
   static final String NAME_VALUE_SEPARATOR = CharStrings.of('=');
   static final String ENCRYPT_MARKER = CharStrings.of('&');
   static final char SPECIAL_CHARS[] = { '*', '=', '&' };
   private static String localHostName;
   private static String canonicalHostName;
   private static String localHostAddress;
   static Class inetAddressClass;

   /**
    * The local identity is resolved once at class load. If the local host cannot be resolved, all
    * three names stay null. getHostList then matches only entries without a machine name, because
    * equals(null) is false.
    */
   static
   {
      try
      {
         InetAddress localhost = InetAddress.getLocalHost();
         localHostName = localhost.getHostName();
         try
         {
            if( inetAddressClass == null )
            {
               inetAddressClass = loadClass("java.net.InetAddress");
            }
            Method getCanonicalHostName = inetAddressClass.getMethod("getCanonicalHostName", (Class [])null);
            canonicalHostName = (String)getCanonicalHostName.invoke(localhost, (Object [])null);
         }
         catch( Exception e )
         {
            // Whenever the reflective lookup fails, matching against the canonical name falls back
            // to the plain host name.
            canonicalHostName = localHostName;
         }
         localHostAddress = localhost.getHostAddress();
      }
      catch( UnknownHostException e )
      {
         LOGGER.error("Fail to get local host", e);
      }
   }

   /**
    * Encrypts the passwords in a string that contains host names and passwords
    * 
    * @param originalRepEntryHost
    *           host name(s)
    * @param bEncryptPassword
    *           flag for encryption
    * @return String containing host names and passwords, separated by '=' and '*'; when bEncryptPassword is true,
    *         passwords marked with a leading & are encrypted and the marker is removed
    */

   static String encryptMarkedValues( String originalRepEntryHost, boolean bEncryptPassword )
   {

      if( originalRepEntryHost == null )
      {
         return null;
      }

      StringBuffer result = new StringBuffer();

      // break into hosts
      List hosts = EscapedStrings.split(originalRepEntryHost, HOST_SEPARATOR, '^');
      for( Iterator it = hosts.iterator(); it.hasNext(); )
      {
         String curHost = (String)it.next();
         String machineName = null;
         String password = null;
         // now break into host name/value pairs
         List values = EscapedStrings.split(curHost, NAME_VALUE_SEPARATOR, '^');
         // A single field means a bare value with no machine name.
         if( values.size() == 1 )
         {
            password = (String)values.get(0);
         }
         else
         {
            LOGGER.assertTrue(values.size() == 2, "validateUserInput(): element isn't parsed correctly"); //$NON-NLS-1$
            machineName = (String)values.get(0);
            password = (String)values.get(1);
         }
         // encrypt password
         if( bEncryptPassword )
         {
            // Skipping the empty value also keeps charAt(0) from throwing. The '&' test runs on
            // the still-escaped text, so an escaped "^&" at the start is not a marker. The
            // encrypted result is escaped again so that any '*', '=' or '&' it contains cannot
            // split the list.
            if( !("".equals(password))) //$NON-NLS-1$
            {
               int pos = 0;
               if( password.charAt(pos) == '&' )
               {
                  // password.substring will produce a new string
                  String temp = password.substring(1);
                  // Remove escape chars
                  String unesapedPassword = EscapedStrings.unescape(temp, '^');
                  // Encrypt it
                  String encryptedPassword = AuthUtil.encryptPassword(unesapedPassword);

                  // escape it again
                 password = EscapedStrings.escape(encryptedPassword, '^', SPECIAL_CHARS);
               }
            }
         }

         // Separators go only between entries, never leading or trailing.
         if( result.length() > 0 )
         {
            result.append(HOST_SEPARATOR);
         }
         // Entries read without a machine name are written back without '=', so each entry keeps
         // its shape.
         if( machineName != null )
         {
            result.append(machineName);
            result.append(NAME_VALUE_SEPARATOR);
         }
         result.append(password);
      }
      return result.toString();
   }

   /**
    * Returns a host entry for the local machine. Entries without a machine name, or whose machine name is the local
    * host's name, canonical name or address, are used; all values are decrypted when bDecrypt is true. If
    * mandatoryFilePath is given and there are several entries, the first entry in which that file exists is returned,
    * or an empty string if there is none; otherwise the first entry is returned.
    * 
    * @param repEntryHost
    *           host name value pairs which look like HostName=EncryptedPassword separated by *'s
    * @param bDecrypt
    *           flag for decryption
    * @param mandatoryFilePath
    *           path in which a file has to be present in order to choose a particular entry(pair)
    * @return the decrypted host name or host name in non null directory[mandatoryFilePath]
    */

   static String getHostWithFile( String repEntryHost, boolean bDecrypt, String mandatoryFilePath ) throws SDKException
   {
      // The file test applies only when more than one entry matches. A single match is returned
      // without checking the file. Each value is used as the directory that mandatoryFilePath is
      // resolved against.
      List values = getHostList(repEntryHost, bDecrypt);
      int size = values.size();
      if( mandatoryFilePath != null && size > 1 )
      {
         for( Iterator it = values.iterator(); it.hasNext(); )
         {
            String currentHost = (String)it.next();
            File file = new File(currentHost, mandatoryFilePath);
            if( file.isFile() )
            {
               return currentHost;
            }
         }
         return ""; //$NON-NLS-1$
      }
      else if( size > 0 )
      {
         return (String)values.get(0);
      }
      else
      {
         return ""; //$NON-NLS-1$
      }
   }

   static List getHostList( String repEntryHost, boolean bDecrypt ) throws SDKException
   {
      List returnValues = new ArrayList();
      // break into hosts
      List hosts = EscapedStrings.split(repEntryHost, HOST_SEPARATOR, '^');
      for( Iterator it = hosts.iterator(); it.hasNext(); )
      {
         String curHost = (String)it.next();
         String machineName = null;
         String cleantext = null;
         // now break into host name/value pairs
         List values = EscapedStrings.split(curHost, NAME_VALUE_SEPARATOR, '^');
         if( values.size() == 1 )
         {
            cleantext = (String)values.get(0);
         }
         else if( values.size() == 2 )
         {
            machineName = (String)values.get(0);
            cleantext = (String)values.get(1);
         }
         else
         {
            LOGGER.assertTrue(values.size() <= 2, "Input host string error"); //$NON-NLS-1$
         }
         // Entries naming another machine are dropped. Entries with more than two fields leave
         // cleantext null and are skipped. Values are unescaped before decryption, the reverse of
         // encryptMarkedValues, which encrypts before escaping.
         if( cleantext != null && (machineName == null || machineName.equals(localHostName) || machineName.equals(canonicalHostName) || machineName.equals(localHostAddress)) )
         {
            // Remove escape chars
            String temp = EscapedStrings.unescape(cleantext, '^');
            String finalHost = temp;
            if( bDecrypt )
            {
               finalHost = AuthUtil.decryptPassword(temp);
            }
            returnValues.add(finalHost);
         }
      }
      return returnValues;
   }


   /**
    * A missing class surfaces as an Error rather than a checked exception.
    */
   static Class loadClass( String name )
   {
      try
      {
         return Class.forName(name);
      }
      catch( ClassNotFoundException ex )
      {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

}
