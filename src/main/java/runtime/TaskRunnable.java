/*
 * One object serves several callback roles. kind picks the behaviour, and source holds the object
 * that kind works on, cast back to its type when a callback fires. onResult acts only for kinds 15
 * and 16, and onSuccess and onFailure only for kind 22. run does nothing for any kind, and every
 * other pairing of kind and callback is ignored.
 */
package runtime;

import android.net.Uri;

import app.listeners.AdActionClickListener;
import app.listeners.MenuItemListener;

import ui.CategoryFragment;

import callbacks.Callback;
import callbacks.IntegerCallback;
import callbacks.ResultCallback;

import com.welneza.neon.WallpaperListViewer;
import com.yalantis.ucrop.UCrop;

import model.CategoryEntry;
import model.Wallpaper;

import screen.ScreenMetrics;

import utils.AppUtils;

import java.io.File;

/**
 * Kind 10 is the ad request builder (it does nothing), 15 crops the selected wallpaper to the
 * screen (downloading it first), 16 picks both screens in the auto-change dialog and 22 hands the
 * loaded categories to the category page.
 */
public final class TaskRunnable implements Runnable, ResultCallback, Callback {
    public final int kind;
    public final Object source;

    public TaskRunnable(int kind) {
        this(kind, null);
    }

    public TaskRunnable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
    }

    @Override
    public void onResult(Integer value) {
        switch (kind) {
            case 15: {
                // For kind 15, source must be a MenuItemListener whose target is the
                // WallpaperListViewer; any other source fails the cast.
                WallpaperListViewer viewer = (WallpaperListViewer) ((MenuItemListener) source).target;
                Wallpaper selected = WallpaperListViewer.selectedWallpaper;
                if (AppUtils.isDownloaded(selected)) {
                    // Re-measures the display right before cropping, so the aspect ratio comes
                    // from the current screen size.
                    ScreenMetrics.init(viewer);
                    // The downloaded file is cropped into the app cache under a name built from
                    // the id, e.g. id 42 writes cropped_42.png.
                    UCrop.of(Uri.fromFile(new File(selected.getPath())),
                            Uri.fromFile(new File(viewer.getCacheDir(), "cropped_" + selected.id + ".png")))
                            .withAspectRatio(ScreenMetrics.width, ScreenMetrics.height).start(viewer);
                } else {
                    // Not on disk yet, so the download is given this runnable as its callback.
                    WallpaperListViewer.downloadWallpaper(viewer, selected, this);
                }
                break;
            }
            case 16:
                // Kind 16 passes its AdActionClickListener source to pickScreen with 0.
                IntegerCallback.pickScreen((AdActionClickListener) source, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Only kind 22 reacts here; its value must be a CategoryEntry.
        if (kind == 22) {
            ((CategoryFragment) source).showCategories((CategoryEntry) value);
        }
    }

    @Override
    public void onFailure(int code) {
        // The failure code is ignored, and every failure shows the retry box.
        if (kind == 22) {
            ((CategoryFragment) source).showRetry();
        }
    }
}
