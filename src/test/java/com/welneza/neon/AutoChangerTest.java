/*
 * Robolectric tests that drive wallpaper auto-change end to end. They cover the menu item that
 * opens the auto-change dialog, the interval and screen choices the dialog stores in Prefs, and
 * the repeating alarm it schedules. They also cover the receiver that turns an alarm into a start
 * of AutoWallpaperService, and the foreground myTimerService that changes wallpapers on a
 * looper-driven timer. Downloads are faked by writing PNGs of distinct widths into
 * Wallpaper.getDirectory(), so the width read back from the shadow WallpaperManager shows which
 * file reached which screen. The Prefs keys "minutes", "screen" and "cw" carry state between each
 * test and the code under test.
 */
package com.welneza.neon;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import model.Wallpaper;
import prefs.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auto-change dialog, the alarm and AutoWallpaperService, and the timer service. */
@RunWith(RobolectricTestRunner.class)
public class AutoChangerTest {
    /**
     * Fetched again before every test; the tests peek at and fire alarms through the shadow of
     * this same instance.
     */
    private AlarmManager alarms;

    @Before
    public void setUp() {
        // The static activity reference is cleared before each test, so an activity from an
        // earlier test in the same JVM is not picked up.
        MainActivity.instance = null;
        alarms = App.instance.getSystemService(AlarmManager.class);
    }

    /** Writes a downloaded wallpaper "<id>.png" whose width tells it apart. */
    private static void download(int id, int width) throws Exception {
        File dir = new File(Wallpaper.getDirectory());
        // The result of mkdirs is ignored because the directory may already exist from an earlier
        // download in the same test.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, id + ".png"))) {
            // The height is fixed at 4 and only the width varies. For example, download(2, 20)
            // writes a 20x4 image, so a wallpaper width of 20 means file 2 was applied.
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int wallpaperWidth(int which) {
        Bitmap bitmap = shadowOf(WallpaperManager.getInstance(App.instance)).getBitmap(which);
        // A missing bitmap reads as width 0, so 0 means that screen was never set during the test.
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    private static Dialog latest() {
        // The main looper is idled first, so a dialog posted by the preceding click is already
        // shown when the latest dialog is taken.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void autoChangeDialogFromMenuSchedulesTheAlarmAndStops() throws Exception {
        MainActivity main = TestSupport.startMain(0);
        // With nothing downloaded, the menu item only shows a toast and opens no dialog.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());
        // A single download is enough for the same menu item to open the auto-change dialog.
        download(1, 10);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));
        Dialog dialog = latest();
        // Tapping the interval text opens a second dialog that lists intervals.
        dialog.findViewById(R.id.interval_text).performClick();
        Dialog intervals = latest();
        // Two entries of the interval list are clicked by raw view id; after both clicks, Prefs
        // "minutes" must read 360.
        intervals.findViewById(0x7f0800cb).performClick();
        intervals.findViewById(0x7f0800a9).performClick();
        assertEquals(360, Prefs.getInt("minutes"));
        dialog.findViewById(R.id.lock_screen_option).performClick();
        // The stored screen value is polled with waitFor rather than asserted at once, and 2 pairs
        // with the "Lockscreen" label.
        TestSupport.waitFor(() -> Prefs.getInt("screen") == 2);
        assertEquals("Lockscreen", ((TextView) dialog.findViewById(R.id.screen_label)).getText().toString());

        // When exact alarms are not allowed, activation opens the system request screen for exact
        // alarms instead, leaves the dialog showing and schedules nothing.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        dialog.findViewById(R.id.activate_button).performClick();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        dialog.findViewById(R.id.activate_button).performClick();
        // Once exact alarms are allowed, the alarm repeats every 360 × 60000 = 21,600,000 ms,
        // carries request code 101 and targets AutoWallpaperReciever. The running flag becomes 1
        // and the dialog closes.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(360 * 60000L, alarm.getIntervalMs());
        assertEquals(101, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AutoWallpaperReciever.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(1, Prefs.getInt("alarmRuning"));
        assertFalse(dialog.isShowing());

        // While the alarm runs, reopening the dialog shows the stop text on the same activate
        // button; clicking it cancels every scheduled alarm and sets the flag back to 0.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));
        TextView stop = (TextView) latest().findViewById(R.id.activate_button);
        assertEquals(main.getString(R.string.stop_auto_change), stop.getText().toString());
        stop.performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(0, Prefs.getInt("alarmRuning"));
    }

    /** The custom picker splits the stored minutes and adds the picked ones back; 0 is refused. */
    @Test
    public void customIntervalPickerSplitsAndAddsUpTheMinutes() throws Exception {
        download(1, 10);
        // 1440 + 2 × 60 + 30 = 1590 stored minutes, which the picker must split into 1 day, 2
        // hours and 30 minutes.
        Prefs.putString("minutes", "" + (1440 + 2 * 60 + 30));
        // The dialog is shown from a plain ActivityAbout, so no MainActivity is needed to host it.
        WallpaperListViewer.showAutoChangeDialog(Robolectric.setupActivity(ActivityAbout.class));
        Dialog dialog = latest();
        dialog.findViewById(R.id.interval_text).performClick();
        // A raw view id in the interval list opens the custom day, hour and minute picker.
        latest().findViewById(0x7f080096).performClick();
        Dialog picker = latest();
        NumberPicker days = (NumberPicker) picker.findViewById(R.id.dayspicker);
        NumberPicker hours = (NumberPicker) picker.findViewById(R.id.hourpicker);
        NumberPicker minutes = (NumberPicker) picker.findViewById(R.id.minutepicker);
        assertEquals(1, days.getValue());
        assertEquals(2, hours.getValue());
        assertEquals(30, minutes.getValue());

        // A total of zero is refused with a toast, and the picker stays open.
        days.setValue(0);
        hours.setValue(0);
        minutes.setValue(0);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals("Please choose a time period", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        // 2 × 1440 + 3 × 60 + 15 = 3075 minutes are stored, and the interval text reads back as
        // days, hours and minutes.
        days.setValue(2);
        hours.setValue(3);
        minutes.setValue(15);
        picker.findViewById(R.id.confirm).performClick();
        assertEquals(2 * 1440 + 3 * 60 + 15, Prefs.getInt("minutes"));
        assertEquals("Every 2 d 3 h 15 min", ((TextView) dialog.findViewById(R.id.interval_text)).getText().toString());
        assertFalse(picker.isShowing());
    }

    private ServiceController<AutoWallpaperService> nextAutoService() {
        // Pops the next service start recorded by the shadow application and builds the controller
        // from that very intent, so the service receives what the receiver sent.
        Intent started = shadowOf(App.instance).getNextStartedService();
        assertEquals(AutoWallpaperService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(AutoWallpaperService.class, started).create();
    }

    @Test
    public void firedAlarmStartsTheServiceThatSetsTheNextWallpaper() throws Exception {
        download(1, 10);
        download(2, 20);
        // One-hour interval on screen 1 with "cw" unset; the first download (width 10) must land
        // on the system screen only, and "cw" becomes 1.
        Prefs.putString("minutes", "60");
        Prefs.putString("screen", "1");
        // Schedules the alarm straight from the stored prefs, without going through the dialog.
        Prefs.startAutoWallpaper();
        // Firing the alarm delivers it to the receiver; idling then lets the resulting service
        // start be recorded.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        ServiceController<AutoWallpaperService> service = nextAutoService().startCommand(0, 1);
        // The wallpaper checks wait until the service has stopped itself.
        TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(10, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));
        assertEquals(0, wallpaperWidth(WallpaperManager.FLAG_LOCK));
        assertEquals(1, Prefs.getInt("cw"));
    }

    /** The service cycles through the downloads by "cw", wrapping past the end, on the chosen screen. */
    @Test
    public void serviceCyclesThroughTheDownloadsOnTheChosenScreen() throws Exception {
        download(1, 10);
        download(2, 20);
        // Starting from "cw" 1 on screen 2, the second download (width 20) goes to the lock screen
        // only and "cw" becomes 2.
        Prefs.putString("cw", "1");
        Prefs.putString("screen", "2");
        ServiceController<AutoWallpaperService> service = Robolectric.buildService(AutoWallpaperService.class).create();
        service.startCommand(0, 1);
        TestSupport.waitFor(() -> Prefs.getInt("cw") == 2);
        assertEquals(20, wallpaperWidth(WallpaperManager.FLAG_LOCK));
        assertEquals(0, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));

        // On screen 0 both screens are set. "cw" moves past the last download and wraps back to 1,
        // so width 10 appears on both.
        Prefs.putString("screen", "0");
        service.startCommand(0, 2);
        TestSupport.waitFor(() -> Prefs.getInt("cw") == 1);
        assertEquals(10, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));
        assertEquals(10, wallpaperWidth(WallpaperManager.FLAG_LOCK));
    }

    /** Screen on: every alarm starts the service; screen off: the first one does, the next does not. */
    @Test
    public void receiverSkipsAlarmsAfterTheFirstWhileTheScreenIsOff() {
        Prefs.putString("minutes", "60");
        AutoWallpaperReciever receiver = new AutoWallpaperReciever();
        Intent alarm = new Intent(App.instance, AutoWallpaperReciever.class);
        ShadowApplication app = shadowOf(App.instance);
        // A non-interactive PowerManager stands for the screen being off.
        shadowOf(App.instance.getSystemService(PowerManager.class)).setIsInteractive(false);
        receiver.onReceive(App.instance, alarm);
        assertEquals(AutoWallpaperService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        // A second alarm while the screen stays off starts nothing, and the stored interval is
        // left at 60.
        receiver.onReceive(App.instance, alarm);
        assertNull(app.getNextStartedService());
        assertEquals(60, Prefs.getInt("minutes"));

        // After an alarm with the screen on, the next alarm with the screen off starts the service
        // again, as the first off alarm did.
        shadowOf(App.instance.getSystemService(PowerManager.class)).setIsInteractive(true);
        receiver.onReceive(App.instance, alarm);
        assertEquals(AutoWallpaperService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        shadowOf(App.instance.getSystemService(PowerManager.class)).setIsInteractive(false);
        receiver.onReceive(App.instance, alarm);
        assertEquals(AutoWallpaperService.class.getName(), app.getNextStartedService().getComponent().getClassName());
    }

    /** The interval and screen as the auto-change dialog stores them: 1 minute, lock screen, then both. */
    @Test
    public void timerServiceRunsInTheForegroundChangesTheChosenScreensEveryIntervalAndCloses() throws Exception {
        download(1, 10);
        download(2, 20);
        download(3, 30);
        // One-minute interval on screen 2 with three downloads, so each tick takes the next width:
        // 10, then 20, then 30.
        Prefs.putString("minutes", "1");
        Prefs.putString("screen", "2");
        myTimerService service = Robolectric.buildService(myTimerService.class,
                new Intent(App.instance, myTimerService.class)).create().startCommand(0, 1).get();
        // The service must have entered the foreground with its own notification object.
        assertSame(service.notification, shadowOf(service).getLastForegroundNotification());
        // Advancing the looper clock by one minute runs exactly one timer tick here.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(10, wallpaperWidth(WallpaperManager.FLAG_LOCK));
        assertEquals(0, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(20, wallpaperWidth(WallpaperManager.FLAG_LOCK));
        assertEquals(0, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));

        // The screen choice is read again on each tick, so this change applies from the third tick
        // on.
        Prefs.putString("screen", "0");
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(30, wallpaperWidth(WallpaperManager.FLAG_LOCK));
        assertEquals(30, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));

        // A "close" broadcast stops the service, takes it out of the foreground and shows the
        // stopped toast.
        App.instance.sendBroadcast(new Intent("close"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(service.getString(R.string.timer_stopped), ShadowToast.getTextOfLatestToast());
        // Another minute after closing changes nothing: the system screen keeps width 30 instead
        // of wrapping round to 10.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(30, wallpaperWidth(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void timerServiceStopsOnAStartWithTheCloseExtra() {
        // The custom picker's longest interval: 30 days, 23 hours and 59 minutes.
        Prefs.putString("minutes", "44639");
        ServiceController<myTimerService> controller = Robolectric.buildService(myTimerService.class).create();
        // A start intent carrying the "close" extra makes the service stop itself, and its timer
        // field is null afterwards.
        controller.withIntent(new Intent(App.instance, myTimerService.class).putExtra("close", true)).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().timer);
    }
}
