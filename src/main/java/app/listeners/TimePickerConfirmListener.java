/*
 * Turns the day, hour and minute pickers into a total number of minutes. A positive total goes to
 * the callback and closes the dialog. A zero total shows a toast and keeps the dialog open.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.shawnlin.numberpicker.NumberPicker;
import callbacks.IntegerCallback;

public final class TimePickerConfirmListener implements View.OnClickListener {
    public final NumberPicker minutePicker;
    public final NumberPicker hourPicker;
    public final NumberPicker dayPicker;
    public final Activity activity;
    public final IntegerCallback callback;
    public final Dialog dialog;

    public TimePickerConfirmListener(NumberPicker minutePicker, NumberPicker hourPicker, NumberPicker dayPicker, Activity activity, IntegerCallback callback, Dialog dialog) {
        super();
        this.minutePicker = minutePicker;
        this.hourPicker = hourPicker;
        this.dayPicker = dayPicker;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        int minuteValue = this.minutePicker.getValue();
        int hourValue = this.hourPicker.getValue();
        // For example, 1 day, 2 hours and 30 minutes give 1440 + 120 + 30 = 1590.
        int totalMinutes = (hourValue * 60) + minuteValue + (this.dayPicker.getValue() * 1440);
        // Zero is the only value rejected. The pickers' own ranges are all that bound the total.
        if (totalMinutes == 0) {
            Toast.makeText(activity, "Please choose a time period", Toast.LENGTH_SHORT).show();
        } else {
            callback.onResult(Integer.valueOf(totalMinutes));
            dialog.dismiss();
        }
    }

}
