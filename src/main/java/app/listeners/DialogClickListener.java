/*
 * Handles a click by kind, casting the stored target to the type that kind expects. Kind 0 closes
 * a Dialog. Kind 1 asks a CategoryFragment's loader for "categories" and passes a TaskRunnable
 * bound to that fragment. Any other kind refreshes a ContentFragment. A target of the wrong type
 * for its kind throws ClassCastException.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import ui.CategoryFragment;
import ui.ContentFragment;
import runtime.TaskRunnable;
import com.welneza.neon.WallpaperListViewer;

import java.util.List;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public DialogClickListener(View.OnCreateContextMenuListener target, int kind){
        this.kind = kind;
        this.target = target;
    }

    public void onClick(View view) {
        switch (kind){
            case 0: {
                List list = WallpaperListViewer.wallpaperList;
                ((Dialog)target).dismiss();
                return;
            }
            case 1: {
                CategoryFragment target = (CategoryFragment) this.target;
                target.getClass();
                // The loader gets the key "categories", the fixed arguments 0, 100 and 0, and
                // TaskRunnable 22, which carries the fragment.
                target.loader.load("categories", 0, 100, new TaskRunnable(22, target), 0);
                return;
            }
            default:
            {
                ContentFragment target = (ContentFragment) this.target;
                target.refresh();
                return;
            }
        }

    }

}
