/*
 * Backs the settings screen. On creation it reads the two generation parameters from the
 * generation repository and publishes one fixed list of setting rows through a replaying shared
 * flow. Slider callbacks write each new value straight back to the repository and mark the session
 * as changed, so that leaving the screen reports the final values to the tracker once. Link rows
 * build their URLs from resources, app info, device info and the user id, then pass them to the
 * base class navigation or share helpers.
 */
package org.cyridex.aiart.app.view.settings

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.ISettingsEventsTracker
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IAppInfoRepository
import org.cyridex.aiart.app.repository.IAuthRepository
import org.cyridex.aiart.app.repository.IDeviceInfoRepository
import org.cyridex.aiart.app.repository.IGenerationRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.view.base.BaseViewModel

class SettingsViewModel(
    private val authRepository: IAuthRepository,
    private val appInfoRepository: IAppInfoRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val generateRepository: IGenerationRepository,
    private val resourcesRepository: IResourcesRepository,
    private val trackerSettings: ISettingsEventsTracker,
) : BaseViewModel() {

    /**
     * With replay = 1, a collector that subscribes after init still receives the list. The list is
     * emitted only once, so slider moves do not rebuild it.
     */
    private val _settingItems = MutableSharedFlow<List<SettingsItemUi>>(replay = 1, extraBufferCapacity = 1)
    val settingItems: SharedFlow<List<SettingsItemUi>> = _settingItems.asSharedFlow()
    /**
     * Set by either slider and never reset, so a single change anywhere in the session is enough
     * for onBackPressed to send the tracking event.
     */
    private var isSomeSliderValueChanged: Boolean = false

    init {
        trackerSettings.trackSettingsScreenShown()

        viewModelScope.launch {
            val cfgScale = generateRepository.getCfgScale()
            val steps = generateRepository.getSteps()
            _settingItems.emit(buildSettingItems(cfgScale, steps))
        }
    }

    fun onTermsOfUseClicked() {
        navigateOpenUrlInApp(resourcesRepository.getResourceText(ResTextName.TERMS_LINK))
    }

    fun onPrivacyPolicyClicked() {
        navigateOpenUrlInApp(resourcesRepository.getResourceText(ResTextName.PRIVACY_LINK))
    }

    fun onShareClicked() {
        doShareAppContent()
    }

    fun onRateClicked() {
        openGooglePlayPage()
    }

    fun onContactUsClicked() {
        openContactUsSupportPage()
    }

    fun onSliderCfgScaleChanged(cfgScale: Int) {
        isSomeSliderValueChanged = true
        viewModelScope.launch { generateRepository.setCfgScale(cfgScale) }
    }

    fun onSliderStepsChanged(steps: Int) {
        isSomeSliderValueChanged = true
        viewModelScope.launch { generateRepository.setSteps(steps) }
    }

    /**
     * The repository reads and the tracking call run in a coroutine, while super.onBackPressed()
     * is called right away without waiting for them.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            if (!isSomeSliderValueChanged) return@launch
            val cfgScale = generateRepository.getCfgScale()
            val steps = generateRepository.getSteps()
            trackerSettings.trackRequestSettingChanged(steps, cfgScale)
        }
        super.onBackPressed()
    }

    private suspend fun buildAppLink(): String {
        val appPackageName = appInfoRepository.getAppPackageName()
        val uri = try {
            val marketUriString = "market://details?id="
            Uri.parse("$marketUriString$appPackageName")
        } catch (anfe: ActivityNotFoundException) {
            Uri.parse(buildAppWebLink(appPackageName))
        }

        return uri.toString()
    }

    private fun buildAppWebLink(appPackageName: String): String {
        val googlePlayUriPattern = resourcesRepository.getResourceText(ResTextName.GOOGLE_PLAY_LINK)
        // The resource pattern receives the package name as its only format argument.
        return String.format(googlePlayUriPattern, appPackageName)
    }

    /**
     * Row order here is the display order: each header comes directly before the rows it groups.
     */
    private fun buildSettingItems(
        cfgScale: Int,
        steps: Int,
    ): List<SettingsItemUi> = listOf(
        SettingsItemUi.Header.PromptParams,
        SettingsItemUi.CfgScale(cfgScale),
        SettingsItemUi.Steps(steps),
        SettingsItemUi.Header.Info,
        SettingsItemUi.TermsOfUse,
        SettingsItemUi.PrivacyPolicy,
        SettingsItemUi.ContactUs,
        SettingsItemUi.Rate
    )

    private fun doShareAppContent() {
        viewModelScope.launch {
            val appWebLink = buildAppWebLink(appInfoRepository.getAppPackageName())
            // The share text resource holds the web link (not the market link) itself; the format
            // argument is ignored.
            val shareText = String.format(resourcesRepository.getResourceText(ResTextName.SHARE_APP_TEXT_WITH_LINK), appWebLink)
            shareContent(shareText, resourcesRepository.getResourceText(ResTextName.SHARE_APP_TITLE))
        }
    }

    private fun openContactUsSupportPage() {
        viewModelScope.launch {

            // osVersion and model are read from the device info receiver of with. All four values
            // go into the query string as they are, with no URL encoding.
            val link = with(deviceInfoRepository.getDeviceInfo()) {
                val appVersion = appInfoRepository.getAppVersionName()
                val userId = authRepository.getUserId()
                "https://support.example/app/support/?osver=${osVersion}&devname=${model}&appver=${appVersion}&userid=${userId}"
            }

            navigateOpenUrlInApp(link)
        }
    }

    private fun openGooglePlayPage() {
        viewModelScope.launch {
            val appLink = buildAppLink()
            navigateOpenUrl(appLink)
        }
    }
}
