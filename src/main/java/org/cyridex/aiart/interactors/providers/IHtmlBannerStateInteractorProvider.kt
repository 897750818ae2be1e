package org.cyridex.aiart.interactors.providers

import kotlinx.coroutines.flow.Flow

interface IHtmlBannerStateInteractorProvider {

    /**
     * Typed as Flow<*>, so collectors can only react to emissions, not read a typed value.
     */
    val isOnboardingBannerReady: Flow<*>
}
