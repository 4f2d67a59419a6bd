// Stand-in for the ads SDK's interstitial binder: keeps the full-screen content callback.
package Z1;

import android.os.RemoteException;

public class L_2 {
    public t_2 callback;

    public void u0(t_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
