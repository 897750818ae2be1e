/*
 * Groups static helpers that share no state with each other. They cover a recursive delete over a
 * file-system abstraction, a suspend wrapper that runs an observer in main-thread mode, a builder
 * for a keyed state holder, and a walk up a view's parents. Two volatile slots hold process-wide
 * dispatcher and holder objects.
 */
package app.ui.compat

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.coroutines.CoroutineBuilders
import app.flow2.RunObserveInScope
import app.io.FilePath
import app.io.FileSystemAccess
import app.net.CacheDispatcher
import lottie.cache.TaggedHolder
import app.state.StateHolder
import app.state.StateKey
import app.threading.Observable
import app.threading.ThreadMode
import java.io.FileNotFoundException
import java.io.IOException

abstract class SharedHelpers {
    abstract fun applyOffsets(p: ShapePathBuilder, x: Float, y: Float)

    companion object {
        // Deletes the children first; the first failure is rethrown after all entries were tried.
        fun deleteRecursively(fileSystem: FileSystemAccess, path: FilePath) {
            // A path that cannot be listed because it is not found counts as already gone, so the
            // method returns quietly.
            val files = try { fileSystem.list(path) } catch (e: FileNotFoundException) { return }
            var error: IOException? = null
            // Directories recurse before plain files are deleted, and only the first IOException
            // is kept so that later entries are still tried.
            for (file in files) try { if (fileSystem.metadata(file).isDirectory) deleteRecursively(fileSystem, file) else fileSystem.delete(file) } catch (e: IOException) { error = error ?: e }
            // If any child failed, the path itself is left in place.
            if (error != null) throw error
            fileSystem.delete(path)
        }

        suspend fun runOnMainThread(
            source: Observable,
            accessToken: Function1<Any?, Unit>,
            clientAppRef: Function1<Any?, Unit>,
            inStream: Function1<Any?, Unit>,
        ) {
            // Packs the source, the three callbacks and ThreadMode.Main into one RunObserveInScope
            // and hands it to the scope runner.
            CoroutineBuilders.runInScope(RunObserveInScope(
                source,
                true,
                ThreadMode.Main,
                accessToken,
                clientAppRef,
                inStream,
                0L,
            ))
        }

        fun createStateHolder(pair: Pair<StateKey<*>, Any?>): StateHolder {
            val key = pair.first
            val holder = StateHolder(key)
            check(pair.first === key)
            // The pair's second value, null included, becomes the holder's initial state.
            holder.state.setValue(pair.second)
            return holder
        }

        fun walkToRootParent(connection: InputConnection?, info: EditorInfo, view: View) {
            // Returns at once when there is no connection or the editor already has hint text.
            if (connection == null || info.hintText != null) return
            var parent: ViewParent? = view.parent
            while (parent is View) parent = parent.parent
        }

        // @Volatile makes writes visible to other threads, but a check-then-set on these fields is
        // not atomic.
        @Volatile var defaultDispatcher: CacheDispatcher? = null
        @Volatile var defaultFactory: TaggedHolder? = null
    }
}
