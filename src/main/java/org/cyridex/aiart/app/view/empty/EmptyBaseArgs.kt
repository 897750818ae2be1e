/*
 * Parcelable argument that carries the scope name given to the empty screen.
 */
package org.cyridex.aiart.app.view.empty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmptyBaseArgs(
    val scopeName: String,
) : Parcelable
