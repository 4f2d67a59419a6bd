package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welneza.neon.ActivityImageViewer;

import model.Wallpaper;

/**
 * A tap on a viewer page opens ActivityImageViewer on that page's wallpaper, for result 1.
 */
public final class PageTapListener implements View.OnClickListener {
    public final Activity activity;
    public final Wallpaper wallpaper;

    public PageTapListener(Activity activity, Wallpaper wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View view) {
        ActivityImageViewer.image = wallpaper;
        activity.startActivityForResult(new Intent(activity, ActivityImageViewer.class), 1);
    }
}
