/*
 * Drives the client side of a Kerberos GSS-API handshake, one round per call to run, and callers
 * invoke it under a logged-in JAAS Subject. The first run builds a security context toward the
 * configured service principal, using a credential for the stored user name. Every run then feeds
 * the last token received into that context and returns the next token to send. The context, its
 * initialized flag and the token persist between calls until dispose resets them.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;

import java.security.PrivilegedAction;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class SecWinADAction implements PrivilegedAction {

  private final static TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.SecWinADAction");
  private static final String KRB5_MECH_OID = "1.2.840.113554.1.2.2";
  private static final String KRB5_NAME_TYPE_OID = "1.2.840.113554.1.2.2.1";

  private String userName;
  private SecWinADSettings settings;
  private boolean initialized = false;
  private GSSContext context;
  /**
   * Starts empty so the first initSecContext call, made before any reply exists, gets a
   * zero-length input token.
   */
  private byte[] token = new byte[0];

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserName() {
    return this.userName;
  }

  public void setSettings(SecWinADSettings settings) {
    this.settings = settings;
  }

  public SecWinADSettings getSettings() {
    return this.settings;
  }

  public void setToken(byte[] token) {
    this.token = token;
  }

  /**
   * Returns null once the context is established, and otherwise the output token, which may itself
   * be null when no further token is needed. GSS failures are returned as the GSSException object
   * rather than thrown, because run cannot throw checked exceptions, so callers must check the
   * result type.
   */
  public Object run() {

    try {
      if (!this.initialized) {
        GSSManager gssmgr = GSSManager.getInstance();

        Oid krb5Oid = new Oid(KRB5_MECH_OID); // Kerberos v5 mechanism

        Oid krb5NameTypeOid = new Oid(KRB5_NAME_TYPE_OID); // Kerberos v5 principal name type

        GSSName loginName = gssmgr.createName(this.getUserName(), GSSName.NT_USER_NAME);
        GSSName name = gssmgr.createName(this.settings.servicePrincipalName, krb5NameTypeOid);

        // INITIATE_ONLY asks for a credential that can only start contexts, which fits the client
        // role of this action.
        GSSCredential credential = gssmgr.createCredential(loginName, GSSCredential.INDEFINITE_LIFETIME, krb5Oid, GSSCredential.INITIATE_ONLY);

        this.context = gssmgr.createContext(name, krb5Oid, credential, GSSContext.INDEFINITE_LIFETIME);
        this.initialized = true;
      }

      Object result = null;
      if (this.context.isEstablished()) {
        return null;
      } else {
        if (this.token == null) {
          this.token = new byte[0];
        }
        result = this.context.initSecContext(this.token, 0, this.token.length);
      }
      return result;

    } catch (GSSException e) {
      LOGGER.error("LoginContext failed. " + e.getMessage());
      return e;
    }
  }

  public void dispose() {
    if (this.context != null) {
      try {
        this.context.dispose();
        // Clearing these fields makes a later run build a new context instead of using the
        // disposed one.
        this.context = null;
        this.initialized = false;
        this.token = null;
      } catch (GSSException e) {
        LOGGER.error("Can't dispose LoginContext. " + e.getMessage());
      }
    }
  }

  @Override
  protected void finalize() {
    this.dispose();
  }
}
