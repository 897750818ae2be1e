/*
 * Presents an enum array as a read-only list whose lookups use each element's ordinal as its array
 * slot.
 */
package app.billing

import java.io.Serializable
import kotlin.collections.AbstractList

class EnumEntriesList(val entries: Array<Enum<*>>) : AbstractList<Enum<*>>(),
    EnumEntries<Enum<*>>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): Enum<*> = entries[index]

    /**
     * Identity at the ordinal slot decides membership, so each lookup takes constant time and
     * lastIndexOf equals indexOf.
     */
    override fun contains(element: Enum<*>): Boolean =
        element.ordinal in entries.indices && entries[element.ordinal] === element

    override fun indexOf(element: Enum<*>): Int {
        val ordinal = element.ordinal
        return if (ordinal in entries.indices && entries[ordinal] === element) ordinal else -1
    }

    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)
}
