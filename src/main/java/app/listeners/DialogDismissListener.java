/*
 * Click listener that dismisses its dialog. The index given at construction decides whether
 * anything else happens first.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import prefs.Prefs;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int index;
    public DialogDismissListener(Dialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            // Only index 8 sets the auto-wallpaper running flag to "1" before dismissing. Every
            // other index, including values outside 0–8, just dismisses.
            case 8:
                Prefs.putString("alarmRuning", "1");
                dialog.dismiss();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                dialog.dismiss();
                break;
        }
    }
}
