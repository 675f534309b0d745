/*
 * Static helpers for the authentication plug-ins: joining and splitting delimited strings,
 * wrapping a password with a length header and random prefix before encryption, unwrapping and
 * checking it again, and computing a two-round hash response from a user, password and two nonces.
 * encryptPassword and decryptPassword share the static encrypter and the newline layout.
 * decryptPassword relies on the three-slot ParseString overload, whose last slot keeps a password
 * that contains newlines in one piece. GenerateResponse joins its inputs with ConcatString and the
 * ':' separator, then hashes each round through hashToString.
 */
package com.dranetor.sdk.plugin.authentication.common;

import com.dranetor.celib.convert.IntegerParser;
import com.dranetor.celib.encryption.DefaultEncrypter;
import com.dranetor.celib.exception.HashException;
import com.dranetor.celib.hash.Hasher;
import com.dranetor.sdk.exception.SDKException;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

public class AuthUtil
{
    public static final String BUFF_SEPARATOR = "\n";
    private static final int RANDOM_SEED_LENGTH = 10;
    private static DefaultEncrypter encrypter = new DefaultEncrypter();
    private static final String SEPARATOR = new String(":");
    private static final String[] ERROR_MESSAGES = {
        "NT Authorization required. The credentials passed do not match the credentials for this user.",
        "Token is complete and invalid, impersonation failed.",
    "Token is incomplete and requires the full context to be acquired."};

    /**
     * Puts delim only between elements, e.g. {"a","b"} with ":" gives "a:b". A null delim just
     * concatenates, and an empty array gives "".
     */
    public static String ConcatString(String[] strings, String delim)
    {
        StringBuffer buffer = new StringBuffer();
        boolean first = true;
        int i = 0;

        for (i = 0; i < strings.length; i++)
        {
            if (first)
                first = false;
            else if (delim != null)
                buffer.append(delim);

            buffer.append(strings[i]);
        }

        return buffer.toString();
    }

    public static String[] ParseString(String src, String delim)
    {
        if ((src == null) || (delim == null))
            return null;
        // The first pass counts occurrences so the array gets one slot per field: n delimiters
        // give n+1 slots.
        int numOfdelim = 1;
        int offset = 0;
        for (int idx = 0; idx != -1;)
        {
            idx = src.indexOf(delim, offset);
            if (idx != -1)
            {
                numOfdelim++;
                offset = idx + delim.length();
            }
        }

        if (numOfdelim == 1)
            return new String[] { src };

        String[] result = new String[numOfdelim];
        int end = src.length();
        int start = 0;
        int idx = 0;
        // An empty field between adjacent delimiters is stored as null, e.g. "a::b" gives {"a",
        // null, "b"}, and a trailing delimiter leaves the last slot null.
        for (int i = 0; (start < end) && (i < result.length); i++)
        {
            idx = src.indexOf(delim, start);

            if (idx == -1)
            {
                result[i] = new String(src.substring(start));
                break;
            }

            result[i] = (start == idx) ? null : new String(src.substring(start, idx));
            start = idx + delim.length();
        }

        return result;
    }

    /**
     * Fills the caller's array with at most result.length fields, and the last slot takes the rest
     * of the string with its delimiters: "10\nprefix\na\nb" into three slots gives {"10",
     * "prefix", "a\nb"}. Null src or delim leaves the array untouched.
     */
    public static void ParseString(String src, String delim, String[] result)
    {
        if ((src == null) || (delim == null))
            return;
        int idx = 0;
        int end = src.length();
        int start = 0;
        for (int i = 0; (start < end) && (i < result.length); i++)
        {
            idx = src.indexOf(delim, start);

            if ((i == result.length - 1) || (idx == -1))
            {
                result[i] = new String(src.substring(start));
                return;
            }

            result[i] = (start == idx) ? null : new String(src.substring(start, idx));
            start = idx + delim.length();
        }
    }

    public static String encryptPassword(String clearPwd)
    {
        if ((clearPwd == null) || (clearPwd.equals("")))
            return new String("");
        // plain text layout: <length>\n<random prefix>\n<password>
        StringBuffer buff = new StringBuffer(generateRandomString(System.currentTimeMillis(), 10));
        buff.append("\n");
        buff.append(clearPwd);
        String content = buff.toString();
        // The header counts prefix, newline and password, e.g. a ten-character prefix and password
        // "pw" give 13. decryptPassword recomputes this number to check the unwrapped text.
        Integer len = new Integer(content.length());
        StringBuffer finalBuff = new StringBuffer(len.toString());
        finalBuff.append("\n");
        finalBuff.append(content);
        return encrypter.encrypt(finalBuff.toString());
    }

    private static String generateRandomString(long seed, int length)
    {
        SecureRandom randomSeries = new SecureRandom();
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < length; i++)
        {
            // nextInt(93) yields 0 to 92, so each character lies in 33 to 125, printable and never
            // a newline, which keeps the prefix from adding a separator that would shift the
            // fields decryptPassword splits.
            int c = 33 + randomSeries.nextInt(126 - 33);
            buff.append((char)c);
        }
        return buff.toString();
    }

    /**
     * Null or empty input is returned unchanged. A failed decryption, a missing field or a length
     * mismatch raises SDKException.Unexpected, and a header IntegerParser cannot parse raises
     * NumberFormatException with that header text.
     */
    public static String decryptPassword(String encryptedPassword) throws SDKException
    {
        if ((encryptedPassword == null) || (encryptedPassword.equals("")))
            return encryptedPassword;

        String clearpwd = encrypter.decrypt(encryptedPassword);
        if (clearpwd == null)
            throw new SDKException.Unexpected();

        String[] parseBuff = new String[3];
        ParseString(clearpwd, "\n", parseBuff);
        if ((parseBuff[0] == null) || (parseBuff[1] == null) || (parseBuff[2] == null))
            throw new SDKException.Unexpected();

        Integer len = IntegerParser.parse(parseBuff[0]);

        if (len == null)
            throw new NumberFormatException(parseBuff[0]);

        // The +1 is the newline between prefix and password, matching encryptPassword: 10 + 2 + 1
        // = 13 for "pw".
        Integer compLen = new Integer(parseBuff[1].length() + parseBuff[2].length() + 1);
        if (!(len.equals(compLen)))
            throw new SDKException.Unexpected();

        return new String(parseBuff[2]);
    }

    /**
     * Ids outside 0 to 2, negatives included, return null instead of throwing.
     */
    public static String GetErrorString(int errorID)
    {
        if ((0 <= errorID) && (errorID < ERROR_MESSAGES.length))
            return ERROR_MESSAGES[errorID];

        return null;
    }

    public static String GetClientIP() throws UnknownHostException
    {
        return InetAddress.getLocalHost().getHostAddress();
    }

    /**
     * The first round hashes "user:password:clientNonce:user", e.g. "u:p:c:u". The text of that
     * hash is then followed by serverNonce and hashed again, so the password enters only the first
     * round and both nonces affect the result.
     */
    public static String GenerateResponse(String user, String password, String clientNonce, String serverNonce) throws HashException, UnsupportedEncodingException
    {
        String strToDig = ConcatString(new String[] { user, password, clientNonce, user }, SEPARATOR);
        String result = hashToString(strToDig);
        StringBuffer buff = new StringBuffer(result);
        buff.append(serverNonce);
        String resultFinal = hashToString(buff.toString());
        return resultFinal;
    }

    private static String hashToString(String target) throws HashException, UnsupportedEncodingException
    {
        // Hashes the UTF-8 bytes, so the result depends on that encoding, and passes the full
        // array length to Hasher.hash.
        byte[] bytes = target.getBytes("UTF8");
        return Hasher.hash(bytes, bytes.length).toString();
    }
}
