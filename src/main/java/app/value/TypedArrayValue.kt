/*
 * Array constant whose type lambda always returns the type passed in.
 */
package app.value

import app.types.KotlinType

internal class TypedArrayValue(value: List<*>, val type: KotlinType) :
    ArrayValue(value, { type })
