// Stand-in for Glide's RequestListener: c on a failed load, l with the loaded resource.
package t1;

import com.bumptech.glide.load.engine.GlideException;

public interface d_2 {
    void c(GlideException e);

    void l(Object resource);
}
