/*
 * Turns an interval option into minutes and passes them to the callback. Option 0 gives 60, option
 * 1 gives 180, option 2 gives 360, option 3 gives 720, and any other value gives 1440. Each case
 * ends at a break except case 0, which is last and so cannot fall through.
 */
package app.listeners;

import android.view.View;

import com.welneza.neon.IntervalHighlighter;
import com.welneza.neon.WallpaperListViewer;

import java.util.List;

public final class IntervalClickListener implements View.OnClickListener {
    public final int option;
    public final IntervalHighlighter callback;

    public IntervalClickListener(IntervalHighlighter callback, int option) {
        super();
        this.option = option;
        this.callback = callback;
    }

    public void onClick(View view) {
        IntervalHighlighter callback = this.callback;
        switch (this.option) {
            // Although default is written first, the switch matches by value, so it is reached
            // only for options other than 0 to 3. For example, option 5 gives 1440.
            default: {
                List highlight3 = WallpaperListViewer.wallpaperList;
                callback.onResult(1440);
                break;
            }
            case 3: {
                List highlight4 = WallpaperListViewer.wallpaperList;
                callback.onResult(720);
                break;
            }
            case 2: {
                List highlight = WallpaperListViewer.wallpaperList;
                callback.onResult(360);
                break;
            }
            case 1: {
                List highlight5 = WallpaperListViewer.wallpaperList;
                callback.onResult(180);
                break;
            }
            case 0: {
                List highlight2 = WallpaperListViewer.wallpaperList;
                callback.onResult(60);
            }
        }
    }

}
