package actions;

import callbacks.Callback;
import callbacks.ResultCallback;

import com.welneza.neon.WallpaperListViewer;

/**
 * Kind 15, the share prompt of the viewer: a confirmed prompt downloads the selected wallpaper,
 * which is then shared; a cancelled one only ends the progress.
 */
public final class DownloadConfirmCallback implements Callback, ResultCallback {
    public final int kind;
    public final Object source;

    public DownloadConfirmCallback(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onSuccess(Object value) {
        WallpaperListViewer.downloadWallpaper((WallpaperListViewer) source, WallpaperListViewer.selectedWallpaper, this);
    }

    @Override
    public void onResult(Integer value) {
        WallpaperListViewer viewer = (WallpaperListViewer) source;
        viewer.dismissProgress();
        viewer.shareImage(WallpaperListViewer.selectedWallpaper.getPath());
    }

    @Override
    public void onFailure(int code) {
        ((WallpaperListViewer) source).dismissProgress();
    }
}
