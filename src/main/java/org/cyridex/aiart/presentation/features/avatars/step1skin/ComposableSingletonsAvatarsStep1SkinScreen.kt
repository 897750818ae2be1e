package org.cyridex.aiart.presentation.features.avatars.step1skin

import androidx.compose.runtime.Composable

// Preview content of the skin screen with no state and empty callbacks.
internal object `ComposableSingletons$AvatarsStep1SkinScreenKt` {

    /**
     * Shared preview lambda that calls SkinScreen with a null state, true, and no-op callbacks, so
     * nothing reacts to input.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        SkinScreen(null, true, {}, { _ -> }, {})
    }
}
