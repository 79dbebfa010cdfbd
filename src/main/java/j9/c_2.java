/*
 * Base for suspending-function continuations that carry a coroutine context. The context is either
 * passed in or taken from the completion continuation. intercepted() asks that context's
 * ContinuationInterceptor once for a wrapped continuation and caches the result, and
 * releaseIntercepted() hands that wrapper back to the same interceptor. After a release the cache
 * holds a marker rather than null, so a later intercepted() returns the marker without asking the
 * interceptor again.
 */
package j9;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class c_2 extends BaseContinuationImpl {
    /**
     * Null until the first lookup; it holds this object itself when no interceptor wraps it.
     */
    private transient Continuation intercepted;
    private final CoroutineContext _context;

    public c_2(Continuation completion) {
        // A null completion leads to a null context, and getContext then throws.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext result = _context;
        // Throws NullPointerException when the object was built with a null context.
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * Intercepted continuation, cached after the first lookup.
     */
    public final Continuation intercepted() {
        Continuation intercepted = this.intercepted;
        if (intercepted == null) {
            CoroutineContext context = getContext();
            ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.Key);
            // With no interceptor, or one that returns null, the continuation stands in for
            // itself.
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
        Continuation intercepted = this.intercepted;
        // Nothing is released if no lookup ran or no wrapper was made. When one was made, the
        // interceptor must still be in the context, or checkNotNull throws.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public c_2(Continuation completion, CoroutineContext context) {
        super(completion);
        _context = context;
    }
}
