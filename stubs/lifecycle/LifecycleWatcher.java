// Stand-in for an androidx.lifecycle observer of the process lifecycle.
package lifecycle;

public interface LifecycleWatcher {
    /** The app came to the foreground: its first activity started. */
    void onStart();
}
