// Stand-in for androidx.fragment.app.FragmentManager: attaches fragments of one activity and
// puts their views into containers.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    public final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates the fragment's view on the first call, adds it to the container unless it already
     * has a parent, and returns it.
     */
    public View attach(Fragment fragment, ViewGroup container) {
        if (fragment.view == null) {
            fragment.activity = activity;
            fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        }
        if (fragment.view != null && fragment.view.getParent() == null) {
            container.addView(fragment.view);
        }
        return fragment.view;
    }
}
