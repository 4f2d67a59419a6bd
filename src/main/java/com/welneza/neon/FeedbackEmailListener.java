/*
 * Sends the text of a feedback field as a plain-text email in the background when its button is
 * clicked, then closes the dialog. An empty field only shows a toast and leaves the dialog open.
 * Otherwise the click fills a BackgroundMail object with sender, recipient, subject, body,
 * progress messages and the two callbacks. It checks the required values and hands the object to
 * SendMailTask.
 */
package com.welneza.neon;

import feedback.FailureCallback;
import feedback.SuccessCallback;

import mail.SendMailTask;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

import java.util.ArrayList;

public final class FeedbackEmailListener implements View.OnClickListener {

    public final TextView input;
    public final Context context;
    public final Dialog dialog;

    public FeedbackEmailListener(TextView input, Context context, Dialog dialog) {
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only length 0 counts as empty; whitespace-only text passes and is sent as it is.
        if (input.getText().length() <= 0) {
            Toast.makeText(context, context.getString(R.string.empty_message),
                    Toast.LENGTH_SHORT).show();
            return;

        }

        String messageContent = input.getText().toString();
        MainActivity activity = MainActivity.instance;

        String userName = "feedback.sender@mail.example";
        String userPass = "GMAIL_PASSWORD_PLACEHOLDER";

        String stringReceiverEmail = "feedback.inbox@mail.example";
        String dynamicBodyMessage = messageContent;
        String stringSenderEmail = userName;
        String stringPasswordSenderEmail = userPass;
      // The mail carries no attachments, so the list stays empty.
      ArrayList<String> attachmentPaths = new ArrayList<>();
      String loadingMessage = context.getString(com.creativityapps.gmailbackgroundlibrary.R.string.msg_sending_email);
      String successMessage = context.getString(com.creativityapps.gmailbackgroundlibrary.R.string.msg_email_sent_successfully);
      String errorMessage = context.getString(com.creativityapps.gmailbackgroundlibrary.R.string.msg_error_sending_email);
        // The literal prefix means the subject is never empty, so the subject check below cannot
        // throw.
        String dynamicSubject = "Feedback from app :" + context.getString(R.string.app_name);


        SuccessCallback onSendingEmailSuccessfulListener = new SuccessCallback(19);
        FailureCallback onSendingEmailErrorListener = new FailureCallback(18);



        BackgroundMail backgroundMail = new BackgroundMail();
        ArrayList<String> stringArrayList = new ArrayList<String>();

        // The fields are set before validation, so a throw below leaves a filled but unsent object
        // and the dialog still open.
        backgroundMail.j = context;
        backgroundMail.i = attachmentPaths;
        backgroundMail.a = stringSenderEmail;
        backgroundMail.b = stringReceiverEmail;
        backgroundMail.c = dynamicSubject;
        backgroundMail.d = dynamicBodyMessage;
        backgroundMail.e = "text/plain";
        backgroundMail.f = loadingMessage;
        backgroundMail.g = successMessage;
        backgroundMail.h = errorMessage;
        backgroundMail.k = onSendingEmailSuccessfulListener;
        backgroundMail.l = onSendingEmailErrorListener;


        // Each check throws IllegalArgumentException out of onClick; the body check cannot fire
        // here because empty input already returned above.
        if (TextUtils.isEmpty(stringSenderEmail)) {
            throw new IllegalArgumentException("You didn't set a Gmail username");
        }

        if (TextUtils.isEmpty(stringPasswordSenderEmail)) {
            throw new IllegalArgumentException("You didn't set a Gmail password");
        }

        if (TextUtils.isEmpty(stringReceiverEmail)) {
            throw new IllegalArgumentException("You didn't set a Gmail recipient");
        }

        if (TextUtils.isEmpty(dynamicBodyMessage)) {
            throw new IllegalArgumentException("You didn't set a body");
        }

        if (TextUtils.isEmpty(dynamicSubject)) {
            throw new IllegalArgumentException("You didn't set a subject");
        }

        ConnectivityManager check = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A missing network is only logged; the send task is still started, and its outcome goes
        // to the callbacks set above.
        if (check.getActiveNetworkInfo() == null) {
            Log.d(
                    "BackgroundMail",
                    "you need internet connection to send the email");
        }

        // All input travels in the mail object, so execute gets an empty argument array.
        new SendMailTask(backgroundMail).execute(new String[0]);

        // Dismissed right after the send starts, without waiting for its result.
        dialog.dismiss();
    }
}
