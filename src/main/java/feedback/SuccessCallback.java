/*
 * Writes a debug log line under the "feedback" tag when the background mail succeeds; kind is only
 * stored.
 */
package feedback;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

/**
 * Kind 19: the feedback mail was sent.
 */
public final class SuccessCallback implements BackgroundMail.OnSuccess {
    public final int kind;

    public SuccessCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        Log.d("feedback", "feedback mail sent");
    }
}
