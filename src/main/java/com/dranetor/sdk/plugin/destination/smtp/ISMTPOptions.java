/*
 * Declares the SMTP destination settings: server, domain, port, authentication type with its three
 * codes, user name, a write-only password with two status checks, sender, subject, message,
 * attachments, delimiter, and To and CC address lists. Every getter and status check may throw
 * SDKException; no setter declares it.
 */
package com.dranetor.sdk.plugin.destination.smtp;

import com.dranetor.sdk.exception.SDKException;

import java.util.List;

public interface ISMTPOptions {

    // Authentication

    interface CeSMTPAuthentication {

        /**
         * SmtpOptions stores these as the strings NONE, PLAIN and LOGIN, not as the numbers.
         */
        int NONE = 0;
        int PLAIN = 1;
        int LOGIN = 2;

    }

    String getDomainName() throws SDKException;

    void setDomainName(String domainName);

    String getServerName() throws SDKException;

    void setServerName(String serverName);

    int getPort() throws SDKException;

    void setPort(int port);

    int getSMTPAuthenticationType() throws SDKException;

    void setSMTPAuthenticationType(int authType);

    String getSMTPUserName() throws SDKException;

    void setSMTPUserName(String userName);

    /**
     * No password getter exists; isSMTPPasswordSet and isSMTPPasswordNotEmpty are the only ways to
     * inspect it.
     */
    void setSMTPPassword(String credential);

    boolean isSMTPPasswordSet() throws SDKException;

    boolean isSMTPPasswordNotEmpty() throws SDKException;

    String getSenderAddress() throws SDKException;

    void setSenderAddress(String senderAddress);

    List getToAddresses() throws SDKException;

    List getCCAddresses() throws SDKException;

    String getSubject() throws SDKException;

    void setSubject(String subject);

    String getMessage() throws SDKException;

    void setMessage(String message);

    IAttachments getAttachments() throws SDKException;

    boolean isAttachmentsEnabled() throws SDKException;

    void setAttachmentsEnabled(boolean enableAttachments);

    String getDelimiter() throws SDKException;

    void setDelimiter(String delimiter);

}
