/*
 * Models each banner screen as a closed set of pages: subscription pages expose a SubsBannerUi and
 * in-app pages an InAppBannerUi, so callers can read the shared model without matching the
 * concrete page.
 */
package org.cyridex.aiart.presentation.features.banners.model

internal sealed class BannerPageUi {

    sealed class SubsPage : BannerPageUi() {
        abstract val subsBannerUi: SubsBannerUi

        data class Subs046(
            override val subsBannerUi: SelectiveBannerUi,
            val isOnboarding: Boolean,
            val isBtnCloseRight: Boolean
        ) : SubsPage()

        /**
         * Unlike Subs046, this page carries no close-button side flag.
         */
        data class Subs057(
            override val subsBannerUi: SelectiveBannerUi,
            val isOnboarding: Boolean,
        ) : SubsPage()
    }

    sealed class InAppPage : BannerPageUi() {
        abstract val inAppBannerUi: InAppBannerUi

        data class AiVideo031(
            override val inAppBannerUi: SingleInAppWithPromoUi,
        ) : InAppPage()
    }
}
