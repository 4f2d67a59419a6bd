package handlers;

import android.util.Log;

/**
 * Kind 17: the answer to a stats report, only logged.
 */
public final class ResponseHandler implements network.ResponseHandler {
    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        Log.d("stats", "report sent: " + response);
    }
}
