/*
 * Handles the buttons of the wallpaper viewer's dialogs, choosing the action by kind. Kind 0
 * shares an image. Kinds 1 to 4 close the dialog and download the selected wallpaper, each passing
 * a different follow-up task that carries this listener. Any other kind opens a day/hour/minute
 * picker and sends the confirmed interval to an IntegerCallback. The types held in unusedA and
 * owner depend on the constructor that was used.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.shawnlin.numberpicker.NumberPicker;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;
import actions.ActionTask;
import actions.DelayedTask;
import callbacks.IntegerCallback;
import screen.ScreenMetrics;
import prefs.Prefs;

import java.util.List;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Holds the String given to the viewer constructors, or the Activity given to the kind-5
     * constructor.
     */
    public final Object unusedA;
    public final Dialog dialog;
    public final Object owner;
    public final int kind;
    /**
     * Always builds kind 0, the share action, with the string as what shareImage receives.
     */
    public DialogActionListener(WallpaperListViewer owner, String unusedA, Dialog dialog) {
        kind = 0;
        this.owner = owner;
        this.unusedA = unusedA;
        this.dialog = dialog;
    }

    /**
     * The kind is chosen by the caller; kinds 1 to 4 pick the download follow-up task.
     */
    public DialogActionListener(WallpaperListViewer owner, Dialog dialog, String unusedA, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.unusedA = unusedA;
    }

    /**
     * Always builds kind 5, which reaches the default branch and opens the time picker on the
     * given activity.
     */
    public DialogActionListener(Activity unusedA, IntegerCallback owner, Dialog dialog) {
        kind = 5;
        this.unusedA = unusedA;
        this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        Object a = this.unusedA;
        Dialog d = this.dialog;
        Object o = this.owner;
        switch (kind) {
            case 0: {
                List list = WallpaperListViewer.wallpaperList;
                ((WallpaperListViewer)o).shareImage((String)a);
                // The dialog is dismissed only after shareImage returns.
                d.dismiss();
                return;
            }
            case 1: {
                // The dialog is closed before the download starts, so it is gone whatever the
                // download does.
                d.dismiss();
                ActionTask task = new ActionTask(16, this);
                // The task pairs code 16 with this listener and is handed to downloadWallpaper
                // together with the selected wallpaper.
                WallpaperListViewer.downloadWallpaper((WallpaperListViewer)o, WallpaperListViewer.selectedWallpaper, task);
                return;
            }
            case 2: {
                d.dismiss();
                DelayedTask task2 = new DelayedTask(12, this);
                WallpaperListViewer.downloadWallpaper((WallpaperListViewer)o, WallpaperListViewer.selectedWallpaper, task2);
                return;

            }
            case 3: {
                d.dismiss();
                DelayedTask task3 = new DelayedTask(13, this);
                WallpaperListViewer.downloadWallpaper((WallpaperListViewer)o, WallpaperListViewer.selectedWallpaper, task3);
                return;
            }
            case 4: {
                d.dismiss();
                ActionTask task4 = new ActionTask(18, this);
                WallpaperListViewer.downloadWallpaper((WallpaperListViewer)o, WallpaperListViewer.selectedWallpaper, task4);
                return;
            }
            default: {
                List list = WallpaperListViewer.wallpaperList;
                final Activity activity = (Activity) a;
                final Dialog d2 = new Dialog(activity);
                d2.setContentView(R.layout.time_picker);
                d2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View m = d2.findViewById(R.id.main);
                // The picker's main view is sized to 80% of the screen width, for example 864 px
                // on a 1080 px screen.
                m.getLayoutParams().width = (int) (ScreenMetrics.width * .8);
                NumberPicker np = d2.findViewById(R.id.minutepicker);
                NumberPicker np2 = d2.findViewById(R.id.hourpicker);
                NumberPicker np3 = d2.findViewById(R.id.dayspicker);
                // The stored total is split back into days, hours and minutes. For example, 1590
                // gives 1 day, then 150 left over, which becomes 2 hours and 30 minutes.
                int minutes = Prefs.getInt("minutes");
                int days = minutes / 1440;
                int remainMinutes = minutes % 1440;
                int hours = remainMinutes / 60;
                remainMinutes %= 60;
                np.setValue(remainMinutes);
                np2.setValue(hours);
                np3.setValue(days);
                d2.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(d2, 9));
                // On confirm, the three pickers are summed back into minutes, and the result goes
                // to the owner callback.
                d2.findViewById(R.id.confirm).setOnClickListener(new TimePickerConfirmListener(np, np2, np3, activity, (IntegerCallback) o, d2));
                d2.show();
                d2.setCancelable(true);
                // The first dialog is dismissed only after the picker dialog is shown.
                d.dismiss();
            }
        }

    }

}
