/*
 * Caps how many avatars a user with a non-trial subscription can generate in each fixed-length
 * window, counted from the subscription start time. Before each check or registration, the stored
 * window start is moved to the current window and the per-week counter is reset when a new window
 * has begun. A flag use case chooses the window length each time it is read.
 */
package org.cyridex.aiart.interactors.managers

import java.text.SimpleDateFormat
import java.util.Locale
import org.cyridex.aiart.usecases.cases.avatars.ICheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarsGeneratedPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IRegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IResetAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialSubscriptionActivatedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IWeeklyAvatarsUseCase

class AvatarsGenerationManager(
    private val checkAllowedAvatarsAmountWeeklyUseCase: ICheckAllowedAvatarsAmountWeeklyUseCase,
    private val registerAvatarGenerationUseCase: IRegisterAvatarsGenerationPerWeekUseCase,
    private val resetAvatarsGenerationPerWeekUseCase: IResetAvatarsGenerationPerWeekUseCase,
    private val getAvatarsGeneratedPerWeekUseCase: IGetAvatarsGeneratedPerWeekUseCase,
    private val weeklyAvatarsUseCase: IWeeklyAvatarsUseCase,
    private val getAvatarsLimitationShortIntervalUseCase: IGetUseAvatarsLimitationShortIntervalUseCase,
    private val isNonTrialSubscriptionActivatedUseCase: IIsNonTrialSubscriptionActivatedUseCase,
) : IAvatarsGenerationManager {

    /**
     * The flag is read on every call, so changing it moves window boundaries at once.
     */
    private suspend fun getTimeInterval(): Long {
        val useShortInterval = getAvatarsLimitationShortIntervalUseCase()
        if (useShortInterval) {
            return AVATARS_LIMITATION_INTERVAL_FAKE
        } else {
            return AVATARS_LIMITATION_INTERVAL_REAL
        }
    }

    private suspend fun getWindowStart(currentTime: Long): Long {
        val subscriptionStartDateTime = weeklyAvatarsUseCase.getSubscriptionStartDateTime()
        // When the start time is zero, the window start is zero rather than a count of windows
        // measured from the epoch.
        if (subscriptionStartDateTime == 0L) {
            return 0L
        }
        val delta = currentTime - subscriptionStartDateTime
        // Integer division floors to whole elapsed windows. With a 600000 ms interval and a delta
        // of 1500000 ms, windowsCount is 2, so the window starts 1200000 ms after the subscription
        // start.
        val windowsCount = delta / getTimeInterval()
        return subscriptionStartDateTime + (windowsCount * getTimeInterval())
    }

    private suspend fun updateWindowIfNeeded() {
        val currentTimeMillis = System.currentTimeMillis()
        val windowStart = getWindowStart(currentTimeMillis)
        val savedWindowStart = weeklyAvatarsUseCase.getWindowStart()
        if (windowStart == savedWindowStart) {
            return
        }
        // The new start is saved before the counter is reset, and the reset happens only when the
        // window actually changed.
        weeklyAvatarsUseCase.setWindowStart(windowStart)
        resetAvatarsGenerationPerWeekUseCase()
    }

    override suspend fun canGenerateAvatar(): Boolean {
        val isNonTrialSubscriptionActivated = isNonTrialSubscriptionActivatedUseCase()
        // Users without a non-trial subscription are never limited, and their counter is not
        // realigned here.
        if (!isNonTrialSubscriptionActivated) {
            return true
        }
        updateWindowIfNeeded()
        val avatarsGenerated = getAvatarsGeneratedPerWeekUseCase()
        val avatarsAllowed = checkAllowedAvatarsAmountWeeklyUseCase()
        return avatarsGenerated < avatarsAllowed
    }

    override suspend fun getAllowedAmountOfGenerations(): Int {
        return checkAllowedAvatarsAmountWeeklyUseCase()
    }

    override suspend fun getNextGenerationsChargeDate(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val windowStart = getWindowStart(currentTimeMillis)
        // The next charge date is the end of the current window, formatted in the default locale
        // and time zone.
        val nextGenerationsChargeDate = windowStart + getTimeInterval()
        return SimpleDateFormat("M/d/yyyy, HH:mm", Locale.getDefault()).format(nextGenerationsChargeDate)
    }

    override suspend fun registerAvatarGeneration() {
        // Realigning first means a generation made in a new window is counted after the reset.
        updateWindowIfNeeded()
        registerAvatarGenerationUseCase()
    }

    override suspend fun setSubscriptionStartDateTime() {
        weeklyAvatarsUseCase.setSubscriptionStartDateTime()
    }

    companion object {

        private const val AVATARS_LIMITATION_INTERVAL_FAKE = 600000L

        /**
         * 604800000 ms is seven days, and 600000 ms is ten minutes.
         */
        private const val AVATARS_LIMITATION_INTERVAL_REAL = 604800000L
    }
}
