/*
 * Drives the settings screen by holding two state flows for the view: the list of setting rows and
 * the cache-size label. Both are filled from the settings interactor in coroutines when the model
 * is created. Click handlers either open links from the link interactor, call the settings
 * interactor directly, or save slider values in coroutines while raising a changed flag. Picking a
 * language saves it, recreates the current activity after short delays, then rebuilds the rows and
 * restarts content loading. Back press reports the stored steps and cfg scale only if a slider
 * moved, and the notification permission callbacks track the outcome, with a grant also scheduling
 * alarms and rebuilding rows.
 */
package org.cyridex.aiart.presentation.features.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.ISettingsEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.ISettingsScreenInteractor
import org.cyridex.aiart.interactors.providers.IActivityInteractorsProvider
import org.cyridex.aiart.interactors.providers.IStringResourcesProvider
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.delegate.INotificationPermissionVMDelegate
import org.cyridex.aiart.presentation.features.settings.dialogs.LangDialogFragment
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

class SettingsViewModel(
    private val contentDataInteractor: IContentDataInteractor,
    private val notificationAlarmInteractor: INotificationAlarmInteractor,
    private val linkInteractor: ILinkInteractor,
    private val settingsScreenInteractor: ISettingsScreenInteractor,
    private val activityProvider: IActivityInteractorsProvider,
    private val stringsProvider: IStringResourcesProvider,
    private val trackerSettings: ISettingsEventsTracker,
    private val notificationEventsTracker: INotificationEventsTracker,
) : BaseViewModel(), INotificationPermissionVMDelegate {

    /**
     * Set by either slider handler and never cleared here; onBackPressed reads it to decide
     * whether to send the settings-changed event.
     */
    private var isSomeValueChanged = false

    /**
     * Starts empty, so the view shows no rows until the coroutine launched in buildSettingsItems
     * has received getData.
     */
    private val _settingItems: MutableStateFlow<List<SettingsItemUi>> = MutableStateFlow(emptyList())
    internal val settingItems = _settingItems.asStateFlow()

    /**
     * Holds empty text until doCalculateCacheSize or onClearCache writes a value.
     */
    private val _cacheSize: MutableStateFlow<TextUi> = MutableStateFlow("".toTextUi())
    internal val cacheSize = _cacheSize.asStateFlow()

    /**
     * The screen-shown event is tracked before any data loading starts.
     */
    init {
        trackerSettings.trackSettingsScreenShown()

        buildSettingsItems()
    }

    fun onShareClicked() {
        doShareAppContent()
    }

    fun onContactUsClicked() {
        openContactUsSupportPage()
    }

    fun onInstagramClicked() {
        trackerSettings.trackInstagramClicked()
        navigateOpenUrl(linkInteractor.instagramLink)
    }

    fun onTikTokClicked() {
        trackerSettings.trackTikTokClicked()
        navigateOpenUrl(linkInteractor.tikTokLink)
    }

    fun onTermsOfUseClicked() {
        navigateOpenUrlInApp(linkInteractor.termsLink)
    }

    fun onFaqClicked() {
        navigateOpenUrlInApp(linkInteractor.FAQLink)
    }

    fun onPrivacyPolicyClicked() {
        navigateOpenUrlInApp(linkInteractor.privacyLink)
    }

    fun onPrivacyPolicySettingsClicked() {
        settingsScreenInteractor.showCmpPolicySettings()
    }

    fun onRateClicked() {
        openGooglePlayPage()
    }

    /**
     * The label is not measured again after removal; it is set by formatting the SETTINGS_MB
     * resource text with 0.
     */
    fun onClearCache() {
        settingsScreenInteractor.removeAllMessages()

        _cacheSize.value = stringsProvider
            .getResourceText(ResTextName.SETTINGS_MB)
            .format(0)
            .toTextUi()
    }

    /**
     * Converts the UI language to the domain Lang and sends it as the argument bundle for the
     * language dialog.
     */
    internal fun onLanguageClicked(lang: LangUi) {
        navigateTo(
            R.id.action_settingsFragment_to_langDialogFragment,
            LangDialogFragment.buildArgs(toDomain(lang)),
        )
    }

    /**
     * Each slider change launches its own coroutine to save the value wrapped in CfgScale, so
     * rapid drags can queue several writes.
     */
    fun onSliderCfgScaleChanged(value: Int) {
        isSomeValueChanged = true
        viewModelScope.launch {
            settingsScreenInteractor.setCfgScale(CfgScale(value))
        }
    }

    fun onSliderStepsChanged(value: Int) {
        isSomeValueChanged = true
        viewModelScope.launch {
            settingsScreenInteractor.setSteps(Steps(value))
        }
    }

    /**
     * Rows and cache size load in two separate coroutines, so either flow may update first. The
     * method runs again after a language change and after a permission grant, so the rows reflect
     * the new data.
     */
    private fun buildSettingsItems() {
        viewModelScope.launch {
            _settingItems.value = buildSettingItems(
                settingsData = settingsScreenInteractor.getData(),
            )
        }

        doCalculateCacheSize()
    }

    /**
     * Builds the rows in a fixed order: the prompt-params header, both sliders with their Int
     * values as Float, the info header, one General group, then the follow-us header and group.
     * The Notifications row is added only when isNotificationAvailable is true, and
     * PrivacyPolicySettings only when isUserInGdprGeography is true. For example, with both false
     * the General group holds six items, and with both true it holds eight.
     */
    private fun buildSettingItems(settingsData: ISettingsScreenInteractor.SettingsData): List<SettingsItemUi> =
        buildList {
            val cfgScaleUi = settingsData.cfgScale
            val stepsUi = settingsData.steps

            addAll(
                elements = listOf(
                    SettingsItemUi.Header.PromptParams,
                    SettingsItemUi.CfgScale(cfgScaleUi.value.toFloat()),
                    SettingsItemUi.Steps(stepsUi.value.toFloat()),
                    SettingsItemUi.Header.Info,
                ),
            )

            val general = buildList {
                if (settingsData.isNotificationAvailable) {
                    add(SettingsItemUi.Item.Notifications)
                }
                addAll(
                    elements = listOf(
                        SettingsItemUi.Item.TermsOfUse,
                        SettingsItemUi.Item.Faq,
                        SettingsItemUi.Item.PrivacyPolicy,
                    ),
                )
                if (settingsData.isUserInGdprGeography) {
                    add(SettingsItemUi.Item.PrivacyPolicySettings)
                }
                addAll(
                    elements = listOf(
                        SettingsItemUi.Item.ContactUs,
                        SettingsItemUi.Item.Rate,
                        SettingsItemUi.Item.ClearCache,
                    ),
                )
            }

            add(SettingsItemUi.General(general))

            add(SettingsItemUi.Header.FollowUs)
            add(
                SettingsItemUi.FollowUs(
                    listOf(
                        SettingsItemUi.Item.Instagram,
                        SettingsItemUi.Item.TikTok,
                    ),
                ),
            )
        }

    /**
     * Part of the notification-permission delegate: opens the device settings screen.
     */
    override fun openAppSettings() {
        navigateOpenDeviceSettings()
    }

    private fun doCalculateCacheSize() {
        viewModelScope.launch {
            _cacheSize.value = settingsScreenInteractor
                .getGenerationArtsFilesSize()
                .toTextUi()
        }
    }

    /**
     * The share link is fetched inside a coroutine before shareContent is called with it and the
     * share title.
     */
    private fun doShareAppContent() {
        viewModelScope.launch {
            val link = linkInteractor.getShareLink()
            shareContent(link, linkInteractor.shareAppTitle)
        }
    }

    private fun openContactUsSupportPage() {
        viewModelScope.launch {
            val link = linkInteractor.getContactUsLink()
            navigateOpenUrlInApp(link)
        }
    }

    private fun openGooglePlayPage() {
        viewModelScope.launch {
            navigateOpenUrl(linkInteractor.getAppLink())
        }
    }

    /**
     * Called only when notification permission is granted.
     */
    private fun setDailyFreeGenerationAlarms() {
        notificationAlarmInteractor.setDailyFreeGenerationAlarms()
    }

    /**
     * Saves the choice as a user selection, waits 200 ms, and recreates the current activity if
     * the provider returns one. If it returns null, the recreate is skipped but the rest still
     * runs. After another 100 ms it rebuilds the rows and restarts content loading.
     */
    fun setLang(selectedLang: Lang) {
        viewModelScope.launch {
            settingsScreenInteractor.updateSelectedLang(SelectedLang.User(selectedLang))
            delay(200)
            activityProvider.provideActivity()?.recreate()

            delay(100)
            buildSettingsItems()
            contentDataInteractor.reStartLoadingContent()
        }
    }

    /**
     * The when expression must cover every LangUi value, so a new language needs a branch here and
     * in toModelUi.
     */
    private fun toDomain(lang: LangUi): Lang = when (lang) {
        LangUi.EN -> Lang.EN
        LangUi.DE -> Lang.DE
        LangUi.ES -> Lang.ES
        LangUi.PT -> Lang.PT
        LangUi.FR -> Lang.FR
        LangUi.JA -> Lang.JA
        LangUi.IT -> Lang.IT
        LangUi.KO -> Lang.KO
        LangUi.HI -> Lang.HI
        LangUi.TH -> Lang.TH
        LangUi.TR -> Lang.TR
        LangUi.AR -> Lang.AR
    }

    private fun toModelUi(lang: Lang): LangUi = when (lang) {
        Lang.EN -> LangUi.EN
        Lang.DE -> LangUi.DE
        Lang.ES -> LangUi.ES
        Lang.PT -> LangUi.PT
        Lang.FR -> LangUi.FR
        Lang.JA -> LangUi.JA
        Lang.IT -> LangUi.IT
        Lang.KO -> LangUi.KO
        Lang.HI -> LangUi.HI
        Lang.TH -> LangUi.TH
        Lang.TR -> LangUi.TR
        Lang.AR -> LangUi.AR
    }

    /**
     * Every permission result from this model is tagged with the SETTINGS screen.
     */
    private fun trackNotificationPermission(result: INotificationEventsTracker.NotificationPermissionResult) {
        notificationEventsTracker.trackNotificationPermissionResult(
            screen = INotificationEventsTracker.NotificationScreenAnalytics.SETTINGS,
            result = result,
        )
    }

    override fun notificationPermissionDenied() {
        trackNotificationPermission(INotificationEventsTracker.NotificationPermissionResult.NOT_ALLOWED)
    }

    /**
     * Besides tracking, a grant schedules the daily free-generation alarms and rebuilds the rows,
     * so the Notifications row can change.
     */
    override fun notificationPermissionGranted() {
        trackNotificationPermission(INotificationEventsTracker.NotificationPermissionResult.ALLOWED)

        setDailyFreeGenerationAlarms()
        buildSettingsItems()
    }

    /**
     * The tracking coroutine reads the saved values through getData instead of the last slider
     * arguments. super.onBackPressed runs right after the launch, without waiting for the
     * coroutine.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            if (isSomeValueChanged) {
                val settingsData = settingsScreenInteractor.getData()
                trackerSettings.trackRequestSettingChanged(
                    steps = settingsData.steps.value,
                    cfgScale = settingsData.cfgScale.value,
                )
            }
        }
        super.onBackPressed()
    }
}
