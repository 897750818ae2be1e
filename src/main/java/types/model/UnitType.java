/*
 * Singleton primitive model type named "Unit", rendered by Renderers.unitRender.
 */
package types.model;

import kotlin.jvm.functions.Function1;

public final class UnitType extends PrimitiveType {
    public static final UnitType UNIT = new UnitType("Unit", Renderers.unitRender);

    public UnitType(String str, Function1 function1) {
        super(str, function1);
    }
}
