/*
 * A function object whose case index selects its job. Case 0 maps a ZoomLevel ordinal to a scale,
 * and case 1 copies the transform state's values onto a layer.
 */
package app.zoom

import s8.ZoomLevel

// Case 0 maps a zoom level to its scale; case 1 applies the transform to a graphics layer.
internal class ZoomLevelLambda(
    private val transformState: q8.TransformState,
    private val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        return when (caseIndex) {
            0 -> when ((p1 as ZoomLevel).ordinal) {
                // Ordinal 0 always gives scale 1; ordinals 1 and 2 pass 3 and 5, with the state's
                // scale bounds, to x9.q_2 helpers.
                0 -> 1.0f
                1 -> x9.q_2.e(3.0f, transformState.minScale, transformState.maxScale)
                2 -> x9.q_2.a(5.0f, transformState.maxScale)
                else -> throw f9.n_2(0)
            }
            else -> {
                val layer = p1 as app.media.T_2
                val scale = transformState.scale()
                // One scale value goes to both h and i.
                layer.h(scale); layer.i(scale)
                val offset = transformState.centroid()
                // The centroid Long is split by k0.c_2.d and e into the values given to q and r.
                layer.q(k0.c_2.d(offset))
                layer.r(k0.c_2.e(offset))
                layer.g(transformState.rotation())
                Unit
            }
        }
    }
}
