/*
 * Describes one style: its ids, preview, title, availability, optional aspect ratios and
 * generation type. isPrem is computed from availability, not stored.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicStyle(
    val serverId: StyleServerId,
    val folderId: String,
    val previewPath: String,
    val title: String,
    val available: Available,
    val aspectRatios: List<DynamicStyleAspectRatio>?,
    val isShowAsPrem: Boolean = true,
    val generationType: GenerationType,
) {
    /**
     * PREM and LOCKED count as premium. Because the when is exhaustive, any new Available value
     * must be given a case here.
     */
    val isPrem: Boolean
        get() {
            return when (available) {
                Available.PREM -> true
                Available.LOCKED -> true
                Available.UNLOCKED -> false
                Available.NOT_PREM -> false
            }
        }

    enum class GenerationType {
        CHAT, LOGO
    }

    enum class Available {
        PREM, LOCKED, UNLOCKED, NOT_PREM
    }
}
