/*
 * Wraps a tag pack id string and recognises the sfw pack, ignoring case.
 */
package org.cyridex.aiart.models.dynamic

@JvmInline
value class TagPackId(val value: String) {

    val isSfw: Boolean get() = value.equals(TAG_PACK_ID_SFW, ignoreCase = true)

    companion object {
        private const val TAG_PACK_ID_SFW = "sfw"

        // Returns an id for which isSfw is true.
        fun sfw(): TagPackId {
            return TagPackId(TAG_PACK_ID_SFW)
        }
    }
}
