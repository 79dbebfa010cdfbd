/*
 * Stands in for the external-storage documents provider over one local folder. serve stores the
 * folder in shared static fields, registers this provider under the real authority and gives each
 * file a stream supplier, so serve must run before the app opens the tree. query answers child
 * listings and single-document lookups straight from disk, so later changes to the folder show at
 * once. call deletes the file a delete request names.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Test double for the system's external-storage documents provider: serves one folder as the tree
 * "primary:WhatsApp/Media/.Statuses" with the document queries, reads and deletes DocumentFile makes.
 */
public class StatusTreeProvider extends ContentProvider {
    /**
     * The real provider's authority, so document URIs the app builds for external storage resolve
     * to this provider.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String TREE_ID = "primary:WhatsApp/Media/.Statuses";
    /**
     * Static and shared by every instance; file and query read it on each call, and serve replaces
     * it.
     */
    static File root;
    /** Set to stand for a provider that refuses deletes, as it does once write access is gone. */
    static boolean refuseDeletes;

    /** Serves dir and returns the tree URI the folder picker would hand back. */
    static Uri serve(File dir) {
        root = dir;
        // Reset on every serve so a refusal set by one test does not carry into the next.
        refuseDeletes = false;
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        Robolectric.buildContentProvider(StatusTreeProvider.class).create(info);
        // Reads are served as streams: closing a provider's ParcelFileDescriptor needs java.io opened on JDK 17.
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // dir must be an existing folder. Suppliers exist only for files present now, so a file
        // added after serve has no stream to read.
        for (String name : dir.list()) {
            File file = new File(dir, name);
            resolver.registerInputStreamSupplier(documentUri(name), () -> {
                try {
                    return new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    // The supplier cannot throw a checked exception; a file deleted before it is
                    // read fails here at read time.
                    throw new IllegalStateException(e);
                }
            });
        }
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, TREE_ID);
    }

    /**
     * For "b.mp4" this gives the document id "primary:WhatsApp/Media/.Statuses/b.mp4" under the
     * tree URI; the tests compare the app's entries against it.
     */
    static Uri documentUri(String name) {
        Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, TREE_ID);
        return DocumentsContract.buildDocumentUriUsingTree(tree, TREE_ID + "/" + name);
    }

    /**
     * Reverses documentUri: "primary:WhatsApp/Media/.Statuses/a.jpg" loses the tree id and its
     * slash (length + 1) and gives root/a.jpg. The prefix itself is not checked.
     */
    private static File file(String documentId) {
        return documentId.equals(TREE_ID) ? root : new File(root, documentId.substring(TREE_ID.length() + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        List<String> segments = uri.getPathSegments();
        // A tree document URI has the segments tree, tree id, document, document id, so index 3 is
        // always the document id.
        String id = segments.get(3);
        String[] columns = projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID,
                Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_LAST_MODIFIED};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Five segments means the URI ends in "children". Every name in the folder is listed,
        // including hidden ones, in the order File.list gives, which is not sorted.
        if (segments.size() == 5) {
            for (String name : root.list()) {
                addRow(cursor, id + "/" + name);
            }
        } else if (file(id).exists()) {
            addRow(cursor, id);
        }
        return cursor;
    }

    /**
     * Fills only the columns the cursor was built with, in their order; any other requested column
     * gets null.
     */
    private static void addRow(MatrixCursor cursor, String id) {
        File f = file(id);
        String name = f.getName();
        Object[] row = new Object[cursor.getColumnCount()];
        for (int i = 0; i < row.length; i++) {
            switch (cursor.getColumnName(i)) {
                case Document.COLUMN_DOCUMENT_ID: row[i] = id; break;
                case Document.COLUMN_DISPLAY_NAME: row[i] = name; break;
                // Decided by extension alone: a name ending ".mp4" is video/mp4 and any other
                // file, ".nomedia" included, is image/jpeg.
                case Document.COLUMN_MIME_TYPE: row[i] = f.isDirectory() ? Document.MIME_TYPE_DIR
                        : name.endsWith(".mp4") ? "video/mp4" : "image/jpeg"; break;
                // Every row, folder or file, carries the same flags.
                case Document.COLUMN_FLAGS: row[i] = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE
                        | Document.FLAG_DIR_SUPPORTS_CREATE; break;
                case Document.COLUMN_LAST_MODIFIED: row[i] = f.lastModified(); break;
                default: row[i] = null;
            }
        }
        cursor.addRow(row);
    }

    /**
     * Every call is treated as a delete; the method name is not checked, and the empty Bundle
     * comes back whether or not File.delete succeeded.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Thrown before the file is touched, so it reaches the caller and the file survives.
        if (refuseDeletes) {
            throw new SecurityException("No write access");
        }
        Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
        file(DocumentsContract.getDocumentId(uri)).delete();
        return new Bundle();
    }

    /**
     * getType, insert, delete and update are inert; DocumentFile reaches this provider only
     * through query, call and the registered streams.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
