package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.R;

/**
 * Holder of a category grid cell: the cover image, the title and the progress view shown while
 * the cover loads.
 */
public final class PlaceholderView extends RecyclerView.ViewHolder {
    public final View view;
    public final ImageView image;
    public final TextView title;

    public PlaceholderView(View itemView) {
        super(itemView);
        view = itemView.findViewById(R.id.progress);
        image = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
    }
}
