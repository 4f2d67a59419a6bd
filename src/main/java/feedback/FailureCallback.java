/*
 * Handles a failed background mail by logging its exception under the "feedback" tag; kind is only
 * stored.
 */
package feedback;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

/**
 * Kind 18: the feedback mail failed.
 */
public final class FailureCallback implements BackgroundMail.OnFailure {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFail(Exception e) {
        Log.e("feedback", "feedback mail failed", e);
    }
}
