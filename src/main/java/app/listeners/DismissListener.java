/*
 * Kind 0 returns the viewer to its collapsed state when a dialog closes. It clears the expanded
 * flag and rotates the expand button back to 0 degrees over 200 ms. Any other kind ignores the
 * dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welneza.neon.WallpaperListViewer;

import java.util.List;

/**
 * The type of unusedA depends on kind: kind 0 expects a WallpaperListViewer.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object unusedA;
    public final int kind;

    public DismissListener(int kind, Object unusedA) {
        this.kind = kind;
        this.unusedA = unusedA;
    }

    public void onDismiss(DialogInterface i) {
        Object d = this.unusedA;
        switch (kind) {
            case 0: {
                List list = WallpaperListViewer.wallpaperList;
                WallpaperListViewer viewer = (WallpaperListViewer)d;
                viewer.expanded = false;
                viewer.expandButton.animate().rotation(0.F).setDuration(200L).start();
                return;
            }
        }

    }

}
