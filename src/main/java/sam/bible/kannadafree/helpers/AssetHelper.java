package sam.bible.kannadafree.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sam.bible.kannadafree.R;

/**
 * Copies the bundled database (assets/<vedham_db>) to the app's database path when it is missing
 * or when db_version differs from the version last copied, which is kept in the preferences.
 */
public class AssetHelper {

    public static final String COPIED_VERSION = "copiedDbVersion";

    public static void copyAssets(Context context) throws IOException {
        String name = context.getString(R.string.vedham_db);
        String version = context.getString(R.string.db_version);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        File target = context.getDatabasePath(name);
        if (target.exists() && version.equals(prefs.getString(COPIED_VERSION, null)))
            return;
        // Removes the old file with its journal files, so none of them outlives the copy.
        context.deleteDatabase(name);
        target.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0)
                out.write(buffer, 0, read);
        } finally {
            in.close();
            out.close();
        }
        prefs.edit().putString(COPIED_VERSION, version).apply();
    }
}
