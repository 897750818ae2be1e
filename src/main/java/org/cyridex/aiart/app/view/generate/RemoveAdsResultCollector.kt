/*
 * Handles the outcome of a remove-ads choice. Cancel does nothing. WatchAd navigates to the result
 * when the generation parameters are Valid. Either RemoveAds variant opens the HTML subscription
 * screen with a placement id that depends on the variant.
 */
package org.cyridex.aiart.app.view.generate

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionFragment

internal class RemoveAdsResultCollector(
    private val viewModel: GenerateViewModel,
) : FlowCollector<RemoveAdsResult> {
    override suspend fun emit(value: RemoveAdsResult) {
        when (value) {
            is RemoveAdsResult.Cancel -> Unit
            RemoveAdsResult.WatchAd -> {
                // Any status other than Valid leaves the screen unchanged after the ad choice.
                when (val status = viewModel.generationParamsStatus) {
                    is GenerateViewModel.GenerationParamsStatus.Valid -> {
                        viewModel.navigateToResult(status.generationParams)
                    }

                    else -> Unit
                }
            }

            is RemoveAdsResult.RemoveAds -> {
                // Both variants open the same destination and differ only in the placement
                // argument. Offer gives REMOVE_ADS and NoAdInMoment gives NO_REWARDED. The inner
                // when has no else branch, so it must name every RemoveAds subtype.
                viewModel.navigateTo(
                    R.id.action_global_htmlDynamicSubscriptionFragment,
                    HtmlDynamicSubscriptionFragment.buildArgs(
                        placementId = when (value) {
                            RemoveAdsResult.RemoveAds.Offer -> HtmlDynamicSubscriptionArg.PlacementId.REMOVE_ADS
                            RemoveAdsResult.RemoveAds.NoAdInMoment -> HtmlDynamicSubscriptionArg.PlacementId.NO_REWARDED
                        }
                    )
                )

            }
        }
    }
}
