/*
 * Declares three m0_2-typed members over nullable DynamicImage, RemoveAdsResult and Unit that
 * implementers must expose.
 */
package org.cyridex.aiart.app.view.main

import kc.m0_2
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.RemoveAdsResult

interface IMainFragmentState {
    val receiveImageFlow: m0_2<DynamicImage?>
    val removeAdsResultFlow: m0_2<RemoveAdsResult?>
    val premConfirmedFromResult: m0_2<Unit?>
}
