// Stand-in for androidx.multidex MultiDex: this VM loads every dex itself, so an install only
// records the apk.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class DexInstaller {
    /** The apks whose secondary dex files were installed. */
    public static final HashSet<String> installed = new HashSet<>();
    /** True where the VM loads secondary dex files itself (ART, VM version 2.1 and later). */
    public static final boolean vmSupportsMultidex = supportsMultidex(System.getProperty("java.vm.version"));

    private DexInstaller() {
    }

    static boolean supportsMultidex(String version) {
        if (version == null) {
            return false;
        }
        String[] parts = version.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || major == 2 && minor >= 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Installs the secondary dex files of sourceApk once. */
    public static void install(Context context, File sourceApk, File dataDir) {
        synchronized (installed) {
            installed.add(sourceApk.getPath());
        }
    }
}
