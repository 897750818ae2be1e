/*
 * Each state is a data object with no fields, so states compare by type, and a when over the
 * sealed interface can be exhaustive without an else branch.
 */
package org.cyridex.aiart.html.banner.ui.model

/**
 * Load state of the banner web view: Idle before a load, then Loading, then Ready or Error.
 */
sealed interface HtmlBannerState {
    data object Idle : HtmlBannerState
    data object Loading : HtmlBannerState
    data object Ready : HtmlBannerState
    data object Error : HtmlBannerState
}
