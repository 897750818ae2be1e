/*
 * Converts dp and sp values to pixels using the system display metrics, so no Context is needed.
 * Float.Dp and Float.Sp do the conversion, and every other member forwards to them. Example: at
 * density 2, 16.dp is 32f.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.content.res.Resources
import android.util.TypedValue

val Float.Dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Float.Sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

val Int.Dp: Float
    get() = this.toFloat().Dp

val Int.Sp: Float
    get() = this.toFloat().Sp

@get:JvmName("dpOf")
val Int.dp: Float
    get() = this.Dp

@get:JvmName("dpOf")
val Float.dp: Float
    get() = this.Dp

@JvmName("getDpValue")
fun getDp(value: Int): Float = value.Dp

@JvmName("getDpValue")
fun getDp(value: Float): Float = value.Dp

@JvmName("getDpOf")
fun Int.getDp(): Float = this.Dp

@JvmName("getDpOf")
fun Float.getDp(): Float = this.Dp

@JvmName("getSpValue")
fun getSp(value: Int): Float = value.Sp

@JvmName("getSpOf")
fun Int.getSp(): Float = this.Sp
