/*
 * Base for restricted-suspension lambdas that report a fixed arity of 2 through FunctionBase. Once
 * a completion is attached, toString uses the continuation's own form; without one, it renders the
 * object as a lambda through Reflection.
 */
package j9;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class g_2 extends f implements FunctionBase {
    public g_2(Continuation completion) {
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
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
