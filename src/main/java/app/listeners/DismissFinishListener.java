/*
 * When a MainActivity dialog is dismissed, this finishes the activity, but only if the listener
 * was built with the finish flag and the activity's rateDialogShowing is false at that moment.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welneza.neon.MainActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        if (finishOnDismiss && !activity.rateDialogShowing)
            activity.finish();
    }

    public final boolean finishOnDismiss;
    public final MainActivity activity;
    public DismissFinishListener(MainActivity mainactivity, boolean flag) {
        activity = mainactivity;
        finishOnDismiss = flag;
    }
}
