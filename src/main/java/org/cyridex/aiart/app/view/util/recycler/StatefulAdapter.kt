/*
 * Adapters implementing this export per-key Parcelable states and take them back, which lets
 * wrappers keep them across views.
 */
package org.cyridex.aiart.app.view.util.recycler

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

interface StatefulAdapter {

    fun saveStates(view: RecyclerView? = null): Map<String, Parcelable>
    fun restoreStates(states: Map<String, Parcelable>)
}
