package app.request;

import ia.d0_2;

public final class TimedRequest {
    public final d0_2 request;

    /**
     * Only the request is kept; the timestamp is not stored.
     */
    public TimedRequest(long timestamp, d0_2 request) {
        l9.b_2.m(request, "request");
        this.request = request;
    }
}
