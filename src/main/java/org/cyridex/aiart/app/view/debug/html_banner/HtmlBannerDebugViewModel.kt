/*
 * Builds the rows of a debug screen that lists, for each HTML banner placement, its default banner
 * options, and then the precache state of banner URLs. The placement config is fetched once in
 * init and kept in cachedConfig. Every rebuild pairs that config with the current snapshot of the
 * banners interactor's bannersState and publishes a fresh list to items. User actions first change
 * interactor state (selected banner, precache) and then rebuild. Opening a banner navigates with a
 * placement argument.
 */
package org.cyridex.aiart.app.view.debug.html_banner

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.R
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersDebugScreenInteractor
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.models.html_banner.HtmlBanners
import org.cyridex.aiart.models.html_banner.HtmlBannersConfig
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.ErrorMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg.PlacementId

internal class HtmlBannerDebugViewModel(
    private val htmlBannersInteractor: IHtmlBannersInteractor,
    private val htmlBannersDebugScreenInteractor: IHtmlBannersDebugScreenInteractor,
) : BaseViewModel() {

    /**
     * Replaced by each buildItems call; it stays empty until the init coroutine finishes its first
     * build.
     */
    private val _items = MutableStateFlow(emptyList<HtmlDebugItemUi>())
    val items: StateFlow<List<HtmlDebugItemUi>> = _items.asStateFlow()

    /**
     * Starts as a default-constructed config and is overwritten only when getConfig succeeds, so
     * every later rebuild works even after a failed load.
     */
    private var cachedConfig = HtmlBannersConfig()

    init {
        // Both branches build the list, so after a failure the user still sees the error dialog
        // plus section headers and the precache section built from the default config.
        viewModelScope.launch {
            htmlBannersDebugScreenInteractor.getConfig()
                .onSuccess { config ->
                    cachedConfig = config
                    buildItems(cachedConfig)
                }.onFailure { error ->
                    showErrorMessageDialog(ErrorMessageUi.fromError(error))
                    buildItems(cachedConfig)
                }
        }
    }

    /**
     * Rebuilds from the cached config without fetching it again; only bannersState and the
     * precache URLs are re-read.
     */
    fun reloadItems() {
        buildItems(cachedConfig)
    }

    /**
     * The section order is fixed: eleven placement sections, then precache last. Each section
     * reads bannersState.value at call time, so the selected flags are a snapshot, not a live
     * binding.
     */
    private fun buildItems(config: HtmlBannersConfig) {
        val list = mutableListOf<HtmlDebugItemUi>()

        fun addSectionItems(
            config: HtmlBanners,
            bannerState: IHtmlBannersInteractor.BannerState,
            type: HtmlDebugItemType,
        ) {
            // selectedUrl is null unless the placement state is Ready, and then no option is
            // marked selected. For example, with Ready(url = "a") and options "a" and "b", only
            // "a" is selected; if "a" appears twice in default, both rows are selected.
            val selectedUrl = (bannerState as? IHtmlBannersInteractor.BannerState.Ready)?.url
            // The header is added even when default is empty, so a section can show a header with
            // no items.
            list.add(HtmlDebugItemUi.Header(type.title, type))
            // Only the options in the default list become rows; any other fields of HtmlBanners
            // are not shown here.
            config.default.forEach { option ->
                list.add(
                    HtmlDebugItemUi.Item(
                        url = option.url,
                        ratio = option.ratio,
                        type = type,
                        selected = option.url == selectedUrl,
                    ),
                )
            }
        }

        addSectionItems(
            config = config.onboarding,
            bannerState = htmlBannersInteractor.bannersState.value.onboarding,
            type = HtmlDebugItemType.ONBOARDING,
        )
        addSectionItems(
            config = config.pro,
            bannerState = htmlBannersInteractor.bannersState.value.pro,
            type = HtmlDebugItemType.PRO,
        )
        addSectionItems(
            config = config.limits,
            bannerState = htmlBannersInteractor.bannersState.value.limits,
            type = HtmlDebugItemType.LIMITS,
        )
        addSectionItems(
            config = config.onboardingNonTrial,
            bannerState = htmlBannersInteractor.bannersState.value.onboardingNonTrial,
            type = HtmlDebugItemType.ONBOARDING_NON_TRIAL,
        )
        addSectionItems(
            config = config.proNonTrial,
            bannerState = htmlBannersInteractor.bannersState.value.proNonTrial,
            type = HtmlDebugItemType.PRO_NON_TRIAL,
        )
        addSectionItems(
            config = config.limitsNonTrial,
            bannerState = htmlBannersInteractor.bannersState.value.limitsNonTrial,
            type = HtmlDebugItemType.LIMITS_NON_TRIAL,
        )
        addSectionItems(
            config = config.avatarsBannerNonTrial,
            bannerState = htmlBannersInteractor.bannersState.value.avatarsBannerNonTrial,
            type = HtmlDebugItemType.AVATARS_BANNER_NON_TRIAL,
        )
        addSectionItems(
            config = config.genStyle,
            bannerState = htmlBannersInteractor.bannersState.value.genStyle,
            type = HtmlDebugItemType.GEN_STYLE,
        )
        addSectionItems(
            config = config.genStyleNonTrial,
            bannerState = htmlBannersInteractor.bannersState.value.genStyleNonTrial,
            type = HtmlDebugItemType.GEN_STYLE_NON_TRIAL,
        )
        addSectionItems(
            config = config.logoGenerator,
            bannerState = htmlBannersInteractor.bannersState.value.logoGenerator,
            type = HtmlDebugItemType.LOGO_GENERATOR,
        )
        addSectionItems(
            config = config.logoGeneratorNonTrial,
            bannerState = htmlBannersInteractor.bannersState.value.logoGeneratorNonTrial,
            type = HtmlDebugItemType.LOGO_GENERATOR_NON_TRIAL,
        )
        addPrecachedSectionItems(list)

        // The list is assigned once, after it is fully built, so collectors never observe a partly
        // filled list.
        _items.value = list
    }

    private fun addPrecachedSectionItems(list: MutableList<HtmlDebugItemUi>) {
        val type = HtmlDebugItemType.PRECACHE
        list.add(HtmlDebugItemUi.Header(type.title, type))
        // Each entry destructures into a URL and its precached flag, both read from the interactor
        // at build time.
        htmlBannersDebugScreenInteractor.getAllUrlsForPrecache().forEach { (url, isPrecached) ->
            list.add(
                HtmlDebugItemUi.PrecacheItem(
                    url = url,
                    type = type,
                    isPrecached = isPrecached,
                ),
            )
        }
    }

    fun onOpenBannerClicked(type: HtmlDebugItemType) {
        // Each placement type maps to one PlacementId. PRECACHE maps to null, and the elvis return
        // then skips navigation for precache headers.
        val placementId = when (type) {
            HtmlDebugItemType.ONBOARDING -> PlacementId.ONBOARDING
            HtmlDebugItemType.PRO -> PlacementId.PRO_TAP
            HtmlDebugItemType.LIMITS -> PlacementId.LIMIT_GENERATION
            HtmlDebugItemType.GEN_STYLE -> PlacementId.GENERATE_PAID_STYLES
            HtmlDebugItemType.LOGO_GENERATOR -> PlacementId.LOGO_GENERATOR
            HtmlDebugItemType.ONBOARDING_NON_TRIAL -> PlacementId.ONBOARDING_NON_TRIAL
            HtmlDebugItemType.PRO_NON_TRIAL -> PlacementId.PRO_TAP_NON_TRIAL
            HtmlDebugItemType.LIMITS_NON_TRIAL -> PlacementId.LIMIT_GENERATION_NON_TRIAL
            HtmlDebugItemType.AVATARS_BANNER_NON_TRIAL -> PlacementId.AVATARS_BANNER_NON_TRIAL
            HtmlDebugItemType.GEN_STYLE_NON_TRIAL -> PlacementId.GENERATE_PAID_STYLES_NON_TRIAL
            HtmlDebugItemType.LOGO_GENERATOR_NON_TRIAL -> PlacementId.LOGO_GENERATOR_NON_TRIAL
            HtmlDebugItemType.PRECACHE -> null
        } ?: return

        // The destination receives the placement through HtmlDynamicBannerArg, so the banner
        // screen opens for the same placement as the tapped section.
        navigateTo(R.id.html_debug_banner, HtmlDynamicBannerArg.buildArgs(placementId))
    }

    /**
     * No rebuild follows here, so the precache flags on screen stay as they were until reloadItems
     * or another action rebuilds the list.
     */
    fun onRunPrecachingClicked() {
        htmlBannersDebugScreenInteractor.precacheBannersUrls()
    }

    fun onResetPrecacheClicked() {
        // Rebuilds right after the reset call so the precache rows show the interactor's state
        // after the reset.
        htmlBannersDebugScreenInteractor.resetPrecache()
        buildItems(cachedConfig)
    }

    fun onClearPrecacheClicked() {
        // Same pattern as reset: clear the precache, then rebuild so the flags are re-read.
        htmlBannersDebugScreenInteractor.clearPrecache()
        buildItems(cachedConfig)
    }

    fun switchSelectedBanner(item: HtmlDebugItemUi.Item) {
        // The rebuild runs in the same coroutine after the update call returns. The new selection
        // shows only if the interactor has written bannersState by then.
        viewModelScope.launch {
            when (item.type) {
                HtmlDebugItemType.ONBOARDING -> htmlBannersInteractor.updateOnboarding(item.url)
                HtmlDebugItemType.PRO -> htmlBannersInteractor.updatePro(item.url)
                HtmlDebugItemType.LIMITS -> htmlBannersInteractor.updateLimits(item.url)
                HtmlDebugItemType.ONBOARDING_NON_TRIAL -> htmlBannersInteractor.updateOnboardingNonTrial(item.url)
                HtmlDebugItemType.PRO_NON_TRIAL -> htmlBannersInteractor.updateProNonTrial(item.url)
                HtmlDebugItemType.LIMITS_NON_TRIAL -> htmlBannersInteractor.updateLimitsNonTrial(item.url)
                HtmlDebugItemType.GEN_STYLE -> htmlBannersInteractor.updateGenStyle(item.url)
                HtmlDebugItemType.GEN_STYLE_NON_TRIAL -> htmlBannersInteractor.updateGenStyleNonTrial(item.url)
                HtmlDebugItemType.LOGO_GENERATOR -> htmlBannersInteractor.updateLogoGenerator(item.url)
                HtmlDebugItemType.LOGO_GENERATOR_NON_TRIAL -> htmlBannersInteractor.updateLogoGeneratorNonTrial(item.url)
                HtmlDebugItemType.AVATARS_BANNER_NON_TRIAL -> htmlBannersInteractor.updateAvatarsBannerNonTrial(item.url)
                // Precache rows are not selectable banners, so nothing is updated, but the list is
                // still rebuilt below.
                HtmlDebugItemType.PRECACHE -> Unit
            }

            buildItems(cachedConfig)
        }
    }
}
