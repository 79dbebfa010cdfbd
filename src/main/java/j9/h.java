package j9;

import q9.w_2;
import q9.x_2;

/**
 * Arity is given by the caller. Without a completion, toString renders the lambda; otherwise it
 * defers to the superclass.
 */
public abstract class h extends c_2 implements q9.h {
    public h(int arity, h9.e completion) {
        super(completion);
        this.arity = arity;
    }

    private final int arity;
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
