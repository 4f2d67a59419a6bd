package actions;

import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.listeners.DialogActionListener;
import app.listeners.DownloadPromptClickListener;
import app.listeners.ViewerButtonClickListener;
import app.listeners.WallpaperViewerCallback;

import callbacks.ResultCallback;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

/**
 * What runs after an ad or a download. Kind 10 goes back from a category, 11 tells that the
 * download is done, 12 and 13 set the downloaded file on both / the lock screen, 14 confirms the
 * download prompt, 16 shares the wallpaper; kind 15 is the viewer's card page transformer.
 */
public final class DelayedTask implements ResultCallback, ViewPager.PageTransformer {
    public final int kind;
    public final Object source;

    public DelayedTask(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onResult(Integer value) {
        switch (kind) {
            case 10:
                ActivityCategoryViewer.navigateBack((ActivityCategoryViewer) source);
                break;
            case 11: {
                WallpaperListViewer viewer = ((WallpaperViewerCallback) source).viewer;
                Toast.makeText(viewer, viewer.getString(R.string.downloaded), Toast.LENGTH_SHORT).show();
                break;
            }
            case 12:
            case 13: {
                DialogActionListener listener = (DialogActionListener) source;
                WallpaperListViewer.processWallpaper((WallpaperListViewer) listener.owner, (String) listener.unusedA,
                        kind == 12 ? 2 : 1);
                break;
            }
            case 14: {
                DownloadPromptClickListener listener = (DownloadPromptClickListener) source;
                listener.callback.onSuccess(null);
                listener.dialog.dismiss();
                break;
            }
            case 16:
                WallpaperListViewer.shareWallpaper(((ViewerButtonClickListener) source).viewer);
                break;
            default:
                break;
        }
    }

    /** The current card at cardScale, shrinking and fading as it moves away. */
    @Override
    public void transformPage(View page, float position) {
        WallpaperListViewer viewer = (WallpaperListViewer) source;
        float distance = Math.abs(position);
        float scale = Math.max(viewer.cardMinScale, viewer.cardScale - 0.2f * distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0f, 1f - distance));
    }
}
