/*
 * Outcomes of the limit banner. Canceled and SuccessPurchase each split into Simple and NextStep,
 * and @Parcelize makes every outcome parcelable so it can be placed in a Bundle.
 */
package org.cyridex.aiart.models

import kotlinx.parcelize.Parcelize

/**
 * What the limit banner reports back; NextStep variants ask the caller to go on with its action.
 */
sealed class LimitResult : BannerResults {

    sealed class Canceled : LimitResult() {
        @Parcelize
        data object Simple : Canceled()

        @Parcelize
        data object NextStep : Canceled()
    }

    sealed class SuccessPurchase : LimitResult() {
        @Parcelize
        data object Simple : SuccessPurchase()

        @Parcelize
        data object NextStep : SuccessPurchase()
    }

    @Parcelize
    data object WatchAd : LimitResult()

    @Parcelize
    data object TryFree : LimitResult()
}
