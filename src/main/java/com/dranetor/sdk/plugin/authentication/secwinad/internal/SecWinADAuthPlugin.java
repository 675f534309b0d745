/*
 * Authenticates a user either by a Kerberos GSS-API exchange or by an external SSO challenge, and
 * packs each step into a binary message written to the caller's stream. Settings come in through
 * setClientParasSeq, then startLogin picks the path and continueLogin handles each following
 * reply. All per-login data (settings, the chosen path, the Kerberos Subject and action, and the
 * SSO info string) lives in a thread-local ThreadState. Every call of one login therefore has to
 * run on the same thread, with setClientParasSeq first.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.celib.encryption.CryptoProviderFactory;
import com.dranetor.celib.encryption.DefaultEncrypter;
import com.dranetor.celib.encryption.SymmetricCipher;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.security.internal.AbstractSecurityPlugIn;
import com.dranetor.sdk.occa.security.internal.ISecurityPlugIn;
import com.dranetor.sdk.plugin.authentication.common.AuthUtil;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.ietf.jgss.GSSException;

public class SecWinADAuthPlugin extends AbstractSecurityPlugIn implements ISecurityPlugIn {

  private final static TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.SecWinADAuthentication");

  /**
   * Kind bytes written as the first byte of each outgoing message and checked on incoming ones;
   * the same values are stored as the thread's login state.
   */
  private static final int KIND_KERBEROS = 1;
  private static final int KIND_EXTERN_SSO = 4;

  private static final String GSSAPI_PROVIDER = "GSSAPI";
  private static final String NO_KEY = "NOKEY";
  private static final String NEWLINE = "\n";

  private static final String SSO_INFO_PREFIX = "#SSOINFO#";
  private static final String ASTERISK = "*";
  private static final String NUL = "\0";
  private static final String UNKNOWN_ERROR_MESSAGE = "SecWinAD Error: an unknown error occurred in CCCRHandler::ParseClientResponse().\n";
  private static final String ZERO = "0";
  private static final byte[] ZERO_BYTES = { 0, 0, 0, 0, 0, 0, 0, 0 };

  private static final int STATE_KERBEROS = 1;
  private static final int STATE_SSO = 4;
  /**
   * Size of the session-ID and R fields in SSO messages, and the length that intToEightBytes
   * produces.
   */
  private static final int BLOCK_SIZE = 8;

  /**
   * One ThreadState per thread, created lazily by the setters below; the getters return null, or
   * the Kerberos default, when the thread has none yet.
   */
  private static ThreadLocal STATE = new ThreadLocal();

  /**
   * Keeps the logged-in Subject together with the action holding the GSS context, so
   * continueKerberosLogin can run the next handshake round under the same identity and context.
   */
  private static class SessionInfo {
    private Subject subject;
    private SecWinADAction action;

    public Subject getSubject() {
      return subject;
    }

    public void setSubject(Subject subject) {
      this.subject = subject;
    }

    public SecWinADAction getAction() {
      return action;
    }

    public void setAction(SecWinADAction action) {
      this.action = action;
    }
  }

  /**
   * Everything one login needs between startLogin and continueLogin on a thread.
   */
  public static class ThreadState {

    public SecWinADSettings settings;
    public SessionInfo sessionInfo;
    public int state;
    public String ssoInfo;

  }

  @Override
  public boolean needParams() {
    return true;
  }

  /**
   * Parses and validates the settings, then stores them for this thread; startLogin fails with
   * Unexpected unless this ran first on the same thread.
   */
  @Override
  public void setClientParasSeq(IProperties param) throws SDKException {
    try {
      SecWinADSettings result = this.readSettings(param);
      this.setParameters(result);
    } catch (SDKException e) {
      throw e;
    } catch (Exception e) {
    }
  }

  /**
   * Returns 2 when the Kerberos context needs no token at all, and otherwise KIND_KERBEROS after
   * writing the first message.
   */
  @Override
  public int startLogin(String userName, String password, String authType, OutputStream prompt) throws SDKException {

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("startLogin(): enter");
    }

    SecWinADSettings settings = this.getParameters();

    if (settings == null) {
      LOGGER.error("Couldn't get SecWinADParameters");
      throw new SDKException.Unexpected();
    }
    // A non-positive availability value is treated as not available and reported as error 42008
    // naming secWinAD.
    if (settings.ssoVendor <= 0) {
      LOGGER.error("secWinAD is not available");
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode42008, new String[] { "secWinAD" }, null);
    }

    // Kerberos is chosen when the user name is empty, a non-empty password is given, or the SSO
    // access settings are not valid. For example, user "alice" with a null password and valid
    // access settings takes the external SSO path, which sends only the user name. The chosen kind
    // is stored so continueLogin routes each reply the same way.
    if (userName.length() == 0 || (password != null && password.length() != 0) || !settings.isAccessConfigValid()) {
      this.setState(KIND_KERBEROS);
      return this.startKerberosLogin(settings, userName, password, prompt);
    }

    this.setState(KIND_EXTERN_SSO);
    return this.handleSsoLogin(userName, null, prompt);
  }

  @Override
  public int continueLogin(byte[] inBuffer, OutputStream prompt) throws SDKException {
    // A thread with no stored state reads as Kerberos, so a continueLogin without a prior
    // startLogin reaches continueKerberosLogin, which then fails for lack of session info.
    if (this.getState() == KIND_EXTERN_SSO) {
      return this.handleSsoLogin(null, inBuffer, prompt);
    } else {
      return this.continueKerberosLogin(inBuffer, prompt);
    }
  }

  private int handleSsoLogin(String login, byte[] inBuffer, OutputStream prompt) throws SDKException {

    // A null buffer marks the first SSO round, started from startLogin; a non-null one is the
    // reply passed in by continueLogin.
    if (inBuffer == null) {
      String encryptUser = (new DefaultEncrypter()).encrypt(login);

      // The SSO info string is the prefix, the encrypted user name and a closing asterisk. It is
      // kept for the second round, which passes it upper-cased to GenerateResponse.
      String additionalInfo = SSO_INFO_PREFIX + encryptUser;
      additionalInfo = additionalInfo + ASTERISK;

      this.setSsoInfo(additionalInfo);

      String responseToClient = additionalInfo + NUL;

      try {
        SecureRandom generator = new SecureRandom();
        int random4Bytes = generator.nextInt();
        // The random value appears twice in decimal text, around the client IP and the fixed
        // message, to form the key text. For example, a random value of 12345 gives "12345" + IP +
        // message + "12345".
        String random4BytesString = this.intToString(random4Bytes);

        String clientIP = AuthUtil.GetClientIP();
        String randomAndIp = random4BytesString + clientIP;
        String withMessage = randomAndIp + UNKNOWN_ERROR_MESSAGE;
        String desBuffer = withMessage + random4BytesString;

        // A 3DES key derived from that text encrypts the info string with its trailing NUL. The
        // same random value is sent in the R field as the low four bytes of an eight-byte block,
        // and the session ID field is sent as zero bytes.
        SymmetricCipher crypto = new SymmetricCipher(CryptoProviderFactory.getProvider("3DES"));

        byte[] desBytes = crypto.deriveKey(desBuffer);
        String encryptedBuffer = crypto.encrypt(responseToClient, desBytes);

        this.writeSsoResponse(null, this.intToEightBytes(random4Bytes), encryptedBuffer, prompt);
      } catch (Exception e) {
        SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, e);
      }
      // Returns the same value startKerberosLogin returns when it has written a message and a
      // reply is expected.
      return KIND_KERBEROS;
    } else {

      String GenerateBuffer;

      String nameString = AuthUtil.GetErrorString(2);
      ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
      ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
      ByteArrayOutputStream streamBuffer = new ByteArrayOutputStream();

      // Splits the reply into its session ID, R and challenge fields; the session ID and R are
      // sent back unchanged in the response.
      this.unpackSsoBuffer(inBuffer, stream2, stream1, streamBuffer);

      // prepare buffer
      byte[] buffer = streamBuffer.toByteArray();

      try {
        // The challenge is decoded as UTF-8 without its last byte, the NUL that ends it. A
        // zero-length challenge makes that length negative, and the resulting exception is
        // reported as error 50053 by the catch below.
        GenerateBuffer = AuthUtil.GenerateResponse(nameString, this.getSsoInfo().toUpperCase(), AuthUtil.GetClientIP(), new String(buffer, 0, buffer.length - 1, "UTF-8"));

        writeSsoResponse(stream2.toByteArray(), stream1.toByteArray(), GenerateBuffer, prompt);
      } catch (Exception e) {
        SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, e);
      }

      // Returns 2 after this single reply round, as the Kerberos paths do once no further token is
      // needed.
      return 2;
    }
  }

  private int startKerberosLogin(SecWinADSettings settings, String user, String password, OutputStream prompt) throws SDKException {
    // Reports the disabled flag itself as the unexpected value of SI_KERBEROS_ENABLED.
    if (settings.kerberosEnabled == false) {
      LOGGER.error("kerberos is disabled");
      throw new SDKException.UnexpectedValue(PropertyIDs.SI_KERBEROS_ENABLED, new Boolean(settings.kerberosEnabled));
    }

    LoginCallbackHandler callbackHandler = new LoginCallbackHandler();
    // The same user@domain form is used for the JAAS login, the GSS credential name and the
    // principal written into the first message.
    String userWithDomain = this.appendDefaultDomain(user);

    callbackHandler.setUserName(userWithDomain);
    callbackHandler.setPassword(password);

    LoginContext context = null;
    try {
      // The JAAS configuration entry named here selects the login module, and the handler answers
      // its name and password callbacks.
      context = new LoginContext("com.torvevia.security.jgss.initiate", callbackHandler);
    } catch (LoginException le) {
      LOGGER.error("Cannot create LoginContext. " + le.getMessage());
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50054, null, le);
    } catch (SecurityException se) {
      LOGGER.error("Cannot create LoginContext. " + se.getMessage());
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50054, null, se);
    }

    try {
      context.login();
    } catch (LoginException le) {
      LOGGER.error("Authentication failed. " + le.getMessage());
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50054, null, le);
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("Authentication succeeded!");
    }

    Subject subject = context.getSubject();
    SecWinADAction action = new SecWinADAction();
    byte[] token;

    action.setUserName(userWithDomain);
    action.setSettings(settings);

    // Runs the first handshake round as the logged-in Subject. The action builds the context and
    // returns the first token, or null if the context is already established, or a GSSException.
    Object returnObject = Subject.doAs(subject, action);
    // On null no token needs to go out, so the action and any session info left on this thread are
    // cleared and 2 is returned without writing to prompt.
    if (returnObject == null) {
      action.dispose();
      SessionInfo current = this.getSessionInfo();
      if (current != null) {
        current.setAction(null);
        current.setSubject(null);
      }
      this.setSessionInfo(null);
      return 2;
    } else if (returnObject instanceof GSSException) {
      LOGGER.warn("GSSException is thrown" + ((GSSException) returnObject).getMessage());
      action.dispose();
      SessionInfo current = this.getSessionInfo();
      if (current != null) {
        current.setAction(null);
        current.setSubject(null);
      }
      this.setSessionInfo(null);
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, (GSSException) returnObject);
    }
    token = (byte[]) returnObject;

    // The Subject and action are kept for continueKerberosLogin, which runs the following rounds
    // on the same context.
    SessionInfo sessionId = new SessionInfo();
    sessionId.setSubject(subject);
    sessionId.setAction(action);
    this.setSessionInfo(sessionId);

    // write the data to the OutputStream
    if (!this.writeKerberosResponse(userWithDomain, NO_KEY, token, prompt)) {
      // writeKerberosResponse returns false for a blank principal or a stream error. This first
      // message carries NO_KEY in place of a request ID.
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, null);
    }

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("startLogin(): exit");
    }
    // KIND_KERBEROS is returned while a reply is expected; 2 is returned once the handshake is
    // done.
    return KIND_KERBEROS;
  }

  private int continueKerberosLogin(byte[] inBuffer, OutputStream prompt) throws SDKException {
    // retrieve subject, and action
    SessionInfo sessionId = this.getSessionInfo();
    // These three checks fail with Unexpected when this thread has no Kerberos round in progress,
    // for example after a finished or failed login cleared the session info.
    if (sessionId == null) {
      LOGGER.error("No session info is available");
      throw new SDKException.Unexpected();
    }
    Subject subject = sessionId.getSubject();
    if (subject == null) {
      LOGGER.error("No subject is available");
      throw new SDKException.Unexpected();
    }
    SecWinADAction action = sessionId.getAction();
    if (action == null) {
      LOGGER.error("No action is available");
      throw new SDKException.Unexpected();
    }

    String ssoProvider;
    String requestID;
    String principal;

    String[] info = new String[4];
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    byte[] token;
    Object returnObject;
    // The reply must be a kerberos-kind message carrying the GSSAPI provider name. Its token is
    // handed to the action for the next initSecContext call.
    if (!this.unpackKerberosBuffer(inBuffer, info, buffer)) {
      LOGGER.error("Unpack data failed.");
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, null);
    }
    ssoProvider = info[0];
    if (!ssoProvider.equals(GSSAPI_PROVIDER)) {
      LOGGER.error("Unexpected SSO Provider");
      throw new SDKException.Unexpected();
    }
    // info[1] is sent back as the request ID and info[3] as the principal; info[2] is not used
    // here.
    requestID = info[1];
    principal = info[3];

    action.setToken(buffer.toByteArray());

    returnObject = Subject.doAs(subject, action);

    if (returnObject instanceof GSSException) {
      LOGGER.error("GSSException " + ((GSSException) returnObject).getMessage());
      action.dispose();
      this.getSessionInfo().setAction(null);
      this.getSessionInfo().setSubject(null);
      this.setSessionInfo(null);
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, (GSSException) returnObject);
    }
    token = (byte[]) returnObject;

    // The response is written even when the token is null; in that case it carries a zero-length
    // token.
    if (!this.writeKerberosResponse(principal, requestID, token, prompt)) {
      LOGGER.error("pack buffer failed.");
      SecWinADErrors.throwSecurityError(SecWinADErrors.errorCode50053, null, null);
    }

    // A null token means the context needs no more rounds, so the session is cleared and 2 is
    // returned. Otherwise KIND_KERBEROS signals that another reply is expected.
    if (token == null) {
      action.dispose();
      this.getSessionInfo().setAction(null);
      this.getSessionInfo().setSubject(null);
      this.setSessionInfo(null);
      return 2;
    } else {
      return KIND_KERBEROS;
    }
  }

  /**
   * Writes one SSO message in the layout listed below, with the length written big-endian by
   * writeInt. The length is responseToClient.length() + 1, counting characters plus the NUL
   * written last. It equals the byte count when every character encodes to one UTF-8 byte.
   */
  private boolean writeSsoResponse(byte[] applicationSessionID, byte[] R, String responseToClient, OutputStream prompt) {

    // Header
    // 1 byte eKind
    // 8 bytes applicationSessionID
    // 8 bytes R
    // 4 bytes length
    // the rest bytes responseToClient

    boolean result = true;
    try {
      byte[] tmp = new byte[1];
      tmp[0] = KIND_EXTERN_SSO;
      prompt.write(tmp);

      // A null session ID, as in the first SSO round, is sent as eight zero bytes.
      if (applicationSessionID == null) {
        prompt.write(SecWinADAuthPlugin.ZERO_BYTES);
      } else {
        prompt.write(applicationSessionID);
      }
      prompt.write(R);

      this.writeInt(responseToClient.length() + 1, prompt);

      byte[] responseToClientBytes = responseToClient.getBytes("UTF-8");
      prompt.write(responseToClientBytes);

      byte[] nulBytes = SecWinADAuthPlugin.NUL.getBytes("UTF-8");
      prompt.write(nulBytes);
    } catch (Exception e) {
      LOGGER.error("Couldn't write to OutputStream");
      result = false;
    }
    return result;
  }

  /**
   * Reads an SSO message into three streams. Returns false for a buffer shorter than the 21-byte
   * header (1 + 8 + 8 + 4), a wrong kind byte, or a challenge length larger than the remaining
   * bytes.
   */
  private boolean unpackSsoBuffer(byte[] inBuffer, OutputStream applicationSessionID, OutputStream R, OutputStream singleChallenge) {
    // Header
    // 1 byte eKind
    // 8 bytes applicationSessionID
    // 8 bytes R
    // 4 bytes length
    // the rest bytes responseToClient
    if (inBuffer.length < BLOCK_SIZE * 2 + 5) {
      LOGGER.error("Invalid in buffer, there is not enough content.");
      return false;
    }

    int offset = 0;

    if (inBuffer[offset++] != KIND_EXTERN_SSO) {
      LOGGER.error("Invalid session kind, must be extern sso.");
      return false;
    }

    try {
      // the first 8-byte block goes to applicationSessionID, the second to R
      applicationSessionID.write(inBuffer, offset, BLOCK_SIZE);
      offset += BLOCK_SIZE;

      R.write(inBuffer, offset, BLOCK_SIZE);
      offset += BLOCK_SIZE;

      // write challenge
      int challengeSize = 0;
      // The four length bytes are read big-endian, so bytes 00 00 01 2C give a challenge of 300
      // bytes.
      for (int i = 0; i < 4; i++) {
        challengeSize <<= 8;
        challengeSize = challengeSize | (inBuffer[offset++] & 0xFF);
      }
      if (inBuffer.length - offset < challengeSize) {
        LOGGER.error("Invalid in buffer, there is not enough content.");
        return false;
      }

      singleChallenge.write(inBuffer, offset, challengeSize);

      return true;
    } catch (UnsupportedEncodingException e) {
      return false;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Builds the text GSSAPI, "0", the request ID and the principal, joined by newlines and ended by
   * a NUL. It then writes the kind byte, the text's UTF-8 byte length, the text, the token length
   * and the token. A blank principal returns false before anything is written.
   */
  private boolean writeKerberosResponse(String principal, String requestID, byte[] buffer, OutputStream prompt) {
    try {
      StringBuffer handShakeBuffer = new StringBuffer();
      handShakeBuffer.append(GSSAPI_PROVIDER);
      handShakeBuffer.append(NEWLINE);
      handShakeBuffer.append(SecWinADAuthPlugin.ZERO);
      handShakeBuffer.append(NEWLINE);
      handShakeBuffer.append(requestID);
      handShakeBuffer.append(NEWLINE);
      if (principal.trim().length() == 0) {
        return false;
      } else {
        handShakeBuffer.append(principal);
        handShakeBuffer.append(NUL);
      }

      // write eKind
      byte[] tmp = new byte[1];
      tmp[0] = KIND_KERBEROS;
      prompt.write(tmp);

      // write handshake buffer
      byte[] handShakeBytes = handShakeBuffer.toString().getBytes("UTF-8");
      this.writeInt(handShakeBytes.length, prompt);
      prompt.write(handShakeBytes);

      // ensure the token is a valid byte array
      if (buffer == null) {
        buffer = new byte[0];
      }

      // write kerberos buffer
      this.writeInt(buffer.length, prompt);
      prompt.write(buffer);
    } catch (IOException e) {
      LOGGER.error("can't write to outputstream. " + e.getMessage());
      return false;
    }
    return true;
  }

  /**
   * Reverses writeKerberosResponse: a kind byte, length-prefixed handshake text, then a
   * length-prefixed token. Nine bytes, the kind byte plus two zero lengths, is the smallest
   * message accepted.
   */
  private boolean unpackKerberosBuffer(byte[] inBuffer, String[] info, OutputStream buffer) {
    try {
      int inBufferLength = inBuffer.length;
      if (inBufferLength < 9) {
        LOGGER.error("Invalid inBuffer, there is not enough content.");
        return false;
      }
      int offset = 0;
      if (inBuffer[offset++] != KIND_KERBEROS) {
        LOGGER.error("Invalid session kind, must be kerberos.");
        return false;
      }

      int handshakebufferlength = 0;
      for (int i = 0; i < 4; i++) {
        handshakebufferlength <<= 8;
        handshakebufferlength = handshakebufferlength | (inBuffer[offset] & 0xFF);
        offset++;
      }

      if (inBufferLength - offset < handshakebufferlength) {
        LOGGER.error("Invalid inBuffer, there is not enough content");
        return false;
      }
      String handshakebuffer = new String(inBuffer, offset, handshakebufferlength, "UTF-8");

      // The text is split on newlines into four fields, and the last field loses its final
      // character, the NUL terminator. For example, "GSSAPI\n0\nR7\nbob@D\0" yields GSSAPI, 0, R7
      // and bob@D.
      String[] bufferParts = handshakebuffer.split(NEWLINE);
      info[0] = bufferParts[0];
      info[1] = bufferParts[1];
      info[2] = bufferParts[2];
      if (bufferParts[3].length() == 0) {
        info[3] = "";
      } else {
        info[3] = bufferParts[3].substring(0, bufferParts[3].length() - 1);
      }

      offset += handshakebufferlength;

      if (inBufferLength - offset < 4) {
        LOGGER.error("Invalid in buffer, there is not enough content.");
        return false;
      }

      int kerberosBufferLength = 0;
      for (int i = 0; i < 4; i++) {
        kerberosBufferLength <<= 8;
        kerberosBufferLength = kerberosBufferLength | (inBuffer[offset++] & 0xFF);
      }

      if (inBufferLength - offset < kerberosBufferLength) {
        LOGGER.error("Invalid in buffer, there is not enough content.");
        return false;
      }
      buffer.write(inBuffer, offset, kerberosBufferLength);

      return true;
    } catch (IOException e) {
      LOGGER.error("can't write to outputstream. " + e.getMessage());
      return false;
    }
  }

  /**
   * Copies each setting out of the property bag, which must be a PropertyBag, and rejects the
   * result with Unexpected when its SSO configuration does not validate.
   */
  private SecWinADSettings readSettings(IProperties param) throws SDKException {
    SecWinADSettings result = new SecWinADSettings();

    // read settings from IProperties
    PropertyBag bag = (PropertyBag) param;

    result.ssoVendor = bag.getInt(PropertyIDs.SI_AVAIL);
    result.defaultDomain = bag.getString(PropertyIDs.SI_DEFAULT_DOMAIN);
    result.aliasAutoAdd = bag.getBoolean(PropertyIDs.SI_ALIAS_AUTOADD);
    result.adminName = bag.getString(PropertyIDs.SI_APS_ADMIN_DN);
    result.cacheSecurityContext = bag.getBoolean(PropertyIDs.SI_CACHE_SECCONTEXT);
    result.createNamedUsers = bag.getBoolean(PropertyIDs.SI_CREATE_NAMEDUSERS);
    result.importUsers = bag.getBoolean(PropertyIDs.SI_IMPORT_USERS);
    result.kerberosEnabled = bag.getBoolean(PropertyIDs.SI_KERBEROS_ENABLED);
    result.mappedGroups = bag.getString(PropertyIDs.SI_MAPPED_GROUPS);
    result.ssoEnabled = bag.getBoolean(PropertyIDs.SI_SSO_ENABLED);
    result.servicePrincipalName = bag.getString(PropertyIDs.SI_SERVER_SSPI_SPN);
    result.ssoAccessMode = bag.getInt(PropertyIDs.SI_SSO_VENDOR);
    result.ssoServersAndPorts = bag.getString(PropertyIDs.SI_SSO_SERVERS_AND_PORTS);
    result.ssoSharedSecret = bag.getString(PropertyIDs.SI_SSO_SHARED_SECRET);
    result.ssoAgent = bag.getString(PropertyIDs.SI_SSO_AGENT);
    result.ssoAuthMode = bag.getInt(PropertyIDs.SI_SSO_ACCESS_MODE);

    // validate settings
    boolean isSsoValid = result.isSsoConfigValid();
    if (!isSsoValid) {
      throw new SDKException.Unexpected();
    }
    return result;
  }

  /**
   * Returns null when this thread has no state yet; startLogin turns that into an Unexpected
   * error.
   */
  private SecWinADSettings getParameters() throws SDKException {

    SecWinADSettings result = null;
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        return null;
      }
      result = state.settings;
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
    return result;
  }

  /**
   * Creates the thread's state on first use and keeps its other fields; the setters below follow
   * the same pattern.
   */
  private void setParameters(SecWinADSettings ldapLoginParasSeq) throws SDKException {

    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        state = new ThreadState();
      }
      state.settings = ldapLoginParasSeq;
      STATE.set(state);
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
  }

  private SessionInfo getSessionInfo() throws SDKException {
    SessionInfo result = null;
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        return null;
      }
      result = state.sessionInfo;
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
    return result;
  }

  private void setSessionInfo(SessionInfo value) throws SDKException {
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        state = new ThreadState();
      }
      state.sessionInfo = value;
      STATE.set(state);
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
  }

  /**
   * Defaults to STATE_KERBEROS when nothing has been stored on this thread.
   */
  private int getState() throws SDKException {
    int result = STATE_KERBEROS;
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        return STATE_KERBEROS;
      }
      result = state.state;
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
    return result;
  }

  private void setState(int value) throws SDKException {
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        state = new ThreadState();
      }
      state.state = value;
      STATE.set(state);
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
  }

  private String getSsoInfo() throws SDKException {
    String result = null;
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        return null;
      }
      result = state.ssoInfo;
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
    return result;
  }

  private void setSsoInfo(String value) throws SDKException {
    try {
      ThreadState state = (ThreadState) STATE.get();
      if (state == null) {
        state = new ThreadState();
      }
      state.ssoInfo = value;
      STATE.set(state);
    } catch (Exception e) {
      throw new SDKException.Unexpected();
    }
  }

  private String appendDefaultDomain(String user) throws SDKException {

    if (user.indexOf("@") == -1) {
      StringBuffer buffer = new StringBuffer();
      SecWinADSettings config = this.getParameters();
      buffer.append(user);
      buffer.append("@");
      buffer.append(config.defaultDomain);
      return buffer.toString();
    } else {
      return user;
    }
  }

  /**
   * Writes the int big-endian, so 300 becomes 00 00 01 2C.
   */
  private void writeInt(int value, OutputStream stream) throws java.io.IOException {
    byte[] bytes = new byte[4];
    bytes[0] = (byte) ((value >>> 24) & 0xFF);
    bytes[1] = (byte) ((value >>> 16) & 0xFF);
    bytes[2] = (byte) ((value >>> 8) & 0xFF);
    bytes[3] = (byte) (value & 0xFF);
    stream.write(bytes);
  }

  /**
   * Places the int big-endian in the last four of eight bytes. For example, 0x01020304 gives 00 00
   * 00 00 01 02 03 04: loop index i = 5..8 fills position i-1 with the value shifted right by
   * (8-i)*8 bits.
   */
  private byte[] intToEightBytes(int value) {
    byte[] result = new byte[8];
    for (int i = 0; i < 4; i++) {
      // the high 4 bytes are always 0
      result[i] = 0;
    }
    for (int i = 5; i <= SecWinADAuthPlugin.BLOCK_SIZE; i++) {
      result[i - 1] = (byte) ((value >>> (SecWinADAuthPlugin.BLOCK_SIZE - i) * 8) & 0xFF);
    }
    return result;
  }

  /**
   * Returns the decimal text of the int, with a minus sign for negatives, as used in the SSO key
   * text.
   */
  private String intToString(int in) {
    Integer out = new Integer(in);
    return out.toString();
  }

}
