// Stand-in for the consent SDK's manager (no consent server): z is the consent information
// (an N_2), v the executor the update task runs on (a z_2).
package K2;

import android.content.Context;

public class c_2 {
    private static c_2 instance;

    public Object z = new N_2(this);
    public Object v = new z_2();

    public static synchronized c_2 c(Context context) {
        if (instance == null) instance = new c_2();
        return instance;
    }
}
