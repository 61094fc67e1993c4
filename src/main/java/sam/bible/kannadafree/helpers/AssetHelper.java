package sam.bible.kannadafree.helpers;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.bible.helper.AppPrefs;
import app.bible.helper.BibleUtils;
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
        File target = context.getDatabasePath(name);
        if (target.exists() && version.equals(AppPrefs.prefs.getString(COPIED_VERSION, null)))
            return;
        // Removes the old file with its journal files, so none of them outlives the copy.
        context.deleteDatabase(name);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            BibleUtils.copy(in, out);
        }
        BibleUtils.saveStringPref(COPIED_VERSION, version);
    }
}
