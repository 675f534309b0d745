/*
 * Info object that refuses direct initialization and exposes its schedule options as a
 * DiskUnmanagedOptions view. unpack loads the wire data and attaches this instance's encrypter to
 * the loaded property bag. getScheduleOptions then finds or creates the SI_DEST_SCHEDULEOPTIONS
 * container and attaches the same encrypter to it. It wraps that bag without copying it, so
 * setters on the returned options write straight into this object's properties.
 */
package com.dranetor.sdk.plugin.destination.diskunmanaged.internal;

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
import com.dranetor.sdk.plugin.destination.diskunmanaged.IDiskUnmanaged;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class DiskUnmanagedObject extends AbstractInfoObject
  implements IDiskUnmanaged
{
  private static final TraceLogger log = LogManager.getLogger("com.dranetor.sdk.plugin.destination.diskunmanaged.internal.DiskUnmanaged");
  /**
   * One encrypter per instance, shared by the top-level bag and the schedule-options bag, so
   * isPasswordNotEmpty can decrypt SI_CRED_KEY.
   */
  private Encrypter encrypter = EncrypterFactory.getEncrypter();
  static final String MASK = "********";

  /**
   * Always throws PluginInitialization, so this path never yields a usable object.
   */
  public void initialize(ISecuritySession session, IInfoObjects cache, ObjectID_Ex iod, short newState)
    throws SDKException
  {
    throw new SDKException.PluginInitialization("CrystalEnterprise.DiskUnmanaged");
  }

  public void unpack(ISecuritySession session, IInfoObjects cache, info_wire_ob3 ow)
  {
    // The loaded properties must be a PropertyBag or the cast below fails; the encrypter is
    // attached only after super.unpack has filled them.
    super.unpack(session, cache, ow);
    ((PropertyBag)properties()).setEncrypter(this.encrypter);
  }

  /**
   * Adds pid as a nested container, since its value is read back as IProperties. Seeds it with an
   * empty user name, credential and displayed password, plus a null-valued SI_OUTPUT_FILES entry.
   * Because SI_CRED_KEY exists, isPasswordSet is already true on fresh options.
   */
  private IProperty createOptions(Integer pid)
  {
    IProperty newProp = properties().add(pid, null, 134217728);
    IProperties args = (IProperties)newProp.getValue();

    args.add(PropertyIDs.SI_USERNAME, "", 0);
    args.add(PropertyIDs.SI_CRED_KEY, "", 25165824);
    args.add(PropertyIDs.SI_PASSWORD, "", 0);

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
      pSchedule.setEncrypter(this.encrypter);
    }

    log.assertNotNull(Schedule, "pSchedule");
    DiskUnmanagedOptions options = new DiskUnmanagedOptions();
    options.setBag(pSchedule);
    return options;
  }
}
