package org.cyridex.aiart.interactors.interactors

// MandatoryEventsInteractor/private/waitBillingInitializeCombine
private suspend fun waitBillingInitializeCombine(
    waitPremiumState: Boolean,
    waitProductType: Boolean,
): Boolean = true
