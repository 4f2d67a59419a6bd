/*
 * Serves as the Application class. attachBaseContext installs extra dex files through DexInstaller
 * when the VM lacks built-in multidex support. onCreate stores the static instance, sets up the
 * push service and ads, and registers this object both for activity callbacks and as a process
 * lifecycle observer. onActivityStarted records the latest started activity unless an app-open ad
 * is showing, and onStart shows the ad held by AppOpenAdLoader on that activity or asks the loader
 * for a new one. reportClick sends a stat request for an item id and type.
 */
package com.welneza.neon;

import ads.AdRequestConfiguration;
import com.android.volley.toolbox.Volley;
import handlers.ErrorHandler;
import handlers.ResponseHandler;
import lifecycle.LifecycleWatcher;
import lifecycle.ProcessOwner;
import listeners.AdsInitListener;
import app.listeners.AppOpenShowCallback;
import app.listeners.NotificationTapListener;
import logging.DebugLevel;
import mobileads.AdsManager;
import multidex.DexInstaller;
import network.ApiRequest;
import push.PermissionCallback;
import push.PushService;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleWatcher {
    /**
     * Set in onCreate. Other classes, such as ActivityCategoryViewer, read resources through it,
     * so it is null until the application has been created.
     */
    public static App instance;

    public Activity currentActivity;

    /**
     * Holds the app-open ad and its showing flag, which both onActivityStarted and onStart read.
     */
    public AppOpenAdLoader activityGate;

    public static boolean isHd;
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HashSet installed = DexInstaller.installed;
        Log.i("MultiDex", "Installing application");
        // When the runtime loads every dex file itself, nothing is installed and the final install
        // log line is skipped.
        if (DexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            // Without ApplicationInfo there are no source and data directories to install from, so
            // installation is skipped instead of failing.
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        isHd = true;
        Log.e("tag1", "isHd " + isHd);
        String appId = getString(R.string.onesignal_appId);
        PushService.get().getDebug().setLogLevel(DebugLevel.VERBOSE);
        PushService.get().initWithContext(this, appId);
        PushService.get().getNotifications().requestPermission(false, new PermissionCallback());
        // A failure while pausing in-app messages is swallowed so the rest of the setup still
        // runs.
        try { PushService.get().getInAppMessages().setPaused(true); } catch (Exception e) {}
        PushService.get().getNotifications().addClickListener(new NotificationTapListener(this));
        registerActivityLifecycleCallbacks(this);
        AdsInitListener adInspectorCallback = new AdsInitListener();
        AdsManager.getInstance().initialize(this, adInspectorCallback);

        // Registering as a process lifecycle observer is what makes onStart run.
        ProcessOwner.instance.registry.addObserver(this);

        activityGate = new AppOpenAdLoader(this);
        // The test device ids go into a request configuration. It is set under the manager's lock
        // so that no other thread reads the field while it is being replaced, and this happens
        // before the second initialize call.
        ArrayList<String> testDeviceIds = new ArrayList<>(Arrays.asList("D07EB5489DE4018F42043D5DE0A182C9"));
        AdRequestConfiguration requestConfiguration = new AdRequestConfiguration(testDeviceIds);
        AdsManager manager = AdsManager.getInstance();
        synchronized (manager.lock) {
            manager.requestConfiguration = requestConfiguration;
        }
        AdsManager.getInstance().initialize(this, null);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("tag66", "activity created " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log.e("tag66", "onActivityDestroyed " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.e("tag66", "onActivityPaused " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.e("tag66", "onActivityResumed " + activity.getLocalClassName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e("tag66", "onActivitySaveInstanceState " + activity.getLocalClassName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.e("tag66", "onActivityStarted " + activity.getLocalClassName());
        // While an app-open ad is showing, started activities are not recorded, so currentActivity
        // keeps the last one from before the ad.
        if (activityGate.showing) {
            return;
        }
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.e("tag66", "onActivityStopped " + activity.getLocalClassName());
    }

    /**
     * The app came to the foreground: shows the held app-open ad on the current activity, or
     * loads one when none is held. Nothing waits for the ad to end: the user goes back to the
     * activity under it.
     */
    @Override
    public final void onStart() {
        // Showing needs all three conditions: an ad is held, none is on screen, and an activity is
        // known to host it. Otherwise a new ad is loaded, and that also happens when an ad is held
        // but no activity has started yet.
        if (activityGate.ad != null && !activityGate.showing && currentActivity != null) {
            // Set before show, so a repeat foreground event or an activity started during the ad
            // sees it.
            activityGate.showing = true;
            activityGate.ad.setFullScreenContentCallback(new AppOpenShowCallback(activityGate, () -> { }, currentActivity));
            activityGate.ad.show(currentActivity);
        } else {
            activityGate.loadAd(this);
        }
    }

    /**
     * Sends the stat call without waiting for a result; the handlers with code 17 receive the
     * outcome. Example: id 42 with type 1 gives stat_url?id=42&type=1&app=<package name>.
     */
    public final void reportClick(String id, int type) {
        String url = instance.getString(R.string.stat_url) + "?id=" + id + "&type=" + type + "&app=" + getPackageName();
        ApiRequest stringRequest = new ApiRequest(
                url,
                new ResponseHandler(17),
                new ErrorHandler(17));
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
