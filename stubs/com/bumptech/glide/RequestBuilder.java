// Stand-in for Glide's RequestBuilder: loads an http(s) URL or a file path, decodes it with
// BitmapFactory on Glide's pool and delivers the result on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

import executors.CallbackExecutors;
import com.bumptech.glide.request.RequestListener;

/**
 * Decodes each model at full size with no cache, placeholder or downsampling. A new load into an
 * ImageView does not cancel the one before it, unlike Glide, so a late result can replace a newer
 * image.
 */
public class RequestBuilder {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class resourceClass;
    public final Context context;
    public Object options;
    /** The model: an http(s) URL or a file path. */
    public Object P;
    /** Whether the model is set. */
    public boolean T;
    public RequestListener listener;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    /** Applies request options. */
    public RequestBuilder a(Object options) {
        this.options = options;
        return this;
    }

    /** Sets the request listener. */
    public RequestBuilder r(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads into target; targetListener and the builder's listener hear the outcome through executor. */
    public void w(Object target, RequestListener targetListener, RequestBuilder options, Executor executor) {
        // The target and options arguments are ignored, so nothing is drawn into target and only
        // the listeners get the result, whereas Glide sets the resource on the target.
        start(null, targetListener, executor);
    }

    /** Loads into the view. */
    public void v(ImageView view) {
        start(view, null, CallbackExecutors.direct);
    }

    private void start(final ImageView view, final RequestListener targetListener, final Executor executor) {
        final Object model = T ? P : null;
        final Handler main = new Handler(Looper.getMainLooper());
        glide.pool.execute(new Runnable() {
            @Override
            public void run() {
                Object resource = null;
                GlideException error = null;
                try {
                    Bitmap bitmap = decode(String.valueOf(model));
                    if (bitmap == null) error = new GlideException("Failed to decode " + model);
                    else if (resourceClass == Bitmap.class) resource = bitmap;
                    else resource = new BitmapDrawable(context.getResources(), bitmap);
                } catch (Exception e) {
                    error = new GlideException("Failed to load " + model + ": " + e);
                }
                final Object result = resource;
                final GlideException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                deliver(view, targetListener, result, failure);
                            }
                        });
                    }
                });
            }
        });
    }

    private void deliver(ImageView view, RequestListener targetListener, Object result, GlideException failure) {
        if (failure != null) {
            if (listener != null) listener.onLoadFailed(failure);
            if (targetListener != null) targetListener.onLoadFailed(failure);
            return;
        }
        if (view != null) {
            if (result instanceof Bitmap) view.setImageBitmap((Bitmap) result);
            else view.setImageDrawable((BitmapDrawable) result);
        }
        if (listener != null) listener.onResourceReady(result);
        if (targetListener != null) targetListener.onResourceReady(result);
    }

    private static Bitmap decode(String model) throws Exception {
        if (model.startsWith("http://") || model.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new GlideException("HTTP " + connection.getResponseCode());
                }
                return decode(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        return decode(new FileInputStream(model.startsWith("file://") ? model.substring(7) : model));
    }

    private static Bitmap decode(InputStream in) throws Exception {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
