package network;

import com.android.volley.VolleyError;

/**
 * Receives the error of a failed ApiRequest.
 */
public interface ErrorHandler {
    void onError(VolleyError error);
}
