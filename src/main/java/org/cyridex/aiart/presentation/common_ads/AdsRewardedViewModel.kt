/*
 * Drives rewarded ads for a screen: onShowRewarded stores the requested action, raises the loading
 * flag and starts the ad interactor with AdsType.REWARDED. The interactor reports back through
 * AdsCallbackListener, registered in init. Every outcome except onAdHasBeenViewed clears the
 * loading flag and stops the interactor, then either passes the stored action to the screen's
 * callbacks or shows an alert. A completed view also updates the next interstitial deadline.
 */
package org.cyridex.aiart.presentation.common_ads

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IAdsResultInteractor
import org.cyridex.aiart.models.AdsType
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi

class AdsRewardedViewModel(
    private val adsResultInteractor: IAdsResultInteractor,
    private val adsInterstitialInteractor: IAdsInterstitialInteractor
) : BaseViewModel(), IAdsRewardedViewModel {

    /**
     * Kept from onShowRewarded until a result arrives; it is never cleared, only overwritten by
     * the next request.
     */
    private var action: IAdsRewardedViewModel.Action? = null

    override var callbacks: IAdsRewardedViewModel.ICallbacks? = null

    private val _adsLoadingState = MutableStateFlow(false)
    override val adsLoadingState = _adsLoadingState.asStateFlow()

    private fun updateLoadingState(show: Boolean) {
        _adsLoadingState.value = show
    }

    init {
        adsResultInteractor.callbacks = AdsCallbackListener()
    }

    override fun onShowRewarded(action: IAdsRewardedViewModel.Action?) {
        this.action = action
        updateLoadingState(true)
        adsResultInteractor.doStart(AdsType.REWARDED)
    }

    inner class AdsCallbackListener : IAdsResultInteractor.ICallbacks {
        private fun stopAdLoading() {
            updateLoadingState(false)
            adsResultInteractor.doStop()
        }

        override fun doRunAction() {
            stopAdLoading()
            callbacks?.doRunActionAfterReworded(action)
        }

        override fun onAdHasBeenViewed() {
            adsInterstitialInteractor.doUpdateNextDeadLineTime()
        }

        override fun onNetworkNotAvailable() {
            stopAdLoading()
            showAlertMessageDialog(AlertMessageUi.NoInternetConnectionGeneration)
        }

        override fun onNowAdNotAvailable() {
            stopAdLoading()
            callbacks?.onNowAdNotAvailable(action)
        }

        override fun onRewardedAdInterrupted() {
            stopAdLoading()
            showAlertMessageDialog(AlertMessageUi.RewardedAdInterrupted)
        }

        override fun onSomeError(exception: Exception) {
            stopAdLoading()
            // Any error is shown as the same no-internet alert used by onNetworkNotAvailable.
            showAlertMessageDialog(AlertMessageUi.NoInternetConnectionGeneration)
        }
    }
}
