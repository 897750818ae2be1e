package org.cyridex.aiart.presentation.core.main

import kotlinx.coroutines.flow.SharedFlow as s0_2

/**
 * Results shared by screens under the main fragment, exposed as Unit? streams.
 */
interface IMainFragmentState {
    val premConfirmedFromResult: s0_2<Unit?>
    val removeAdsResultFlow: s0_2<Unit?>
}
