/*
 * Keeps one URL state per HTML banner type in a StateFlow, plus a flag that turns true once the
 * onboarding banner is precached. init starts two io coroutines. The first runs whenever the
 * network becomes available while any banner is still Load: it fills states from saved URLs, then
 * from the remote config, which picks a weighted random option by country, and it turns any
 * remaining Load into Error. The second polls until the saved onboarding URL is precached.
 * Precache lookups and returned URLs always use the lang-suffixed form from withLangParam, and
 * each update method saves and publishes one type's URL.
 */
package org.cyridex.aiart.html.banner.domain.interactors

import logging.LoggerHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.html.banner.data.repositories.IHtmlBannersRepository
import org.cyridex.aiart.html.banner.managers.INetworkStateHtmlBannerManager
import org.cyridex.aiart.html.banner.providers.IDeviceInfoHtmlBannerProvider
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.html.banner.providers.ILangHtmlBannerProvider
import org.cyridex.aiart.html.banner.providers.IScopesHtmlBannerProvider
import org.cyridex.aiart.models.html_banner.HtmlBannerOption
import org.cyridex.aiart.models.html_banner.HtmlBanners
import org.cyridex.aiart.models.html_banner.HtmlBannersConfig
import java.util.Objects
import kotlin.math.roundToInt
import kotlin.random.Random

class HtmlBannersInteractor(
    private val scopesProvider: IScopesHtmlBannerProvider,
    private val deviceInfoProvider: IDeviceInfoHtmlBannerProvider,
    private val langProvider: ILangHtmlBannerProvider,
    private val networkState: INetworkStateHtmlBannerManager,
    private val htmlBannersRepository: IHtmlBannersRepository,
) : IHtmlBannersInteractor {
    /**
     * Each TYPE key names one banner in the repository's saved map and matches exactly one
     * BannersState field. A key must be used the same way in setBannersInitialState,
     * saveOrUpdateBannersFromConfig and its update method, or a saved URL will not be restored
     * into the right field.
     */
    companion object {
        private const val TYPE_ONBOARDING = "onboarding"
        private const val TYPE_PRO = "pro"
        private const val TYPE_LIMITS = "limits"
        private const val TYPE_GEN_STYLE = "get_style"
        private const val TYPE_LOGO_GENERATOR = "logo_generator"
        private const val TYPE_ONBOARDING_NON_TRIAL = "onboarding_non_trial"
        private const val TYPE_PRO_NON_TRIAL = "pro_non_trial"
        private const val TYPE_LIMITS_NON_TRIAL = "limits_non_trial"
        private const val TYPE_GEN_STYLE_NON_TRIAL = "get_style_non_trial"
        private const val TYPE_AVATARS_BANNER_NON_TRIAL = "avatars_banner_non_trial"
        private const val TYPE_LOGO_GENERATOR_NON_TRIAL = "logo_generator_non_trial"

        private const val LANG_PARAM = "lang"

        /**
         * This URL is returned as is, apart from the lang parameter; it is never saved, picked
         * from config or checked for precache here.
         */
        private const val ARCHIVED_NON_TRIAL_BANNER_URL =
            "https://appassets.androidplatform.net/assets/archive/index.html"
    }

    /**
     * The state starts from BannersState()'s defaults. Fields become Ready from saved URLs, from
     * config or from an update call, and any field still Load after a config attempt becomes
     * Error.
     */
    private val _bannersState = MutableStateFlow(IHtmlBannersInteractor.BannersState())
    override val bannersState: StateFlow<IHtmlBannersInteractor.BannersState> = _bannersState.asStateFlow()

    /**
     * This flag is only ever set to true, by the polling coroutine in init, and is never reset.
     */
    private val _onboardingBannerPrecachedState = MutableStateFlow(false)
    override val onboardingBannerPrecachedState: StateFlow<Boolean> =
        _onboardingBannerPrecachedState.asStateFlow()

    override fun init() {
        scopesProvider.io.launch {
            // The collector runs for the life of the io scope, so initBannersState can run again
            // on every later change to AVAILABLE while some field is still Load.
            networkState.networkStateUpdates
                .map { it == NetworkState.AVAILABLE }
                .collect { isInternetAvailable ->
                    // init non-loaded banners only when internet access appears
                    if (isInternetAvailable && hasNotLoadedBannersState()) {
                        initBannersState()
                    }
                }
        }

        // Check if onboarding banner is cached
        scopesProvider.io.launch {
            // This first check runs before any delay so that an onboarding banner that is already
            // precached is reported after a single 100 ms wait.
            var onboardingUrl = htmlBannersRepository
                .getSavedBanners()[TYPE_ONBOARDING]

            var isBannerCached = onboardingUrl
                ?.let { htmlBannersRepository.isBannerPrecached(it.withLangParam()) }
                ?: false

            delay(100)
            // This polls every 100 ms and re-reads the saved onboarding URL each time. It emits
            // true only once a saved onboarding URL is precached.
            while (!isBannerCached) {
                // The saved map is re-read on every pass, so a URL saved later by initBannersState
                // or updateOnboarding is picked up. setUrlPrecached with the matching lang URL is
                // what ends the loop.
                onboardingUrl = htmlBannersRepository.getSavedBanners()[TYPE_ONBOARDING]
                isBannerCached = onboardingUrl
                    ?.let { htmlBannersRepository.isBannerPrecached(it.withLangParam()) }
                    ?: false
                delay(100)
            }
            // Nothing cancels this loop except the scope. If no onboarding URL is ever saved and
            // precached, it keeps polling and the flag stays false.
            _onboardingBannerPrecachedState.emit(true)
        }
    }

    /**
     * Only Load counts as not loaded. Ready and Error fields do not make the network collector
     * call initBannersState again.
     */
    private fun hasNotLoadedBannersState(): Boolean {
        return _bannersState.value.run {
            onboarding is IHtmlBannersInteractor.BannerState.Load ||
                    pro is IHtmlBannersInteractor.BannerState.Load ||
                    limits is IHtmlBannersInteractor.BannerState.Load ||
                    genStyle is IHtmlBannersInteractor.BannerState.Load ||
                    onboardingNonTrial is IHtmlBannersInteractor.BannerState.Load ||
                    proNonTrial is IHtmlBannersInteractor.BannerState.Load ||
                    limitsNonTrial is IHtmlBannersInteractor.BannerState.Load ||
                    avatarsBannerNonTrial is IHtmlBannersInteractor.BannerState.Load ||
                    genStyleNonTrial is IHtmlBannersInteractor.BannerState.Load ||
                    logoGenerator is IHtmlBannersInteractor.BannerState.Load ||
                    logoGeneratorNonTrial is IHtmlBannersInteractor.BannerState.Load
        }
    }

    /**
     * Saved URLs are applied first, so a config request is made only if some type has no saved
     * URL. Whether the config succeeds or fails, every type still left as Load ends as Error.
     */
    suspend fun initBannersState() {
        val savedBanners = htmlBannersRepository.getSavedBanners()

        setBannersInitialState(savedBanners = savedBanners)

        if (hasNotLoadedBannersState()) {
            // A failed Result becomes null and skips the config step entirely.
            // setNotLoadedBannersErrorState then turns every unsaved type into Error.
            htmlBannersRepository.getConfig()
                .getOrNull()
                ?.let { saveOrUpdateBannersFromConfig(savedBanners = savedBanners, config = it) }

            setNotLoadedBannersErrorState()
        } else {
            Objects.toString(_bannersState.value)
            LoggerHolder.log()
            return
        }
    }

    /**
     * The country code is read once and shared by all eleven options. The cellular code wins
     * unless it is null or blank; otherwise the locale code is used.
     */
    private suspend fun saveOrUpdateBannersFromConfig(
        savedBanners: Map<String, String>,
        config: HtmlBannersConfig
    ) {
        // fall back to the locale country when the SIM country is missing
        val countryCode = deviceInfoProvider.cellularCountryCode
            .also { LoggerHolder.log() }
            ?.takeIf { it.isNotBlank() }
            ?: deviceInfoProvider.localeCountryCode.also { LoggerHolder.log() }

        // Each call below is independent. A type that is already saved, or whose config yields no
        // option, is left unchanged here.
        saveOrUpdateConfigOption(savedBanners, TYPE_ONBOARDING, config.onboarding, countryCode,
            { state, bannerState -> state.copy(onboarding = bannerState) })
        saveOrUpdateConfigOption(savedBanners, TYPE_PRO, config.pro, countryCode,
            { state, bannerState -> state.copy(pro = bannerState) })
        saveOrUpdateConfigOption(savedBanners, TYPE_LIMITS, config.limits, countryCode,
            { state, bannerState -> state.copy(limits = bannerState) })
        saveOrUpdateConfigOption(savedBanners, TYPE_GEN_STYLE, config.genStyle, countryCode,
            { state, bannerState -> state.copy(genStyle = bannerState) })

        saveOrUpdateConfigOption(
            savedBanners = savedBanners,
            type = TYPE_ONBOARDING_NON_TRIAL,
            htmlBanners = config.onboardingNonTrial,
            countryCode = countryCode,
            updateState = { state, bannerState -> state.copy(onboardingNonTrial = bannerState) },
        )

        saveOrUpdateConfigOption(savedBanners, TYPE_PRO_NON_TRIAL, config.proNonTrial, countryCode,
            { state, bannerState -> state.copy(proNonTrial = bannerState) })

        saveOrUpdateConfigOption(
            savedBanners = savedBanners,
            type = TYPE_LIMITS_NON_TRIAL,
            htmlBanners = config.limitsNonTrial,
            countryCode = countryCode,
            updateState = { state, bannerState -> state.copy(limitsNonTrial = bannerState) },
        )

        saveOrUpdateConfigOption(
            savedBanners = savedBanners,
            type = TYPE_AVATARS_BANNER_NON_TRIAL,
            htmlBanners = config.avatarsBannerNonTrial,
            countryCode = countryCode,
            updateState = { state, bannerState -> state.copy(avatarsBannerNonTrial = bannerState) },
        )

        saveOrUpdateConfigOption(
            savedBanners = savedBanners,
            type = TYPE_GEN_STYLE_NON_TRIAL,
            htmlBanners = config.genStyleNonTrial,
            countryCode = countryCode,
            updateState = { state, bannerState -> state.copy(genStyleNonTrial = bannerState) },
        )

        saveOrUpdateConfigOption(
            savedBanners = savedBanners,
            type = TYPE_LOGO_GENERATOR,
            htmlBanners = config.logoGenerator,
            countryCode = countryCode,
            updateState = { state, bannerState -> state.copy(logoGenerator = bannerState) },
        )
        saveOrUpdateConfigOption(
            savedBanners = savedBanners,
            type = TYPE_LOGO_GENERATOR_NON_TRIAL,
            htmlBanners = config.logoGeneratorNonTrial,
            countryCode = countryCode,
            updateState = { state, bannerState -> state.copy(logoGeneratorNonTrial = bannerState) },
        )

        Objects.toString(_bannersState.value)
        LoggerHolder.log()
    }

    /**
     * The updateState lambda chooses which BannersState field receives the Ready value, so one
     * body serves all types.
     */
    private suspend fun saveOrUpdateConfigOption(
        savedBanners: Map<String, String>,
        type: String,
        htmlBanners: HtmlBanners,
        countryCode: String,
        updateState: (IHtmlBannersInteractor.BannersState, IHtmlBannersInteractor.BannerState) -> IHtmlBannersInteractor.BannersState,
    ) {
        // An existing saved URL is never replaced from config. Only the update methods overwrite a
        // saved type.
        if (savedBanners[type] != null) return

        LoggerHolder.log()
        // A null result, from empty default options with no matching country, leaves the field as
        // Load. initBannersState then marks it as Error.
        val option = getRandomBannerOption(htmlBanners, countryCode)
            ?: return

        // The URL is saved before the state is published, so a later initBannersState restores it
        // from the saved map instead of drawing a new random option.
        htmlBannersRepository.saveBannerUrl(type, option.url)
        setBannerUrlPrecachedState(option.url)

        _bannersState.update {
            updateState(
                it,
                IHtmlBannersInteractor.BannerState.Ready(option.url),
            )
        }
    }

    /**
     * Returns one option chosen at random, weighted by ratio, from the country-specific list or
     * else the default list. With a zero ratio sum, it returns the first option, or null if the
     * list is empty.
     */
    fun getRandomBannerOption(
        banners: HtmlBanners,
        countryCode: String,
    ): HtmlBannerOption? {
        // Only the config's codes are uppercased; countryCode is compared as given. The first
        // specific entry whose codes contain it wins, and later matching entries are ignored.
        val options = banners.specific.firstOrNull { specific ->
            specific.countryCodes
                .map { code -> code.uppercase() }
                .contains(countryCode)
        }?.options ?: banners.default

        val ratioSum = options
            .sumOf { it.ratio }

        val randomRatioValue = getRandomRatioValue(ratioSum)

        Objects.toString(options)
        LoggerHolder.log()
        LoggerHolder.log()

        // With a total of 0.0 no weighted draw is possible, so the first option is used whatever
        // its ratio.
        if (ratioSum == 0.0) {
            return options.firstOrNull()
        }

        var currentRatioSum = 0.0

        // Walks the cumulative ratios and takes the first option whose running total exceeds the
        // draw. For example, ratios 0.5, 0.3 and 0.2 with a draw of 0.65 give totals 0.5 (no) and
        // 0.8 (yes), so the second option is chosen. Zero-ratio options are skipped, so they are
        // never picked here.
        val selectedOption = options
            .filter { it.ratio > 0.0 }
            .firstOrNull { option ->
                currentRatioSum += option.ratio
                randomRatioValue < currentRatioSum
            }

        Objects.toString(selectedOption)
        LoggerHolder.log()
        return selectedOption
    }

    /**
     * @param ratioSum sum of all options' ratio property
     */
    fun getRandomRatioValue(ratioSum: Double): Double {
        // The zero case returns 0.0 without calling Random, which is why getRandomBannerOption
        // checks for a zero sum separately.
        return if (ratioSum == 0.0) {
            0.0
        } else {
            // The sum is scaled to hundredths and rounded, so the draw has two-decimal steps. For
            // example, 2.5 becomes 250, nextInt gives 0 to 249, and 137 becomes 1.37. The result
            // is always below the rounded sum.
            val convertedSum = (ratioSum * 100).roundToInt()

            val randomValue = Random.nextInt(0, convertedSum)

            randomValue / 100.0
        }
    }

    /**
     * Every saved type becomes Ready with its raw URL, and unsaved types keep their current state.
     * Each saved URL is also registered for precaching.
     */
    private fun setBannersInitialState(savedBanners: Map<String, String>) {
        // MutableStateFlow.update may run this lambda more than once if the value changes at the
        // same time. The repository calls inside then repeat, but they only write false for URLs
        // that are not yet precached.
        _bannersState.update { currentState ->
            var state = currentState
            savedBanners[TYPE_ONBOARDING]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(onboarding = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_PRO]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(pro = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_LIMITS]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(limits = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_GEN_STYLE]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(genStyle = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_LOGO_GENERATOR]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(logoGenerator = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_ONBOARDING_NON_TRIAL]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(onboardingNonTrial = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_PRO_NON_TRIAL]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(proNonTrial = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_LIMITS_NON_TRIAL]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(limitsNonTrial = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_AVATARS_BANNER_NON_TRIAL]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(avatarsBannerNonTrial = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_GEN_STYLE_NON_TRIAL]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(genStyleNonTrial = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            savedBanners[TYPE_LOGO_GENERATOR_NON_TRIAL]?.let {
                setBannerUrlPrecachedState(it)
                state = state.copy(logoGeneratorNonTrial = IHtmlBannersInteractor.BannerState.Ready(it))
            }
            state
        }

        Objects.toString(_bannersState.value)
        LoggerHolder.log()
    }

    /**
     * The repository key is the lang-suffixed URL, matching what init polls and what
     * setUrlPrecached receives. A URL already precached is left alone, so its true flag is never
     * reset to false.
     */
    private fun setBannerUrlPrecachedState(url: String) {
        val urlWithLangAndParam = url.withLangParam()
        val isBannerPrecached = htmlBannersRepository.isBannerPrecached(urlWithLangAndParam)
        if (!isBannerPrecached) {
            LoggerHolder.log()
            // Writing false gives tryPrecacheBanners an entry it treats as still needing
            // precaching.
            htmlBannersRepository.setBannerPrecached(urlWithLangAndParam, false)
        }
    }

    /**
     * Turns every field still Load into Error in one state update. Ready fields are untouched.
     */
    private fun setNotLoadedBannersErrorState() {
        _bannersState.update {
            var state = it
            if (state.onboarding is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(onboarding = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.pro is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(pro = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.limits is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(limits = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.genStyle is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(genStyle = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.genStyleNonTrial is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(genStyleNonTrial = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.avatarsBannerNonTrial is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(avatarsBannerNonTrial = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.onboardingNonTrial is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(onboardingNonTrial = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.proNonTrial is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(proNonTrial = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.limitsNonTrial is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(limitsNonTrial = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.logoGenerator is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(logoGenerator = IHtmlBannersInteractor.BannerState.Error)
            }
            if (state.logoGeneratorNonTrial is IHtmlBannersInteractor.BannerState.Load) {
                state = state.copy(logoGeneratorNonTrial = IHtmlBannersInteractor.BannerState.Error)
            }
            state
        }
    }

    /**
     * The selector picks one field from the current state. Load and Error both give null, and only
     * Ready gives its URL with the lang parameter added.
     */
    override suspend fun getBannerUrlWithLangOrNull(
        selector: (state: IHtmlBannersInteractor.BannersState) -> IHtmlBannersInteractor.BannerState,
    ): String? {
        val state = _bannersState.value

        return (selector(state) as? IHtmlBannersInteractor.BannerState.Ready)
            ?.url
            ?.withLangParam()
    }

    /**
     * Always returns a value despite the OrNull name; the lang parameter is added as for every
     * other banner URL.
     */
    override suspend fun getArchivedNonTrialBannerUrlWithLangOrNull(): String {
        return ARCHIVED_NON_TRIAL_BANNER_URL.withLangParam()
    }

    //region Specific updates

    override suspend fun updateOnboarding(url: String) {
        // The order is save, register for precache, then publish Ready. This matches
        // saveOrUpdateConfigOption, so a restart restores the same URL.
        htmlBannersRepository.saveBannerUrl(TYPE_ONBOARDING, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(onboarding = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updatePro(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_PRO, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(pro = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateLimits(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_LIMITS, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(limits = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateGenStyle(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_GEN_STYLE, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(genStyle = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateLogoGenerator(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_LOGO_GENERATOR, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(logoGenerator = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateOnboardingNonTrial(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_ONBOARDING_NON_TRIAL, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(onboardingNonTrial = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateProNonTrial(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_PRO_NON_TRIAL, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(proNonTrial = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateLimitsNonTrial(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_LIMITS_NON_TRIAL, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(limitsNonTrial = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateGenStyleNonTrial(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_GEN_STYLE_NON_TRIAL, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(genStyleNonTrial = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateAvatarsBannerNonTrial(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_AVATARS_BANNER_NON_TRIAL, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(avatarsBannerNonTrial = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    override suspend fun updateLogoGeneratorNonTrial(url: String) {
        htmlBannersRepository.saveBannerUrl(TYPE_LOGO_GENERATOR_NON_TRIAL, url)
        setBannerUrlPrecachedState(url)
        _bannersState.update { it.copy(logoGeneratorNonTrial = IHtmlBannersInteractor.BannerState.Ready(url)) }
    }

    //endregion

    override fun setUrlPrecached(urlWithLang: String) {
        // The key must already carry the lang parameter, the same form that
        // setBannerUrlPrecachedState and the onboarding polling loop use.
        htmlBannersRepository.setBannerPrecached(urlWithLang, true)
    }

    /**
     * Precaching of all URLs is started only if some registered URL is still marked false. If
     * every URL is true, or none is registered, nothing is started.
     */
    override fun tryPrecacheBanners() {
        // precache is needed while at least one url is not cached yet
        val needBannersRefetch = htmlBannersRepository.getAllUrlsForPrecache().values.any { !it }
        LoggerHolder.log()
        if (needBannersRefetch) {
            htmlBannersRepository.precacheBannersUrls()
        }
    }

    /**
     * Appends the lang parameter built from langProvider.lang's name in lower case; for a name EN,
     * a URL u becomes u?lang=en. The language is read on each call, so a language change alters
     * every URL produced afterwards and the precache keys looked up.
     */
    private fun String.withLangParam(): String {
        val lang = langProvider.lang.name.lowercase()
        return "$this?$LANG_PARAM=$lang"
    }
}
