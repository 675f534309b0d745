/*
 * FTP destination info object that refuses direct initialization and serves its schedule options
 * through FTPOptions. unpack attaches a shared encrypter to the loaded properties.
 * getScheduleOptions finds the SI_DEST_SCHEDULEOPTIONS container, or creates it with defaults, and
 * attaches the same encrypter. It then wraps that bag, so option setters write straight into this
 * object's properties.
 */
package com.dranetor.sdk.plugin.destination.ftp.internal;

import com.dranetor.celib.encryption.EncrypterFactory;
import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.TraceLogger;
import com.dranetor.celib.trace.LogManager;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.destination.ftp.IFTP;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class FTPObject extends AbstractInfoObject
  implements IFTP
{
  private static final TraceLogger log = LogManager.getLogger("com.dranetor.sdk.plugin.destination.ftp.internal.FTP");

  /**
   * Port 21, the standard FTP control port, used when options are first created.
   */
  private static final Integer defaultPort = new Integer(21);
  private static final String defaultUserName = "Anonymous";
  /**
   * Seeded as the credential in new options, so isPasswordSet is true and SI_PASSWORD shows MASK
   * before any setPassword call.
   */
  private static final String defaultCredKey = "reports.example";
  /**
   * Static, so every FTPObject and its options bags share one encrypter.
   */
  private static final Encrypter encrypter = EncrypterFactory.getEncrypter();
  static final String MASK = "********";

  public void initialize(ISecuritySession session, IInfoObjects cache, ObjectID_Ex indirectBO, short BOCallMode)
    throws SDKException
  {
    // Always throws, so this path never yields a usable object.
    throw new SDKException.PluginInitialization("CrystalEnterprise.Ftp");
  }

  public void unpack(ISecuritySession session, IInfoObjects cache, info_wire_ob3 desktop)
  {
    // The loaded properties must be a PropertyBag or the cast below fails; the encrypter is
    // attached only after super.unpack has filled them.
    super.unpack(session, cache, desktop);
    ((PropertyBag)properties()).setEncrypter(encrypter);
  }

  /**
   * Seeds a new nested container under pid with the defaults above, an empty server name and
   * account, and a null-valued SI_OUTPUT_FILES entry.
   */
  private IProperty createOptions(Integer pid)
  {
    IProperty newProp = properties().add(pid, null, 134217728);
    IProperties args = (IProperties)newProp.getValue();

    args.add(PropertyIDs.SI_PORT, defaultPort, 0);
    args.add(PropertyIDs.SI_SERVER_NAME, "", 0);
    args.add(PropertyIDs.SI_USERNAME, defaultUserName, 0);
    args.add(PropertyIDs.SI_CRED_KEY, defaultCredKey, 25165824);
    args.add(PropertyIDs.SI_PASSWORD, MASK, 0);
    args.add(PropertyIDs.SI_ACCOUNT, "", 0);
    args.add(PropertyIDs.SI_OUTPUT_FILES, null, 134217728);
    return newProp;
  }

  public Object getScheduleOptions()
  {
    IProperty Schedule = getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
    // Created only on first call; later calls wrap the stored container and keep earlier settings.
    if (Schedule == null)
    {
      Schedule = createOptions(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
    }

    PropertyBag pSchedule = (PropertyBag)Schedule.getValue();
    if (pSchedule != null)
    {
      pSchedule.setEncrypter(encrypter);
    }

    log.assertNotNull(Schedule, "pSchedule");
    FTPOptions options = new FTPOptions();
    options.setBag(pSchedule);
    return options;
  }
}
