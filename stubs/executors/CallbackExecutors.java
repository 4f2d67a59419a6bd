// Stand-in for Glide's Executors: the callback executor that runs a task at once.
package executors;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor direct = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };
}
