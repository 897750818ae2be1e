/*
 * Immutable pair of lookups: primitive kind to array type in enumTable, and array type back to
 * element type in reverseTable.
 */
package reflect.builtins;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public final class MappingTables {
    public final Map enumTable;
    public final Map reverseTable;

    public MappingTables(EnumMap enumMap, HashMap hashMap, HashMap hashMap2) {
        this.enumTable = enumMap;
        this.reverseTable = hashMap2;
    }
}
