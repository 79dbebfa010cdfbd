/*
 * Sorts documents by lastModified, newest first. Both constructor arguments are ignored, so every
 * instance orders the same way.
 */
package app.sort;

import androidx.documentfile.provider.DocumentFile;

import java.util.Comparator;

/**
 * Orders the status folder's documents newest first, as the gallery lists are ordered. Built by
 * LoadFilesTask with itself and kind 2, the only order there is.
 */
public final class DocumentSortComparator implements Comparator<DocumentFile> {

    public DocumentSortComparator(Object owner, int kind) {
    }

    @Override
    public final int compare(DocumentFile a, DocumentFile b) {
        // Comparing b with a gives descending order, and Long.compare avoids the overflow that
        // subtracting two timestamps could cause. A document whose time is unknown reports 0 and
        // sorts last.
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
