// Stand-in for Glide's entry point (com.bumptech.glide.Glide): one shared loader with a small
// decode pool; Glide.c(context).c(context) gives a RequestManager.
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Glide {
    private static Glide instance;

    /** Loads and decodes images off the main thread. */
    final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "glide-load");
            t.setDaemon(true);
            return t;
        }
    });

    /** The retriever that hands out request managers. */
    public static synchronized Retriever c(Context context) {
        if (instance == null) instance = new Glide();
        return new Retriever(instance);
    }

    /** Stand-in for the RequestManagerRetriever. */
    public static final class Retriever {
        public final Glide glide;

        Retriever(Glide glide) {
            this.glide = glide;
        }

        public RequestManager c(Context context) {
            return new RequestManager(glide, context);
        }
    }
}
