package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;

import app.listeners.EdgeInsetsApplier;
import app.listeners.GlideLoadListener;
import app.listeners.SystemInsets;

import callbacks.Callback;
import callbacks.ResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.welneza.neon.App;

import executors.CallbackExecutors;

import kotlin.jvm.functions.Function2;

import model.Wallpaper;

import targets.BitmapFutureTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Window-inset helpers and the wallpaper files: download, the downloaded list and the checks.
 */
public final class AppUtils {
    /** Where the running download reports; GlideLoadListener and SaveResultCallback call it. */
    public static Callback downloadCallback;

    /** The system bars and display cutout, the types the helpers below pad for. */
    private static final int SYSTEM_BARS = 647;

    private AppUtils() {
    }

    /**
     * Pads view by the window insets of typeMask (a WindowInsets.Type mask) whenever they are
     * applied: applier gets the view and its SystemInsets, which keep the view's own padding.
     */
    public static void applyInsets(View view, int typeMask, Function2 applier) {
        view.setOnApplyWindowInsetsListener(new SystemInsets(view, typeMask, applier));
        view.requestApplyInsets();
    }

    public static void applyTopInsets(View view) {
        applyInsets(view, SYSTEM_BARS, new EdgeInsetsApplier(3));
    }

    public static void applyBottomInsets(View view) {
        applyInsets(view, SYSTEM_BARS, new EdgeInsetsApplier(0));
    }

    public static void applyContentInsets(View view) {
        applyInsets(view, SYSTEM_BARS, new EdgeInsetsApplier(1));
    }

    public static void applyInsetPadding(View view) {
        applyInsets(view, SYSTEM_BARS, new EdgeInsetsApplier(2));
    }

    /** Keeps the top of a full-screen view clear of the status bar. */
    public static void applyEdgeToEdge(View view) {
        applyInsets(view, SYSTEM_BARS, new EdgeInsetsApplier(3));
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Loads the wallpaper's image and saves it to its path; the outcome goes to callback through
     * downloadCallback.
     */
    public static void download(Wallpaper wallpaper, Callback callback) {
        downloadCallback = callback;
        new File(Wallpaper.getDirectory()).mkdirs();
        RequestManager requestManager = Glide.c(App.instance).c(App.instance);
        RequestBuilder builder = new RequestBuilder(requestManager.t, requestManager, Bitmap.class, requestManager.u)
                .a(RequestManager.E);
        builder.P = wallpaper.imageUrl;
        builder.T = true;
        builder.r(new GlideLoadListener(3, wallpaper));
        BitmapFutureTarget target = new BitmapFutureTarget();
        builder.w(target, target, builder, CallbackExecutors.direct);
    }

    public static boolean isDownloaded(Wallpaper wallpaper) {
        return wallpaper != null && new File(wallpaper.getPath()).exists();
    }

    /** The .png and .jpg files of the wallpapers directory, by name. */
    public static ArrayList<Wallpaper> getDownloadedWallpapers() {
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        File[] files = new File(Wallpaper.getDirectory()).listFiles();
        if (files == null) {
            return wallpapers;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".png") && !name.endsWith(".jpg")) {
                continue;
            }
            Wallpaper wallpaper = new Wallpaper();
            wallpaper.title = name.substring(0, name.length() - 4);
            try {
                wallpaper.id = Integer.parseInt(wallpaper.title);
            } catch (NumberFormatException e) {
                wallpaper.id = 0;
            }
            wallpaper.fileName = name;
            wallpaper.imageUrl = file.getPath();
            wallpapers.add(wallpaper);
        }
        return wallpapers;
    }

    public static boolean isSet(Wallpaper wallpaper) {
        return isDownloaded(wallpaper);
    }

    /** Downloads the wallpaper unless it is on disk already, then calls callback with null. */
    public static void saveWallpaper(Wallpaper wallpaper, ResultCallback callback) {
        if (isDownloaded(wallpaper)) {
            callback.onResult(null);
            return;
        }
        App.instance.reportClick("" + wallpaper.id, 0);
        download(wallpaper, new SavedCallback(callback));
    }

    /** Hands a finished download on to a ResultCallback; a failed one ends there. */
    private static final class SavedCallback implements Callback {
        private final ResultCallback callback;

        SavedCallback(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object value) {
            callback.onResult(null);
        }

        @Override
        public void onFailure(int code) {
        }
    }
}
