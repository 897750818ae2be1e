/*
 * Shows a banner ad that fades in and out with the banner model. It draws either the real banner
 * or a fake one whose button calls onBtnGetClick. It also watches the host lifecycle and passes
 * its start and stop events to the given callbacks. The observer is added when the effect starts
 * and removed on dispose.
 */
package org.cyridex.aiart.presentation.common_ads.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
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
    val bannerModelUi = bannerModelUiState.value

    AnimatedVisibility(
        modifier = modifier,
        visible = bannerModelUi.isNeedToShowAd(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        when (bannerModelUi) {
            is BannerModelUi.Real -> BannerReal(bannerModelUi)
            BannerModelUi.Fake -> BannerFake(onBtnGetClick)
            BannerModelUi.Nothing -> Unit
        }
    }

    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    LoggerHolder.d("ADS:")
                    Logger2.v()
                    onCallEventLifecycleStart()
                }

                Lifecycle.Event.ON_STOP -> {
                    LoggerHolder.d("ADS:")
                    Logger2.v()
                    onCallEventLifecycleStop()
                }

                else -> Unit
            }
        }

        // A lifecycle already started replays ON_START to a new observer, so the start callback
        // fires right after registration.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
