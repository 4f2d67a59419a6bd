// Stand-in for GmailBackground's BackgroundMail: the mail to send and what to do after.
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;

import java.util.ArrayList;

public class BackgroundMail {
    /** Sender. */
    public String a;
    /** Recipient. */
    public String b;
    /** Subject. */
    public String c;
    /** Body. */
    public String d;
    /** Body type, e.g. "text/plain". */
    public String e;
    /** Sending, sent and error messages. */
    public String f, g, h;
    /** Attachment paths. */
    public ArrayList<String> i;
    public Context j;
    public OnSuccess k;
    public OnFailure l;

    public interface OnSuccess {
        void onSuccess();
    }

    public interface OnFailure {
        void onFail(Exception e);
    }
}
