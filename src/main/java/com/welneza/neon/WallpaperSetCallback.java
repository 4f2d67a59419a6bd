/*
 * Finishes a download started from the viewer: both outcomes hide the progress indicator and show
 * a message, and only success notifies the wrapped ResultCallback.
 */
package com.welneza.neon;

import android.widget.Toast;

import callbacks.Callback;
import callbacks.ResultCallback;

public final class WallpaperSetCallback implements Callback {
    public final WallpaperListViewer viewer;
    public final ResultCallback callback;

    public WallpaperSetCallback(WallpaperListViewer viewer, ResultCallback callback) {
        this.viewer = viewer;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object object) {
        Toast.makeText(this.viewer, this.viewer.getString(R.string.downloaded), Toast.LENGTH_SHORT).show();
        this.viewer.dismissProgress();
        // Success hands on no value, so the receiver gets null.
        this.callback.onResult(null);
    }

    @Override
    public final void onFailure(int n) {
        Toast.makeText(this.viewer, "Faild", 0).show();
        this.viewer.dismissProgress();
    }
}
