/*
 * The constant names double as the item keys of the header's LazyRow.
 */
package org.cyridex.aiart.presentation.features.main

/**
 * Shortcuts shown in the main screen's header.
 */
internal enum class HeaderItem {
    AI_LOGOS,
    AI_BABY,
    AI_FILTERS,
    AVATARS,
}
