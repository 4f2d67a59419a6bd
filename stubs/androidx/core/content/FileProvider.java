// Stand-in for androidx.core.content.FileProvider: shares files under the roots named in the
// provider's "android.support.FILE_PROVIDER_PATHS" meta-data as content://<authority>/<root>/<path>.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import paths.RootPathStrategy;

public class FileProvider extends ContentProvider {
    private static final String META_DATA = "android.support.FILE_PROVIDER_PATHS";

    /** The roots of the provider with this authority, read from its meta-data. */
    public static RootPathStrategy c(Context context, String authority) {
        try {
            return parse(context, authority);
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse " + META_DATA + " meta-data", e);
        }
    }

    private static RootPathStrategy parse(Context context, String authority)
            throws IOException, org.xmlpull.v1.XmlPullParserException {
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(packageManager, META_DATA);
        if (in == null) {
            throw new IllegalArgumentException("Missing " + META_DATA + " meta-data");
        }
        RootPathStrategy strategy = new RootPathStrategy(authority);
        int type;
        while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = in.getName();
            File base = null;
            // Only external-path, cache-path and files-path roots are read here; other tags the
            // public class accepts, such as root-path and external-files-path, are skipped.
            if ("external-path".equals(tag)) {
                base = Environment.getExternalStorageDirectory();
            } else if ("cache-path".equals(tag)) {
                base = context.getCacheDir();
            } else if ("files-path".equals(tag)) {
                base = context.getFilesDir();
            }
            if (base != null) {
                String path = in.getAttributeValue(null, "path");
                File root = path == null ? base : new File(base, path);
                strategy.roots.put(in.getAttributeValue(null, "name"), root.getCanonicalFile());
            }
        }
        in.close();
        return strategy;
    }

    /** The path without a trailing "/". */
    public static String a(String path) {
        return path.length() > 0 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** The file that a content URI of this provider names. */
    private File fileFor(Uri uri) {
        String path = uri.getEncodedPath();
        int split = path.indexOf('/', 1);
        String name = Uri.decode(path.substring(1, split));
        File root = (File) c(getContext(), uri.getAuthority()).roots.get(name);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        // Unlike the public class, the file is neither canonicalized nor checked to lie under its
        // root, which there raises SecurityException.
        return new File(root, Uri.decode(path.substring(split + 1)));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        // The projection is ignored and both columns always come back, whereas the public class
        // returns only the requested ones.
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileFor(uri).getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The public class deletes the file and returns 1 or 0; this stub throws instead.
        throw new UnsupportedOperationException("No external deletes");
    }
}
