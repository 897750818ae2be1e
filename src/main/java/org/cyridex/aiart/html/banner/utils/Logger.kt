/*
 * Parcelable logging contract with an on/off switch, debug messages and error messages that carry
 * an optional throwable.
 */
package org.cyridex.aiart.html.banner.utils

import android.os.Parcelable

interface Logger : Parcelable {

    fun setEnabled(enabled: Boolean)

    fun d(tag: String, message: String)

    fun e(tag: String, throwable: Throwable?, message: String? = null)

}
