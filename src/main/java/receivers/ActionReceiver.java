/*
 * A broadcast receiver bound to one running timer service: an intent whose action is "close" calls
 * that service's stopTimer, and any other action is ignored.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welneza.neon.myTimerService;

/**
 * Kind 2: the timer notification's buttons; "close" stops the timer service.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final myTimerService service;

    public ActionReceiver(int kind, myTimerService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal keeps an intent with no action from throwing.
        if ("close".equals(intent.getAction())) {
            service.stopTimer();
        }
    }
}
