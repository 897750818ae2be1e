/*
 * Observers built on this base register with the given adapter as soon as they are constructed,
 * and stay registered until unregisterFromAdapter is called.
 */
package org.cyridex.aiart.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapterDataObserver(
    val recyclerView: RecyclerView,
    val adapter: RecyclerView.Adapter<*>,
) : RecyclerView.AdapterDataObserver() {

    init {
        adapter.registerAdapterDataObserver(this)
    }

    fun unregisterFromAdapter() {
        adapter.unregisterAdapterDataObserver(this)
    }
}
