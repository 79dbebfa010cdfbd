/*
 * Lambda base built on c_2, so it keeps a coroutine context and interception, with the arity
 * supplied by the caller. toString shows the continuation form when a completion is set and the
 * rendered lambda text otherwise.
 */
package j9;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class h extends c_2 implements FunctionBase {
    public h(int arity, Continuation completion) {
        super(completion);
        // The value is stored unchecked and returned as given by getArity.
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
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
