/*
 * Declares banner access as observable state per slot, an onboarding-precached flag, start and
 * precache calls, and one suspend setter taking a URL for each of eleven slots. Setter names match
 * the BannersState fields, which fall into a trial group and a non-trial group.
 */
package org.cyridex.aiart.html.banner.domain.interactors

import kotlinx.coroutines.flow.StateFlow

interface IHtmlBannersInteractor {

    val bannersState: StateFlow<BannersState>
    val onboardingBannerPrecachedState: StateFlow<Boolean>

    /**
     * The selector picks one slot from BannersState, for example { it.pro }, so this single method
     * serves every slot; it returns a String or null.
     */
    suspend fun getBannerUrlWithLangOrNull(selector: (BannersState) -> BannerState): String?
    suspend fun getArchivedNonTrialBannerUrlWithLangOrNull(): String?
    fun init()
    fun setUrlPrecached(urlWithLang: String)
    fun tryPrecacheBanners()
    suspend fun updateOnboarding(url: String)
    suspend fun updatePro(url: String)
    suspend fun updateLimits(url: String)
    suspend fun updateGenStyle(url: String)
    suspend fun updateLogoGenerator(url: String)

    /**
     * This non-trial group alone has an avatars banner slot.
     */
    suspend fun updateOnboardingNonTrial(url: String)
    suspend fun updateProNonTrial(url: String)
    suspend fun updateLimitsNonTrial(url: String)
    suspend fun updateAvatarsBannerNonTrial(url: String)
    suspend fun updateGenStyleNonTrial(url: String)
    suspend fun updateLogoGeneratorNonTrial(url: String)

    /**
     * Only Ready carries a URL; Load and Error hold no data.
     */
    sealed class BannerState {
        data object Load : BannerState()
        data class Ready(val url: String) : BannerState()
        data object Error : BannerState()
    }

    /**
     * Every slot defaults to Load, so BannersState() starts with all eleven loading; copy(pro =
     * ...) replaces one slot.
     */
    data class BannersState(
        val onboarding: BannerState = BannerState.Load,
        val pro: BannerState = BannerState.Load,
        val limits: BannerState = BannerState.Load,
        val genStyle: BannerState = BannerState.Load,
        val logoGenerator: BannerState = BannerState.Load,

        val onboardingNonTrial: BannerState = BannerState.Load,
        val proNonTrial: BannerState = BannerState.Load,
        val limitsNonTrial: BannerState = BannerState.Load,
        val avatarsBannerNonTrial: BannerState = BannerState.Load,
        val genStyleNonTrial: BannerState = BannerState.Load,
        val logoGeneratorNonTrial: BannerState = BannerState.Load,
    )
}
