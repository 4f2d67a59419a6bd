/*
 * Runs a foreground service that keeps a notification up and drives periodic wallpaper changes
 * through a CycleChangeTimer. onCreate builds a notification channel on API 26 and above, shows
 * the notification, starts the timer from the stored minutes value and registers ActionReceiver
 * for notification and screen actions, which onDestroy unregisters. setWallpaper applies a
 * Wallpaper file to the screens chosen by the screen preference. A start command with a close
 * extra stops the service and cancels the timer.
 */
package com.welneza.neon;

import androidx.core.app.NotificationCompat;

import app.listeners.CycleChangeTimer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import channels.ChannelFactory;
import channelsettings.ChannelSettings;
import compat.ChannelPreparer;
import model.Wallpaper;
import prefs.Prefs;
import receivers.ActionReceiver;
import compat.WallpaperCompat;

public class myTimerService extends Service{
    public static String channelID = "5411";
    public Notification notification;
    /**
     * Holds the running countdown; startTimer replaces it and stopTimer cancels it and sets it to
     * null, so null means no countdown is active.
     */
    public CountDownTimer timer;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives only while the service
     * is alive.
     */
    public final ActionReceiver broadcastReceiver = new ActionReceiver(2, this);

    public myTimerService() {
        Log.e("default constructor", "default constructor called");
    }

    /**
     * Stops the service and its foreground notification, then cancels the countdown; the null
     * check makes a second call harmless for the timer.
     */
    public final void stopTimer() {
        stopForeground(true);
        stopSelf();
        Toast.makeText(this, this.getString(R.string.timer_stopped), Toast.LENGTH_SHORT).show();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public final void startTimer(int n) {
        Log.e((String)"tag1", (String)("timer set to " + n + " minutes"));
        // Any previous countdown is cancelled before the new one replaces it, so one service never
        // runs two of its timers at once.
        if (this.timer != null) {
            this.timer.cancel();
        }

        // The duration is n minutes in milliseconds, e.g. n = 30 gives 1,800,000.
        this.timer = (new CycleChangeTimer( this, 60000L * n, n)).start();
    }

    public final void setWallpaper(Wallpaper wallpaper) {
        WallpaperManager manager = WallpaperManager.getInstance(this.getApplicationContext());

        try {
            // Two streams are opened on the same file because the both-screens branch on API 24
            // and above reads one stream per screen, and a stream can be read through only once.
            File file = new File(Wallpaper.getDirectory() + wallpaper.fileName);
            File file2 = new File(Wallpaper.getDirectory() + wallpaper.fileName);
            Log.e("tag1", "set wallpaper " + file.getPath() + "  " + file.exists());
            Log.e("tag1", "set wallpaper 2  " + file2.getPath() + "  " + file2.exists());
            FileInputStream stream = new FileInputStream(file);
            FileInputStream stream2 = new FileInputStream(file2);
            int screenMode = Prefs.getInt("screen");
            // Mode 1 sets the home screen, 2 the lock screen, and any other value both. Below
            // API 24 only setStream is used, so there is no per-screen choice.
            if(screenMode == 1) {
                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperCompat.setSystemWallpaper(manager, stream);
                } else {
                    manager.setStream(stream);
                }
            } else if(screenMode == 2) {
                if (Build.VERSION.SDK_INT >= 24) {
                    WallpaperCompat.setLockWallpaper(manager, stream);
                } else {
                    manager.setStream(stream);
                }
            } else if (Build.VERSION.SDK_INT >= 24) {
                WallpaperCompat.setSystemWallpaper(manager, stream);
                WallpaperCompat.setLockWallpaper(manager, stream2);
            } else {
                manager.setStream(stream);
            }
            // Both streams are closed here, even in modes that read only one.
            stream.close();
            stream2.close();
        } catch (IOException e) {
            Log.e("tag1", "error while seting wallpaper");
            e.printStackTrace();
        }

    }

    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public void onCreate() {
        super.onCreate();
        // Each creation picks a new channel ID from 0 to 999999 as a string, and the API 26 and
        // above branch creates its channel under it.
        channelID = (int)(Math.random() * 1000000) + "";
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is built through helpers and given a fixed nine-step vibration pattern
            // before it is registered with the NotificationManager.
            ChannelPreparer.prepare();
            NotificationChannel channel = ChannelFactory.create(channelID);
            ChannelSettings.applyDefaults(channel);
            ChannelFactory.configure(channel);
            ChannelSettings.applyExtras(channel);
            long[] pattern = new long[] {100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L};
            channel.setVibrationPattern(pattern);
            ((NotificationManager)this.getSystemService("notification")).createNotificationChannel(channel);
        }

        Log.e("tag1", "service show notification");
        String appName = getString(R.string.app_name);



        // Both notification layouts use the same bigview layout, and each later gets the close
        // broadcast on its R.id.close view.
        contentView = new RemoteViews(getPackageName(), R.layout.bigview);
        bigContentView = new RemoteViews(getPackageName(), R.layout.bigview);

        // Below API 26 the builder gets no channel and the notification is marked ongoing; on 26
        // and above it is tied to the new channelID. Either way tapping it opens MainActivity, and
        // it is shown with startForeground under ID 1.
        if(Build.VERSION.SDK_INT < 26) {
            Intent mainIntent = new Intent(this.getApplicationContext(), MainActivity.class);
            mainIntent.addFlags(536870912);
            mainIntent.setAction("Action");
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, mainIntent, 67108864);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);
            builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(this.getResources().getString(R.string.app_name));
            builder.setTicker(appName);
            builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Background recording working");
            builder.mContentView = contentView;
            builder.mBigContentView = bigContentView;
            builder.mNotification.icon = R.drawable.ic_airplay;
            builder.mContentIntent = contentIntent;
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
            this.notification = builder.build();

            // Tapping close sends a broadcast with action close, which the receiver registered at
            // the end of onCreate listens for.
            PendingIntent intent = PendingIntent.getBroadcast(this, 0, new Intent("close"), 67108864);
            contentView.setOnClickPendingIntent(R.id.close, intent);
            bigContentView.setOnClickPendingIntent(R.id.close, intent);
            this.startForeground(1, this.notification);

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 67108864);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelID);
            builder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(appName);
            builder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(appName);
            builder.mBigContentView = bigContentView;
            builder.mContentView = contentView;
            builder.mNotification.icon = R.drawable.ic_airplay;
            builder.mContentIntent = pendingIntent;

            this.notification = builder.build();

            PendingIntent intent2 = PendingIntent.getBroadcast(this, 0, new Intent("close"), 67108864);
            contentView.setOnClickPendingIntent(R.id.close, intent2);
            bigContentView.setOnClickPendingIntent(R.id.close, intent2);
            this.startForeground(1, this.notification);
        }

        // The stored "minutes" interval is passed to startTimer.
        this.startTimer(Prefs.getInt("minutes"));
        // The filter covers the notification actions play, next, prev, onTop and close plus the
        // screen-off broadcast, all handled by broadcastReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("play");
        filter.addAction("next");
        filter.addAction("onTop");
        filter.addAction("prev");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("close");
        filter.addAction("android.intent.action.SCREEN_OFF");
        this.registerReceiver(broadcastReceiver, filter);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Undoes the receiver registration made in onCreate.
     */
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(broadcastReceiver);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Only an intent with a close extra stops the timer and the service; other starts fall
            // through to the default handling.
            if (intent.hasExtra("close")) {
                this.stopTimer();
                Log.e("tag2", "finishing");
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
