/*
 * Exposes main-screen result events as shared flows that child screens can observe.
 */
package org.cyridex.aiart.presentation.core.main

import kotlinx.coroutines.flow.SharedFlow

interface IMainFragmentState {
    val premConfirmedFromResult: SharedFlow<Unit?>
    val removeAdsResultFlow: SharedFlow<Unit?>
}
