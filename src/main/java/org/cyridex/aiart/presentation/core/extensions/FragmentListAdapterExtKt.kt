/*
 * Gives fragments adapter delegates bound to the view lifecycle. listAdapter builds the adapter on
 * first read and drops it when the view is destroyed, so a new view gets a fresh adapter.
 * listStatefulAdapterWrapper builds the wrapper that passes saved state into an adapter factory.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : RecyclerView.Adapter<out RecyclerView.ViewHolder>> Fragment.listAdapter(
    adapterFactory: () -> T,
): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>,
    LifecycleEventObserver {
    private var adapter: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (this@listAdapter.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw IllegalAccessException(
                "Can't access adapter in view Destroyed state"
            )
        }

        return adapter ?: run {
            // The observer is added only when an adapter is created, and removed on ON_DESTROY, so
            // each view lifecycle holds at most one registration.
            this@listAdapter.viewLifecycleOwner.lifecycle.addObserver(this)
            adapterFactory().also { newAdapter ->
                adapter = newAdapter
            }
        }

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this@listAdapter.viewLifecycleOwner.lifecycle.removeObserver(this)
            adapter = null
        }
    }
}

fun <T> listStatefulAdapterWrapper(adapterFactory: (Map<String, Parcelable?>) -> T): FragmentStatefulAdapterListAdapterWrapper<T> where T : ListAdapter<*, *>, T : StatefulAdapter =
    FragmentStatefulAdapterListAdapterWrapperImpl(adapterFactory)
