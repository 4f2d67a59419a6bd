// Stand-in for androidx.core JobIntentService: each start runs onHandleWork off the main thread,
// then stops that start.
package androidx.core.app;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

public abstract class JobIntentService extends Service {
    /** The work for one start; runs on a background thread. */
    protected abstract void onHandleWork(Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Work(this, intent, startId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Runs the work in the background and stops the start on the main thread afterwards. */
    static final class Work extends AsyncTask<Void, Void, Void> {
        final JobIntentService service;
        final Intent intent;
        final int startId;

        Work(JobIntentService service, Intent intent, int startId) {
            this.service = service;
            this.intent = intent;
            this.startId = startId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            service.onHandleWork(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            service.stopSelf(startId);
        }
    }
}
