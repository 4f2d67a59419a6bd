/*
 * Counts down with a one-second interval and does no work on each tick. When it finishes, it sets
 * the next downloaded wallpaper in the rotation. It then restarts the service's timer with the
 * same index, so the cycle repeats.
 */
package app.listeners;

import utils.AppUtils;

import android.os.CountDownTimer;

import com.welneza.neon.myTimerService;
import model.Wallpaper;
import prefs.Prefs;

import java.util.ArrayList;

public final class CycleChangeTimer extends CountDownTimer {
    public final myTimerService service;
    public final int index;

    public CycleChangeTimer(myTimerService service, long millis, int index) {
        super(millis, 1000L);
        this.service = service;
        this.index = index;
    }

    public void onFinish() {
        String channelId = myTimerService.channelID;
        myTimerService service = this.service;
        service.getClass();
        ArrayList wallpapers = AppUtils.getDownloadedWallpapers();
        // A single wallpaper is set directly and the "cw" position is left alone. With no
        // wallpapers, nothing is set, but the timer is still restarted.
        if (wallpapers.size() == 1) {
            service.setWallpaper((Wallpaper)wallpapers.get(0));
        } else if (wallpapers.size() != 0) {
            // "cw" holds the position of the next wallpaper, and it wraps to 0 once past the end.
            // For example, with 3 wallpapers and cw at 3, index 0 is set and cw is stored as 1.
            int current = Prefs.getInt("cw");
            if (current >= wallpapers.size()) {
                current = 0;
            }

            service.setWallpaper((Wallpaper)wallpapers.get(current));
            Prefs.putString("cw", current + 1 + "");
        }
        service.startTimer(index);
    }

    public void onTick(long unusedA) {
    }

}
