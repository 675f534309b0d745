/*
 * Presents an SMTP destination's option bag as typed getters and setters; setBag must run before
 * any other method, since every method uses that bag and a null bag throws NullPointerException.
 * Scalar getters fetch through getItemValue and cast, so a missing item throws PropertyNotFound
 * and a wrongly typed one ClassCastException. The password is written under SI_CRED_KEY with only
 * a mask in SI_PASSWORD; no method returns it, and isSMTPPasswordNotEmpty decrypts it just to test
 * for emptiness. Address lists and attachments are built anew on each call over array sub-bags,
 * adding an empty array when none exists.
 */
package com.dranetor.sdk.plugin.destination.smtp.internal;

import com.dranetor.celib.encryption.Encrypter;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.destination.smtp.IAttachments;
import com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.List;

class SmtpOptions implements ISMTPOptions {

    /**
     * Holds a reference to the bag, not a copy, so writes here land in the bag of whoever supplied
     * it.
     */
    private PropertyBag bag;

    /**
     * Sets the bag.
     *
     * @param bag
     */
    void setBag(PropertyBag bag) {
        this.bag = bag;
    }

    /**
     * Retrieve SDK property value from property bag
     *
     * @param pid property Id
     * @return underlying property value
     */
    private Object getItemValue(Integer pid) throws SDKException{
        // Only an absent item throws; the id is turned into its name for the exception message.
        Property item = bag.getItem(pid);
        if (item == null) {
            throw new SDKException.PropertyNotFound(new String(PropertyIDs.idToName(pid)));
        }
        return item.getValue();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getDomainName()
     */
    public String getDomainName() throws SDKException {
        // SmtpInfoObject seeds every scalar item read here, so on a freshly created bag the string
        // getters return empty strings instead of throwing.
        return (String)getItemValue(PropertyIDs.SI_DOMAIN_NAME);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setDomainName(java.lang.String)
     */
    public void setDomainName(String domainName) {
        bag.setProperty(PropertyIDs.SI_DOMAIN_NAME, domainName);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getServerName()
     */
    public String getServerName() throws SDKException {
        return (String)getItemValue(PropertyIDs.SI_SERVER);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setServerName(java.lang.String)
     */
    public void setServerName(String serverName) {
        bag.setProperty(PropertyIDs.SI_SERVER, serverName);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getPort()
     */
    public int getPort() throws SDKException {
        // Stored as an Integer; SmtpInfoObject seeds it with 25, so a fresh bag reads 25.
        return ((Integer)getItemValue(PropertyIDs.SI_PORT)).intValue();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setPort(int)
     */
    public void setPort(int port) {
        // Any int is stored as given; no port range is checked here.
        bag.setProperty(PropertyIDs.SI_PORT, new Integer(port));
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getSMTPAuthenticationType()
     */
    public int getSMTPAuthenticationType() throws SDKException {
        // The seeded empty string matches neither name and so reads as NONE; a null value would
        // throw NullPointerException at equalsIgnoreCase.
        String authType = (String)getItemValue(PropertyIDs.SI_AUTH_TYPE);
        int ret = ISMTPOptions.CeSMTPAuthentication.NONE;
        // Case is ignored, so "plain" or "Plain" maps to PLAIN; any other text, including "NONE",
        // leaves the result at NONE.
        if (authType.equalsIgnoreCase("PLAIN"))
            ret = ISMTPOptions.CeSMTPAuthentication.PLAIN;
        if (authType.equalsIgnoreCase("LOGIN"))
            ret = ISMTPOptions.CeSMTPAuthentication.LOGIN;
        return ret;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setSMTPAuthenticationType(int)
     */
    public void setSMTPAuthenticationType(int authType) {
        String type = null;
        // Any code other than 1 or 2 falls to the shared default label and is written as NONE, so
        // setting 7 and reading back gives 0.
        switch (authType)
        {
            case ISMTPOptions.CeSMTPAuthentication.NONE :
            default :
                type = "NONE";
                break;
            case ISMTPOptions.CeSMTPAuthentication.PLAIN :
                type = "PLAIN";
                break;
            case ISMTPOptions.CeSMTPAuthentication.LOGIN :
                type = "LOGIN";
        }
        bag.setProperty(PropertyIDs.SI_AUTH_TYPE, type);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getSMTPUserName()
     */
    public String getSMTPUserName() throws SDKException {
        return (String)getItemValue(PropertyIDs.SI_USERNAME);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setSMTPUserName(java.lang.String)
     */
    public void setSMTPUserName(String userName) {
        bag.setProperty(PropertyIDs.SI_USERNAME, userName);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setSMTPPassword(java.lang.String)
     */
    public void setSMTPPassword(String credential) {
        // The credential goes under SI_CRED_KEY with the same flags SmtpInfoObject uses when
        // seeding that item. SI_PASSWORD gets "" only for an empty credential; any other, even one
        // character or null, gets the fixed eight-asterisk MASKED_PASSWORD, so the length is not
        // exposed.
        bag.addItem(PropertyIDs.SI_CRED_KEY, credential, 25165824);
        // put a masked value in the plain password field
        bag.addItem(PropertyIDs.SI_PASSWORD, ("".equals(credential) ? "" : SmtpInfoObject.MASKED_PASSWORD), 0);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#isSMTPPasswordNotEmpty()
     */
    public boolean isSMTPPasswordNotEmpty() throws SDKException {
        // Needs an encrypter on the bag; SmtpInfoObject.getScheduleOptions installs one on the
        // sub-bag before wrapping it.
        Property pCred = bag.getItem(PropertyIDs.SI_CRED_KEY);
        // use the bag's encrypter to decode the stored credential
        Encrypter pDecrypter = bag.getEncrypter();
        // A missing item gives false before decrypt is reached; otherwise the stored value is
        // decrypted and compared with the empty string.
        return ((pCred != null) && (!"".equals(pDecrypter.decrypt((String)pCred.getValue()))));
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#isSMTPPasswordSet()
     */
    public boolean isSMTPPasswordSet() throws SDKException {
        // True whenever the item exists, whatever its value; a bag seeded by SmtpInfoObject
        // already holds SI_CRED_KEY, so this is true before any password is set.
        return bag.getItem(PropertyIDs.SI_CRED_KEY) != null;
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getSenderAddress()
     */
    public String getSenderAddress() throws SDKException {
        return (String)getItemValue(PropertyIDs.SI_SENDER_NAME);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setSenderAddress(java.lang.String)
     */
    public void setSenderAddress(String senderAddress) {
        bag.setProperty(PropertyIDs.SI_SENDER_NAME, senderAddress);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getToAddresses()
     */
    public List getToAddresses() throws SDKException {
        // A new RecipientList is created on every call, but over the same array sub-bag, so
        // additions through any of them land in that one sub-bag.
        PropertyBag addressBag = bag.getPropertyBag(PropertyIDs.SI_MAIL_ADDRESSES);
        // Adding the empty array means this getter can change the bag even when only reading.
        if (addressBag == null)
            addressBag = bag.addArray(PropertyIDs.SI_MAIL_ADDRESSES).getPropertyBag();
        return new RecipientList(addressBag);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getCCAddresses()
     */
    public List getCCAddresses() throws SDKException {
        // Same pattern as getToAddresses, over SI_MAIL_CC.
        PropertyBag addressBag = bag.getPropertyBag(PropertyIDs.SI_MAIL_CC);
        if (addressBag == null)
            addressBag = bag.addArray(PropertyIDs.SI_MAIL_CC).getPropertyBag();
        return new RecipientList(addressBag);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getSubject()
     */
    public String getSubject() throws SDKException {
        return (String)getItemValue(PropertyIDs.SI_MAIL_SUBJECT);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setSubject(java.lang.String)
     */
    public void setSubject(String subject) {
        bag.setProperty(PropertyIDs.SI_MAIL_SUBJECT, subject);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getMessage()
     */
    public String getMessage() throws SDKException {
        return (String)getItemValue(PropertyIDs.SI_MAIL_MESSAGE);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setMessage(java.lang.String)
     */
    public void setMessage(String message) {
        bag.setProperty(PropertyIDs.SI_MAIL_MESSAGE, message);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getAttachments()
     */
    public IAttachments getAttachments() throws SDKException {
        // Same create-if-missing pattern, wrapping the sub-bag in a fresh AttachmentList each
        // call.
        PropertyBag attachmentsBag = bag.getPropertyBag(PropertyIDs.SI_OUTPUT_FILES);
        if (attachmentsBag == null)
            attachmentsBag = bag.addArray(PropertyIDs.SI_OUTPUT_FILES).getPropertyBag();
        return new AttachmentList(attachmentsBag);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#isAttachmentsEnabled()
     */
    public boolean isAttachmentsEnabled() throws SDKException {
        // Seeded as Boolean.FALSE by SmtpInfoObject, so attachments start disabled.
        return ((Boolean)getItemValue(PropertyIDs.SI_SMTP_ENABLEATTACHMENTS)).booleanValue();
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setAttachmentsEnabled(boolean)
     */
    public void setAttachmentsEnabled(boolean enableAttachments) {
        bag.setProperty(PropertyIDs.SI_SMTP_ENABLEATTACHMENTS, enableAttachments);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#getDelimiter()
     */
    public String getDelimiter() throws SDKException {
        // Seeded as an empty string by SmtpInfoObject, so a fresh bag reads "".
        return (String)getItemValue(PropertyIDs.SI_SEPARATOR);
    }

    /* (non-Javadoc)
     * @see com.dranetor.sdk.plugin.destination.smtp.ISMTPOptions#setDelimiter(java.lang.String)
     */
    public void setDelimiter(String delimiter) {
        bag.setProperty(PropertyIDs.SI_SEPARATOR, delimiter);
    }

}
