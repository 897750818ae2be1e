/*
 * Singleton primitive model type named "Int", rendered by Renderers.intRender.
 */
package types.model;

import kotlin.jvm.functions.Function1;

public final class IntType extends PrimitiveType {
    public static final IntType INT = new IntType("Int", Renderers.intRender);

    public IntType(String str, Function1 function1) {
        super(str, function1);
    }
}
