/*
 * Maps a value from one float range onto another: calculateFraction turns a position into a
 * clamped 0..1 fraction, lerp places that fraction in the target range, and the range overload
 * maps both of its ends this way.
 */
package org.cyridex.aiart.presentation.components.before_after.util

internal fun scale(
    start1: Float,
    end1: Float,
    pos: Float,
    start2: Float,
    end2: Float
): Float {
    return lerp(
        start = start2,
        end = end2,
        amount = calculateFraction(start1, end1, pos)
    )
}

internal fun scale(
    start1: Float,
    end1: Float,
    range: ClosedFloatingPointRange<Float>,
    start2: Float,
    end2: Float
): ClosedFloatingPointRange<Float> {
    val start = scale(start1, end1, range.start, start2, end2)
    val end = scale(start1, end1, range.endInclusive, start2, end2)
    return start..end
}

internal fun calculateFraction(start: Float, end: Float, pos: Float): Float {
    // A zero-width source range gives 0, so scale returns start2; for example, pos 5 in 0..10
    // gives 0.5.
    return (if (end - start != 0f) (pos - start) / (end - start) else 0f)
        .coerceIn(0f, 1f)
}

internal fun lerp(start: Float, end: Float, amount: Float): Float {
    return (1 - amount) * start + amount * end
}
