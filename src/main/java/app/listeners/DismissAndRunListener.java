/*
 * On click, closes the dialog and shows an interstitial ad with ActionTask 17, which carries this
 * listener. The viewer, flag and value are not read here; they reach the work only through the
 * task.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import actions.ActionTask;
import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

public final class DismissAndRunListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final Dialog dialog;
    public final boolean flag;
    public final String value;

    public DismissAndRunListener(WallpaperListViewer viewer, Dialog dialog, boolean flag, String value) {
        super();
        this.viewer = viewer;
        this.dialog = dialog;
        this.flag = flag;
        this.value = value;
    }

    public void onClick(View view) {
        dialog.dismiss();
        MainActivity.showInterstitialAd(new ActionTask(17, this));
    }

}
