/*
 * Suspending getters and setters for two tutorial flags, plus one call that resets both of them.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

/**
 * Whether the text-to-image and image-to-image tutorials are still to be shown.
 */
interface ITutorialPrefsDataSource {
    suspend fun isTutorialTextToImageEnabled(): Boolean
    suspend fun isTutorialImageToImageEnabled(): Boolean
    suspend fun setTutorialTextToImageEnabled(enable: Boolean)
    suspend fun setTutorialImageToImageEnabled(enable: Boolean)
    /**
     * Acts on both tutorials at once; there is no reset for a single screen.
     */
    suspend fun resetAllTutorials()
}
