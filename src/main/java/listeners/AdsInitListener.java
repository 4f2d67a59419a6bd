package listeners;

import android.util.Log;

/**
 * Told by the ads SDK when its initialization is done.
 */
public final class AdsInitListener {
    public void onInitializationComplete() {
        Log.d("tag1", "ads initialized");
    }
}
