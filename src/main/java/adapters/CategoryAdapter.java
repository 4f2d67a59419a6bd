/*
 * Binds category entries to RecyclerView grid cells. Each cell shows the entry's title and, when
 * the entry has wallpapers, the first one's image loaded by Glide into the cover. Because cells
 * are reused, every bind sets either the shown or the hidden state. Every bind also attaches a new
 * ClickActions of kind 4 that carries the entry.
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
import model.CategoryEntry;
import recycler.RecyclerAdapter;

import java.util.List;

/**
 * Grid cells of categories, each with its title and the first wallpaper as cover. A tap opens
 * the category, or the link of a link category.
 */
public final class CategoryAdapter extends RecyclerAdapter {
    public List<CategoryEntry> categories;
    public Activity activity;

    public CategoryAdapter(List<CategoryEntry> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaceholderView cell = (PlaceholderView) holder;
        CategoryEntry entry = categories.get(position);
        cell.title.setText(entry.title);
        // Without wallpapers the progress view is hidden and the old cover is cleared, so a reused
        // cell shows no image from an earlier entry.
        if (entry.wallpapers != null && !entry.wallpapers.isEmpty()) {
            cell.view.setVisibility(View.VISIBLE);
            Glide.c(activity).c(activity).i(entry.wallpapers.get(0).imageUrl).r(new GlideLoadListener(2, cell)).v(cell.image);
        } else {
            cell.view.setVisibility(View.GONE);
            cell.image.setImageDrawable(null);
        }
        cell.itemView.setOnClickListener(new ClickActions(4, this, entry));
    }
}
