package j9;

import h9.i_2;
import h9.j_2;

/**
 * The completion's context must be exactly h9.j_2.r, or construction throws
 * IllegalArgumentException. getContext always returns that same value.
 */
public abstract class f extends a_2 {
    public f(h9.e completion) {
        super(completion);
        if (completion != null) {
            i_2 context = completion.getContext();
            if (!(context == h9.j_2.r)) throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public i_2 getContext() {
        return h9.j_2.r;
    }
}
