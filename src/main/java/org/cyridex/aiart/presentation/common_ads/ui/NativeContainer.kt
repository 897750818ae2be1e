/*
 * Shows a native ad view with a fade-in and fade-out when the state holds a Real model, hides it
 * for Nothing, and passes the host lifecycle's start and stop events to the given callbacks.
 * Visibility follows the state on every recomposition, while the lifecycle observer lives as long
 * as this composable stays in composition with the same owner.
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

@Composable
public fun NativeContainer(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    nativeModelUiState: State<NativeModelUi>,
    onCallEventLifecycleStart: () -> Unit = {},
    onCallEventLifecycleStop: () -> Unit = {},
) {
    // Reading value here subscribes this composable to the state, so each change recomposes it and
    // re-checks visibility.
    val nativeModel = nativeModelUiState.value
    AnimatedVisibility(
        nativeModel.isNeedToShowAd,
        modifier = modifier,
        exit = fadeOut(),
        enter = fadeIn(),
    ) {
        when (nativeModel) {
            is NativeModelUi.Real -> NativeReal(real = nativeModel)
            NativeModelUi.Nothing -> {}
        }
    }

    // Keyed on lifecycleOwner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                onCallEventLifecycleStart()
            } else if (event == Lifecycle.Event.ON_STOP) {
                onCallEventLifecycleStop()
            }
        }
        // A newly added observer is sent catch-up events, so ON_START fires at once if the owner
        // is already started.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer stops the callbacks once the composable leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
