/*
 * Lets an adapter hand out its state as Parcelables keyed by string and take the same map back.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.os.Parcelable

import androidx.recyclerview.widget.RecyclerView

interface StatefulAdapter {

    fun saveStates(recyclerView: RecyclerView? = null): Map<String, Parcelable>
    fun restoreStates(states: Map<String, Parcelable?>)
}
