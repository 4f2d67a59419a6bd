/*
 * Requests one category page from the server with Volley and turns the reply into a callback. A
 * parsed CategoryEntry goes to onSuccess. A network error or a body that fails to parse goes to
 * onFailure with -1. One PageHandler serves as both handlers of each request.
 */
package network;

import android.util.Log;

import callbacks.Callback;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.welneza.neon.App;
import com.welneza.neon.R;

import model.CategoryEntry;

import org.json.JSONObject;

/**
 * Loads one page of a category from the server; callback gets the CategoryEntry, or -1 when the
 * request or its JSON fails.
 */
public class PageLoader {
    public void load(String key, int page, int pageSize, Callback callback, int seed) {
        // Example: key home, page 2, pageSize 30 and seed 7 give the server URL plus
        // api/getCat.php?cat=home&page=2&pageSize=30&seed=7.
        String url = App.instance.getString(R.string.server_url) + "api/getCat.php?cat=" + key + "&page=" + page
                + "&pageSize=" + pageSize + "&seed=" + seed;
        PageHandler handler = new PageHandler(callback);
        // Each call builds a new request queue from App.instance.
        Volley.newRequestQueue(App.instance).add(new ApiRequest(url, handler, handler));
    }

    /** Turns one request's outcome into the callback's. */
    private static final class PageHandler implements ResponseHandler, ErrorHandler {
        private final Callback callback;

        PageHandler(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Object response) {
            CategoryEntry entry;
            try {
                entry = CategoryEntry.parse(new JSONObject((String) response));
            } catch (Exception e) {
                Log.e("PageLoader", "bad page", e);
                callback.onFailure(-1);
                // Returning here stops onSuccess from also running after a failure.
                return;
            }
            callback.onSuccess(entry);
        }

        @Override
        public void onError(VolleyError error) {
            Log.e("PageLoader", "page failed", error);
            callback.onFailure(-1);
        }
    }
}
