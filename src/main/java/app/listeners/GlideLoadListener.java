/*
 * Reacts to Glide request outcomes, with the owner type chosen by kind. Kind 0 blurs a loaded
 * bitmap for the wallpaper viewer. Kinds 1 and 2 hide a loading or placeholder view on both
 * success and failure. Any other kind saves a loaded bitmap to the wallpaper's path, and on
 * failure reports -1 to AppUtils.downloadCallback. A failure with kind 0 does nothing.
 */
package app.listeners;

import utils.AppUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import adapters.LoadingView;
import adapters.PlaceholderView;
import com.bumptech.glide.load.engine.GlideException;
import com.welneza.neon.WallpaperListViewer;
import model.Wallpaper;
import callbacks.SaveResultCallback;
import tasks.BlurTask;
import tasks.WallpaperSaver;
import callbacks.IntegerCallback;
import com.bumptech.glide.request.RequestListener;

/**
 * onLoadFailed handles a failed load and onResourceReady a finished one. The owner's type depends
 * on kind.
 */
public final class GlideLoadListener implements RequestListener {
    public final Object owner;
    public final int kind;

    public GlideLoadListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private void handleLoadError(GlideException e) {
    }

    public void onLoadFailed(GlideException e) {
        switch (kind) {
            case 0: {
                break;
            }
            case 1: {
                ((LoadingView)owner).view.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ((PlaceholderView)owner).view.setVisibility(View.GONE);
                return;
            }
            default: {
                // The shared download callback gets -1 when the load fails, and no owner is read.
                AppUtils.downloadCallback.onFailure(-1);
                return;
            }
        }
    }

    public void onResourceReady(Object onPage) {
        switch (kind) {
            case 0: {
                Bitmap resource = (Bitmap) onPage;
                WallpaperListViewer owner = (WallpaperListViewer) this.owner;
                // Any earlier blur is flagged cancelled and removed from the viewer. This way,
                // pendingTask only ever points at the newest task.
                BlurTask previousTask = owner.pendingTask;
                if (previousTask != null) {
                    previousTask.cancelled = true;
                    owner.pendingTask = null;
                }
                // The result of the blur goes to IntegerCallback 18, which carries this listener.
                IntegerCallback callback = new IntegerCallback(18, this);
                BlurTask task = new BlurTask();
                task.cancelled = false;
                task.callback = callback;
                task.bitmap = resource;
                task.radius = 10;
                task.scale = 0.15F;
                task.execute();
                // The task is stored after it is started, so a later load can cancel it.
                owner.pendingTask = task;
                return;
            }
            case 1: {
                final Drawable d = (Drawable) onPage;
                ((LoadingView)owner).view.setVisibility(View.GONE);
                return;
            }
            case 2: {
                final Drawable d = (Drawable) onPage;
                ((PlaceholderView)owner).view.setVisibility(View.GONE);
                return;
            }
            default: {
                Bitmap bitmap = (Bitmap) onPage;
                // The owner must be a Wallpaper here, and its getPath gives the location the
                // bitmap is saved to.
                String path = ((Wallpaper)owner).getPath();
                SaveResultCallback callback = new SaveResultCallback(2);
                // The saver is given the bitmap, the path and SaveResultCallback 2, and it is not
                // kept afterwards.
                new WallpaperSaver(bitmap, path, callback);
            }
        }
    }

}
