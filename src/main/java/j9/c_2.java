package j9;

import h9.i_2;

public abstract class c_2 extends a_2 {
    private transient h9.e intercepted;
    private final i_2 _context;

    /**
     * The context is taken from completion. With a null completion it is stored as null.
     */
    public c_2(h9.e completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public i_2 getContext() {
        i_2 result = _context;
        l9.b_2.j(result);
        return result;
    }

    /**
     * Intercepted continuation, cached after the first lookup.
     */
    public final h9.e intercepted() {
        // Computed once and cached. Without an interceptor, or when it returns null, the
        // continuation itself is cached.
        h9.e intercepted = this.intercepted;
        if (intercepted == null) {
            i_2 context = getContext();
            int index = h9.f.i;
            h9.f interceptor = (h9.f) context.get(gb.d_2.v);
            if (interceptor == null || (intercepted = interceptor.interceptContinuation(this)) == null) {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    /**
     * Releases the intercepted continuation and replaces the cached reference with a marker.
     */
    @Override
    public void releaseIntercepted() {
        h9.e intercepted = this.intercepted;
        // Only a continuation actually produced by the interceptor is handed back to it. A self
        // reference needs no release.
        if (intercepted != null && intercepted != this) {
            i_2 context = getContext();
            int index = h9.f.i;
            h9.g_2 element = context.get(gb.d_2.v);
            l9.b_2.j(element);
            ((h9.f) element).releaseInterceptedContinuation(intercepted);
        }
        // The field is no longer null afterwards, so intercepted() returns this marker instead of
        // repeating the lookup.
        this.intercepted = b_2.r;
    }

    public c_2(h9.e completion, i_2 context) {
        super(completion);
        _context = context;
    }
}
