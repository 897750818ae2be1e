/*
 * Lazy initializer over a BuiltInsBase whose kind chooses what invoke builds. Kind 0 returns a
 * fixed list of the byte, short, int and long built-in types looked up by name, in that order. Any
 * other kind walks every PrimitiveKind and resolves the default type of both the element class and
 * its array class. It then packs the resulting mappings into a MappingTables.
 */
package reflect.builtins;

import descriptors.BuiltInType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import types.KotlinType;

public final class LazyMapsFactory implements Function0 {
    public final /* synthetic */ int kind;
    public final BuiltInsBase module;

    public /* synthetic */ LazyMapsFactory(BuiltInsBase builtInsBase, int i) {
        this.kind = i;
        this.module = builtInsBase;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Arrays.asList(new BuiltInType[]{this.module.getModule().findType(BuiltInNames.BYTE_TYPE_NAME), this.module.getModule().findType(BuiltInNames.SHORT_TYPE_NAME), this.module.getModule().findType(BuiltInNames.INT_TYPE_NAME), this.module.getModule().findType(BuiltInNames.LONG_TYPE_NAME)});
            default:
                EnumMap enumMap = new EnumMap(PrimitiveKind.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                // Each primitive kind fills three maps: kind to array type, element type to array
                // type, and array type back to element type.
                for (PrimitiveKind primitiveKind : PrimitiveKind.values()) {
                    String typeName = primitiveKind.typeName.asString();
                    // A null name or type is reported through reportNull with a code. If that call
                    // returns, throw null raises a NullPointerException.
                    if (typeName == null) {
                        BuiltInsBase.reportNull(46);
                        throw null;
                    }
                    KotlinType type = this.module.getBuiltInClass(typeName).getDefaultType();
                    if (type == null) {
                        BuiltInsBase.reportNull(47);
                        throw null;
                    }
                    String arrayTypeName = primitiveKind.arrayTypeName.asString();
                    if (arrayTypeName == null) {
                        BuiltInsBase.reportNull(46);
                        throw null;
                    }
                    KotlinType arrayType = this.module.getBuiltInClass(arrayTypeName).getDefaultType();
                    if (arrayType == null) {
                        BuiltInsBase.reportNull(47);
                        throw null;
                    }
                    enumMap.put(primitiveKind, arrayType);
                    hashMap.put(type, arrayType);
                    hashMap2.put(arrayType, type);
                }
                return new MappingTables(enumMap, hashMap, hashMap2);
        }
    }
}
