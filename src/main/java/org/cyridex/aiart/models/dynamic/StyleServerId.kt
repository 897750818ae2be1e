/*
 * Wraps a style's server id string and flags whether it is the SDXL id or one of a fixed set of
 * Flux ids. It also offers factories for three known ids. The SDXL check ignores case, but the
 * Flux check is an exact set lookup.
 */
package org.cyridex.aiart.models.dynamic

@JvmInline
value class StyleServerId(val value: String) {

    val isSdxl1: Boolean get() = value.equals(STYLE_ID_SDXL, ignoreCase = true)

    /**
     * The set lookup is case-sensitive, so "flux" gives false while "Flux" gives true.
     */
    val isFlux: Boolean get() = setOfFluxStyles.contains(value)

    companion object {
        private const val STYLE_ID_BABY = "Baby"
        private const val STYLE_ID_SDXL = "SDXL 1.0"
        private const val STYLE_ID_SDXL_LITE = "SDXL L"

        // This is the membership list for isFlux, so adding an id here makes isFlux true for it.
        private val setOfFluxStyles = setOf(
            "Flux",
            "F Super Realism",
            "F Dev",
            "F Pro",
            "F Midjorney",
            "F Face Realism",
            "F Dalle Mix",
            "F Realism",
            "F Anime Journey",
            "F Softserve",
            "F Retro Anime",
            "F Dreamscape",
            "F Koda",
            "F Miniature",
            "F Real Anime",
            "F Epic Realism",
            "F Pencil",
            "F Retrocomic",
            "F Pixel",
            "F Whimscape",
            "F Anime",
            "F Jojoso"
        )

        // Returns an id for which isSdxl1 is true.
        fun sdxl(): StyleServerId {
            return StyleServerId(STYLE_ID_SDXL)
        }

        // isSdxl1 is false for this id because the strings differ.
        fun sdxlLite(): StyleServerId {
            return StyleServerId(STYLE_ID_SDXL_LITE)
        }

        // No property in this class tests for this id.
        fun baby(): StyleServerId {
            return StyleServerId(STYLE_ID_BABY)
        }
    }
}
