// Stand-in for Glide's RequestListener.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Glide's methods take more arguments and return boolean.
 */
public interface RequestListener {
    void onLoadFailed(GlideException e);

    void onResourceReady(Object resource);
}
