package app.fragments;

import java.io.File;
import java.util.function.ToLongFunction;

/**
 * Returns a File's last-modified time whatever the index; the argument must be a File, or the cast
 * throws.
 */
public final class LastModifiedExtractor implements ToLongFunction {
    public final int index;

    public LastModifiedExtractor(int index) {
        this.index = index;
    }
    @Override
    public final long applyAsLong(Object o) {
        switch (index) {
            case 0: return ((File) o).lastModified();
            case 1: return ((File) o).lastModified();
            case 2: return ((File) o).lastModified();
            case 3: return ((File) o).lastModified();
            case 4: return ((File) o).lastModified();
            default: return ((File) o).lastModified();
        }
    }
}
