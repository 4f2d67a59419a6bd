package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

import runtime.TaskRunnable;

import ads.AdRequest;
import ads.AdSize;

import compat.ViewSupport;

import menu.CascadingPopup;
import menu.ShownMenuInfo;
import menu.SinglePopup;

import widget.CompatSpinner;
import widget.SpinnerDropdown;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * kind selects the target: 0, 1 and 2 set up the favorites, main and wallpaper-list banners, 3 is
 * a cascading popup, 4 a single popup, 5 a spinner, anything else a spinner dropdown. The target
 * must match.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0: {
                ActivityFavoriteViewer a = (ActivityFavoriteViewer) target;
                // The flag is set first so banner setup runs once, and later layout passes stop at
                // this check.
                if (!a.resumed) {
                    a.resumed = true;
                    AdSize size = MainActivity.computeBannerSize(a.adContainer, a);
                    a.adView.setAdSize(size);
                    a.adView.setVisibility(View.GONE);
                    AdRequest adRequest2 = new AdRequest(new TaskRunnable(10));
                    // The ad listener is attached before loadAd. AdEventListener type 1 shows the
                    // hidden banner once it loads.
                    a.adView.setAdListener(new AdEventListener(a, 1));
                    a.adView.loadAd(adRequest2);
                }
                break;
            }
            case 1: {
                MainActivity a = (MainActivity) target;
                if (!a.started) {
                    a.started = true;
                    AdSize size = MainActivity.computeBannerSize(a.bannerContainer, a);
                    a.bannerAd.setAdSize(size);
                    a.bannerAd.setVisibility(View.GONE);
                    AdRequest adRequest2 = new AdRequest(new TaskRunnable(10));
                    a.bannerAd.setAdListener(new AdEventListener(a, 2));
                    a.bannerAd.loadAd(adRequest2);
                }
                break;
            }
            case 2: {
                WallpaperListViewer a = (WallpaperListViewer) target;
                if (!a.adLoaded) {
                    a.adLoaded = true;
                    AdSize size = MainActivity.computeBannerSize(a.adContainer, a);
                    a.adView.setAdSize(size);
                    a.adView.setVisibility(View.GONE);
                    AdRequest adRequest2 = new AdRequest(new TaskRunnable(10));
                    a.adView.setAdListener(new AdEventListener(a, 3));
                    a.adView.loadAd(adRequest2);
                }
                break;
            }
            case 3: {
                CascadingPopup popup = (CascadingPopup) target;
                ArrayList menus = popup.showingMenus;
                // Modal popups, and popups with no open menu, are left alone on layout changes.
                if (!popup.isShowing() || menus.size() <= 0 || ((ShownMenuInfo) menus.get(0)).menuWindow.modal) {
                    break;
                }
                View view = popup.anchorView;
                // If the anchor is gone or hidden the popup is dismissed. Otherwise each open menu
                // window is shown again after the layout change.
                if (view == null || !view.isShown()) {
                    popup.dismiss();
                    break;
                } else {
                    for (ShownMenuInfo dropDownListItem : (ArrayList<ShownMenuInfo>) menus) {
                        dropDownListItem.menuWindow.show();
                    }
                    break;
                }
            }
            case 4: {
                SinglePopup popup = (SinglePopup) target;
                if (!popup.isShowing() || popup.menuWindow.modal) {
                    break;
                }
                View view = popup.anchorView;
                if (view == null || !view.isShown()) {
                    popup.dismiss();
                    break;
                } else {
                    popup.menuWindow.show();
                    break;
                }
            }
            case 5:
                CompatSpinner spinner = (CompatSpinner) target;
                // Opens the popup only if it is not already showing, then unregisters itself so
                // this runs for a single layout pass.
                if (!spinner.getInternalPopup().isShowing()) {
                    spinner.popup.show(spinner.getTextDirection(), spinner.getTextAlignment());
                }
                ViewTreeObserver vto = spinner.getViewTreeObserver();
                if (vto != null) {
                    vto.removeOnGlobalLayoutListener(this);
                }
                break;
            default:
                SpinnerDropdown dropdown = (SpinnerDropdown) target;
                View view = dropdown.spinnerView;
                WeakHashMap weakHashMap = ViewSupport.viewMap;
                // Shows the dropdown again only while its spinner is still attached and visible.
                if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(dropdown.visibleRect)) {
                    dropdown.dismiss();
                    break;
                } else {
                    // The width is recomputed before showing so the dropdown matches its current
                    // content.
                    dropdown.computeContentWidth();
                    dropdown.show();
                    break;
                }
        }
    }
}
