/*
 * Joins ImmutableMap and ValueLookup into one type with no extra members.
 */
package app.dispatch;

import app.collections.ImmutableMap;

public interface LocalValueMap extends ImmutableMap, ValueLookup {
}
