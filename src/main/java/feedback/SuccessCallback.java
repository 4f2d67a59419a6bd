package feedback;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.a_2;

/**
 * Kind 19: the feedback mail was sent.
 */
public final class SuccessCallback implements a_2.OnSuccess {
    public final int kind;

    public SuccessCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        Log.d("feedback", "feedback mail sent");
    }
}
