package app.request;

import ia.d0_2;
import ia.i0_2;

/**
 * Pairs a request with its response; neither is checked for null.
 */
public final class RequestPair {
    public final d0_2 request;
    public final i0_2 response;

    public RequestPair(d0_2 request, i0_2 response) {
        this.request = request;
        this.response = response;
    }
}
