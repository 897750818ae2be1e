/*
 * Reacts to each remove-ads choice. WatchAd navigates to the result screen when the generation
 * parameters are valid, and Cancel does nothing. Either RemoveAds variant opens the HTML
 * subscription screen with a placement id chosen from that variant.
 */
package org.cyridex.aiart.app.view.home

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionFragment

internal class RemoveAdsResultCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<RemoveAdsResult> {
    override suspend fun emit(value: RemoveAdsResult) {
        when (value) {
            RemoveAdsResult.WatchAd -> {
                // The status is read when the result arrives, so navigation uses whichever
                // parameters are current at that moment; a non-Valid status drops the action
                // silently.
                val status = viewModel.generationParamsStatus
                if (status is HomeViewModel.GenerationParamsStatus.Valid) {
                    viewModel.navigateToResult(status.generationParams)
                }
            }
            RemoveAdsResult.Cancel -> {
                // do nothing
            }
            is RemoveAdsResult.RemoveAds -> {
                viewModel.navigateTo(
                    actionId = R.id.action_global_htmlDynamicSubscriptionFragment,
                    args = HtmlDynamicSubscriptionFragment.buildArgs(
                        when (value) {
                            RemoveAdsResult.RemoveAds.Offer -> HtmlDynamicSubscriptionArg.PlacementId.REMOVE_ADS
                            RemoveAdsResult.RemoveAds.NoAdInMoment -> HtmlDynamicSubscriptionArg.PlacementId.NO_REWARDED
                        },
                    ),
                )
            }
        }
    }
}
