/*
 * Builds viewer pages on demand. For a position, e() inflates a page, loads that wallpaper's image
 * with Glide, sets a PageTapListener, adds the page to the container and caches it by position. A
 * later call for the same position returns the cached view without adding it again. The count
 * stays zero until wallpapers is set.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.welneza.neon.R;

import app.listeners.PageTapListener;
import model.Wallpaper;
import paging.PageAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * One page per wallpaper of the viewer: the image, which opens the image viewer when tapped.
 */
public final class WallpaperPagerAdapter extends PageAdapter {
    public final FragmentManager fm;
    public List wallpapers;
    public final HashMap<Integer, View> pages = new HashMap<>();

    public WallpaperPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    @Override
    public int getCount() {
        return wallpapers == null ? 0 : wallpapers.size();
    }

    @Override
    public Object e(ViewGroup container, int position) {
        View page = pages.get(position);
        if (page != null) {
            return page;
        }
        Context context = container.getContext();
        Wallpaper wallpaper = (Wallpaper) wallpapers.get(position);
        page = LayoutInflater.from(context).inflate(R.layout.item_viewer_page, container, false);
        ImageView image = page.findViewById(R.id.image);
        Glide.c(context).c(context).i(wallpaper.imageUrl).v(image);
        // The container's context is cast to Activity, so the pager must sit in an activity's
        // views or this throws ClassCastException.
        image.setOnClickListener(new PageTapListener((Activity) context, wallpaper));
        container.addView(page);
        pages.put(position, page);
        return page;
    }
}
