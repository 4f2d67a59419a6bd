/*
 * On click, passes WallpaperListViewer.pageIndex to the callback, then closes the dialog. The
 * callback runs before the dismiss.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.welneza.neon.WallpaperListViewer;
import callbacks.IntegerCallback;

public final class SelectAndDismissListener implements View.OnClickListener {
    public final IntegerCallback callback;
    public final Dialog dialog;

    public SelectAndDismissListener(IntegerCallback callback, Dialog dialog) {
        super();
        this.callback = callback;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Integer view2 = WallpaperListViewer.pageIndex;
        callback.onResult(view2);
        dialog.dismiss();
    }

}
