/*
 * Shows a single wallpaper taken from the static image field. It sets the title, wires the back
 * and menu controls through ImageViewerClickListener, and hands the image URL and the photo view
 * to a Glide request for a Bitmap.
 */
package com.welneza.neon;

import base.BaseActivity;
import app.listeners.ImageViewerClickListener;
import model.Wallpaper;
import utils.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class ActivityImageViewer extends BaseActivity {
    public static Wallpaper image;

    public ImageView menuButton;
    public ImageView backButton;
    public TextView titleView;
    public ImageView photoView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes before the layout is inflated when no wallpaper was set, because every later
        // step reads image.
        if (image == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_layout_image_viewer);
        AppUtils.applyTopInsets(findViewById(R.id.header));
        photoView = findViewById(R.id.photo_view);
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back_button);
        menuButton = findViewById(R.id.menu_button);
        titleView.setText(image.title);
        backButton.setOnClickListener(new ImageViewerClickListener(this, 0));
        menuButton.setOnClickListener(new ImageViewerClickListener(this, 1));
        Log.e("tag1", "image link : " + image.imageUrl);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.c(this).c(this);
        Context context = requestManager.u;
        com.bumptech.glide.Glide glide = requestManager.t;
        // The request is built with the Bitmap class, so the image is requested as a bitmap and
        // not as a generic drawable.
        com.bumptech.glide.RequestBuilder request = new com.bumptech.glide.RequestBuilder(glide, requestManager, Bitmap.class, context)
                .a(com.bumptech.glide.RequestManager.E);
        request.P = image.imageUrl;
        request.T = true;
        request.v(photoView);
    }
}
