/*
 * Authenticates a user against LDAP servers through JNDI. logonUser checks settings and input;
 * connect then opens a context on the first configured server that accepts a bind. lookupUserDN
 * turns the login name into a filter and search base, finds an entry whose object class marks it
 * as a user, and follows referrals within a hop limit. logonUser finally binds as that DN with the
 * user's password. One Hashtable environment passes through all these steps, and each rewrites its
 * URL and credentials, so their order matters.
 */
package com.dranetor.sdk.plugin.authentication.ldap.internal;

import com.dranetor.celib.classloader.ClassLoaderHelper;
import com.dranetor.celib.encryption.DefaultEncrypter;
import com.dranetor.celib.properties.StringDecoder;
import com.dranetor.celib.text.EscapedStrings;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;

import java.security.Provider;
import java.security.Security;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.ReferralException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

// Referenced classes of package com.dranetor.sdk.plugin.authentication.ldap.internal:
//            LDAPSettings, LdapErrors, LDAPSSLParameters

public class LDAPImpl
{
    /**
     * Node of the referral tree lookupUserDN walks: next links other servers from the same
     * referral, parent leads back to the node whose search raised that referral, and providerUrl
     * is the LDAP URL to search.
     */
    private static class ReferralNode
    {

        public ReferralNode parent;
        public ReferralNode next;
        public String providerUrl;

        public ReferralNode()
        {
            parent = null;
            next = null;
            providerUrl = null;
        }
    }


    /**
     * Held by reference and read on every call, so later changes to the shared settings object
     * affect later logons.
     */
    private LDAPSettings config;
    private static final TraceLogger LOG = LogManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.LDAPImpl");
    /**
     * Assigned in the static block after the security provider is registered.
     */
    private static final String LDAP_CTX_FACTORY;
    private static final String LDAP_URL_PREFIX;
    private static final String SLASH;
    private static final String QUESTION_MARK;
    private static final String SPACE;
    private static final String COMMA;
    private static final String COMMA_SPACE;
    private static final String COLON;
    private static final String EQUALS;
    private static final String OPEN_PAREN;
    private static final String CLOSE_PAREN;
    private static final String AMPERSAND;
    private static final String PIPE;
    private static final String SIMPLE_AUTH;
    private static final String DEFAULT_PORT;
    private static final String LDAP_VERSION;
    private static final String SSO_INFO_PREFIX;

    public LDAPImpl(LDAPSettings inConfig)
    {
        config = inConfig;
    }

    /**
     * Returns the user's full DN, or an SSO token, and proves the password by binding as that DN.
     * A wrong password surfaces as a NamingException from the second bind and is reported as
     * 49406.
     */
    public String logonUser(String inUserName, String inPassword)
        throws SDKException
    {
        if (LOG.isDebugEnabled())
            LOG.debug("LogonUser(): enter");
        if (config == null || !config.isConfigured())
        {
            LOG.error("LogonUser(): parameters not initialized");
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, null);
        }
        if (inUserName == null || inUserName.equals(""))
        {
            LOG.error("LogonUser(): input username initialized");
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49407, null, null);
        }
        // isConfigured admits only -1, 0 and 1, so 1 is the only value that passes here.
        if (config.availability <= 0)
        {
            LOG.error("LogonUser(): secldap not available");
            LdapErrors.throwSecurityError(LdapErrors.ERROR_42008, new String[] {
                "secLDAP"
            }, null);
        }
        String userDN = null;
        // An empty password is accepted only with encryptedLogonEnabled. In that case no server is
        // contacted, and the result is the "*SSOINFO*" prefix followed by the encrypted user name
        // rather than a DN.
        if (inPassword == null || inPassword.equals(""))
        {
            if (!config.encryptedLogonEnabled)
            {
                LOG.error("LogonUser(): input password is empty");
                LdapErrors.throwSecurityError(LdapErrors.ERROR_49414, null, null);
            } else
            {
                DefaultEncrypter de = new DefaultEncrypter();
                String ciphertext = de.encrypt(inUserName);
                userDN = SSO_INFO_PREFIX + ciphertext;
            }
        } else
        {
            DirContext ictx = null;
            try
            {
                // connect and lookupUserDN both rewrite this environment. Afterwards it still
                // holds the provider URL they left, possibly referral servers, so the user's bind
                // goes where the entry was found.
                Hashtable environment = createEnvironment();

                try
                {
                    ictx = connect(environment);
                    LOG.assertNotNull(ictx, "ictx");
                    userDN = lookupUserDN(ictx, environment, inUserName);
                    LOG.assertNotNull(userDN, "userDN");
                    environment.put("java.naming.security.principal", userDN);
                    environment.put("java.naming.security.credentials", inPassword);
                    // lookupUserDN has already closed the context it was given. This new context
                    // exists only to prove the credentials, and the finally block closes it.
                    ictx = new InitialDirContext(environment);
                }
                catch (NamingException e)
                {
                    LdapErrors.throwSecurityError(LdapErrors.ERROR_49406, new String[] {
                        config.baseDN
                    }, e);
                }
            }
            catch (SDKException e)
            {
                // Lets coded errors from connect, lookupUserDN and the 49406 mapping pass
                // unchanged; only other exceptions become 49400. This catch must stay ahead of the
                // generic one.
                throw e;
            }
            catch (Exception e)
            {
                LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, e);
            }
            finally
            {
                // Close failures are ignored so they cannot replace the returned DN or an error
                // already thrown.
                try
                {
                    if (ictx != null)
                        ictx.close();
                }
                catch (NamingException _ex) { }
            }
        }
        if (LOG.isDebugEnabled())
            LOG.debug("LogonUser(): exit");
        return userDN;
    }

    /**
     * Wraps the value in parentheses unless it both starts with '(' and ends with ')'. For
     * example, "cn=bob" becomes "(cn=bob)", "(cn=bob)" is kept, "(cn=bob" becomes "((cn=bob)", and
     * an empty string becomes "()".
     */
    private String ensureParens(String inValue)
    {
        boolean hasOpenParen = 0 == inValue.indexOf(OPEN_PAREN, 0);
        boolean hasCloseParen = inValue.length() - 1 == inValue.indexOf(CLOSE_PAREN, inValue.length() - 1);
        String returnValue;
        if (hasOpenParen && hasCloseParen)
        {
            returnValue = inValue;
        } else
        {
            StringBuffer constructedValue = new StringBuffer();
            constructedValue.append(OPEN_PAREN);
            constructedValue.append(inValue);
            constructedValue.append(CLOSE_PAREN);
            returnValue = constructedValue.toString();
        }
        return returnValue;
    }

    /**
     * Joins the array through AuthUtil.ConcatString with '=' as separator, optionally wrapped in
     * parentheses. Callers pass an attribute name and an already escaped value.
     */
    private String buildFilter(String inAttribute[], boolean inIsParen)
    {
        StringBuffer filter = new StringBuffer();
        if (inIsParen)
            filter.append(OPEN_PAREN);
        String concat = AuthUtil.ConcatString(inAttribute, EQUALS);
        filter.append(concat);
        if (inIsParen)
            filter.append(CLOSE_PAREN);
        return filter.toString();
    }

    /**
     * Builds "(" + operator + each sub-filter in order + ")". For example, "&" with "(a=1)" and
     * "(b=2)" gives "(&(a=1)(b=2))". Sub-filters are appended as given, so they must already carry
     * their own parentheses.
     */
    private String buildCompoundFilter(String inAttributes[], String inOperator)
    {
        StringBuffer filter = new StringBuffer(OPEN_PAREN);
        filter.append(inOperator);
        for (int i = 0; i < inAttributes.length; i++)
            filter.append(inAttributes[i]);

        filter.append(CLOSE_PAREN);
        return filter.toString();
    }

    // Escapes the characters that are special in an LDAP search filter value.
    private String escapeFilterValue(String inValue)
    {
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < inValue.length(); i++)
        {
            char c = inValue.charAt(i);
            // Each input character is visited once, so the backslashes added here are not escaped
            // again. For example, "a*(b)" becomes "a\2a\28b\29".
            switch (c)
            {
            case '\\': escaped.append("\\5c"); break;
            case '*': escaped.append("\\2a"); break;
            case '(': escaped.append("\\28"); break;
            case ')': escaped.append("\\29"); break;
            case '\0': escaped.append("\\00"); break;
            default: escaped.append(c); break;
            }
        }
        return escaped.toString();
    }

    // Builds a search filter from a relative distinguished name such as "cn=value".
    private String buildRdnFilter(String inRdn)
    {
        String rdn = inRdn;
        // A fully parenthesized RDN such as "(cn=bob)" is unwrapped first, so it is split and then
        // wrapped exactly once.
        if (rdn.length() > 1 && rdn.startsWith(OPEN_PAREN) && rdn.endsWith(CLOSE_PAREN))
            rdn = rdn.substring(1, rdn.length() - 1);
        // Only the first '=' separates attribute from value, so "cn=a=b" yields attribute "cn" and
        // value "a=b".
        int eq = rdn.indexOf(EQUALS, 0);
        // With no '=', the whole text is escaped and wrapped; for example, "bob*" gives
        // "(bob\2a)".
        if (-1 == eq)
            return ensureParens(escapeFilterValue(rdn));
        // DN backslash escapes are removed from the value before filter escaping, so the search
        // uses filter syntax rather than DN escapes.
        String filterAttributes[] = {
            rdn.substring(0, eq), escapeFilterValue(EscapedStrings.unescape(rdn.substring(eq + 1), '\\'))
        };
        return buildFilter(filterAttributes, true);
    }

    /**
     * Splits config.hostAndPort on spaces and appends ":" plus DEFAULT_PORT to any entry without a
     * colon. An empty list raises 49400. The order here is the order in which connect tries
     * servers.
     */
    private String[] parseServerList(String inServerList)
        throws SDKException
    {
        String servers[] = AuthUtil.ParseString(inServerList, SPACE);
        if (0 == servers.length)
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, null);
        for (int i = 0; i < servers.length; i++)
            servers[i] = addDefaultPort(servers[i]);

        return servers;
    }

    private String addDefaultPort(String inServer)
    {
        String returnValue;
        if (-1 != inServer.indexOf(COLON, 0))
        {
            returnValue = inServer;
        } else
        {
            String temp[] = {
                inServer, DEFAULT_PORT
            };
            returnValue = AuthUtil.ConcatString(temp, COLON);
        }
        return returnValue;
    }

    private String[] toLdapUrls(String inServerList[])
        throws SDKException
    {
        if (0 == inServerList.length)
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, null);
        String ldapUrls[] = new String[inServerList.length];
        for (int i = 0; i < ldapUrls.length; i++)
            ldapUrls[i] = toLdapUrl(inServerList[i]);

        return ldapUrls;
    }

    private String toLdapUrl(String inServer)
    {
        String temp[] = {
            LDAP_URL_PREFIX, inServer
        };
        String url = AuthUtil.ConcatString(temp, null);
        return url;
    }

    /**
     * Splits a referral URL into server URL and DN by counting slashes. With two slashes the whole
     * text is the URL and the DN is null. With three, the URL ends before the last slash, and the
     * DN runs from after it to the first later '?' or to the end. Any other count, empty input or
     * unexpected exception raises 49400.
     */
    private String[] parseProviderUrlAndBaseDN(String inProviderUrlAndBaseDN)
        throws SDKException
    {
        if (inProviderUrlAndBaseDN == null || inProviderUrlAndBaseDN.equals(""))
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, null);
        String splitUrl[];
        try
        {
            int start = 0;
            int offset = 0;
            int counter = 0;
            while (offset != -1) 
            {
                offset = inProviderUrlAndBaseDN.indexOf(SLASH, start);
                if (offset != -1)
                {
                    counter++;
                    start = offset + 1;
                } else
                {
                    start--;
                }
            }
            if (2 != counter && (3 != counter || 0 >= start))
            {
                LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, null);
                return null;
            }
            splitUrl = new String[2];
            if (2 == counter)
            {
                splitUrl[0] = new String(inProviderUrlAndBaseDN);
                splitUrl[1] = null;
            } else
            {
                splitUrl[0] = new String(inProviderUrlAndBaseDN.substring(0, start));
                start++;
                // Continuing the example, the DN starts at 13 and stops at the '?' at 17, giving
                // "dc=x". Without a '?', offset is -1, so the rest of the string is taken.
                offset = inProviderUrlAndBaseDN.indexOf(QUESTION_MARK, start);
                if (start < offset)
                    splitUrl[1] = new String(inProviderUrlAndBaseDN.substring(start, offset));
                else
                    splitUrl[1] = new String(inProviderUrlAndBaseDN.substring(start));
            }
        }
        catch (SDKException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, e);
            return null;
        }
        return splitUrl;
    }

    /**
     * Joins server URL and DN with '/' into one LDAP URL that names the search base.
     */
    private String joinUrlAndDN(String inProviderUrl, String inDN)
    {
        String joinedUrl[] = {
            inProviderUrl, inDN
        };
        String userDN = AuthUtil.ConcatString(joinedUrl, SLASH);
        return userDN;
    }

    /**
     * Returns the filter and the search base, in that order. A name containing '=' is read as a
     * DN: its first RDN becomes the filter and the rest the base, so "cn=Bob,ou=Sales,dc=x"
     * searches under "ou=Sales,dc=x". A single-RDN name is both filter source and base. A plain
     * name is searched as defaultUserSearchAttr=name under config.baseDN.
     */
    private String[] parseUserDN(String inUserName)
        throws SDKException
    {
        String userDN[] = new String[2];
        if (-1 != inUserName.indexOf(EQUALS, 0))
        {
            // Only the length of the first element split on ',' is used, as an index into the
            // original text. If that length equals the whole length there is no separating comma,
            // and temp becomes -1.
            int temp = ((String) EscapedStrings.split(inUserName, COMMA, '\\').get(0)).length();
            if (temp == inUserName.length())
                temp = -1;
            if (-1 != temp)
            {
                int start = 0;
                int offset = temp;
                String firstToken = inUserName.substring(start, offset);
                firstToken = firstToken.trim();
                userDN[0] = buildRdnFilter(firstToken);
                // Stepping one position passes over the comma; the trim then removes spaces that
                // follow it.
                offset++;
                start = offset;
                userDN[1] = inUserName.substring(start);
                userDN[1] = userDN[1].trim();
            } else
            {
                inUserName = inUserName.trim();
                userDN[0] = buildRdnFilter(inUserName);
                userDN[1] = inUserName;
            }
        } else
        {
            // The name is filter-escaped, so "b*" searches for that literal text, not a wildcard.
            String filterAttributes[] = {
                config.attributeSettings.defaultUserSearchAttr, escapeFilterValue(inUserName)
            };
            userDN[0] = buildFilter(filterAttributes, true);
            userDN[1] = config.baseDN;
        }
        if (userDN[0] == null || userDN[1] == null)
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, null);
        return userDN;
    }

    private SearchControls createSearchControls()
    {
        String attributeFilter[] = {
            new String(config.attributeSettings.objectClassAttr)
        };
        // Subtree scope, no count or time limit, only the object class attribute returned, no
        // objects bound, links not dereferenced. That attribute is all lookupUserDN inspects.
        SearchControls searchControls = new SearchControls(2, 0L, 0, attributeFilter, false, false);
        return searchControls;
    }

    /**
     * Finds the user's entry and returns its full DN, following referrals across servers. A
     * finished search ends the loop. A ReferralException rebuilds the environment for the referred
     * servers and reopens the context. Any other NamingException moves on to the next untried
     * referral node. The current context is closed before returning, and 49406 is raised when no
     * user entry is found.
     */
    private String lookupUserDN(DirContext inInitialContext, Hashtable inEnvironment, String inUserName)
        throws SDKException
    {
        LOG.assertNotNull(inInitialContext, "ictx");
        String userDN = null;
        ReferralNode referrals = new ReferralNode();
        try
        {
            boolean hasReferralDN = config.hasReferralDN();
            long maxReferralHops = config.maxReferralHops;
            long referralHops = 0L;
            String providerURL = (String)inEnvironment.get("java.naming.provider.url");
            String userDNAndLDAPFilter[] = parseUserDN(inUserName);
            String filter = userDNAndLDAPFilter[0];
            String baseDN = userDNAndLDAPFilter[1];
            // The first node's URL is the provider URL left by connect, joined with the search
            // base.
            referrals.providerUrl = joinUrlAndDN(providerURL, baseDN);
            SearchControls searchControls = createSearchControls();
            do
            {
                if (inInitialContext == null)
                    break;
                // referralHops counts the referrals taken. With maxReferralHops 0, the first
                // referral raises it to 1 and ends the search with no DN, which becomes 49406.
                if (referralHops > maxReferralHops)
                    break;
                try
                {
                    boolean foundUserObjectClass = false;
                    // The full LDAP URL is the search name, so its server is the one queried; only
                    // the first result is examined.
                    NamingEnumeration entries = inInitialContext.search(referrals.providerUrl, filter, searchControls);
                    if (entries != null)
                    {
                        if (entries.hasMore())
                        {
                            SearchResult userEntry = (SearchResult)entries.next();
                            Attributes userAttributes = userEntry.getAttributes();
                            // The entry counts only if one of its object class values equals
                            // userAttr, ignoring case. Otherwise userDN stays null even though the
                            // filter matched.
                            Attribute userObjectClasses = userAttributes.get(config.attributeSettings.objectClassAttr);
                            for (int i = 0; !foundUserObjectClass && i < userObjectClasses.size(); i++)
                                if (0 == config.attributeSettings.userAttr.compareToIgnoreCase((String)userObjectClasses.get(i)))
                                    foundUserObjectClass = true;

                            if (foundUserObjectClass)
                            {
                                // getName is relative to the search base, so the base is appended
                                // after ", " unless it is empty.
                                if (baseDN == null || baseDN.equals(""))
                                {
                                    userDN = userEntry.getName();
                                } else
                                {
                                    String temp[] = {
                                        userEntry.getName(), baseDN
                                    };
                                    userDN = AuthUtil.ConcatString(temp, COMMA_SPACE);
                                }
                            }
                        }
                        entries.close();
                    }
                    // Any completed search ends the loop, whether or not a user was found; only
                    // exceptions continue it.
                    break;
                }
                catch (ReferralException e)
                {
                    referralHops++;
                    if (referralHops > maxReferralHops)
                        break;
                    // The current node's URL becomes the bare base DN, and a new chain of sibling
                    // nodes is built for the referrals this exception carries. skipReferral moves
                    // to the next referral and reports whether one remains.
                    inEnvironment.remove("java.naming.provider.url");
                    referrals.providerUrl = baseDN;
                    String newProviderUrls = "";
                    ReferralNode firstReferralNode = new ReferralNode();
                    ReferralNode referralCursor = firstReferralNode;
                    do
                    {
                        referralCursor.parent = referrals;
                        // The first pass fills the empty head node; later passes append a node and
                        // move the cursor to it.
                        if (referralCursor.providerUrl != null)
                        {
                            referralCursor.next = new ReferralNode();
                            referralCursor = referralCursor.next;
                        }
                        String nextPossibleReferral = (String)e.getReferralInfo();
                        if (LOG.isDebugEnabled())
                            LOG.debug((new StringBuffer()).append("GetUserDNandLogonEnvironment(): Referral info = ").append(nextPossibleReferral).toString());
                        String decodedReferral = StringDecoder.decode(nextPossibleReferral);
                        if (LOG.isDebugEnabled())
                            LOG.debug((new StringBuffer()).append("GetUserDNandLogonEnvironment(): Decoded referral info = ").append(decodedReferral).toString());
                        String providerURLAndDN[] = parseProviderUrlAndBaseDN(decodedReferral);
                        LOG.assertNotNull(providerURLAndDN, "providerURLAndBaseDN");
                        LOG.assertTrue(2 == providerURLAndDN.length, "Assertion failed");
                        StringBuffer buf = new StringBuffer();
                        // Only the server part of the referral is kept; it is joined with this
                        // search's own base DN, not the DN the referral named.
                        buf.append(providerURLAndDN[0]).append('/').append(baseDN);
                        referralCursor.providerUrl = buf.toString();
                        // The URLs are also collected space-separated, to become the provider URL
                        // list for the new context.
                        newProviderUrls = newProviderUrls + ' ' + referralCursor.providerUrl;
                    } while (e.skipReferral());
                    String providerUrls = newProviderUrls.trim();
                    referrals = firstReferralNode;
                    inEnvironment.put("java.naming.provider.url", providerUrls);
                    // Referral servers are bound with the referral account if one is configured,
                    // otherwise anonymously.
                    if (hasReferralDN)
                    {
                        inEnvironment.put("java.naming.security.principal", config.referralDN);
                        inEnvironment.put("java.naming.security.credentials", config.referralAdminPassword);
                    } else
                    {
                        inEnvironment.remove("java.naming.security.principal");
                        inEnvironment.remove("java.naming.security.credentials");
                    }
                    inInitialContext.close();
                    inInitialContext = null;
                    // At most two attempts are made. If the referral account's bind fails first,
                    // credentials are dropped and an anonymous bind is tried. Any failure with no
                    // fallback left raises 49413, and setting i to 2 ends the loop after a
                    // success.
                    for (int i = 0; inInitialContext == null && i < 2; i++)
                        try
                        {
                            inInitialContext = new InitialDirContext(inEnvironment);
                            i = 2;
                        }
                        catch (NamingException ne)
                        {
                            if (hasReferralDN && i == 0)
                            {
                                inEnvironment.remove("java.naming.security.principal");
                                inEnvironment.remove("java.naming.security.credentials");
                            } else
                            {
                                LdapErrors.throwSecurityError(LdapErrors.ERROR_49413, null, ne);
                            }
                        }

                }
                catch (NamingException e)
                {
                    String eArgs[] = new String [1];
                    eArgs[0] = config.baseDN;
                    // A failed search moves to the node's next sibling. If there is none, it
                    // climbs parent links, returning one hop per level, until an ancestor with a
                    // sibling appears. Reaching a null parent raises 49406.
                    if (referrals.next == null)
                    {
                        do
                        {
                            referralHops--;
                            referrals = referrals.parent;
                            if (referrals == null)
                                LdapErrors.throwSecurityError(LdapErrors.ERROR_49406, eArgs, e);
                        } while (referrals.next == null);
                        referrals = referrals.next;
                    } else
                    {
                        referrals = referrals.next;
                    }
                }
            } while (true);
        }
        catch (SDKException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, e);
        }
        finally
        {
            try
            {
                if (inInitialContext != null)
                    inInitialContext.close();
            }
            catch (NamingException _ex) { }
        }
        // This is also reached when the search stopped at the hop limit or matched no user entry.
        if (userDN == null)
        {
            String eArgs[] = new String[1];
            eArgs[0] = config.baseDN;
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49406, eArgs, null);
        }
        // The lookup's bind identity is removed so the caller can add the user's own; the provider
        // URL is left as last set.
        inEnvironment.remove("java.naming.security.principal");
        inEnvironment.remove("java.naming.security.credentials");
        return userDN;
    }

    /**
     * Base JNDI environment: the JDK LDAP context factory, simple binds, LDAP version 3, and
     * referral mode "throw". That mode is what makes referrals arrive as the ReferralException
     * lookupUserDN handles.
     */
    private Hashtable createEnvironment()
    {
        Hashtable environment = new Hashtable();
        environment.put("java.naming.factory.initial", LDAP_CTX_FACTORY);
        environment.put("java.naming.security.authentication", SIMPLE_AUTH);
        environment.put("java.naming.ldap.version", LDAP_VERSION);
        environment.put("java.naming.referral", "throw");
        return environment;
    }

    /**
     * Opens a context on the first server, in listed order, that accepts a bind, leaving that
     * server's URL and credentials in the environment. The first server binds as server admin if
     * one is set, else anonymously. Later servers use the admin, else the referral account, else
     * anonymous. SSL settings are applied before each attempt, and 49413 is raised if nothing
     * opens.
     */
    private DirContext connect(Hashtable inEnvironment)
        throws SDKException
    {
        InitialDirContext ictx = null;
        try
        {
            boolean hasReferralDN = config.hasReferralDN();
            boolean hasServerAdminDN = config.hasServerAdminDN();
            String serverList[] = parseServerList(config.hostAndPort);
            String ldapUrls[] = toLdapUrls(serverList);
            for (int i = 0; ictx == null && i < ldapUrls.length; i++)
            {
                inEnvironment.put("java.naming.provider.url", ldapUrls[i]);
                if (hasServerAdminDN)
                {
                    inEnvironment.put("java.naming.security.principal", config.serverAdminDN);
                    inEnvironment.put("java.naming.security.credentials", config.serverAdminPassword);
                } else
                if (0 < i && hasReferralDN)
                {
                    inEnvironment.put("java.naming.security.principal", config.referralDN);
                    inEnvironment.put("java.naming.security.credentials", config.referralAdminPassword);
                } else
                {
                    inEnvironment.remove("java.naming.security.principal");
                    inEnvironment.remove("java.naming.security.credentials");
                }
                config.sslEnvironment.configureSSL2(config.authType, inEnvironment);
                try
                {
                    ictx = new InitialDirContext(inEnvironment);
                }
                catch (NamingException ne)
                {
                    LOG.warn("GetDirContext(): Failed to obtain InitialDirContext", ne);
                    // Only servers after the first get fallback retries: from the admin to the
                    // referral account or anonymous, or from the referral account to anonymous. A
                    // first retry failure with a referral account configured drops credentials
                    // once more before giving up on that server.
                    if (0 < i)
                    {
                        if (hasServerAdminDN)
                        {
                            if (hasReferralDN)
                            {
                                inEnvironment.put("java.naming.security.principal", config.referralDN);
                                inEnvironment.put("java.naming.security.credentials", config.referralAdminPassword);
                            } else
                            {
                                inEnvironment.remove("java.naming.security.principal");
                                inEnvironment.remove("java.naming.security.credentials");
                            }
                        } else
                        if (hasReferralDN)
                        {
                            inEnvironment.remove("java.naming.security.principal");
                            inEnvironment.remove("java.naming.security.credentials");
                        }
                        for (int j = 0; ictx == null && j < 2; j++)
                            try
                            {
                                ictx = new InitialDirContext(inEnvironment);
                            }
                            catch (NamingException ne2)
                            {
                                LOG.warn((new StringBuffer()).append("GetDirContext(): Failed to obtain InitialDirContext ").append(j).toString(), ne2);
                                if (hasReferralDN && j == 0)
                                {
                                    inEnvironment.remove("java.naming.security.principal");
                                    inEnvironment.remove("java.naming.security.credentials");
                                } else
                                {
                                    // Setting j to 2 ends the retries; the outer loop then tries
                                    // the next server.
                                    ictx = null;
                                    j = 2;
                                }
                            }

                    }
                }
            }

        }
        catch (SDKException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49400, null, e);
        }
        // ictx is null here only when every server and every retry failed.
        if (ictx == null)
            LdapErrors.throwSecurityError(LdapErrors.ERROR_49413, null, null);
        return ictx;
    }

    /**
     * Registers a security provider at class load, named by the crystal.enterprise.SSLProvider
     * system property with a JDK default. Any Throwable is only logged, so a missing provider
     * class does not stop class initialization.
     */
    static 
    {
        String providerName = System.getProperty("crystal.enterprise.SSLProvider", "com.sun.net.ssl.internal.ssl.Provider");
        try
        {
            Provider secProvider = (Provider)ClassLoaderHelper.loadClass(providerName).newInstance();
            Security.addProvider(secProvider);
        }
        catch (Throwable e)
        {
            LOG.error((new StringBuffer()).append("Can't load security provider:").append(providerName).toString(), e);
        }
        LDAP_CTX_FACTORY = new String("com.sun.jndi.ldap.LdapCtxFactory");
        LDAP_URL_PREFIX = new String("ldap://");
        SLASH = new String("/");
        QUESTION_MARK = new String("?");
        SPACE = new String(" ");
        COMMA = new String(",");
        COMMA_SPACE = new String(", ");
        COLON = new String(":");
        EQUALS = new String("=");
        OPEN_PAREN = new String("(");
        CLOSE_PAREN = new String(")");
        AMPERSAND = new String("&");
        PIPE = new String("|");
        SIMPLE_AUTH = new String("simple");
        DEFAULT_PORT = new String("389");
        LDAP_VERSION = new String("3");
        SSO_INFO_PREFIX = new String("*SSOINFO*");
    }
}
