// Stand-in for androidx.startup InitializationProvider with lifecycle's ProcessLifecycleInitializer:
// created at app start from the manifest, it sets ProcessOwner following the application.
package lifecycle;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class ProcessInitializer extends ContentProvider {
    /**
     * Only ProcessOwner is attached here, whereas the androidx.startup provider discovers and runs
     * every initializer listed in the manifest.
     */
    @Override
    public boolean onCreate() {
        ProcessOwner.instance.attach((Application) getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
