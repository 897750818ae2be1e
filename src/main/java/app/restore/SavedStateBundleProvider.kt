package app.restore

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistry

internal class SavedStateBundleProvider : SavedStateRegistry.SavedStateProvider {
    // 0: provider for an activity, 1: provider for the classes to restore
    private val kind: Int

    // the activity for kind 0, the set of class names for kind 1
    private val target: Any

    constructor(registry: SavedStateRegistry) {
        kind = 1
        target = LinkedHashSet<String>()
        // Registering under this key lets the set of class names be saved with the registry.
        registry.registerSavedStateProvider(RESTORE_KEY, this)
    }

    /**
     * Activity providers are not registered here, and their saveState always returns an empty
     * bundle.
     */
    constructor(activity: AppCompatActivity) {
        kind = 0
        target = activity
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val res = Bundle()
                // only the delegate is looked up; nothing is put into the bundle
                (target as AppCompatActivity).delegate
                return res
            }
            else -> {
                val res = Bundle()
                @Suppress("UNCHECKED_CAST")
                val list: ArrayList<String> = ArrayList(target as LinkedHashSet<String>)
                res.putStringArrayList(CLASSES_TO_RESTORE, list)
                return res
            }
        }
    }

    companion object {
        private const val CLASSES_TO_RESTORE = "classes_to_restore"
        private const val RESTORE_KEY = "androidx.savedstate.Restarter"
    }
}
