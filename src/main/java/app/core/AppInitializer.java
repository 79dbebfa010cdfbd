/*
 * Recognises videos by file extension alone. findMatches pulls the trailing extension out through
 * a regex, and isVideo calls a path a video when that result is not empty; isVideo never reads its
 * context argument.
 */
package app.core;

import android.content.Context;

import app.download.DownloadUtils;

/**
 * Media helpers shared by the gallery and status screens. Not the locale helper in app.util.
 */
public final class AppInitializer {

    /**
     * The path of the video PlayerActivity plays; set by the preview pager just before it starts.
     */
    public static String selectedPath;

    /**
     * Returns the video extension a path or URI ends in, or "" when it ends in none.
     */
    public static String findMatches(String path) {
        // The $ anchor means only an extension at the very end of the string counts.
        return DownloadUtils.extractGroup(path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)");
    }

    public static boolean isVideo(Context context, String nameOrPath) {
        return !findMatches(nameOrPath).isEmpty();
    }
}
