/*
 * Builds the About screen. It shows a version line made of a string resource followed by the
 * installed package's version name, applies system-bar insets to the top bar and the bottom box,
 * and wires the back control through ActionClickListener.
 */
package com.welneza.neon;

import base.BaseActivity;
import app.listeners.ActionClickListener;
import utils.AppUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityAbout extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_layout_about);
        TextView textView = (TextView) findViewById(R.id.about_us_version);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.about_us_version));
        Context applicationContext = getApplicationContext();
        String versionName;
        // Looks up this app's own package. If the lookup fails, the fixed fallback text stands in
        // for the version name, so the screen still opens.
        try {
            versionName = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "Unknown-01";
        }
        sb.append(versionName);
        textView.setText(sb.toString());
        AppUtils.applyTopInsets(findViewById(R.id.top_bar));
        AppUtils.applyBottomInsets(findViewById(R.id.box_search));
        findViewById(R.id.menu_back).setOnClickListener(new ActionClickListener(0, this));
    }
}
