/*
 * Binds a list of wallpapers to grid cells. Each bind shows the progress view and starts a Glide
 * load of the image URL with a GlideLoadListener of kind 1 on the cell. It then sets a
 * ClickActions of kind 5 carrying the wallpaper.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welneza.neon.R;

import app.listeners.ClickActions;
import app.listeners.GlideLoadListener;
import model.Wallpaper;
import recycler.RecyclerAdapter;

import java.util.List;

/**
 * Grid cells of wallpapers. A tap opens the viewer on the list at that wallpaper.
 */
public final class WallpaperAdapter extends RecyclerAdapter {
    public List items;
    public Activity activity;

    public WallpaperAdapter(List items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LoadingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadingView cell = (LoadingView) holder;
        // Items is a raw List, so every element must be a Wallpaper or this cast throws
        // ClassCastException.
        Wallpaper wallpaper = (Wallpaper) items.get(position);
        // The progress view is made visible on every bind because the holder may be reused from an
        // earlier cell.
        cell.view.setVisibility(View.VISIBLE);
        Glide.c(activity).c(activity).i(wallpaper.imageUrl).r(new GlideLoadListener(1, cell)).v(cell.image);
        cell.itemView.setOnClickListener(new ClickActions(5, this, wallpaper));
    }
}
