/*
 * Keeps one lazily built adapter plus the last known per-key states, so a new adapter can start
 * from states saved by an earlier one or restored from a Bundle.
 */
package org.cyridex.aiart.app.view.util.recycler

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

internal class FragmentStatefulAdapterListAdapterWrapperImpl<T>(
    private val adapterFactory: (Map<String, Parcelable>) -> T,
) : FragmentStatefulAdapterListAdapterWrapper<T> where T : RecyclerView.Adapter<*>, T : StatefulAdapter {

    private var adapter: T? = null
    /**
     * These states are passed to the factory on the next build and are filled by onStateRestored
     * and destroyWithSaveState.
     */
    private var adapterStates: Map<String, Parcelable> = emptyMap()

    override fun get(): T {
        return adapter ?: run {
            adapterFactory(adapterStates).also { adapter = it }
        }
    }

    /**
     * Fresh states from the live adapter are used first, and the cached map only if the adapter
     * gives none. Nothing is written when both are empty. Each key gets KEY_PREFIX, so key "list"
     * is stored as "StatefulAdapter_list".
     */
    override fun onSaveState(outState: Bundle, view: RecyclerView?) {
        (adapter?.saveStates(view)
            ?.takeIf { it.isNotEmpty() }
            ?: adapterStates.takeIf { it.isNotEmpty() })
            ?.forEach { (key, state) ->
                outState.putParcelable("$KEY_PREFIX$key", state)
            }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onStateRestored(bundle: Bundle?) {
        if (bundle == null) return
        adapterStates = bundle.keySet()
            .filter { it.startsWith(KEY_PREFIX) }
            .associateWith {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(it, Parcelable::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(it)
                }
            }
            .mapKeys { it.key.removePrefix(KEY_PREFIX) } as Map<String, Parcelable>
        // A live adapter gets the restored states at once. Otherwise they wait in adapterStates
        // for the next get().
        adapter?.restoreStates(adapterStates)
    }

    override fun destroyWithSaveState() {
        adapterStates = adapter?.saveStates() ?: emptyMap()
        adapter = null
    }

    companion object {

        private const val KEY_PREFIX = "StatefulAdapter_"
    }
}
