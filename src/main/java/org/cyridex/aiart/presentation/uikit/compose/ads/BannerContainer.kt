/*
 * Shows an ad banner picked by the current BannerModelUi state and forwards the host lifecycle's
 * start and stop events to callbacks. Visibility follows isNeedToShowAd with a fade in and out. A
 * lifecycle observer is added while this is in composition and removed when it leaves.
 */
package org.cyridex.aiart.presentation.uikit.compose.ads

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger2
import logging.LoggerHolder

@Composable
fun BannerContainer(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    bannerModelUiState: State<BannerModelUi>,
    onCallEventLifecycleStart: () -> Unit = {},
    onCallEventLifecycleStop: () -> Unit = {},
    onBtnGetClick: () -> Unit = {},
) {
    val state: BannerModelUi by bannerModelUiState

    AnimatedVisibility(
        visible = state.isNeedToShowAd,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The delegated state is not smart-cast, so Real needs an explicit cast. Fake routes its
        // get button to onBtnGetClick, while Nothing and any other state draw nothing.
        when (state) {
            is BannerModelUi.Real -> BannerReal(
                real = state as BannerModelUi.Real,
            )

            BannerModelUi.Fake -> BannerFake(
                onBtnGetClicked = onBtnGetClick,
            )

            BannerModelUi.Nothing -> {
                //empty
            }

            else -> Unit
        }
    }

    // Keyed on lifecycleOwner, so a new owner disposes the old observer before a fresh one is
    // registered.
    DisposableEffect(lifecycleOwner) {
        // Only ON_START and ON_STOP reach the callbacks; all other events are ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                LoggerHolder.d("ADS:")
                Logger2.v()
                onCallEventLifecycleStart()
            } else if (event == Lifecycle.Event.ON_STOP) {
                LoggerHolder.d("ADS:")
                Logger2.v()
                onCallEventLifecycleStop()
            }
        }
        // If the lifecycle is already started, the observer gets the missed events, including
        // ON_START, as soon as it is added.
        lifecycleOwner.lifecycle.addObserver(observer)

        // Removing the observer stops callbacks after the composable leaves composition.
        onDispose {
            lifecycleOwner.lifecycle
                .removeObserver(observer)
        }
    }
}
