/*
 * Each click shows an interstitial ad through MainActivity and hands it a task built from a code
 * and this listener. Kind 0 uses TaskRunnable 16, kind 1 uses ActionTask 20, and any other kind
 * uses IntegerCallback 20. The owner view is not read here; the task reaches it through the
 * listener.
 */
package app.listeners;

import android.view.View;

import actions.ActionTask;
import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperTargetView;
import callbacks.IntegerCallback;
import runtime.TaskRunnable;

public final class AdActionClickListener implements View.OnClickListener {
    public final WallpaperTargetView owner;
    public final int kind;

    public AdActionClickListener(WallpaperTargetView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity.showInterstitialAd(new TaskRunnable(16, this));
                return;
            }
            case 1: {
                MainActivity.showInterstitialAd(new ActionTask(20, this));
                return;
            }
            default: {
                MainActivity.showInterstitialAd(new IntegerCallback(20, this));
            }
        }
    }

}
