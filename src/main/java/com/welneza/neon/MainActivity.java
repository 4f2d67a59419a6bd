/*
 * Runs the main screen: a tabbed ViewPager whose start page depends on a launch extra, a banner ad
 * and an interstitial ad, a rate dialog on back press, and menu entries for favorites, settings
 * and the auto-change dialog. onCreate requests notification permission, starts a consent update,
 * counts launches, applies insets, builds the pager and starts loading the first interstitial. The
 * static instance is set in onCreate and cleared in onDestroy, and it lets showInterstitialAd
 * reach the live activity. The static interstitialLoading flag is raised in loadInterstitialAd,
 * and it stops showInterstitialAd from starting a second load.
 */
package com.welneza.neon;

import K2.N_2;
import K2.S_2;
import K2.V_2;
import K2.z_2;

import R0.s_2;

import adapter.MainPagerAdapter;

import callbacks.ResultCallback;

import favorites.Favorites;

import app.listeners.ActionClickListener;
import app.listeners.AdClosedCallback;
import app.listeners.ClickActions;
import app.listeners.DialogDismissListener;
import app.listeners.DismissFinishListener;
import app.listeners.EdgeInsetsApplier;
import app.listeners.InterstitialAdCallback;
import app.listeners.LayoutListener;
import app.listeners.MainPageListener;
import app.listeners.NoOpCancelListener;
import app.listeners.WallpaperTimer;

import prefs.Prefs;

import screen.ScreenMetrics;

import utils.AppUtils;

import Z1.L_2;
import Z1.t_2;
import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.Z9;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends base.BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * This is null before the first onCreate and after onDestroy, so static callers must check it,
     * as showInterstitialAd does.
     */
    public static MainActivity instance;

    public MainPagerAdapter pagerAdapter;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;

    public View fab;
    public FrameLayout bannerContainer;
    public ads.BannerAdView bannerAd;

    public boolean started = false;

    /**
     * Answers the callback with null right away in every branch except the one that shows an ad.
     * In that branch the callback is instead wrapped in an AdClosedCallback and handed to the ad's
     * content callback.
     */
    public static void showInterstitialAd(ResultCallback callback) {
        if (instance == null) {
            callback.onResult(null);
            return;
        }
        // Enforces a minimum gap of 30 seconds between interstitials. With the last one at 100000
        // ms and now at 120000 ms, the difference is 20000, so no ad is shown.
        // lastInterstitialTime starts at 0, so the first check passes.
        if (System.currentTimeMillis() - instance.lastInterstitialTime < 30 * 1000) {
            callback.onResult(null);
            return;
        }

        if (instance.interstitialAd != null) {
            Log.e("tag77", "shwoing inter now ");
            AdClosedCallback closedCallback = new AdClosedCallback(instance, callback);
            // register the full screen content callback on the loaded ad before showing it
            Z9 loadedAd = (Z9) instance.interstitialAd;
            try {
                L_2 contentCallback = loadedAd.c;
                if (contentCallback != null) {
                    contentCallback.u0(new t_2(closedCallback));
                }
            } catch (RemoteException e) {
                d2.j_2.k("#007 Could not call remote method.", e);
            }
            instance.interstitialAd.show(instance);
        } else {
            // Here interstitialAd is already null, so only the loading flag decides. A load is
            // started only when none is in flight, and the caller gets null either way.
            if (instance.interstitialAd == null && !interstitialLoading) {
                callback.onResult(null);
                Log.e("tag77", "caling loadinter ");
                instance.loadInterstitialAd();
            } else {
                callback.onResult(null);
            }
        }
    }


    @Override
    public final void onBackPressed() {
        // Page 1 is the page setupViewPager opens by default, so back first returns there from any
        // other tab.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        } else {
            // showRateDialog returns false when the user chose never or has already rated, and
            // only then does back close the activity. Otherwise the dialog is shown, and close =
            // true is passed on to its dismiss listener.
            if (!showRateDialog(true, false, this)) {
                super.onBackPressed();
            }
        }
    }

    public long lastInterstitialTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Asked on every launch while the permission is not granted, with request code 35.
        if (compat.Permissions.check(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.POST_NOTIFICATIONS"}, 35);

        }


        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {


            setContentView(R.layout.activity_main);
        } else {
            setContentView(R.layout.activity_main);
        }


        viewPager = findViewById(R.id.content_pager);


        // request a consent information update, run on the consent executor
        R0.e_2 consentState = new R0.e_2(11, false);
        consentState.v = null;
        d7.a_2 requestParameters = new d7.a_2(11);
        S_2 consentInformation = (S_2) ((N_2) K2.c_2.c(this).z).a();
        consentState.u = consentInformation;
        s_2 successListener = new s_2(consentState, this, false);
        d2.c_2 failureListener = new d2.c_2(1);
        synchronized (consentInformation.d) {
            consentInformation.e = true;
        }
        K2.c_2 consentManager = consentInformation.b;
        V_2 updateTask = new V_2(consentManager, this, requestParameters, successListener, failureListener, 0);
        ((z_2) consentManager.v).execute(updateTask);


        // The launch count is kept as a string preference and read back as an int. WallpaperTimer
        // is started only when the stored count was 0 or less before this launch, so later
        // launches do not start it here.
        int opens = Prefs.getInt("opens") + 1;
        Prefs.putString("opens", "" + opens);
        if (opens <= 1) {
            new WallpaperTimer(this).start();
        }


        tabLayout = (SmartTabLayout) findViewById(R.id.content_tabs);


        t((Toolbar) findViewById(R.id.toolbar));
        i().t(0.0F);
        View layoutFab = findViewById(R.id.layout_fab);
        View rootViewActivityMain = findViewById(R.id.ad_container);

        AppUtils.applyInsetPadding(layoutFab);


        AppUtils.applyInsets(rootViewActivityMain, 655, new EdgeInsetsApplier(2));


        View content_main = findViewById(R.id.content_main);

        AppUtils.applyInsets(content_main, 647, new EdgeInsetsApplier(1));


        Favorites.load();


        setupViewPager();


        bannerAd = new ads.BannerAdView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit_id));

        bannerContainer = findViewById(R.id.ad_container);
        bannerContainer.addView(bannerAd);
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(1, this));

        loadInterstitialAd();
    }

    /**
     * Sends the store link for this package as plain text through a chooser. Any failure is
     * printed and then ignored.
     */
    public final void shareApp() {
        try {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));

            String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();

            share.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

            Intent chooser = Intent.createChooser(share, "Choose one");
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(chooser);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final ArrayList<View> items = new ArrayList<>();

    public final void setupViewPager() {
        // Hides the loading and error views and shows the fab before the adapter is attached.
        findViewById(R.id.loading_box).setVisibility(View.GONE);
        findViewById(R.id.layout_fab).setVisibility(View.VISIBLE);
        findViewById(R.id.errorBox).setVisibility(View.GONE);


        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());


        Log.e("tag1", "show data");
        try {
            viewPager.setAdapter(pagerAdapter);
        } catch (Exception e) {


            // If setAdapter throws, the adapter is told its data changed instead, under the
            // adapter's own lock. Any second failure is swallowed so that setup goes on.
            if (viewPager != null) {
                final paging.PageAdapter adapter = pagerAdapter;


                if (adapter != null) {
                    try {


                        synchronized (adapter) {
                            if (adapter.b != null) {
                                adapter.b.onChanged();
                            }
                        }


                        adapter.a.notifyChanged();
                    } catch (Exception ex) {
                    }
                }
            }
        }
        final LayoutInflater inflater = LayoutInflater.from(this);


        fab = (View) findViewById(R.id.fab);


        // The tab view factory and both page listeners are set before setViewPager, which builds
        // the tabs from the adapter.
        tabLayout.setCustomTabView(new TabViewFactory(this, inflater));


        viewPager.b(new MainPageListener(this));


        tabLayout.setOnPageChangeListener(new TabPageChangeListener(this));

        tabLayout.setViewPager(viewPager);


        findViewById(R.id.fab).setOnClickListener(new ActionClickListener(1, this));

        // The extra defaults to 0 when absent. A value of 1 opens page 2, and any other value
        // opens page 1.
        int fromNotif = getIntent().getIntExtra("from_notif", 0);
        if (fromNotif == 1) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared so that static callers such as showInterstitialAd stop using a destroyed
        // activity.
        instance = null;
    }


    /**
     * Opens the store app through the market scheme. When no activity handles that scheme, the
     * ActivityNotFoundException is caught and the web store page is opened instead.
     */
    public static void rateApp(MainActivity activity) {

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + activity.getPackageName())));
        }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_search_wallpaper:

                Intent new_intent = new Intent(this, ActivityFavoriteViewer.class);
                new_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(new_intent);
                break;
            case R.id.action_settings:
                Intent intent = new Intent(this, ActivitySettings2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.rate_app:
                // The rate_app menu entry opens WallpaperListViewer's auto-change dialog.
                WallpaperListViewer.showAutoChangeDialog(this);
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a feedback dialog whose no and yes buttons are wired to DialogDismissListener with
     * modes 0 and 1. Its send button hands the typed text to FeedbackEmailListener.
     */
    public static void showExitDialog(Context context) {
        final Dialog exitDialog = new Dialog(context);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        exitDialog.setContentView(R.layout.dialog_feedback);

        exitDialog.setCancelable(true);
        exitDialog.setOnCancelListener(new NoOpCancelListener());

        exitDialog.show();

        // dialog no ===========================================================

        exitDialog.findViewById(R.id.no).setOnClickListener(new DialogDismissListener(exitDialog, 0));
        exitDialog.findViewById(R.id.yes).setOnClickListener(new DialogDismissListener(exitDialog, 1));
        final TextView emailText = ((TextView) exitDialog.findViewById(R.id.feedback));
        emailText.setFocusable(true);

        ScreenMetrics.init(context);

        // ScreenMetrics.init runs just before this, so the width is current. The dialog takes 90%
        // of it, which is 972 px on a 1080 px screen, truncated by the int cast.
        exitDialog.findViewById(R.id.rootLayout).getLayoutParams().width = (int) (ScreenMetrics.width * 0.9);
        exitDialog.findViewById(R.id.btn_feedback_send).setOnClickListener(new FeedbackEmailListener(emailText, context, exitDialog));


    }

    /**
     * Returns false and shows nothing only when "rateUsNever" or "rated" is 1 and force is false;
     * force shows the dialog anyway. Every other case shows the dialog and returns true, and close
     * is passed on to the dismiss listener.
     */
    public final boolean showRateDialog(boolean close, boolean force, Context context) {
        rateDialogShowing = false;
        if (Prefs.getInt("rateUsNever") == 1 || Prefs.getInt("rated") == 1) {
            if (force) {
            } else {
                return false;
            }
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        ScreenMetrics.init(MainActivity.this);

        // dialog no ===========================================================
        RatingBar mRatingBar = ((RatingBar) dialog.findViewById(R.id.ratingBar_rate_us));

        // The dialog takes 80% of the ScreenMetrics width, which is 864 px on a 1080 px screen.
        dialog.findViewById(R.id.rootLayout).getLayoutParams().width = (int) (ScreenMetrics.width * 0.8);
        mRatingBar.setOnRatingBarChangeListener(new RatingDialogListener(MainActivity.this, dialog));

        dialog.findViewById(R.id.rate_now).setOnClickListener(new ClickActions(1, MainActivity.this, dialog));

        dialog.findViewById(R.id.later).setOnClickListener(new DialogDismissListener(dialog, 3));
        dialog.setOnDismissListener(new DismissFinishListener(this, close));

        return true;

    }

    public boolean rateDialogShowing = false;

    public ads.InterstitialAd interstitialAd;

    public static boolean interstitialLoading = false;

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1 is handled, and it reads two grant results, so it expects a request
        // for two permissions. Any other code, including the 35 used in onCreate, is ignored.
        switch (requestCode) {
            case 1: {

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {


                } else {

                    Toast.makeText(MainActivity.this, "Please accept permisions to use this app", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    /**
     * Builds an adaptive banner size in dp from the container width. When the container has not
     * been laid out yet and reports 0, it falls back to the window width.
     */
    public static ads.AdSize computeBannerSize(FrameLayout ad_container, Activity activity) {
        float max_width;
        Rect bounds;
        // API 30 and up read the current window bounds, and older versions use the display's rect
        // size.
        if (Build.VERSION.SDK_INT >= 30) {
            bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
            max_width = bounds.width();
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            bounds = new Rect();
            display.getRectSize(bounds);
            max_width = bounds.width();
        }


        float containerWidth = ad_container.getWidth();

        if (containerWidth == 0) {
            containerWidth = max_width;
        }

        float density = activity.getResources().getDisplayMetrics().density;
        // Converts pixels to dp: a 1080 px width at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (containerWidth / density);

        Log.e("tag63", "banner width : " + adWidth);

        // anchored adaptive banner: height follows the width, capped at 15% of the screen height
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        ads.AdSize adSize;
        // When resources or metrics are unavailable, screenHeightDp is -1 and the width-based
        // calculation is skipped.
        if (screenHeightDp == -1) {
            adSize = ads.AdSize.k;
        } else {
            // Worked case: an adWidth of 392 on a screen 851 dp tall gives a cap of min(90, 128) =
            // 90. Since 392 is at most 432, the height is round(392 / 320 * 50) = 61, and the
            // clamp below keeps 61.
            int heightCap = Math.min(90, Math.round(screenHeightDp * 0.15F));
            int adHeight;
            // Wide bands scale by the 728x90 and 468x60 shapes and narrow ones by 320x50. The two
            // gaps between bands use fixed heights of 81 and 68.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The floor of 50 wins over the cap, so a short screen whose 15% is below 50 dp still
            // gets a 50 dp banner.
            adHeight = Math.max(Math.min(adHeight, heightCap), 50);
            adSize = new ads.AdSize(adWidth, adHeight);
        }
        adSize.d = true;
        return adSize;
    }

    /**
     * interstitialLoading is raised before the load call, so showInterstitialAd will not start
     * another load while this one runs. The load uses the application context from App.instance.
     */
    public final void loadInterstitialAd() {
        runtime.TaskRunnable requestBuilder = new runtime.TaskRunnable(10);
        ads.AdRequest adRequest = new ads.AdRequest(requestBuilder);

        interstitialLoading = true;
        Context appContext = App.instance;
        ads.InterstitialAd.load(appContext, appContext.getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdCallback(this));

    }
}
