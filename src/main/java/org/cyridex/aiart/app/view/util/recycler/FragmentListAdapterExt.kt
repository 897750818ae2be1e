/*
 * Gives fragments adapters tied to their view lifecycle. listAdapter returns a delegate that
 * builds the adapter on first read, observes the view lifecycle, and drops the adapter on
 * ON_DESTROY, so the next view gets a fresh one. listStatefulAdapterWrapper instead returns a
 * wrapper that carries saved adapter states from one view to the next.
 */
package org.cyridex.aiart.app.view.util.recycler

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : RecyclerView.Adapter<*>> Fragment.listAdapter(adapterFactory: () -> T): ReadOnlyProperty<Fragment, T> {
    return ListAdapterDelegate(this, adapterFactory)
}

fun <T> listStatefulAdapterWrapper(
    adapterFactory: (Map<String, Parcelable>) -> T,
): FragmentStatefulAdapterListAdapterWrapper<T>
        where T : RecyclerView.Adapter<*>,
              T : StatefulAdapter {
    return FragmentStatefulAdapterListAdapterWrapperImpl(adapterFactory)
}

private class ListAdapterDelegate<T : RecyclerView.Adapter<*>>(
    private val fragment: Fragment,
    private val adapterFactory: () -> T,
) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver {

    private var adapter: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Reading after the view lifecycle is destroyed throws, instead of building an adapter
        // that no view would use.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw IllegalAccessException("Can't access adapter in view Destroyed state")
        }
        return adapter ?: run {
            // The observer is added only when a new adapter is created, so it is registered once
            // per view lifecycle.
            fragment.viewLifecycleOwner.lifecycle.addObserver(this@ListAdapterDelegate)
            adapterFactory().also {
                adapter = it
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            adapter = null
        }
    }
}
