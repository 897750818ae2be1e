/*
 * Builds the special-offer screen: buildOfferUi turns an offer's pricing into an OfferUi, and
 * buildSubOfferPage puts that OfferUi and an OfferTimeUi into the page for the offer. The title
 * and page layout depend only on the Subscription.Offer, not on where the prices came from.
 */
package org.cyridex.aiart.app.view.subscription.model

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.app.data.model.billing.DynamicSubscription
import org.cyridex.aiart.app.data.model.billing.Subscription
import org.cyridex.aiart.app.view.util.ImageUi
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.toTextUi

internal fun buildOfferUi(
    dynamicSubOffer: DynamicSubscription.Offer,
    subOffer: Subscription.Offer,
    resProvider: ResProvider,
) = when (dynamicSubOffer) {
    is DynamicSubscription.Offer.Real -> OfferUi(
        discountPrice = dynamicSubOffer.mainSkuData.skuDetails.price.replaceNBSP().toTextUi(),
        offerPrice = resProvider.formatParameter(
            dynamicSubOffer.offerSkuData.skuDetails.price.replaceNBSP()
        ).toTextUi(),
        title = getTitleByOffer(subOffer),
        linksInformation = LinksInformationUi()
    )

    is DynamicSubscription.Offer.Default -> OfferUi(
        discountPrice = dynamicSubOffer.mainPrice.toTextUi(),
        offerPrice = resProvider.formatParameter(dynamicSubOffer.offerPrice).toTextUi(),
        title = getTitleByOffer(subOffer),
        linksInformation = LinksInformationUi()
    )
}

internal fun buildSubOfferPage(
    subs: Subscription.Offer,
    offerUi: OfferUi,
    offerTime: OfferTimeUi
): SubsPageUi {
    return when (subs) {
        // Special001 gets the Offer001 page with a placeholder drawable as its image.
        Subscription.Offer.Special001 -> SubsPageUi.OfferPage.Offer001(
            offerUi = offerUi,
            image = ImageUi.ImageId(R.drawable.img_placeholder),
            offerTime = offerTime
        )
    }
}

private fun getTitleByOffer(offer: Subscription.Offer): TextUi =
    when (offer) {
        Subscription.Offer.Special001 -> {
            R.string.special_offer_price_minus_percent_50.toTextUi()
        }
    }
