package app.storage;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import f9.j_2;

import g6.g_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import k7.e;

import app.ads.AdCallback;
import app.ads.AdsManager;

import l3.f;

import org.json.JSONException;
import org.json.JSONObject;

import p2.c_2;
import p2.k;
import p2.q;

import s2.k0_2;
import s2.l_2;
import s2.m_2;

import u7.r0;

import v2.d_2;

import w2.g0;
import w2.i0_2;
import w2.o;
import w2.y_2;
import w2.z_2;

import y3.n;

// Shared implementation of several callbacks; the behaviour of some of them depends on {@code type}.
public final class FastSaveStore implements u2.a_2, d_2, c_2, o, z_2, z2.o, q, f, u3.b_2, v6.c_2, a7.d_2, AdCallback {
    /**
     * Must be assigned before getInstance or any static accessor; those dereference it directly.
     */
    public static SharedPreferences prefs;
    public static FastSaveStore instance;
    public int type;

    public FastSaveStore(int type) {
		this.type = type;
	}

    public FastSaveStore() {
        // The no-arg constructor gives type 17; the one-arg one ignores its argument and gives 18.
        this(17);
    }

    public FastSaveStore(Object ignored) {
        this(18);
    }

    public static j_2 parseSessionConfig(JSONObject object) {
        // A missing key falls back to 8.
        int maxCustomExceptionEvents = object.optInt("max_custom_exception_events", 8);
        return new j_2(maxCustomExceptionEvents);
    }

    /**
     * Throws unless prefs is set. The shared instance is created at most once, with type 0.
     */
    public static FastSaveStore getInstance() {
        if (instance == null) {
            if (prefs != null) {
                synchronized(FastSaveStore.class) {
                    if (instance == null) {
                        instance = new FastSaveStore(0);
                    }
                    return instance;
                }
            } else {
                throw new i2.a_2("FastSave Library must be initialized inside your application class by calling FastSave.init(getApplicationContext)", 1);
            }
        } else {
            return instance;
        }
    }
   public static r0 getSessionGenerator() {
        Object generator = g_2.c().b(r0.class);
        l9.b_2.l(generator, "Firebase.app[SessionGenerator::class.java]");
        return (r0) generator;
    }

    public static boolean containsKey2(String key) {
        if (prefs.getAll().containsKey(key)) {
            return true;
        }
        // Logged on every miss, so each getter called with an absent key writes an error log.
        Log.e("FastSave", "No element founded in sharedPrefs with the key " + key);
        return false;
    }

    /**
     * Element indices run 0..size-1. checkPositionIndex also accepts size itself; for example with
     * size 3, index 3 fails here but passes there.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        throw new IndexOutOfBoundsException(o0.a_2.g("index: ", index, ", size: ", size));
    }

    public static void checkPositionIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        throw new IndexOutOfBoundsException(o0.a_2.g("index: ", index, ", size: ", size));
    }

    public static void checkSubListRange(int fromIndex, int toIndex, int size) {
        // Range is checked before order, so (-1, 0, 5) gives IndexOutOfBounds while (2, 1, 5)
        // gives IllegalArgument.
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                throw new IllegalArgumentException(o0.a_2.g("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
            }
        } else {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply() writes asynchronously and reports no failure.
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        // An absent key returns defValue without a lookup. A stored value of another type still
        // makes SharedPreferences throw ClassCastException.
        if (containsKey2(key)) {
            return prefs.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static String getString(String key, String defValue) {
        if (containsKey2(key)) {
            return prefs.getString(key, defValue);
        } else {
            return defValue;
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (containsKey2(key)) {
            return prefs.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    @Override
    public final String toString() {
        switch(this.type) {
        // Only type 25 has a custom name.
        case 25:
            return "EmptyAction";
        default:
            return super.toString();
        }
    }

    @Override
    public final Object b() {
        switch(this.type) {
        case 15:
            return n.u;
        default:
            return new a4.b_2(0);
        }
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final void c() {
        // Requires AdsManager.callback to be set; it is called unconditionally.
        AdsManager.callback.onComplete();
    }

    @Override
    public final void d() {}

    @Override
    public final a7.b_2 e(e timeProvider, JSONObject object) throws JSONException {
        // Read but discarded.
        object.optInt("settings_version", 0);
        int cacheDurationSeconds = object.optInt("cache_duration", 3600);
        double onDemandUploadRatePerMinute = object.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double onDemandBackoffBase = object.optDouble("on_demand_backoff_base", 1.2);
        int onDemandBackoffStepDurationSeconds = object.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing "session" falls back to an empty object, so its defaults apply.
        j_2 sessionData = parseSessionConfig(object.has("session") ? object.getJSONObject("session") : new JSONObject());
        // Unlike "session", a missing "features" throws JSONException.
        JSONObject features = object.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        m_2 featureFlags = new m_2(collectReports, collectAnrs, collectBuildIds);
        long cacheDuration = cacheDurationSeconds;
        long expiresAt;
        // An explicit expires_at is used as given. Otherwise it is now plus cache_duration in ms;
        // the default 3600 s is 3,600,000 ms ahead.
        if (object.has("expires_at")) {
            expiresAt = object.optLong("expires_at");
        } else {
            expiresAt = cacheDuration * 1000L + System.currentTimeMillis();
        }
        return new a7.b_2(expiresAt, sessionData, featureFlags, onDemandUploadRatePerMinute, onDemandBackoffBase,
                onDemandBackoffStepDurationSeconds);
    }

    @Override
    public final void f(k key, l_2 writer) {}

    @Override
    public final String g() {
        return null;
    }

    @Override
    public final void h(Bitmap bitmap, t2.c_2 extra) {}

    @Override
    public final Object i(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public final y_2 j(g0 factory) {
        return new i0_2(factory.c(Uri.class, InputStream.class), 0);
    }

    @Override
    public final void k(String key, long value) {}

    @Override
    public final void l() {}

    @Override
    public final void m(Object value) {}

    @Override
    public final File n(k key) {
        return null;
    }

    @Override
    public final int o(p2.n options) {
        return 1;
    }

    @Override
    public final void p(Throwable error) {
        // Any error reported here is rethrown unchecked.
        throw new RuntimeException("Request threw uncaught throwable", error);
    }

    @Override
    public final boolean q(Object data, File file, p2.n options) {
        boolean success = true;
        // Type 6 expects a ByteBuffer. Every other type expects a resource wrapping a GIF
        // drawable. Either way, an IOException becomes a false return.
        switch (type) {
            case 6:
                {
                    ByteBuffer buffer = (ByteBuffer) data;
                    try {
                        k3.c_2.d(buffer, file);
                    } catch (IOException error) {
                        if (Log.isLoggable("ByteBufferEncoder", 3)) {
                            Log.d("ByteBufferEncoder", "Failed to write data", error);
                        }
                        success = false;
                    }
                    return success;
                }
            default:
                {
                    b3.c_2 drawable = (b3.c_2) ((k0_2) data).b();
                    try {
                        // Writes from a read-only duplicate, so the drawable's own buffer position
                        // is left untouched.
                        k3.c_2.d(((o2.e) drawable.r.a.a).d.asReadOnlyBuffer(), file);
                    } catch (IOException error) {
                        if (Log.isLoggable("GifEncoder", 5)) {
                            Log.w("GifEncoder", "Failed to encode GIF drawable data", error);
                        }
                        success = false;
                    }
                    return success;
                }
        }
    }

    @Override
    public final void r(Object stream) throws IOException {
        ((InputStream) stream).close();
    }
}
