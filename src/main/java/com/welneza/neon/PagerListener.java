/*
 * Reacts to the pager settling on a page by resetting the viewer's controls and loading the
 * wallpaper at that position from the shared WallpaperListViewer.wallpaperList; scroll callbacks
 * are ignored.
 */
package com.welneza.neon;

import android.view.View;

import java.util.List;

import model.Wallpaper;

public final class PagerListener implements paging.PageChangeListener {
    public final WallpaperListViewer viewer;

    public PagerListener(WallpaperListViewer wallpaperListViewer) {
        this.viewer = wallpaperListViewer;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }

    @Override
    public final void onPageScrolled(float f, int n, int n2) {
    }

    @Override
    public final void highlightTab(int n) {
        List list = WallpaperListViewer.wallpaperList;
        // With no list or an empty one nothing changes, so a page event cannot index into a
        // missing list.
        if (list == null || list.size() <= 0) {
            return;
        }
        this.viewer.optionsView.setVisibility(8);
        this.viewer.expandButton.setVisibility(0);
        this.viewer.findViewById(R.id.viewer_actions).setVisibility(View.VISIBLE);
        this.viewer.loadWallpaper((Wallpaper)WallpaperListViewer.wallpaperList.get(n));
    }
}
