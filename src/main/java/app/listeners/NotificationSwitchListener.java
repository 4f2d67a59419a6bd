package app.listeners;

import android.widget.CompoundButton;

import storage.Prefs;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
        // The pref stores the disabled state, so checked writes "0" and unchecked writes "1".
        Prefs.put("notificationDiasbled", isChecked ? "0" : "1");
    }
}
