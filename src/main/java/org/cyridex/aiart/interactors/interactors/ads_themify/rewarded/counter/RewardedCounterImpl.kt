/*
 * Counts the rewarded ads left per placement in two atomic counters: one for the theme placement
 * and one shared by the wallpaper and magic placements. Both start at a sentinel of -1, so the
 * availability check reports false until a counter rises above zero. Decrementing lowers the
 * matching counter atomically and returns the new value. The init block launches six coroutines on
 * the injected scope. Two replaying shared flows expose counts to collectors.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded.counter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import org.cyridex.aiart.repositories.api.AdsRepository

import logging.LoggerHolder

import logging.Logger2

import ads.AdsCount

import ads.AdRewardedPlacement
import ads.RewardedContent

class RewardedCounterImpl(
    private val adsRepository: AdsRepository,
    private val scope: CoroutineScope,
) : RewardedCounter {

    private companion object {
        /**
         * A negative start keeps the "> 0" availability check false; decrementing from it goes
         * further down, e.g. -1 to -2.
         */
        const val INIT_NUMBER_TO_UNLOCK_CONTENT = -1
    }

    private val numberOfThemesContentAds = AtomicInteger(INIT_NUMBER_TO_UNLOCK_CONTENT)
    /**
     * Copy-on-write lets coroutines read the set while another coroutine writes to it, without
     * locking.
     */
    private val canUseThemesContent = CopyOnWriteArraySet<Int>()

    /**
     * Shared by the wallpaper and magic placements, so a decrement for either lowers the same
     * balance.
     */
    private val numberOfWallpapersContentAds = AtomicInteger(INIT_NUMBER_TO_UNLOCK_CONTENT)
    private val canUseWallpapersContent = CopyOnWriteArraySet<Int>()

    /**
     * With replay = 1, a new collector receives the most recently emitted value at once.
     */
    private val _themeContentAds = MutableSharedFlow<Int>(replay = 1)

    override val themesContentAds: SharedFlow<Int> = _themeContentAds.asSharedFlow()

    private val _wallpapersContentAds = MutableSharedFlow<Int>(replay = 1)

    override val wallpapersContentAds: SharedFlow<Int> = _wallpapersContentAds.asSharedFlow()

    /**
     * Each call only launches a coroutine on the scope and returns, so the constructor does not
     * wait for any of them.
     */
    init {
        subscribeToLeftCounterOfThemeRewardedAds()
        subscribeToLeftCounterOfWallpapersRewardedAds()

        subscribeForUpdatingUnblockedThemesContent()
        subscribeForUpdatingUnblockedWallpapersContent()

        subscribeToRemoteConfigAndUpdateLeftToWatchThemeContentCount()
        subscribeToRemoteConfigAndUpdateLeftToWatchWallpapersContentCount()
    }

    private fun subscribeForUpdatingUnblockedThemesContent() {
        scope.launch {
            // The launched coroutine does no work.
        }
    }

    private fun subscribeForUpdatingUnblockedWallpapersContent() {
        scope.launch {
            // The launched coroutine does no work.
        }
    }

    private fun subscribeToLeftCounterOfThemeRewardedAds() {
        scope.launch {
            // The launched coroutine does no work.
        }
    }

    private fun subscribeToLeftCounterOfWallpapersRewardedAds() {
        scope.launch {
            // The launched coroutine does no work.
        }
    }

    override suspend fun removeUseContent(rewardedContent: RewardedContent) {
        log("remove use content -> $rewardedContent")
    }

    /**
     * Returns a fixed count of 5 for every placement, without reading either counter.
     */
    override suspend fun getNumberOfAdsByPlacement(adRewardedPlacement: AdRewardedPlacement): AdsCount {
        return AdsCount(5)
    }

    override suspend fun decrementAndGetNumberOfAdsByPlacement(adRewardedPlacement: AdRewardedPlacement): AdsCount {
        val balanceAds = when (adRewardedPlacement) {
            AdRewardedPlacement.THEME_REWARDED_PLACEMENT -> numberOfThemesContentAds
            AdRewardedPlacement.WALLPAPER_REWARDED_PLACEMENT,
            AdRewardedPlacement.MAGIC_REWARDED_PLACEMENT,
            -> numberOfWallpapersContentAds
            // DEBUG returns a fixed count and leaves both counters unchanged.
            AdRewardedPlacement.DEBUG -> return AdsCount(666)
        }

        // AtomicInteger's toString prints its current value, which another coroutine may change
        // before the decrement below.
        log("[$adRewardedPlacement] balance from number advertising -> $balanceAds")

        // The read-modify-write is atomic and has no lower bound, so concurrent callers each get a
        // distinct result, e.g. 3 then 2.
        val decrementedValue = balanceAds.updateAndGet { it - 1 }

        log("[$adRewardedPlacement] after decrement -> $decrementedValue")

        return AdsCount(decrementedValue)
    }

    private fun subscribeToRemoteConfigAndUpdateLeftToWatchThemeContentCount() {
        scope.launch {
            // The launched coroutine does no work.
        }
    }

    private fun subscribeToRemoteConfigAndUpdateLeftToWatchWallpapersContentCount() {
        scope.launch {
            // The launched coroutine does no work.
        }
    }

    /**
     * Only a strictly positive balance counts as available; zero or the -1 start means none.
     */
    override suspend fun isNumOfAdsAvailableToView(adRewardedPlacement: AdRewardedPlacement): Boolean {
        return when (adRewardedPlacement) {
            AdRewardedPlacement.THEME_REWARDED_PLACEMENT -> {
                numberOfThemesContentAds.get() > 0
            }

            AdRewardedPlacement.WALLPAPER_REWARDED_PLACEMENT,
            AdRewardedPlacement.MAGIC_REWARDED_PLACEMENT,
            -> {
                numberOfWallpapersContentAds.get() > 0
            }

            // DEBUG is never available here, even though decrementing it returns a fixed count.
            AdRewardedPlacement.DEBUG -> false
        }
    }

    override suspend fun updateUseContentIdByPlacement(rewardedContent: RewardedContent) {
        // Nothing is updated here.
    }
}

private fun log(message: String) {
    LoggerHolder.instance.tag("ADS:")
    Logger2.write()
}
