/*
 * Contract for keeping a stateful adapter across a fragment's views, saving its state with the
 * RecyclerView into a Bundle and restoring it later.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

interface FragmentStatefulAdapterListAdapterWrapper<T> where T : RecyclerView.Adapter<out RecyclerView.ViewHolder>, T : StatefulAdapter {
    fun get(): T
    fun onSaveState(outState: Bundle, recyclerView: RecyclerView?)
    fun onStateRestored(savedState: Bundle?)
    fun destroyWithSaveState()
}
