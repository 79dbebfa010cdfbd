/*
 * Supplies a file's last-modified time as the sort key for newest-first ordering of download
 * folders.
 */
package app.fragments;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LastModifiedExtractor implements ToLongFunction {
    public final int index;

    public LastModifiedExtractor(int index) {
        this.index = index;
    }
    @Override
    public final long applyAsLong(Object file) {
        // Every index, including unknown ones, returns the same lastModified value, so the index
        // never changes the ordering.
        switch (index) {
            case 0: return ((File) file).lastModified();
            case 1: return ((File) file).lastModified();
            case 2: return ((File) file).lastModified();
            case 3: return ((File) file).lastModified();
            case 4: return ((File) file).lastModified();
            default: return ((File) file).lastModified();
        }
    }
}
