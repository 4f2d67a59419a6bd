package app.listeners;

import B3.AppUtils;
import c.Callback;
import c.ResultCallback;
import e6.DelayedTask;

import com.welneza.neon.WallpaperListViewer;

/**
 * Confirm saves the selected wallpaper, the save result reloads the viewer, and cancel does
 * nothing.
 */
public final class WallpaperViewerCallback implements Callback, ResultCallback {
    public final WallpaperListViewer viewer;

    public WallpaperViewerCallback(WallpaperListViewer viewer) {
        super();
        this.viewer = viewer;
    }

    @Override
    public void onConfirm(Object onPage) {
        // Saves the static selectedWallpaper and ignores the confirm argument.
        AppUtils.saveWallpaper(WallpaperListViewer.selectedWallpaper, new DelayedTask(11, this));
    }

    @Override
    public void onCancel(int buttonIndex) {
    }

    @Override
    public void onResult(Integer onPage) {
        WallpaperListViewer.reload(viewer);
    }

}
