/*
 * Helpers for the banner models: one cleans store price strings, the other maps native banner
 * placements to analytics placements.
 */
package org.cyridex.aiart.presentation.features.banners.model

import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg

/**
 * Drops no-break spaces from store prices (or puts [with] in their place).
 */
internal fun String.replaceNBSP(with: String = ""): String = replace("\u00A0", with)

/**
 * The analytics placement of a native banner placement; the button-clicked limit placement is
 * reported as the limit placement.
 */
internal fun DynamicBannerArg.PlacementId.toAnalytic(): IBannerEventsTrackerInteractor.PlacementId =
    when (this) {
        // Every other placement must have an analytics constant with the same name, because
        // valueOf throws IllegalArgumentException for a name it lacks.
        DynamicBannerArg.PlacementId.LIMIT_GENERATION_BTN_CLICKED -> IBannerEventsTrackerInteractor.PlacementId.LIMIT_GENERATION
        else -> IBannerEventsTrackerInteractor.PlacementId.valueOf(name)
    }
