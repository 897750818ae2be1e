/*
 * Sealed banner result whose only case is a parcelable object reporting a successful purchase.
 */
package org.cyridex.aiart.models

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class AvatarsResult : BannerResults {
	@Parcelize
	data object SuccessPurchase : AvatarsResult()
}
