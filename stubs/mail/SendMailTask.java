// Stand-in for GmailBackground's send task: sends the mail with angus-mail (jakarta.mail) to the
// SMTP server in the system properties mail.smtp.host / mail.smtp.port (default localhost:25).
package mail;

import android.os.AsyncTask;
import android.widget.Toast;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class SendMailTask extends AsyncTask<String, Void, Boolean> {
    public final BackgroundMail mail;
    public Exception error;

    public SendMailTask(BackgroundMail mail) {
        this.mail = mail;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
            props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
            // This session has no login or TLS, unlike the library's sender, which authenticates
            // to Gmail's SMTP server with the account's credentials.
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress(mail.a));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mail.b));
            message.setSubject(mail.c, "UTF-8");
            message.setText(mail.d, "UTF-8");
            Transport.send(message);
            return true;
        } catch (Exception e) {
            error = e;
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        String text = sent ? mail.g : mail.h;
        if (text != null) Toast.makeText(mail.j, text, Toast.LENGTH_SHORT).show();
        if (sent && mail.k != null) mail.k.onSuccess();
        if (!sent && mail.l != null) mail.l.onFail(error);
    }
}
