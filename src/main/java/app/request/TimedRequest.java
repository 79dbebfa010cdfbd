/*
 * Holds one OkHttp request and rejects null at construction through a Kotlin intrinsic check.
 */
package app.request;

import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

public final class TimedRequest {
    public final Request request;

    public TimedRequest(long timestamp, Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.request = request;
    }
}
