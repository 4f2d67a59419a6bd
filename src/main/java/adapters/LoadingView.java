package adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welneza.neon.R;

/**
 * Holder of a wallpaper grid cell: the image and the progress view shown while it loads.
 */
public final class LoadingView extends RecyclerView.ViewHolder {
    public final View view;
    public final ImageView image;

    public LoadingView(View itemView) {
        super(itemView);
        view = itemView.findViewById(R.id.progress);
        image = itemView.findViewById(R.id.image);
    }
}
