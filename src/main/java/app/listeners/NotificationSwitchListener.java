/*
 * Saves the switch state under "notificationDiasbled" as "0" when checked and "1" when unchecked,
 * so the stored value is the inverse of the switch.
 */
package app.listeners;

import android.widget.CompoundButton;

import prefs.Prefs;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
        Prefs.putString("notificationDiasbled", isChecked ? "0" : "1");
    }
}
