/*
 * Handles the buttons of a download prompt by kind. Kind 0 stores "NeverAskToDownload" as "1",
 * reports success and closes the dialog. Kind 1 shows an interstitial ad with DelayedTask 14 and
 * leaves the dialog open. Any other kind reports failure code 1 and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import callbacks.Callback;
import com.welneza.neon.MainActivity;
import actions.DelayedTask;
import prefs.Prefs;

public final class DownloadPromptClickListener implements View.OnClickListener {
    public final Callback callback;
    public final Dialog dialog;
    public final int kind;

    public DownloadPromptClickListener(Callback callback, Dialog dialog, int kind) {
        super();
        this.kind = kind;
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The flag is written before the success callback runs.
                Prefs.putString("NeverAskToDownload", "1");
                callback.onSuccess(null);
                dialog.dismiss();
                break;
            }
            case 1: {
                MainActivity.showInterstitialAd(new DelayedTask(14, this));
                break;
            }
            default: {
                callback.onFailure(1);
                dialog.dismiss();
            }
            break;
        }
    }

}
