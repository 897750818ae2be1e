/*
 * get returns the held stateful adapter, onSaveState and onStateRestored move its states through a
 * Bundle, and destroyWithSaveState keeps the states while dropping the adapter.
 */
package org.cyridex.aiart.app.view.util.recycler

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

interface FragmentStatefulAdapterListAdapterWrapper<T> where T : RecyclerView.Adapter<*>, T : StatefulAdapter {

    fun get(): T

    fun onSaveState(outState: Bundle, view: RecyclerView?)

    fun onStateRestored(bundle: Bundle?)

    fun destroyWithSaveState()
}
