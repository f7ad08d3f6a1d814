/*
 * Builds one plain-text e-mail per call and hands it to JavaMail's Transport. sendNotification
 * parses the recipient list first and only then reads the three mail settings from Configuration,
 * so a call with no usable address returns false before any setting is checked. Every
 * MessagingException, bad addresses and missing settings included, ends in the same log-and-false
 * path.
 */
package com.ibm.ccd.common.util;

import com.ibm.ccd.common.context.AustinContext;
import com.ibm.ccd.common.logger.Logger;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends the program's e-mails through the mail server of the settings smtp_address and
 * smtp_port, from the address of the setting smtp_from.
 */
public class EmailNotification
{
    /**
     * Sends the message with the subject to the addresses, separated by ";" (empty ones are
     * skipped). Returns whether it was sent; a failure is logged.
     */
    public static boolean sendNotification(AustinContext ctx, String message, String addresses, String subject)
    {
        try
        {
            ArrayList recipients = new ArrayList();
            StringTokenizer st = new StringTokenizer(StringUtils.checkString(addresses), ";");
            while (st.hasMoreTokens())
            {
                String address = st.nextToken().trim();
                if (address.length() > 0)
                {
                    // InternetAddress throws AddressException, a MessagingException, on a
                    // malformed entry, so one bad address among several ends the whole send with
                    // false.
                    recipients.add(new InternetAddress(address));
                }
            }
            // With only empty or blank entries, such as " ; ;", nothing is sent and nothing is
            // logged.
            if (recipients.isEmpty())
            {
                return false;
            }
            Properties props = new Properties();
            String host = Configuration.getValue("smtp_address");
            String port = Configuration.getValue("smtp_port");
            String from = Configuration.getValue("smtp_from");
            if (host == null || port == null || from == null)
            {
                // Thrown rather than returned so that the catch below logs the missing-setting
                // case like any other send failure.
                throw new MessagingException("The setting smtp_address, smtp_port or smtp_from is missing");
            }
            props.put("mail.smtp.host", host);
            props.put("mail.smtp.port", port);
            MimeMessage mail = new MimeMessage(Session.getInstance(props));
            mail.setFrom(new InternetAddress(from));
            mail.setRecipients(Message.RecipientType.TO,
                               (InternetAddress[]) recipients.toArray(new InternetAddress[recipients.size()]));
            // Subject and body are both sent as UTF-8, the pages' character set.
            mail.setSubject(StringUtils.checkString(subject), "UTF-8");
            mail.setText(StringUtils.checkString(message), "UTF-8");
            Transport.send(mail);
            return true;
        }
        catch (MessagingException e)
        {
            Logger.getLogger("mail").error("Cannot send the e-mail to " + addresses, e);
            return false;
        }
    }
}
