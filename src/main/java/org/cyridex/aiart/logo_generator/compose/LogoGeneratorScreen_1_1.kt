/*
 * Collects RandomFantasyEventUi values from a flow and flips a shared Boolean Compose state for
 * each one.
 */
package org.cyridex.aiart.logo_generator.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.logo_generator.RandomFantasyEventUi

internal class LogoGeneratorScreen_1_1(
    private val animationRotatedState: MutableState<Boolean>
) : FlowCollector<RandomFantasyEventUi> {
    override suspend fun emit(value: RandomFantasyEventUi) {
        // The event's content is ignored, so every emission toggles once and two emissions restore
        // the starting value.
        animationRotatedState.value = animationRotatedState.value.not()
    }
}
