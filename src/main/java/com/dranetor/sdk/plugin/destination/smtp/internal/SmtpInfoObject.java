package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.encryption.EncrypterFactory;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.ILogger;
import com.dranetor.celib.trace.LoggerFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.destination.smtp.ISMTP;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

/**
 * SMTP destination plugin object. It cannot be created through initialize, and a single encrypter
 * is shared by its properties and its schedule options bag.
 */
class SmtpInfoObject extends AbstractInfoObject implements ISMTP {
    private static final ILogger LOGGER = LoggerFactory.getLogger("com.dranetor.sdk.plugin.destination.smtp.internal.SMTP");

    /**
     * A fixed string which will always be output as the password in the UI,
     * regardless of actual password length.
     */
    static final String MASKED_PASSWORD = "********";    //$NON-NLS-N$

    /**
     * Cached encrypter.
     *
     */
    private Encrypter encrypter = EncrypterFactory.getEncrypter();

    /**
     * Not supported: this object is never created through initialize.
     *
     * @exception SDKException always
     */
    public void initialize(ISecuritySession pSvr, IInfoObjects pCollection, ObjectID_Ex pID, short pProgId)
    throws SDKException {
        // never a creator
        throw new SDKException.PluginInitialization("CrystalEnterprise.Smtp");
    }

    /**
     * Implement the custom unmarshaling logic for this object.
     */
    public void unpack(ISecuritySession pSec, IInfoObjects pArray, info_wire_ob3 pInfo) {
        // The encrypter is installed after super.unpack, so it applies to the property bag as
        // unpacked.
        super.unpack(pSec, pArray, pInfo);
        // install the cached encrypter on the properties
        ((PropertyBag)properties()).setEncrypter(encrypter);
    }

    /**
     * Create and add an options bag to the Properties map under the given id.
     * Returns the property containing the options bag.
     *
     * @param bagPid
     * @return created Property
     */
    private IProperty addOptionsBag(Integer bagPid) {
        // Each field gets a default, so SmtpOptions getters find the item instead of throwing
        // PropertyNotFound. The port defaults to 25, attachments to disabled.
        IProperty prop = properties().add(bagPid, (Object)null, 134217728);
        IProperties subbag = (IProperties)prop.getValue();
        subbag.add(PropertyIDs.SI_USERNAME, "", 0);
        // SI_CRED_KEY takes different flags from the plain fields. SmtpOptions.setSMTPPassword
        // writes it with the same flags, so keep the two in step.
        subbag.add(PropertyIDs.SI_CRED_KEY, "", 25165824);
        subbag.add(PropertyIDs.SI_PASSWORD, "", 0);
        subbag.add(PropertyIDs.SI_DOMAIN_NAME, "", 0);
        subbag.add(PropertyIDs.SI_SERVER, "", 0);
        subbag.add(PropertyIDs.SI_PORT, new Integer(25), 0);
        subbag.add(PropertyIDs.SI_SENDER_NAME, "", 0);
        subbag.add(PropertyIDs.SI_AUTH_TYPE, "", 0);
        subbag.add(PropertyIDs.SI_MAIL_SUBJECT, "", 0);
        subbag.add(PropertyIDs.SI_MAIL_MESSAGE, "", 0);
        subbag.add(PropertyIDs.SI_SMTP_ENABLEATTACHMENTS, Boolean.FALSE, 0);
        subbag.add(PropertyIDs.SI_SEPARATOR, "", 0);

        // The three list items start as empty nested bags. SmtpOptions still adds the arrays
        // itself if they are missing.
        subbag.add(PropertyIDs.SI_MAIL_ADDRESSES, (Object)null, 134217728);
        subbag.add(PropertyIDs.SI_MAIL_CC, (Object)null, 134217728);
        subbag.add(PropertyIDs.SI_OUTPUT_FILES, (Object)null, 134217728);

        return prop;
    }

    /**
     * Get the destination's schedule options bag, wrapped by ISMTPOptions
     *
     * Returns <code>Object</code> but it really is the SDK type <code>ISMTPOptions</code>.
     *
     * @return  the schedule options
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTP#getScheduleOptions()
     */
    public Object getScheduleOptions() {
        IProperty pSchedule = getProperty(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
        //check if we need to create the schedule property
        if (pSchedule == null) {
            pSchedule = addOptionsBag(PropertyIDs.SI_DEST_SCHEDULEOPTIONS);
        }
        // set encrypter on subbag
        PropertyBag subbag = (PropertyBag)pSchedule.getValue();
        // Installed on every call, so it also covers bags unpacked from the server rather than
        // built by addOptionsBag.
        if (subbag!=null)
            subbag.setEncrypter(encrypter);

        LOGGER.assertNotNull(pSchedule, "pSchedule");

        // The returned view writes straight into the subbag, so its changes show up in this
        // object's properties.
        SmtpOptions opts = new SmtpOptions();
        // wrap with the options view; this does NOT make a copy of the subproperties
        opts.setBag(subbag);

        // done
        return opts;
    }

}
