/*
 * Function object that returns true only when a type's constructor is a CapturedTypeConstructor.
 */
package app.types.approximation

import captured.CapturedTypeConstructor
import types.SimpleKotlinType

object ErrorTypeCheck : (SimpleKotlinType) -> Boolean {
    override fun invoke(type: SimpleKotlinType): Boolean {
        return type.constructor is CapturedTypeConstructor
    }
}
