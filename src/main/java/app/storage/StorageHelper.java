/*
 * Works out the app's databases folder from where the platform would keep hashtag.db.
 * prepareDatabase copies the bundled asset there once, and later calls find the file and return at
 * once.
 */
package app.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the bundled hashtag.db where the hashtag screens open it: the app's databases folder.
 */
public class StorageHelper {
    public final Context context;
    /** The databases folder, ending in "/"; callers append "hashtag.db". */
    public final String databaseDir;

    public StorageHelper(Context context) {
        this.context = context;
        // getDatabasePath only names the file and does not create it. getParent strips the file
        // name, leaving the folder path.
        this.databaseDir = context.getDatabasePath("hashtag.db").getParent() + "/";
    }

    /** Copies assets/hashtag.db into databaseDir unless a copy is already there. */
    public void prepareDatabase() {
        File db = new File(this.databaseDir + "hashtag.db");
        if (db.exists()) {
            return;
        }
        // The databases folder may not exist yet on first run. If creating it fails, the failure
        // surfaces as an IOException when the output file is opened.
        new File(this.databaseDir).mkdirs();
        try (InputStream in = this.context.getAssets().open("hashtag.db");
             OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, so the loop copies up to 8192 bytes per pass until
            // the asset is used up.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Any copy failure is rethrown unchecked, so callers need not declare IOException, but
            // an uncaught failure ends the calling thread.
            throw new RuntimeException("Could not copy hashtag.db", e);
        }
    }
}
