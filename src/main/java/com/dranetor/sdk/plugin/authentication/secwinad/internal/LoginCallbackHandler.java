/*
 * Holds a user name and password set by the caller and hands them to a JAAS login module when it
 * asks for them through callbacks. Both setters must be called before the login runs, since handle
 * reads the fields as they are at that moment.
 */
package com.dranetor.sdk.plugin.authentication.secwinad.internal;

import com.dranetor.celib.trace.LogManager;
import com.dranetor.celib.trace.TraceLogger;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class LoginCallbackHandler implements CallbackHandler {

  private String userName;
  private String password;
  private final static TraceLogger LOGGER = LogManager.getLogger("com.dranetor.sdk.plugin.authentication.ldap.internal.SecWinADCallBackHandler");

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
    // Supplies the stored user name and password to the login module.
    for (int i = 0; i < callbacks.length; i++) {
      // Each callback in the array is served in order. A name callback gets the stored user name
      // as is, and a password callback gets a new char array built from the stored password.
      if (callbacks[i] instanceof NameCallback) {
        ((NameCallback) callbacks[i]).setName(this.userName);
      } else if (callbacks[i] instanceof PasswordCallback) {
        ((PasswordCallback) callbacks[i]).setPassword(this.password.toCharArray());
      } else {
        // Any other callback type ends the loop, so callbacks after it in the array are left
        // unfilled.
        LOGGER.error("Unexpected callback");
        throw new UnsupportedCallbackException(callbacks[i]);
      }
    }
  }
}
