// Stand-in for Glide's RequestManager: starts request builders for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    /** The "decode as bitmap" options. */
    public static final Object E = new Object();

    public final Glide t;
    public final Context u;

    public RequestManager(Glide glide, Context context) {
        t = glide;
        u = context;
    }

    /** A Drawable request for an http(s) URL or a file path. */
    public RequestBuilder i(String model) {
        RequestBuilder builder = new RequestBuilder(t, this, Drawable.class, u);
        builder.P = model;
        builder.T = true;
        return builder;
    }
}
