// Stand-in for the consent SDK's info-update success listener: records the update on the state.
package R0;

import android.app.Activity;

public class s_2 {
    public final e_2 state;
    public final Activity activity;
    public final boolean flag;

    public s_2(e_2 state, Activity activity, boolean flag) {
        this.state = state;
        this.activity = activity;
        this.flag = flag;
    }

    public void onConsentInfoUpdateSuccess() {
        state.updated = true;
    }
}
