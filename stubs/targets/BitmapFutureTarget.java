// Stand-in for Glide's RequestFutureTarget: holds the outcome of the load started into it.
package targets;

import com.bumptech.glide.load.engine.GlideException;

import t1.d_2;

public class BitmapFutureTarget implements d_2 {
    public Object resource;
    public GlideException error;

    @Override
    public void c(GlideException e) {
        error = e;
    }

    @Override
    public void l(Object resource) {
        this.resource = resource;
    }
}
