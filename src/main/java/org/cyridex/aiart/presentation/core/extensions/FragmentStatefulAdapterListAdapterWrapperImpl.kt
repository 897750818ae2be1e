/*
 * Keeps one ListAdapter that also implements StatefulAdapter alive across view teardown and
 * process death by holding its per-key states between instances. get() builds the adapter lazily
 * from the last known states. destroyWithSaveState() snapshots them before dropping the instance.
 * onSaveState and onStateRestored move the same map to and from a Bundle under a shared key
 * prefix.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView


internal class FragmentStatefulAdapterListAdapterWrapperImpl<T>(
    private val adapterFactory: (states: Map<String, Parcelable?>) -> T
) : FragmentStatefulAdapterListAdapterWrapper<T> where T : ListAdapter<*, *>, T : StatefulAdapter {
    private var adapter: T? = null
    private var adapterStates = emptyMap<String, Parcelable?>()

    /**
     * Returns the cached instance, or builds one from adapterStates and caches it. A get() after
     * destroyWithSaveState or onStateRestored therefore starts from the saved states.
     */
    override fun get(): T {
        return adapter ?: adapterFactory(adapterStates)
            .also { adapter = it }
    }

    override fun destroyWithSaveState() {
        // Must run before the adapter is cleared, or the next get() would start from whatever map
        // was stored earlier.
        adapterStates = adapter?.saveStates().orEmpty()
        adapter = null
    }

    override fun onSaveState(outState: Bundle, recyclerView: RecyclerView?) {
        // Falls back to the states kept after destroyWithSaveState when there is no live adapter
        val states = adapter
            ?.saveStates(recyclerView)
            ?.ifEmpty { null }
            ?: adapterStates.ifEmpty { null }

        // Each entry becomes its own Bundle entry, so key "grid" is stored as
        // "StatefulAdapter_grid".
        states?.forEach { (key, value) ->
            outState.putParcelable(KEY_PREFIX + key, value)
        }
    }

    override fun onStateRestored(savedState: Bundle?) {
        if (savedState == null) return

        val keys = savedState
            .keySet()
            .filter { it.startsWith(KEY_PREFIX) }

        // Only prefixed keys are read, so other Bundle entries are ignored. A key whose value
        // fails to load is kept with a null value instead of aborting the restore.
        val states = keys.associateWith { key ->
            return@associateWith try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedState.getParcelableCompat<Parcelable>(key)
                } else {
                    @Suppress("DEPRECATION") savedState.getParcelable(key)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@associateWith null
            }
        }.mapKeys { (key, _) ->
            key.removePrefix(KEY_PREFIX)
        }

        // Stored so a later get() builds with these states, and also pushed to any live adapter at
        // once.
        adapterStates = states
        adapter?.restoreStates(states)
    }

    private companion object {
        private const val KEY_PREFIX = "StatefulAdapter_"
    }
}
