/*
 * Shows which screen a wallpaper goes to by tinting one of three icons with the on colour, setting
 * a matching label, and deciding whether the alarm layout is shown.
 */
package com.welneza.neon;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import prefs.Prefs;

public final class WallpaperTargetView {
    public final ImageView bothIcon;

    public final Activity activity;

    public final TextView label;
    public final ImageView lockscreenIcon;
    public final ImageView homeIcon;

    public final View alarmLayout;

    public WallpaperTargetView(ImageView imageView, Activity activity, ImageView imageView2, ImageView imageView3, TextView textView, View view) {
        this.bothIcon = imageView;
        this.activity = activity;
        this.lockscreenIcon = imageView2;
        this.homeIcon = imageView3;
        this.label = textView;
        this.alarmLayout = view;
    }

    /**
     * i selects the target: 0 is Both, 1 is Home, and any other value falls through to Lockscreen.
     * z gates the alarm layout, which gets the second visibility value only when z is true and the
     * stored alarmRuning value is 1.
     */
    public final void updateTargetView(int i, boolean z) {
        Activity activity = this.activity;
        // All three icons are reset to the off tint first, so repeated calls never leave two icons
        // lit.
        this.bothIcon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.screen_option_off)));
        this.lockscreenIcon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.screen_option_off)));
        this.homeIcon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.screen_option_off)));
        if (i == 0) {
            this.bothIcon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.screen_option_on)));
            this.label.setText("Both");
        } else if (i == 1) {
            this.homeIcon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.screen_option_on)));
            this.label.setText("Home");
        } else {
            this.lockscreenIcon.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.screen_option_on)));
            this.label.setText("Lockscreen");
        }
        if (Prefs.getInt("alarmRuning") != 1 || !z) {
            this.alarmLayout.setVisibility(8);
            return;
        }
        View view = this.alarmLayout;
        view.setVisibility(0);
    }
}
