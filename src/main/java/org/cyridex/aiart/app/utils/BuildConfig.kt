/*
 * Holds fixed build constants as const vals, so every use is inlined at compile time and a change
 * needs a rebuild of the code that uses it.
 */
package org.cyridex.aiart.app.utils

/**
 * The build's constants, as the Android build would generate them (this Maven build generates
 * none). The base URLs are only reported in the build info; requests take theirs from the Koin
 * properties set in AiArtApplication.
 */
object BuildConfig {
    /**
     * Fixed to false, so code guarded by DEBUG never runs.
     */
    const val DEBUG: Boolean = false
    const val APPLICATION_ID: String = "ai.generated.art.maker.image.picture.photo.generator.painting"
    const val BUILD_TYPE: String = "release"
    const val FLAVOR: String = ""
    const val VERSION_CODE: Int = 1
    const val VERSION_NAME: String = "3.27.0"
    const val GENERATION_ART_BASE_URL: String = "https://dream-api.example/"
    const val GENERATION_AVATARS_BASE_URL: String = "https://art-avatars.example"
    const val GENERATION_NEW_ART_BASE_URL: String = "https://img-gen-prod.example"
}
