/*
 * Closed set of navigation events, each a stateless data object, so a when over them can be
 * exhaustive.
 */
package org.cyridex.aiart.presentation.features.main

sealed class HomeNavigationEvent {
    data object Nothing : HomeNavigationEvent()
    data object AvatarsSeeAll : HomeNavigationEvent()
    data object SelfiesSeeAll : HomeNavigationEvent()
    data object OpenAvatarItem : HomeNavigationEvent()
    data object OpenSelfieItem : HomeNavigationEvent()
}
