/*
 * Adapts a GridIntervalContent and a key-index map into the grid's ItemProvider. The map answers
 * key and index lookups first, source supplies fallback keys and all content types, and Item
 * composes each entry inside a restart group wrapped in PinnableItem. Equality uses only source.
 */
package app.ui

import app.composable.composableLambda
import app.dispatch.Composer
import app.dispatch.ComposerImpl
import app.items.ItemContent
import app.keys.RangeKeyIndexMap
import app.lazy.ItemProvider
import app.lazy.KeyIndexMap
import app.pinnable.PinnableItem
import app.restart.RestartCallback

class LazyItemWrapper(
    @JvmField val scope: GridState,
    @JvmField val source: GridIntervalContent,
    lookup: RangeKeyIndexMap,
) : ItemProvider {
    @JvmField
    val lookup: KeyIndexMap = lookup

    override val itemCount: Int
        get() = source.intervals.size

    override fun getIndex(key: Any?): Int {
        return lookup.getIndex(key)
    }

    override fun getKey(index: Int): Any? {
        // A null key from lookup falls back to source.getKey for the same index.
        return lookup.getKey(index)
            ?: source.getKey(index)
    }

    override fun getContentType(index: Int): Any? {
        return source.getContentType(index)
    }

    override fun Item(
        index: Int,
        key: Any?,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1493551140)
        // The flags are ((changed shl 3) and 0x70) or 0xe08, so changed = 2 gives 0xe18 and
        // changed = 1 gives 0xe08.
        PinnableItem(
            key,
            index,
            scope.pinnedItems,
            composableLambda(composerImpl, 726189336, ItemContent(index, 2, this)),
            composerImpl,
            changed shl 3 and 0x70 or 0xe08,
        )
        // Lets the item recompose on its own with the same arguments.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // Stores this provider with index, key and changed in the scope's block, and a null
            // scope means nothing is stored.
            restartScope.block = RestartCallback(this, index, key, changed, 1)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemWrapper) return false

        return source == other.source
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }
}
