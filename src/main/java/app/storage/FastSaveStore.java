/*
 * Provides static SharedPreferences helpers behind a lazily created singleton, plus list index
 * checks. Its instances also serve as several callbacks whose behaviour depends on type: finishing
 * ads, opening and closing file input streams, and writing byte buffers or GIF drawables to files.
 * prefs must be assigned before getInstance or any getter or putter is called.
 */
package app.storage;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.Resource;

import app.ads.AdCallback;
import app.ads.AdsManager;

import com.bumptech.glide.load.engine.cache.DiskCache;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;






// Shared implementation of several callbacks; the behaviour of some of them depends on {@code type}.
public final class FastSaveStore implements AdCallback {
    /**
     * When this is null, getInstance throws IllegalStateException and the other static helpers
     * throw NullPointerException.
     */
    public static SharedPreferences prefs;
    public static FastSaveStore instance;
    /**
     * Selects behaviour: 25 makes toString return "EmptyAction", and 6 makes encode treat data as
     * a ByteBuffer. Any other value encodes a GIF resource.
     */
    public int type;

    public FastSaveStore(int type) {
		this.type = type;
	}

    public FastSaveStore() {
        // The no-argument constructor uses type 17, and the Object constructor below ignores its
        // argument and uses 18.
        this(17);
    }

    public FastSaveStore(Object ignored) {
        this(18);
    }


    public static FastSaveStore getInstance() {
        // The null test is repeated inside the lock, so concurrent first callers end up sharing
        // one instance.
        if (instance == null) {
            if (prefs != null) {
                synchronized(FastSaveStore.class) {
                    if (instance == null) {
                        instance = new FastSaveStore(0);
                    }
                    return instance;
                }
            } else {
                throw new IllegalStateException("FastSave Library must be initialized inside your application class by calling FastSave.init(getApplicationContext)");
            }
        } else {
            return instance;
        }
    }

    /**
     * A missing key is logged as an error, so each getter call for an absent key writes one log
     * line.
     */
    public static boolean containsKey(String key) {
        if (prefs.getAll().containsKey(key)) {
            return true;
        }
        Log.e("FastSave", "No element founded in sharedPrefs with the key " + key);
        return false;
    }

    public static void checkElementIndex(int index, int size) {
        // Valid element indexes run from 0 to size-1, so size 3 with index 3 throws.
        if (index >= 0 && index < size) {
            return;
        }
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    public static void checkPositionIndex(int index, int size) {
        // Position indexes may equal size, so with size 3 both 0 and 3 pass, while 4 throws.
        if (index >= 0 && index <= size) {
            return;
        }
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
    }

    public static void checkSubListRange(int fromIndex, int toIndex, int size) {
        // Bounds are checked before ordering. Size 5 with range 2 to 1 throws
        // IllegalArgumentException, while -1 to 0 throws IndexOutOfBoundsException.
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
            }
        } else {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting errors.
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        // The default is returned both when the key is absent and as the fallback passed to
        // SharedPreferences.
        if (containsKey(key)) {
            return prefs.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static String getString(String key, String defValue) {
        if (containsKey(key)) {
            return prefs.getString(key, defValue);
        } else {
            return defValue;
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (containsKey(key)) {
            return prefs.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    @Override
    public final String toString() {
        switch(this.type) {
        case 25:
            return "EmptyAction";
        default:
            return super.toString();
        }
    }


    /**
     * InputStream matches the streams created by open and released by close.
     */
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void onComplete() {
        // Requires AdsManager.adCallback to be set; it is called unconditionally.
        AdsManager.adCallback.execute();
    }

    public final void d() {}


    public final void put(Key key, DiskCache.Writer writer) {}

    public final String g() {
        return null;
    }


    public final Object open(File file) throws FileNotFoundException {
        // Throws FileNotFoundException when the file cannot be opened, and the caller owns the
        // returned stream until close is called.
        return new FileInputStream(file);
    }


    public final void k(String key, long value) {}

    public final void l() {}

    public final void m(Object value) {}

    public final File get(Key key) {
        return null;
    }

    public final int getEncodeStrategy(Options options) {
        return 1;
    }

    public final void handle(Throwable error) {
        // Wraps the throwable as the cause of an unchecked exception and rethrows it.
        throw new RuntimeException("Request threw uncaught throwable", error);
    }

    public final boolean encode(Object data, File file, Options options) {
        // Stays true unless writing to the file throws IOException, and that flag is what encode
        // returns.
        boolean success = true;
        switch (type) {
            case 6:
                {
                    // Type 6 requires a ByteBuffer, and any other object here throws
                    // ClassCastException.
                    ByteBuffer buffer = (ByteBuffer) data;
                    try {
                        ByteBufferUtil.toFile(buffer, file);
                    } catch (IOException error) {
                        // Logging depends on the tag's DEBUG level; either way, the failure is
                        // reported only through the false return.
                        if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                            Log.d("ByteBufferEncoder", "Failed to write data", error);
                        }
                        success = false;
                    }
                    return success;
                }
            default:
                {
                    // Every type other than 6 expects a Resource wrapping a GifDrawable, and its
                    // raw GIF buffer is written out.
                    GifDrawable drawable = (GifDrawable) ((Resource) data).get();
                    try {
                        ByteBufferUtil.toFile(drawable.getBuffer(), file);
                    } catch (IOException error) {
                        if (Log.isLoggable("GifEncoder", Log.WARN)) {
                            Log.w("GifEncoder", "Failed to encode GIF drawable data", error);
                        }
                        success = false;
                    }
                    return success;
                }
        }
    }

    /**
     * The stream must be the InputStream produced by open, because the cast throws
     * ClassCastException otherwise.
     */
    public final void close(Object stream) throws IOException {
        ((InputStream) stream).close();
    }
}
