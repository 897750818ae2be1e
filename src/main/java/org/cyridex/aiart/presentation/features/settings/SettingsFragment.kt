/*
 * Hosts the settings screen in a Compose fragment and routes item clicks from SettingsScreen to
 * the Koin-provided SettingsViewModel. Most items forward straight to a view-model handler. Clear
 * cache first shows a confirmation dialog, and its OK result comes back through a fragment result
 * listener. A Lang sent back as an OK result under the Language key is passed to setLang. The
 * notification item runs a callback that setupView swaps for a NotificationPermissionDelegate one
 * only when AppPermissions allows requesting the permission.
 */
package org.cyridex.aiart.presentation.features.settings

import androidx.compose.runtime.Composable
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.delegate.NotificationPermissionDelegate
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.extensions.showAlertMessageDialog
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.utils.AppPermissions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SettingsFragment : BaseComposeFragment<SettingsViewModel>() {

    /**
     * Koin's viewModel delegate resolves this lazily, scoped to this fragment.
     */
    override val viewModel: SettingsViewModel by viewModel()

    @Composable
    override fun SetupScreen(viewModel: SettingsViewModel) {
        SettingsScreen(
            viewModel = viewModel,
            onItemClick = ::onItemClick,
        )
    }

    // No-op until the notification permission delegate is set up
    private var notificationCallback = {}

    /**
     * Language is matched by type because it carries a lang; the other branches compare against
     * objects.
     */
    private fun onItemClick(item: SettingsItemUi.Item) {
        when (item) {
            // Calls whichever callback is current, so this stays a no-op where setupView never
            // replaced it.
            SettingsItemUi.Item.Notifications -> notificationCallback()
            SettingsItemUi.Item.Share -> viewModel.onShareClicked()
            SettingsItemUi.Item.Rate -> viewModel.onRateClicked()
            SettingsItemUi.Item.Faq -> viewModel.onFaqClicked()
            SettingsItemUi.Item.TermsOfUse -> viewModel.onTermsOfUseClicked()
            SettingsItemUi.Item.ContactUs -> viewModel.onContactUsClicked()
            SettingsItemUi.Item.PrivacyPolicy -> viewModel.onPrivacyPolicyClicked()
            SettingsItemUi.Item.PrivacyPolicySettings -> viewModel.onPrivacyPolicySettingsClicked()
            // The cache is cleared only after an OK result under SettingsClearCache reaches the
            // listener below.
            SettingsItemUi.Item.ClearCache -> showAlertMessageDialog(AlertMessageUi.SettingsClearCache)
            SettingsItemUi.Item.Instagram -> viewModel.onInstagramClicked()
            SettingsItemUi.Item.TikTok -> viewModel.onTikTokClicked()
            is SettingsItemUi.Item.Language -> viewModel.onLanguageClicked(item.lang)
        }
    }

    override fun setupView() {
        super.setupView()
        if (AppPermissions.isAvailableRequestNotificationPermissions()) {
            // Receives alert messages for a single denial and a permanent denial, and returns the
            // function that starts the permission request.
            notificationCallback = NotificationPermissionDelegate().setupDelegate(
                fragment = this,
                viewModel = viewModel,
                alertMessageUiForDontAllow = AlertMessageUi.RationalNotificationAccess,
                alertMessageUiForNeverAllow = AlertMessageUi.SettingsNotificationAccess,
            )
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        setFragmentResultOkDataListener<Lang>(FragmentResult.Key.Language) { lang ->
            viewModel.setLang(lang)
        }

        setFragmentResultOkListener(FragmentResult.Key.SettingsClearCache) {
            viewModel.onClearCache()
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every exit uses the same shared X-axis transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }
}
