/*
 * A one-shot CountDownTimer whose mode is set by the constructor used. Mode 0, built with
 * MainActivity, waits 700 ms and then shows a rating dialog in the top end corner. Mode 1, built
 * with WallpaperListViewer, waits 1000 ms and then shows a long toast. Ticks do nothing in either
 * mode.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import screen.ScreenMetrics;
import base.BaseActivity;

public final class WallpaperTimer extends CountDownTimer {

    public final int mode;
    public final BaseActivity owner;
    public WallpaperTimer(MainActivity owner) {
        // The interval equals the duration, so the timer finishes after one interval and does no
        // work in between.
        super(700, 700);
        this.mode = 0;
        this.owner = owner;
    }
    public WallpaperTimer(WallpaperListViewer owner) {
        super(1000, 1000);
        this.mode = 1;
        this.owner = owner;
    }

    private void tickForMain(long millisUntilFinished) {}

    private void tickForViewer(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        BaseActivity owner = this.owner;
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = MainActivity.instance;
                final Activity activity = (MainActivity) owner;
                // The dialog is shown only while the activity is not finishing, destroyed or
                // changing configuration.
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isChangingConfigurations()) {
                    final Dialog d = new Dialog(activity);
                    d.setContentView(R.layout.ratedialog2);
                    d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    Window window = d.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Gravity places the dialog window in the top end corner, which is top right
                    // in left-to-right layouts.
                    params.gravity = Gravity.TOP | Gravity.END;
                    window.setAttributes(params);
                    // The close button gets DialogDismissListener 2 and the same dialog.
                    d.findViewById(R.id.close).setOnClickListener(new DialogDismissListener(d, 2));
                    d.show();
                    View main = d.findViewById(R.id.main);
                    ViewGroup.LayoutParams layoutParams = main.getLayoutParams();
                    // The width is set after show, to the screen width divided by 1.5. For
                    // example, a 1080 px screen gives 720 px.
                    layoutParams.width = (int) (ScreenMetrics.width / 1.5f);
                    return;
                }
                return;
            }
            default: {
                Toast.makeText((WallpaperListViewer) owner, "Auto Wallpaper Changer is deactivated", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (this.mode) {
        }
    }

}
