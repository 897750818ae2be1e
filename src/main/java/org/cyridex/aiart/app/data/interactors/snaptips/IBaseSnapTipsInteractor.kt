/*
 * Exposes a read-only tips visibility state, with calls to show and dismiss tips.
 */
package org.cyridex.aiart.app.data.interactors.snaptips

import kotlinx.coroutines.flow.StateFlow

interface IBaseSnapTipsInteractor {
	val tipsShowingState: StateFlow<Boolean>
	fun onTipsDismissed()
	fun showSnapTips()
}
