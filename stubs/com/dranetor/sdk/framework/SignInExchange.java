/*
 * Stand-in for the repository server's side of sign-in (the server is not part of this project).
 * It drives a client sign-in plug-in as the SDK host does: hands it the stored settings of its
 * authentication type when it asks for them, calls startLogin and then continueLogin while the
 * plug-in answers 1 (go on), and answers each client message as the server would, until the
 * plug-in answers 2 (done). The result is the name of the user the server lets in.
 */
package com.dranetor.sdk.framework;

import com.dranetor.celib.encryption.CryptoProviderFactory;
import com.dranetor.celib.encryption.DefaultEncrypter;
import com.dranetor.celib.encryption.SymmetricCipher;
import com.dranetor.celib.exception.HashException;
import com.dranetor.celib.hash.Hasher;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.internal.ServerMsgResourcesBundle;
import com.dranetor.sdk.occa.infostore.internal.RepositoryServer;
import com.dranetor.sdk.occa.security.internal.ISecurityPlugIn;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.PrivilegedExceptionAction;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.Oid;

final class SignInExchange
{
    /** System property naming the keytab that holds the key of the Windows AD service principal. */
    static final String KEYTAB_PROPERTY = "signin.keytab";

    /** The server's own check of a repository user's password (Enterprise sign-in). */
    interface Accounts
    {
        void checkPassword(String userName, String password) throws SDKException;
    }

    private static final int MAX_STEPS = 16;
    /** Text both sides of the challenge hash share. */
    private static final String CHALLENGE_TEXT = "Token is incomplete and requires the full context to be acquired.";
    /** Text both sides of the trusted sign-on key derivation share. */
    private static final String KEY_TEXT = "SecWinAD Error: an unknown error occurred in CCCRHandler::ParseClientResponse().\n";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignInExchange()
    {
    }

    /**
     * Signs in through the "auth" plug-in of the authentication type from the registry, with the
     * type's stored settings object. An Enterprise user must be a repository user with that
     * password; a user let in by an outside type is signed in as the repository user of that name.
     */
    static ISecuritySession logon(String userName, String password, String authType) throws SDKException
    {
        final RepositoryServer server = RepositoryServer.get();
        ISecurityPlugIn plugin = (ISecurityPlugIn) server.getPluginMgr().getPluginInterface(authType, "auth");
        final ISecuritySession[] enterprise = new ISecuritySession[1];
        String name = run(plugin, server.objectOfKind(authType), userName, password, authType, new Accounts()
        {
            public void checkPassword(String user, String pwd) throws SDKException
            {
                enterprise[0] = server.logon(user, pwd);
            }
        });
        ISecuritySession session = enterprise[0] != null ? enterprise[0] : server.logonExternal(name);
        server.addConnection(session, authType);
        return session;
    }

    /**
     * Signs userName in through the plug-in; settings are the properties of the stored object of
     * the authentication type (null when there is none). Returns the name the server lets in.
     */
    static String run(ISecurityPlugIn plugin, IProperties settings, String userName, String password, String authType, Accounts accounts) throws SDKException
    {
        ServerSide server = serverFor(authType, settings, accounts);
        if (plugin.needParams())
        {
            if (settings == null)
                throw refused(authType, "no stored settings", null);
            plugin.setClientParasSeq(settings);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int status = plugin.startLogin(userName, password, authType, out);
        for (int step = 0; ; step++)
        {
            byte[] reply = server.answer(out.toByteArray(), status == ISecurityPlugIn.DONE);
            if (status == ISecurityPlugIn.DONE)
                break;
            if (status != ISecurityPlugIn.CONTINUE || step == MAX_STEPS)
                throw refused(authType, "unexpected client status " + status, null);
            out.reset();
            status = plugin.continueLogin(reply, out);
        }
        String user = server.signedInUser();
        if (user == null)
            throw refused(authType, "the exchange ended before the server let the user in", null);
        return user;
    }

    static SDKException refused(String authType, String why, Exception cause)
    {
        return new SDKException.SecurityError(ServerMsgResourcesBundle.getBaseName(), "Logon refused (" + authType + "): " + why, null, cause);
    }

    private static ServerSide serverFor(String authType, IProperties settings, Accounts accounts) throws SDKException
    {
        if ("secEnterprise".equals(authType))
            return new EnterpriseServer(accounts);
        if ("secLDAP".equals(authType))
            return new LdapServer((PropertyBag) settings);
        if ("secWinAD".equals(authType))
            return new WinADServer((PropertyBag) settings);
        throw refused(authType, "the server has no sign-in of this type", null);
    }

    /** One server: reads each client message and gives the reply that the client reads next. */
    private abstract static class ServerSide
    {
        protected String user;

        /** last: the client said it is done, so no reply is read. */
        abstract byte[] answer(byte[] message, boolean last) throws SDKException;

        String signedInUser()
        {
            return user;
        }
    }

    /** One message: the encrypted text "option\nuser\npassword", then a 0 byte. */
    private static class EnterpriseServer extends ServerSide
    {
        private final Accounts accounts;

        EnterpriseServer(Accounts accounts)
        {
            this.accounts = accounts;
        }

        byte[] answer(byte[] message, boolean last) throws SDKException
        {
            String clear = new DefaultEncrypter().decrypt(text(message));
            String[] parts = clear == null ? new String[0] : clear.split("\n", 3);
            if (!last || parts.length != 3)
                throw refused("secEnterprise", "bad credentials message", null);
            accounts.checkPassword(parts[1], parts[2]);
            user = parts[1];
            return null;
        }
    }

    /**
     * First message "0\n0\n<user DN>"; the server answers "<session>\n<tag>\n<nonce>" and the
     * client proves the DN with "<tag>\n<session>\n<hash>". A DN of the form "*SSOINFO*" plus the
     * encrypted user name is a trusted sign-on, allowed when the settings enable it.
     */
    private static class LdapServer extends ServerSide
    {
        private final PropertyBag settings;
        private String userDN;
        private String session;
        private String nonce;

        LdapServer(PropertyBag settings)
        {
            this.settings = settings;
        }

        byte[] answer(byte[] message, boolean last) throws SDKException
        {
            String[] parts = text(message).split("\n", 3);
            if (userDN == null)
            {
                if (last || parts.length != 3)
                    throw refused("secLDAP", "bad first message", null);
                userDN = parts[2];
                session = Long.toHexString(RANDOM.nextLong());
                nonce = Long.toHexString(RANDOM.nextLong());
                return (session + "\nLDAP\n" + nonce + "\0").getBytes(StandardCharsets.UTF_8);
            }
            if (!last || parts.length != 3 || !"LDAP".equals(parts[0]) || !session.equals(parts[1])
                    || !parts[2].equals(response(userDN, nonce)))
                throw refused("secLDAP", "the challenge was not answered", null);
            if (userDN.startsWith("*SSOINFO*"))
            {
                if (settings.getInt(PropertyIDs.SI_SSO_ENABLED) != 1)
                    throw refused("secLDAP", "trusted sign-on is not enabled", null);
                user = new DefaultEncrypter().decrypt(userDN.substring("*SSOINFO*".length()));
            }
            else
                user = firstRdnValue(userDN);
            return null;
        }
    }

    /**
     * Frames of kind 1 carry the Kerberos GSS-API exchange, which the server accepts with the key
     * of the service principal named in the settings (from the keytab named by the system property
     * signin.keytab). Frames of kind 4 carry a trusted sign-on by user name, allowed when the
     * settings enable single sign-on.
     */
    private static class WinADServer extends ServerSide
    {
        private final PropertyBag settings;
        private Subject service;
        private GSSContext context;
        private String ssoInfo;
        private String challenge;
        private long session;
        private long r;

        WinADServer(PropertyBag settings)
        {
            this.settings = settings;
        }

        byte[] answer(byte[] message, boolean last) throws SDKException
        {
            try
            {
                if (message.length > 0 && message[0] == 1)
                    return kerberos(message, last);
                if (message.length > 0 && message[0] == 4)
                    return trusted(message, last);
            }
            catch (SDKException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw refused("secWinAD", "bad message", e);
            }
            throw refused("secWinAD", "unknown message kind", null);
        }

        private byte[] kerberos(byte[] message, boolean last) throws Exception
        {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(message, 1, message.length - 1));
            byte[] handshake = new byte[in.readInt()];
            in.readFully(handshake);
            String[] fields = new String(handshake, StandardCharsets.UTF_8).split("\n");
            final byte[] token = new byte[in.readInt()];
            in.readFully(token);
            if (!"GSSAPI".equals(fields[0]))
                throw refused("secWinAD", "unknown provider " + fields[0], null);
            if (context == null)
                acceptor();
            if (token.length > 0)
            {
                byte[] reply = (byte[]) Subject.doAs(service, new PrivilegedExceptionAction()
                {
                    public Object run() throws Exception
                    {
                        return context.acceptSecContext(token, 0, token.length);
                    }
                });
                if (!last)
                {
                    String principal = fields[fields.length - 1];
                    ByteArrayOutputStream frame = new ByteArrayOutputStream();
                    DataOutputStream out = new DataOutputStream(frame);
                    byte[] hs = ("GSSAPI\n" + Long.toHexString(RANDOM.nextLong()) + "\n0\n" + principal).getBytes(StandardCharsets.UTF_8);
                    out.writeByte(1);
                    out.writeInt(hs.length);
                    out.write(hs);
                    byte[] body = reply == null ? new byte[0] : reply;
                    out.writeInt(body.length);
                    out.write(body);
                    return frame.toByteArray();
                }
            }
            if (!last || !context.isEstablished())
                throw refused("secWinAD", "the Kerberos context is not established", null);
            String name = context.getSrcName().toString();
            int at = name.indexOf('@');
            user = at < 0 ? name : name.substring(0, at);
            context.dispose();
            return null;
        }

        private void acceptor() throws Exception
        {
            String spn = settings.getString(PropertyIDs.SI_SERVER_SSPI_SPN);
            String keytab = System.getProperty(KEYTAB_PROPERTY);
            if (spn == null || keytab == null)
                throw refused("secWinAD", "no service principal or keytab", null);
            final Map<String, String> options = new HashMap<String, String>();
            options.put("useKeyTab", "true");
            options.put("keyTab", keytab);
            options.put("principal", spn);
            options.put("storeKey", "true");
            options.put("isInitiator", "false");
            options.put("doNotPrompt", "true");
            Configuration config = new Configuration()
            {
                public AppConfigurationEntry[] getAppConfigurationEntry(String name)
                {
                    return new AppConfigurationEntry[] { new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                            AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) };
                }
            };
            LoginContext login = new LoginContext("signin-acceptor", new Subject(), null, config);
            login.login();
            service = login.getSubject();
            context = (GSSContext) Subject.doAs(service, new PrivilegedExceptionAction()
            {
                public Object run() throws Exception
                {
                    GSSManager manager = GSSManager.getInstance();
                    Oid krb5 = new Oid("1.2.840.113554.1.2.2");
                    return manager.createContext(manager.createCredential(null, GSSCredential.INDEFINITE_LIFETIME, krb5, GSSCredential.ACCEPT_ONLY));
                }
            });
        }

        /**
         * [4][8 bytes][8 bytes][length][text, 0 terminated], then a 0 byte. The server's reply
         * carries a session id and R, which the client's answer sends back in that order.
         */
        private byte[] trusted(byte[] message, boolean last) throws Exception
        {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(message, 1, message.length - 1));
            byte[] first = new byte[8];
            byte[] second = new byte[8];
            in.readFully(first);
            in.readFully(second);
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            String text = new String(body, 0, body.length - 1, StandardCharsets.UTF_8);
            String clientIP = InetAddress.getLocalHost().getHostAddress();
            if (ssoInfo == null)
            {
                if (last)
                    throw refused("secWinAD", "bad first trusted sign-on message", null);
                String random = Integer.toString(((second[4] & 0xFF) << 24) | ((second[5] & 0xFF) << 16) | ((second[6] & 0xFF) << 8) | (second[7] & 0xFF));
                SymmetricCipher cipher = new SymmetricCipher(CryptoProviderFactory.getProvider("3DES"));
                String clear = cipher.decrypt(text, cipher.deriveKey(random + clientIP + KEY_TEXT + random));
                if (!clear.startsWith("#SSOINFO#") || !clear.endsWith("*\0"))
                    throw refused("secWinAD", "bad trusted sign-on information", null);
                ssoInfo = clear.substring(0, clear.length() - 1);
                challenge = Long.toHexString(RANDOM.nextLong());
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(frame);
                byte[] c = (challenge + "\0").getBytes(StandardCharsets.UTF_8);
                session = RANDOM.nextLong();
                r = RANDOM.nextLong();
                out.writeByte(4);
                out.writeLong(session);
                out.writeLong(r);
                out.writeInt(c.length);
                out.write(c);
                return frame.toByteArray();
            }
            if (!last || !text.equals(response(ssoInfo.toUpperCase(), challenge)))
                throw refused("secWinAD", "the challenge was not answered", null);
            if (ByteBuffer.wrap(first).getLong() != session || ByteBuffer.wrap(second).getLong() != r)
                throw refused("secWinAD", "the session id and R were not sent back in order", null);
            if (!settings.getBoolean(PropertyIDs.SI_SSO_ENABLED))
                throw refused("secWinAD", "single sign-on is not enabled", null);
            user = new DefaultEncrypter().decrypt(ssoInfo.substring("#SSOINFO#".length(), ssoInfo.length() - 1));
            return null;
        }
    }

    /** The message text without its 0 terminator. */
    private static String text(byte[] message)
    {
        int length = message.length > 0 && message[message.length - 1] == 0 ? message.length - 1 : message.length;
        return new String(message, 0, length, StandardCharsets.UTF_8);
    }

    /** H(H(text:secret:client address:text) + nonce), the proof both sides compute. */
    private static String response(String secret, String nonce) throws SDKException
    {
        try
        {
            String clientIP = InetAddress.getLocalHost().getHostAddress();
            byte[] inner = (CHALLENGE_TEXT + ":" + secret + ":" + clientIP + ":" + CHALLENGE_TEXT).getBytes(StandardCharsets.UTF_8);
            byte[] outer = (Hasher.hash(inner, inner.length) + nonce).getBytes(StandardCharsets.UTF_8);
            return Hasher.hash(outer, outer.length);
        }
        catch (java.net.UnknownHostException e)
        {
            throw new SDKException.Unexpected(e);
        }
        catch (HashException e)
        {
            throw new SDKException.Unexpected(e);
        }
    }

    /** "uid=alice, ou=people, dc=example" gives "alice". */
    private static String firstRdnValue(String dn)
    {
        int comma = dn.indexOf(',');
        String rdn = comma < 0 ? dn : dn.substring(0, comma);
        int eq = rdn.indexOf('=');
        return (eq < 0 ? rdn : rdn.substring(eq + 1)).trim();
    }
}
