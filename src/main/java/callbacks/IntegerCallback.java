package callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.listeners.AdActionClickListener;
import app.listeners.ClickActions;
import app.listeners.GlideLoadListener;

import com.welneza.neon.WallpaperListViewer;

import pickers.IntervalPicker;

import prefs.Prefs;

/**
 * Kind 18 puts the blurred copy behind the viewer's cards, 19 gives the chosen minutes to the
 * interval picker, and 20 picks the lock screen in the auto-change dialog.
 */
public final class IntegerCallback implements ResultCallback, Callback {
    public final int kind;
    public final Object source;

    public IntegerCallback(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onResult(Integer value) {
        switch (kind) {
            case 19:
                ((IntervalPicker) ((ClickActions) source).context).setValue(value, false);
                break;
            case 20:
                pickScreen((AdActionClickListener) source, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object value) {
        if (kind == 18) {
            WallpaperListViewer viewer = (WallpaperListViewer) ((GlideLoadListener) source).owner;
            viewer.container.setBackground(new BitmapDrawable(viewer.getResources(), (Bitmap) value));
        }
    }

    @Override
    public void onFailure(int code) {
    }

    /** Screen 0 is both, 1 home, 2 lock: stored and shown on the listener's target view. */
    public static void pickScreen(AdActionClickListener listener, int screen) {
        WallpaperListViewer.currentScreen = screen;
        Prefs.putString("screen", "" + screen);
        listener.owner.updateTargetView(screen, true);
    }
}
