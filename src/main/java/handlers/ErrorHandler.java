/*
 * Implements network.ErrorHandler by logging the Volley error under "stats"; the shared simple
 * name forces the qualified interface name.
 */
package handlers;

import android.util.Log;

import com.android.volley.VolleyError;

/**
 * Kind 17: a failed stats report, only logged.
 */
public final class ErrorHandler implements network.ErrorHandler {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(VolleyError error) {
        Log.e("stats", "report failed", error);
    }
}
