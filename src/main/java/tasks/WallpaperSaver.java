package tasks;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import callbacks.Callback;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap to a file off the main thread; building one starts the save. The callback gets
 * the path on success, or -1 on failure, on the main thread.
 */
public final class WallpaperSaver extends AsyncTask {
    public final Bitmap bitmap;
    public final String path;
    public final Callback callback;

    public WallpaperSaver(Bitmap bitmap, String path, Callback callback) {
        this.bitmap = bitmap;
        this.path = path;
        this.callback = callback;
        execute();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object saved) {
        if ((Boolean) saved) {
            callback.onSuccess(path);
        } else {
            callback.onFailure(-1);
        }
    }
}
