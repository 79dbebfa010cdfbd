/*
 * Immutable holder pairing an OkHttp request with its response.
 */
package app.request;

import okhttp3.Request;
import okhttp3.Response;

public final class RequestPair {
    public final Request request;
    public final Response response;

    public RequestPair(Request request, Response response) {
        this.request = request;
        this.response = response;
    }
}
