package app.zoom

import app.ads3.toStyle

// Passes the current transform state to the callback, if there is one.
internal class CallbackInvoker(
    private val callback: ((Any) -> Unit)?,
    private val transformState: q8.TransformState,
    private val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {

    /**
     * Every case index sends the same style, and with no callback nothing happens.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> callback?.invoke(transformState.toStyle())
            else -> callback?.invoke(transformState.toStyle())
        }
    }
}
