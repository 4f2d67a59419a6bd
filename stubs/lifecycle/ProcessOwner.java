// Stand-in for androidx.lifecycle ProcessLifecycleOwner: tells its observers when the app comes to
// the foreground, that is when the count of started activities goes from 0 to 1.
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class ProcessOwner implements Application.ActivityLifecycleCallbacks {
    public static final ProcessOwner instance = new ProcessOwner();

    public final Registry registry = new Registry();
    private Application application;
    private int started;

    private ProcessOwner() {
    }

    /** Follows the activities of this application; a new application starts from none. */
    public void attach(Application app) {
        if (app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        started = 0;
        registry.observers.clear();
        app.registerActivityLifecycleCallbacks(this);
    }

    /** The observers of the process lifecycle. */
    public final class Registry {
        final ArrayList<LifecycleWatcher> observers = new ArrayList<>();

        /** Adds an observer; one added while the app is in the foreground hears onStart at once. */
        public void addObserver(LifecycleWatcher watcher) {
            if (watcher instanceof Application) {
                attach((Application) watcher);
            }
            observers.add(watcher);
            if (started > 0) {
                watcher.onStart();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (started == 1) {
            for (LifecycleWatcher watcher : new ArrayList<>(registry.observers)) {
                watcher.onStart();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
