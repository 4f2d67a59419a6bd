// Stand-in for the consent SDK's executor: runs tasks on the main looper.
package K2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class z_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
