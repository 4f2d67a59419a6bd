// Stand-in for the consent SDK's info-update task (no consent server): on its executor it reports
// success to the success listener.
package K2;

import android.app.Activity;

import R0.s_2;

public class V_2 implements Runnable {
    public final c_2 manager;
    public final Activity activity;
    public final d7.a_2 parameters;
    public final s_2 success;
    public final d2.c_2 failure;
    public final int kind;

    public V_2(c_2 manager, Activity activity, d7.a_2 parameters, s_2 success, d2.c_2 failure, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.parameters = parameters;
        this.success = success;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public void run() {
        success.onConsentInfoUpdateSuccess();
    }
}
