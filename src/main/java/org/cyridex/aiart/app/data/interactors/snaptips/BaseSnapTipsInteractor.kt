/*
 * Holds a shared flag, inherited by subclasses, for whether snap tips are showing. With
 * compareAndSet, each call changes the flag only from the opposite state, so repeated calls do
 * nothing.
 */
package org.cyridex.aiart.app.data.interactors.snaptips

import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseSnapTipsInteractor : IBaseSnapTipsInteractor {

	companion object {
		const val DEFAULT_APPEARANCE_DELAY = 1000L
	}

	override val tipsShowingState = MutableStateFlow(false)

	override fun onTipsDismissed() {
		tipsShowingState.compareAndSet(expect = true, update = false)
	}

	override fun showSnapTips() {
		tipsShowingState.compareAndSet(expect = false, update = true)
	}
}
