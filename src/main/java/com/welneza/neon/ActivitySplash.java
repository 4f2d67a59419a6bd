/*
 * Runs the startup screen. It records the from_notif extra, initializes ScreenMetrics and posts a
 * SplashRunnable to run after one second. Once permissionRequested is set, onResume either shows
 * the permission dialog again or opens MainActivity. openMain passes the from_notif value on, runs
 * only once per instance, and finishes the splash so back does not return to it.
 */
package com.welneza.neon;

import base.BaseActivity;
import compat.Permissions;
import screen.ScreenMetrics;
import app.listeners.ClickActions;
import startup.SplashRunnable;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public class ActivitySplash extends BaseActivity {
    /**
     * Until this is true, onResume does nothing beyond the default handling.
     */
    public boolean permissionRequested = false;
    public int fromNotification = 0;
    public boolean launched = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.fromNotification = intent.getIntExtra("from_notif", 0);
        ScreenMetrics.init(this);
        setContentView(R.layout.activity_layout_splash);
        new Handler().postDelayed(new SplashRunnable(16, this), 1000L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.permissionRequested) {
            if (!hasStoragePermission()) {
                showPermissionDialog();
            } else {
                openMain();
            }
        }
    }

    /**
     * From API 29 on it returns true without checking. Below that, any one of the three
     * permissions is enough, and a check result of 0 counts as granted.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < 29) {
            return Permissions.check(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 ||
                    Permissions.check(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 ||
                    Permissions.check(this, "android.permission.READ_MEDIA_IMAGES") == 0;
        }
        return true;
    }

    public final void openMain() {
        // A second call, such as onResume running again after the first launch, returns here
        // instead of starting MainActivity twice.
        if (launched) {
            return;
        }
        launched = true;
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from_notif", fromNotification);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void showPermissionDialog() {
        isDestroyed();

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_permission);
        // Back presses cannot dismiss the dialog, so the grant button is the control left on it.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // The box width is 80% of the screen width from ScreenMetrics. The int cast truncates, so
        // a width of 1080 gives 864.
        dialog.findViewById(R.id.permission_request_box).getLayoutParams().width = (int) (ScreenMetrics.width * 0.8);

        dialog.findViewById(R.id.grant_permission_buton)
                .setOnClickListener(new ClickActions(0, this, dialog));
    }
}
