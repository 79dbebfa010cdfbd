package j9;

import q9.w_2;
import q9.x_2;

/**
 * Fixed arity of 2. Without a completion, toString renders the lambda instead of deferring to the
 * superclass.
 */
public abstract class g_2 extends f implements q9.h {
    public g_2(h9.e completion) {
        super(completion);
    }

    private final int arity = 2;
    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        if (getCompletion() != null) return super.toString();
        w_2.a.getClass();
        String renderLambdaToString = x_2.a(this);
        l9.b_2.l(renderLambdaToString, "renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
