/*
 * Acts as both a Callback and a ResultCallback for the wallpaper viewer. On success, it saves the
 * selected wallpaper with DelayedTask 11, which carries this callback. A result closes the viewer,
 * and failures are ignored.
 */
package app.listeners;

import utils.AppUtils;
import callbacks.Callback;
import callbacks.ResultCallback;
import actions.DelayedTask;

import com.welneza.neon.WallpaperListViewer;

public final class WallpaperViewerCallback implements Callback, ResultCallback {
    public final WallpaperListViewer viewer;

    public WallpaperViewerCallback(WallpaperListViewer viewer) {
        super();
        this.viewer = viewer;
    }

    @Override
    public void onSuccess(Object onPage) {
        AppUtils.saveWallpaper(WallpaperListViewer.selectedWallpaper, new DelayedTask(11, this));
    }

    @Override
    public void onFailure(int buttonIndex) {
    }

    @Override
    public void onResult(Integer onPage) {
        WallpaperListViewer.closeViewer(viewer);
    }

}
