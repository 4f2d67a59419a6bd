/*
 * Builds a menu screen. The buttons for bookmarks, rating, wallpaper, sharing, exit, settings and
 * about share one Settings2ClickListener with action 0, while the back control gets its own
 * listener with action 1. Insets are applied to the header and the bottom box.
 */
package com.welneza.neon;

import base.BaseActivity;
import app.listeners.Settings2ClickListener;
import utils.AppUtils;

import android.os.Bundle;

public class ActivitySettings2 extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_layout_settings2);
        // Created before the views it serves. This one instance with action 0 is attached to seven
        // buttons below.
        Settings2ClickListener listener = new Settings2ClickListener(this, 0);
        AppUtils.applyTopInsets(findViewById(R.id.header));
        AppUtils.applyBottomInsets(findViewById(R.id.box_search));
        findViewById(R.id.menu_back).setOnClickListener(new Settings2ClickListener(this, 1));
        findViewById(R.id.btn_bookmark_gallery).setOnClickListener(listener);
        findViewById(R.id.btn_rate_us).setOnClickListener(listener);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(listener);
        findViewById(R.id.btn_share_app).setOnClickListener(listener);
        findViewById(R.id.btn_exit).setOnClickListener(listener);
        findViewById(R.id.settings).setOnClickListener(listener);
        findViewById(R.id.btn_about).setOnClickListener(listener);
        setTitle(R.string.title_activity_settings);
    }
}
