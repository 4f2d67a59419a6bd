package com.welneza.neon;

import java.util.List;

import model.Wallpaper;

public final class PagerListener implements F0.h_2 {
    public final WallpaperListViewer viewer;

    public PagerListener(WallpaperListViewer wallpaperListViewer) {
        this.viewer = wallpaperListViewer;
    }

    @Override
    public final void a(int n) {
    }

    @Override
    public final void c(float f, int n, int n2) {
    }

    @Override
    public final void b(int n) {
        List list = WallpaperListViewer.wallpapers;
        // n is used as an index into the shared list. A null or empty list leaves the screen
        // unchanged, so get is never reached.
        if (list == null || list.size() <= 0) {
            return;
        }
        this.viewer.optionsView.setVisibility(8);
        this.viewer.expandButton.setVisibility(0);
        this.viewer.findViewById(2131231080).setVisibility(0);
        this.viewer.loadWallpaper((Wallpaper)WallpaperListViewer.wallpapers.get(n));
    }
}
