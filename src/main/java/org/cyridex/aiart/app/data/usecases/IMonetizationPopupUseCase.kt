/*
 * Chooses between showing the monetization alert and showing nothing, as a suspending call.
 */
package org.cyridex.aiart.app.data.usecases

/**
 * Tells, after a generation, whether the monetization popup is due.
 */
interface IMonetizationPopupUseCase {

    enum class NeedSomeShowed {
        MONETIZATION_ALERT,
        NOTHING,
    }

    suspend operator fun invoke(): NeedSomeShowed
}
