package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.billing.PremiumState

// Passes the premium state through unchanged whatever the flag is
internal suspend fun PremiumState.transform(flag: Boolean) = when (flag) {
    true -> when (this) {
        is PremiumState.NoPremium -> this
        is PremiumState.Premium -> this
        is PremiumState.Undefined -> this
    }
    false -> this
}
