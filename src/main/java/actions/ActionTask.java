/*
 * Runs one finished step as a viewer action chosen by the kind fixed at construction, casting
 * source to the listener type that kind expects. Each case reads the viewer and file path from
 * that listener and calls into WallpaperListViewer or IntegerCallback. The passed value is never
 * read, and an unknown kind does nothing. A source of the wrong type for its kind throws
 * ClassCastException.
 */
package actions;

import android.graphics.BitmapFactory;

import app.listeners.AdActionClickListener;
import app.listeners.DialogActionListener;
import app.listeners.DismissAndRunListener;
import app.listeners.MenuItemListener;
import app.listeners.WallpaperViewerCallback;

import callbacks.IntegerCallback;
import callbacks.ResultCallback;

import com.welneza.neon.ErrorToastCallback;
import com.welneza.neon.WallpaperListViewer;

import tasks.WallpaperSaver;

import model.Wallpaper;

/**
 * What runs after an ad or a download. Kind 16 sets the file on the home screen, 17 downloads
 * (a cropped file is copied to the wallpapers directory), 18 shares the file, 19 opens the set
 * options sheet and 20 picks the home screen in the auto-change dialog.
 */
public final class ActionTask implements ResultCallback {
    public final int kind;
    public final Object source;

    public ActionTask(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onResult(Integer value) {
        switch (kind) {
            case 16: {
                DialogActionListener listener = (DialogActionListener) source;
                WallpaperListViewer.processWallpaper((WallpaperListViewer) listener.owner, (String) listener.unusedA, 0);
                break;
            }
            case 17: {
                DismissAndRunListener listener = (DismissAndRunListener) source;
                // When the listener's flag is set, the file at listener.value is decoded and saved
                // as a new PNG. Otherwise the viewer's download confirm is shown instead.
                if (listener.flag) {
                    // The current time in milliseconds makes each name new, e.g. crop_123456.png
                    // in the wallpapers directory. This task is handed to ErrorToastCallback.
                    String target = Wallpaper.getDirectory() + "crop_" + System.currentTimeMillis() + ".png";
                    new WallpaperSaver(BitmapFactory.decodeFile(listener.value), target, new ErrorToastCallback(this));
                } else {
                    listener.viewer.showDownloadConfirm(new WallpaperViewerCallback(listener.viewer));
                }
                break;
            }
            case 18: {
                DialogActionListener listener = (DialogActionListener) source;
                ((WallpaperListViewer) listener.owner).shareImage((String) listener.unusedA);
                break;
            }
            case 19:
                ((WallpaperListViewer) ((MenuItemListener) source).target)
                        .showPreview(WallpaperListViewer.selectedWallpaper.getPath(), false);
                break;
            case 20:
                IntegerCallback.pickScreen((AdActionClickListener) source, 1);
                break;
            default:
                break;
        }
    }
}
