/*
 * Reacts to a rating in the rate dialog. High ratings store the flag that stops the prompt and
 * open the app rating; lower ones thank the user and show the exit dialog. The rate dialog is
 * dismissed either way.
 */
package com.welneza.neon;

import prefs.Prefs;

import android.app.Dialog;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.Toast;

public final class RatingDialogListener implements RatingBar.OnRatingBarChangeListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public RatingDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        Log.e("tag1", "rating " + rating);
        Dialog currentDialog = dialog;
        MainActivity currentActivity = activity;

        // The threshold is strict: 4.0 passes and 3.5 does not.
        if (rating > 3.5) {
            Prefs.putString("rateUsNever", "1");
            MainActivity.rateApp(currentActivity);
            currentDialog.dismiss();
        } else {
            Toast.makeText(currentActivity, currentActivity.getString(R.string.thanks_for_love),
                    Toast.LENGTH_SHORT).show();
            MainActivity.showExitDialog(currentActivity);
            currentActivity.rateDialogShowing = true;
            currentDialog.dismiss();
        }
    }

}
