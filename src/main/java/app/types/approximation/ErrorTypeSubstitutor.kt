/*
 * Substitution that maps each captured type constructor to its captured projection, turning star
 * projections into out-projections of their type; other constructors get null.
 */
package app.types.approximation

import captured.CapturedTypeConstructor
import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance

class ErrorTypeSubstitutor : TypeSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        val captured = key as? CapturedTypeConstructor ?: return null
        if (captured.projection.isStarProjection) {
            return TypeProjectionImpl(captured.projection.type, Variance.OUT_VARIANCE)
        }
        return captured.projection
    }
}
