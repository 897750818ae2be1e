/*
 * Renders the developer debug panel in Compose: a scrolling column of texts, buttons and switches
 * wired straight to DebugViewModel, plus a dialog for subscription history. Each text and switch
 * collects its own StateFlow with lifecycle awareness, so values refresh only while the screen is
 * at least started. Buttons pass view model methods as click callbacks. The dialog is composed
 * only while subsHistoryRecords holds SubscriptionHistoryUi.Show. Dismissing it calls
 * onCloseHistoryRecordsDialog, and the dialog leaves the screen only once the flow stops holding
 * Show.
 */
package org.cyridex.aiart.app.view.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.presentation.uikit.compose.SwitchPanel
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Developer panel: one switch per debug flag, one button per debug action, and the counters the
 * view model reports.
 */
@Composable
internal fun DebugScreen(viewModel: DebugViewModel) {
    // Collected at the top, outside the column, so a new history state recomposes the screen and
    // can open or close the dialog.
    val subsHistory by viewModel.subsHistoryRecords.collectAsStateWithLifecycle()

    // systemBarsPadding keeps the rows clear of the system bars, and verticalScroll lets the long
    // list of rows be reached on small screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(ArtaTheme.dimens.mediumMargin),
    ) {
        // Each text shows the view model's current string, and the buttons beneath it change that
        // value through their bound callbacks.
        DebugText(viewModel.userIdConversion)
        DebugButton("Copy user id", viewModel::onUserIdCopyClicked)

        DebugText(viewModel.advertisingMessage)
        DebugButton("Show interstitial", viewModel::onAdInterstitialClicked)
        DebugButton("Show rewarded", viewModel::onAdRewardedClicked)
        DebugButton("Ad mediation debugger", viewModel::onAdMediationDebuggerClicked)
        // A switch takes a StateFlow<Boolean?> for its checked state and a callback that receives
        // the new value.
        DebugSwitch("Simulate ad not available", viewModel.isUseSimulateExceptionAdNotAvailableState, viewModel::onSimulateExceptionAdNotAvailableUpdate)

        // The add buttons act on the counter shown by the text just above them.
        DebugText(viewModel.noAdsGenerationMessage)
        DebugButton("Add 1 no-ads generation", viewModel::onAddOneNoAdsGenerationClicked)
        DebugButton("Add 3 no-ads generations", viewModel::onAddThreeNoAdsGenerationClicked)
        DebugText(viewModel.freeGenerationMessage)
        DebugButton("Add 1 free generation", viewModel::onAddOneFreeGenerationClicked)
        DebugButton("Add 3 free generations", viewModel::onAddThreeFreeGenerationClicked)
        DebugText(viewModel.totalChatGenerationMessage)
        DebugButton("Add 1 chat generation", viewModel::onAddOneChatGenerationClicked)
        DebugButton("Remove 1 chat generation", viewModel::onRemoveOneChatGenerationClicked)
        DebugText(viewModel.totalSelfieGenerationMessage)
        DebugButton("Add 1 selfie generation", viewModel::onAddOneSelfieGenerationClicked)
        DebugButton("Remove 1 selfie generation", viewModel::onRemoveOneSelfieGenerationClicked)

        DebugSwitch("Questionnaire was asked", viewModel.isQuestionnaireWasAsked, viewModel::onQuestionnaireAskedStateChanged)
        DebugSwitch("Flux avatars (local flag)", viewModel.isLocalFlagFluxAvatarsSelected, viewModel::onLocalFlagFluxAvatarsStateChanged)
        DebugSwitch("Flux avatars (remote flag)", viewModel.isRemoteFlagFluxAvatarsSelected, viewModel::onRemoteFlagFluxAvatarsStateChanged)
        DebugText(viewModel.remoteConfigFluxAvatarsText)
        DebugText(viewModel.currentAvatarTestGroupTextState)
        // Each switch pairs a flow with its own update callback; keep each pair matched when
        // adding rows.
        DebugSwitch("Avatars limitation: short interval", viewModel.avatarsLimitationShortIntervalSelected, viewModel::onResetAvatarsLimitationIntervalStateChanged)
        DebugSwitch("Skip avatars purchase screen", viewModel.isSkipAvatarPurchaseScreenState, viewModel::onSkipAvatarPurchaseScreenUpdate)

        // The handler is an empty lambda, so this switch only shows whether the lifetime product
        // exists, and a tap changes nothing here.
        DebugSwitch("Lifetime product exists", viewModel.isExistsLifetimeProductState) {}
        DebugButton("Consume lifetime product", viewModel::onConsumeLifetimeProductClicked)
        DebugButton("Consume all products", viewModel::onConsumeAllSomeProductsClicked)
        DebugSwitch("Simulate permanent subscription", viewModel.isUseSimulatePermanentSubscriptionState, viewModel::onPermanentSubscriptionUpdate)
        DebugSwitch("Wait for billing init", viewModel.isBillingInitWaitingEnabledState, viewModel::onBillingInitWaitingUpdate)
        DebugButton("Subscriptions history", viewModel::onShowSubsHistoryClicked)

        DebugSwitch("Analytics: full cohort", viewModel.isAnalyticsUnlimitedCohortEnabledState, viewModel::onAnalyticsFullCohortUpdate)
        DebugSwitch("Fast tune branch mode", viewModel.isFastTuneBranchModeState, viewModel::onFastTuneBranchModeUpdate)
        DebugSwitch("Small cache", viewModel.isSmallCacheEnabledState, viewModel::onSmallCacheUpdate)
        DebugSwitch("Mask button", viewModel.isMaskBtnEnableState, viewModel::onMaskBtnEnabledUpdate)
        DebugSwitch("Banner info", viewModel.isBannerInfoVisibleState, viewModel::onBannerInfoVisibilityStateChanged)

        // The number is passed to onBannerClicked as it stands; only the label shows it
        // zero-padded.
        DebugButton("Banner 046", { viewModel.onBannerClicked(46) })
        DebugButton("Banner 057", { viewModel.onBannerClicked(57) })
        DebugButton("HTML banner settings", viewModel::onHtmlBannerSettingsClicked)
        DebugButton("Onboarding", viewModel::onOnboardingClicked)
        DebugButton("Reset tutorials", viewModel::onResetTutorialsClicked)
        DebugButton("Restart loading content", viewModel::onRestartLoadingContentClicked)
        DebugButton("Crash", viewModel::onCrashClicked)
    }

    (subsHistory as? SubscriptionHistoryUi.Show)?.let { show ->
        Dialog(onDismissRequest = viewModel::onCloseHistoryRecordsDialog) {
            // Receives the Show state that the safe cast above has already narrowed.
            HistoryRecordsDialogScreen(show)
        }
    }
}

/**
 * The subscription history records, one line each, under the title.
 */
@Composable
internal fun HistoryRecordsDialogScreen(show: SubscriptionHistoryUi.Show) {
    Column(
        modifier = Modifier
            .background(ArtaTheme.colors.backgroundPanel)
            .padding(ArtaTheme.dimens.mediumMargin),
    ) {
        TextUiCompose(
            text = show.title,
            color = ArtaTheme.colors.accentText,
            style = ArtaTheme.typography.roboto17Bold,
        )
        // An empty history leaves only the title.
        show.history.forEach { record ->
            TextUiCompose(
                text = record.value,
                modifier = Modifier.padding(top = ArtaTheme.dimens.smallMargin),
                color = ArtaTheme.colors.text,
                style = ArtaTheme.typography.roboto13Regular,
            )
        }
    }
}

/**
 * Shows a nullable string flow as text; null becomes an empty string, so a missing value leaves a
 * blank padded row.
 */
@Composable
private fun DebugText(state: StateFlow<String?>) {
    val text by state.collectAsStateWithLifecycle()
    TextUiCompose(
        text = text.orEmpty().toTextUi(),
        modifier = Modifier.padding(vertical = ArtaTheme.dimens.smallMargin),
        color = ArtaTheme.colors.text,
        style = ArtaTheme.typography.roboto13Regular,
    )
}

/**
 * A full-width clickable text that acts as a button; the padding comes after clickable, so it lies
 * inside the tappable area.
 */
@Composable
private fun DebugButton(label: String, onClick: () -> Unit) {
    TextUiCompose(
        text = label.toTextUi(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = ArtaTheme.dimens.smallMargin),
        color = ArtaTheme.colors.accentText,
        style = ArtaTheme.typography.roboto15Bold,
    )
}

/**
 * Maps a nullable Boolean flow onto SwitchPanel; null and false both show the switch off.
 */
@Composable
private fun DebugSwitch(label: String, state: StateFlow<Boolean?>, onCheckedChange: (Boolean) -> Unit) {
    val checked = state.collectAsStateWithLifecycle()
    // remember keeps one derived state across recompositions, and derivedStateOf reads checked, so
    // the switch follows every emission without creating a new state object.
    val switchState = androidx.compose.runtime.remember { androidx.compose.runtime.derivedStateOf { checked.value == true } }
    // switchState is derived only from the flow, so the value it reports changes when the flow
    // emits, not when the callback is called.
    SwitchPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = ArtaTheme.dimens.smallMargin),
        switchState = switchState,
        text = label.toTextUi(),
        onCheckedChange = onCheckedChange,
    )
}
