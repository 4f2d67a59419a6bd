// Stand-in for Glide's RequestFutureTarget: holds the outcome of the load started into it.
package targets;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

public class BitmapFutureTarget implements RequestListener {
    public Object resource;
    public GlideException error;

    @Override
    public void onLoadFailed(GlideException e) {
        error = e;
    }

    @Override
    public void onResourceReady(Object resource) {
        this.resource = resource;
    }
}
