/*
 * Turns grouped dynamic styles, the user's generation availability and premium status into
 * screen-ready style lists. It also answers the generation screen's one-off requests for style
 * details, random prompts and daily alarms. The main path is stylesContainerData: each time any of
 * its three sources emits, it maps raw styles to domain styles and picks a default style id. As a
 * side effect, it also restarts a background pass that requests info for each style. Construction
 * starts a collector in the IO scope that reloads random fantasy prompts on every language
 * emission.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor.Style
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor.StyleContainer
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor.StyleWithInfo
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor.StylesType
import org.cyridex.aiart.interactors.providers.IAppPermissionInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.dynamic.DynamicStyle
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IPermissionRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IRandomFantasyRepository

class GenerationScreenInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val appPermissionProvider: IAppPermissionInteractorsProvider,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val notificationAlarmInteractor: INotificationAlarmInteractor,
    private val generationRepository: IGenerationRepository,
    private val randomFantasyRepository: IRandomFantasyRepository,
    private val langRepository: ILangRepository,
    private val permissionRepository: IPermissionRepository,
    private val premiumRepository: IPremiumRepository,
    private val debugRepository: IDebugRepository,
) : IGenerationScreenInteractor {

    // Jobs.
    private var getAllStylesWithInfoJob: Job? = null

    // Logic.

    init {
        // Runs during construction, so the language collector is launched before any caller uses
        // the interactor and lives as long as the IO scope.
        collectSelectedLang()
    }

    // Data.

    override val statusUpdateDynamicStyles: StateFlow<ContentUpdateState> =
        generationDataInteractor.statusUpdateDynamicStyles

    // Utils.

    private fun toStyleDomain(
        style: DynamicStyle,
        stylePremState: Style.PremState,
        isPremium: Boolean,
        stylesType: StylesType,
    ): Style = Style(
        serverId = style.serverId,
        previewPath = style.previewPath,
        title = style.title,
        premState = stylePremState,
        styleType = stylesType,
        aspectRatios = style.aspectRatios
            ?.takeIf { it.isNotEmpty() && stylesType != StylesType.IMAGE_TO_IMAGE }
            ?.map { aspectRatio ->
                Style.AspectRatio(
                    aspectRatio = aspectRatio,
                    isPrem = !isPremium &&
                        aspectRatio != DynamicStyleAspectRatio.RATIO_1_1,
                )
            },
        generationType = getGenerationType(style),
    )

    /**
     * Builds the detailed variant from a style plus its info. Unlike the plain mapper, it derives
     * premState itself and also copies the optimized input image width from the info.
     */
    private fun toStyleDomain(
        styleWithInfo: DynamicStyleWithInfo,
        isPremium: Boolean,
        stylesType: StylesType,
    ): StyleWithInfo {
        val style = styleWithInfo.style
        val styleInfo = styleWithInfo.info
        // Aspect ratios become null when the list is null or empty, or when the styles are
        // image-to-image. Otherwise only RATIO_1_1 stays free for non-premium users: a non-premium
        // user with [RATIO_1_1, another ratio] gets isPrem false then true, while a premium user
        // gets false for both.
        return StyleWithInfo(
            serverId = style.serverId,
            previewPath = style.previewPath,
            title = style.title,
            premState = getStylePremState(style),
            isOptimizedInputImageWidth = styleInfo.optimizedInputImageWidth,
            styleType = stylesType,
            aspectRatios = style.aspectRatios
                ?.takeIf { it.isNotEmpty() && stylesType != StylesType.IMAGE_TO_IMAGE }
                ?.map { aspectRatio ->
                    Style.AspectRatio(
                        aspectRatio = aspectRatio,
                        isPrem = !isPremium &&
                            aspectRatio != DynamicStyleAspectRatio.RATIO_1_1,
                    )
                },
            generationType = getGenerationType(style),
        )
    }

    /**
     * Maps styles in their incoming order into a list pre-sized to the input, each with a premium
     * state derived from its own availability.
     */
    private fun buildStyles(
        styles: List<DynamicStyle>,
        stylesType: StylesType,
        isPremium: Boolean,
    ): List<Style> = ArrayList<Style>(styles.size).apply {
        styles.forEach { style ->
            this += toStyleDomain(
                style = style,
                stylePremState = getStylePremState(style),
                isPremium = isPremium,
                stylesType = stylesType,
            )
        }
    }

    private fun collectSelectedLang() {
        scopesProvider.io.launch {
            // Every language emission triggers a reload, always for TEXT_TO_TEXT whichever
            // language arrived.
            langRepository.langFlow.collect {
                // Reload the random fantasy prompts whenever the language changes
                with(randomFantasyRepository) {
                    loadRandomFantasy(GenerationType.TEXT_TO_TEXT)
                }
            }
        }
    }

    /**
     * Cancels the previous pass before starting a new one, so when the styles combine emits again
     * only the newest set keeps being requested. Requests within a pass run one after another, and
     * their returned values are not kept here.
     */
    private fun getAllStylesWithInfo(styles: Set<DynamicStyle>) {
        getAllStylesWithInfoJob?.cancel()
        getAllStylesWithInfoJob = scopesProvider.io.launch {
            styles.forEach { style ->
                generationDataInteractor.getDynamicStyleWithInfo(style.serverId)
            }
        }
    }

    /**
     * Exhaustive mapping with no else branch, so adding a value to DynamicStyle.GenerationType
     * stops compiling here until it is mapped.
     */
    private fun getGenerationType(
        style: DynamicStyle,
    ): Style.GenerationType = when (style.generationType) {
        DynamicStyle.GenerationType.LOGO -> Style.GenerationType.LOGO
        DynamicStyle.GenerationType.CHAT -> Style.GenerationType.CHAT
    }

    /**
     * One-to-one mapping with no else branch. PREM and LOCKED land in two different not-available
     * states, so callers can tell them apart.
     */
    private fun getStylePremState(
        style: DynamicStyle,
    ): Style.PremState = when (style.available) {
        DynamicStyle.Available.PREM -> Style.PremState.PREM_NOT_AVAILABLE
        DynamicStyle.Available.LOCKED -> Style.PremState.PREM_NOT_AVAILABLE_TIKTOK
        DynamicStyle.Available.UNLOCKED -> Style.PremState.PREM_AVAILABLE
        DynamicStyle.Available.NOT_PREM -> Style.PremState.NOT_PREM
    }

    // Methods.

    override suspend fun getDynamicStyleWithInfo(
        styleId: StyleServerId,
        stylesType: StylesType,
    ): StyleWithInfo? = generationDataInteractor.getDynamicStyleWithInfo(styleId)?.let { style ->
        toStyleDomain(
            styleWithInfo = style,
            isPremium = premiumRepository.isPremium,
            stylesType = stylesType,
        )
    }

    /**
     * Prompts come only from the current style's info. If there is no style id, no info or no
     * prompt list, null is passed, and the repository's getRandomFantasy works with just the
     * current prompt.
     */
    override suspend fun getRandomFantasy(
        currentPrompt: String,
        currentStyleId: StyleServerId?,
    ): String? = with(randomFantasyRepository) {
        val prompts = currentStyleId?.let {
            generationDataInteractor
                .getDynamicStyleWithInfo(it)
                ?.info
                ?.prompts
                ?.prompts
        }

        getRandomFantasy(prompts, currentPrompt)
    }

    /**
     * Where notification permission can be requested, alarms are set only if that permission is
     * already granted; nothing is requested here. Elsewhere they are set unconditionally.
     */
    override suspend fun setDailyFreeGenerationAlarm() {
        if (appPermissionProvider.isAvailableRequestNotificationPermissions) {
            with(appPermissionProvider.notification) {
                if (permissionRepository.checkPermission(this)) {
                    notificationAlarmInteractor.setDailyFreeGenerationAlarms()
                }
            }
        } else {
            notificationAlarmInteractor.setDailyFreeGenerationAlarms()
        }
    }

    /**
     * Forwards to the same interactor whose state statusUpdateDynamicStyles exposes.
     */
    override fun retryLoadContent() {
        generationDataInteractor.retryLoadContent()
    }

    /**
     * A getter, so each access builds a fresh combined flow that first emits only after all three
     * sources have emitted, then on any change. The transform restarts getAllStylesWithInfo with
     * the union of both style lists, so that side effect fires even when distinctUntilChanged
     * later drops an equal container. isPremStyleAvailable is true for premium and
     * one-special-generation availability, follows the flag for both ad variants, and is false
     * when generation is not available. flowOn moves the transform onto the IO dispatcher.
     */
    override val stylesContainerData: Flow<StyleContainer?>
        get() = combine(
            generationAvailableInteractor.availabilityFlow,
            generationDataInteractor.dynamicStylesGrouped,
            premiumRepository.isPremiumFlow,
            transform = { availability, container, isPremium ->

                // Исходя из стилей, получаем служебную инфу о них
                getAllStylesWithInfo(container.textToImageStyles.toSet() + container.imageToImageStyles.toSet())

                val isPremStyleAvailable = when (availability) {
                    is Availability.AvailableByPrem -> true
                    is Availability.AvailableWithoutAds -> availability.isPremStyleAvailable
                    is Availability.AvailableWithAds -> availability.isPremStyleAvailable
                    is Availability.AvailableWithOneSpecialGeneration -> true
                    is Availability.NotAvailable -> false
                }

                val textToImageStyles: List<Style> = buildStyles(
                    styles = container.textToImageStyles,
                    stylesType = StylesType.TEXT_TO_IMAGE,
                    isPremium = isPremium,
                )

                val imageToImageStyles: List<Style> = buildStyles(
                    styles = container.imageToImageStyles,
                    stylesType = StylesType.IMAGE_TO_IMAGE,
                    isPremium = isPremium,
                )

                val selectedFantasyStyle =
                    if (generationRepository.hasFreeGeneration() ||
                        availability is Availability.AvailableWithOneSpecialGeneration
                    ) {
                        // A free generation or one-special-generation availability always selects
                        // sdxlLite, even when availability is AvailableByPrem.
                        StyleServerId.sdxlLite()
                    } else {
                        // Without a free generation, only AvailableByPrem selects sdxl; for
                        // example, AvailableWithAds gives sdxlLite.
                        when (availability) {
                            // В случае премиум подписки
                            Availability.AvailableByPrem -> StyleServerId.sdxl()
                            else -> StyleServerId.sdxlLite()
                        }
                    }

                StyleContainer(
                    textToImage = textToImageStyles,
                    imageToImage = imageToImageStyles,
                    defaultStyleId = selectedFantasyStyle,
                    availableSelectPremStyle = isPremStyleAvailable,
                )
            }

        ).distinctUntilChanged().flowOn(dispatchersProvider.io)

    /**
     * Passes the debug flag flow through unchanged, except that upstream collection runs on the IO
     * dispatcher.
     */
    override fun isMaskBtnEnabledFlow(): Flow<Boolean> = debugRepository.isMaskBtnEnabledFlow.flowOn(dispatchersProvider.io)
}
