package pickers;

import android.view.View;
import android.widget.TextView;

import com.welneza.neon.WallpaperListViewer;

import prefs.Prefs;

/**
 * Shows the auto-change interval in the dialog and stores a newly chosen one.
 */
public final class IntervalPicker {
    public final TextView intervalText;
    public final View saveButton;
    public final int hiddenVisibility;

    public IntervalPicker(TextView intervalText, View saveButton, int hiddenVisibility, boolean unused) {
        this.intervalText = intervalText;
        this.saveButton = saveButton;
        this.hiddenVisibility = hiddenVisibility;
    }

    /**
     * Shows minutes as days, hours and minutes, e.g. 1590 gives "Every 1 d 2 h 30 min". A value
     * that is not the initial one is stored, and the save button shows while the changer runs.
     */
    public void setValue(int minutes, boolean initial) {
        WallpaperListViewer.minutes = minutes;
        StringBuilder text = new StringBuilder("Every");
        if (minutes / 1440 > 0) {
            text.append(' ').append(minutes / 1440).append(" d");
        }
        if (minutes % 1440 / 60 > 0) {
            text.append(' ').append(minutes % 1440 / 60).append(" h");
        }
        if (minutes % 60 > 0) {
            text.append(' ').append(minutes % 60).append(" min");
        }
        intervalText.setText(text.toString());
        if (initial) {
            return;
        }
        Prefs.putString("minutes", "" + minutes);
        saveButton.setVisibility(Prefs.getInt("alarmRuning") == 1 ? View.VISIBLE : hiddenVisibility);
    }
}
