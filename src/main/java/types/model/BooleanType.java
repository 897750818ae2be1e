/*
 * Singleton primitive model type named "Boolean", whose values are rendered by
 * Renderers.booleanRender.
 */
package types.model;

import kotlin.jvm.functions.Function1;

public final class BooleanType extends PrimitiveType {
    public static final BooleanType BOOLEAN = new BooleanType("Boolean", Renderers.booleanRender);

    public BooleanType(String str, Function1 function1) {
        super(str, function1);
    }
}
