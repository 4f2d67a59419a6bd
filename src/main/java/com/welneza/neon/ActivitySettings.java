/*
 * Runs the settings screen. It has a notification switch backed by the notificationDiasbled
 * preference, a row of five rating stars, and rows for rating, more apps and privacy; all of these
 * go through listeners with action codes. updateStars dims the stars above the chosen count. It
 * then shows MainActivity's exit dialog for low ratings or opens the store listing for high ones.
 * deleteRecursive is a standalone helper that removes a file or a whole directory tree.
 */
package com.welneza.neon;

import base.BaseActivity;
import app.listeners.NotificationSwitchListener;
import app.listeners.SettingsClickListener;
import prefs.Prefs;
import utils.AppUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;

import java.io.File;

public class ActivitySettings extends BaseActivity {
    public static final int defaultLevel = 0;
    public Switch notificationSwitch;

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_settings);
        setTitle(R.string.title_activity_settings);
        this.notificationSwitch = findViewById(R.id.auto_wallpaper_switch);
        // A stored value of 0 means notifications are on, so the switch is checked unless the
        // preference holds a non-zero value.
        this.notificationSwitch.setChecked(Prefs.getInt("notificationDiasbled") == 0);
        this.notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener());
        AppUtils.applyTopInsets(findViewById(R.id.header));
        AppUtils.applyBottomInsets(findViewById(R.id.box_search));
        findViewById(R.id.menu_back).setOnClickListener(new SettingsClickListener(this, 0));
        this.star1 = findViewById(R.id.imgview_rate1);
        this.star2 = findViewById(R.id.imgview_rate2);
        this.star3 = findViewById(R.id.imgview_rate3);
        this.star4 = findViewById(R.id.imgview_rate4);
        this.star5 = findViewById(R.id.imgview_rate5);
        // A single listener instance with action 1 serves all five stars.
        SettingsClickListener clickListener = new SettingsClickListener(this, 1);
        star1.setOnClickListener(clickListener);
        star2.setOnClickListener(clickListener);
        star3.setOnClickListener(clickListener);
        star4.setOnClickListener(clickListener);
        star5.setOnClickListener(clickListener);
        findViewById(R.id.lay_rate).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.lay_more).setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.lay_privacy).setOnClickListener(new SettingsClickListener(this, 4));
    }

    /**
     * Works depth first: each child is deleted before its directory, and the first failure returns
     * false and leaves the remaining entries in place. A null argument, or a path that is neither
     * a directory nor a file, returns false.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursive(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        }
        else if (file == null || !file.isFile()) {
            return false;
        }
        else {
            return file.delete();
        }
    }

    /**
     * First restores all five stars to full opacity, then dims to 0.4 every star whose position is
     * above newStarCount; star 1 is never dimmed. Example: 3 dims stars 4 and 5 and, being 3 or
     * less, shows the exit dialog. 4 dims only star 5 and opens the store.
     */
    public static void updateStars(ActivitySettings activitySettings, int newStarCount) {
        activitySettings.star1.setAlpha(1.0f);
        activitySettings.star2.setAlpha(1.0f);
        activitySettings.star3.setAlpha(1.0f);
        activitySettings.star4.setAlpha(1.0f);
        activitySettings.star5.setAlpha(1.0f);
        if (newStarCount < 5) {
            activitySettings.star5.setAlpha(0.4f);
        }
        if (newStarCount < 4) {
            activitySettings.star4.setAlpha(0.4f);
        }
        if (newStarCount < 3) {
            activitySettings.star3.setAlpha(0.4f);
        }
        if (newStarCount < 2) {
            activitySettings.star2.setAlpha(0.4f);
        }
        if (newStarCount <= 3) {
            MainActivity.showExitDialog(activitySettings);
        }
        else {
            activitySettings.openStore();
        }
    }

    /**
     * Tries the market link first. If no activity can handle it, the same listing is opened as a
     * web page.
     */
    public final void openStore() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        intent.addFlags(268435456);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
