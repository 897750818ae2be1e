/*
 * Maps four unrelated lifecycle reactions onto one observer, chosen by kind and applied to the
 * untyped target. The reactions are: cleaning a Cleanable on destroy, pushing each event's target
 * state into a navigator host and its back stack, completing a pending fragment transition when
 * that fragment is destroyed, and turning saving on or off for a saved-state store. The target
 * must match the kind, or the cast fails at the first event.
 */
package app.ui.util

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentNavigatorHolder
import app.navigation.FragmentNavigatorHost
import app.savedstate.SavedStateStore

class LifecycleCallback(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (target as Cleanable).clean()
                }
            }
            1 -> {
                val host = target as FragmentNavigatorHost
                // The host records every event's target state; back stack entries are touched only
                // once a graph is set, and each entry recomputes its own state after taking the
                // new host state.
                host.lifecycleState = event.targetState
                if (host.graph != null) {
                    for (entry in host.backStack) {
                        entry.hostState = event.targetState
                        entry.updateState()
                    }
                }
            }
            2 -> {
                val holder = target as FragmentNavigatorHolder
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The owner is cast to Fragment, so this kind works only when observing a
                    // fragment; the fragment's tag is matched against entry ids.
                    val fragment = owner as Fragment
                    // The last entry whose id matches the fragment's tag wins.
                    val entry = holder.state().pendingTransitions.flow.value.lastOrNull { it.id == fragment.tag }
                    if (entry != null) {
                        if (Log.isLoggable("FragmentManager", 2)) {
                            Log.v(
                                "FragmentNavigator",
                                "Marking transition complete for entry $entry due to fragment $owner lifecycle reaching DESTROYED",
                            )
                        }
                        holder.state().markTransitionComplete(entry)
                    }
                }
            }
            else -> {
                val store = target as SavedStateStore
                // Saving is allowed only from ON_START until ON_STOP; all other events leave the
                // flag unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    store.savingAllowed = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    store.savingAllowed = false
                }
            }
        }
    }
}
