package j9;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * The completion's context must be exactly EmptyCoroutineContext, or construction throws
 * IllegalArgumentException. getContext always returns that same value.
 */
public abstract class f extends BaseContinuationImpl {
    public f(Continuation completion) {
        super(completion);
        if (completion != null) {
            CoroutineContext context = completion.getContext();
            if (!(context == EmptyCoroutineContext.INSTANCE)) throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
